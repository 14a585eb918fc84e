/*
 * Lists the users online in a chat room, twenty per page, and opens a user's detail page when
 * their row is tapped. `onUILoadData` turns the page number into an offset and requests that slice
 * of the online list. On success it first deletes rows already in the adapter whose uid appears in
 * the new page. It then passes the page to `onUILoadDataEnd`, so a user who moved between pages
 * shows once, at the newer position.
 */
package com.hn.d.valley.game

import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.LikeUserInfoBean
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView

class GameOnlineUserUIView(val rid: String, val maxCount: Int = 0) : SingleRecyclerUIView<LikeUserInfoBean>() {

    override fun getTitleString(): String? {
        // The count shown is the `maxCount` given by the caller (default 0), not the number of
        // rows loaded.
        return "在线人数列表(${maxCount}人)"
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, LikeUserInfoBean, String> {
        return object : RExBaseAdapter<String, LikeUserInfoBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_game_online_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: LikeUserInfoBean) {
                super.onBindDataView(holder, posInData, dataBean)

                holder.clickItem {
                    //查看用户详情
                    startIView(UserDetailUIView2(dataBean.uid))
                }

                val glideImageView = holder.glideImgV(R.id.glide_image_view)

                // Rows are recycled, so the image view is reset before the new avatar URL is set,
                // to keep a previous user's picture from showing.
                glideImageView.reset()
                glideImageView.setUrl(dataBean.avatar)
                holder.tv(R.id.text_view).text = dataBean.username
            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // Pages are 1-based with a fixed size of 20: page "1" gives offset 0, page "3" gives 40. A
        // page string that is not an integer throws here.
        val offset = (page.toInt() - 1) * 20
        add(Api.service(ChatroomService::class.java)
                .onlinelist(Param.buildInfoMap("rid:$rid", "offset:${offset}", "limit:20"))
                .compose(Rx.transformerList(LikeUserInfoBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<LikeUserInfoBean>>() {
                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                    }

                    override fun onSucceed(bean: List<LikeUserInfoBean>) {
                        super.onSucceed(bean)
                        if (mRExBaseAdapter != null) {

                            val willDeleteList = mutableListOf<Int>()

                            // Walks the current rows from last to first, so `willDeleteList` holds
                            // indices in descending order. Deleting them in that order leaves the
                            // indices still to delete unshifted. For example, matches at 2 and 7
                            // delete 7 first, then 2.
                            for (i in mRExBaseAdapter.allDatas.size - 1 downTo 0) {
                                for (userBean in bean) {
                                    if (mRExBaseAdapter.allDatas[i].uid == userBean.uid) {
                                        willDeleteList.add(i)
                                    }
                                }
                            }

                            willDeleteList.forEach {
                                mRExBaseAdapter.deleteItem(it)
                            }
                        }
                        // Runs whether or not the adapter exists, so the new page is always handed
                        // on after the duplicates are removed.
                        onUILoadDataEnd(bean)
                    }
                })
        )
    }

    override fun isLoadInViewPager(): Boolean {
        return false
    }
}
