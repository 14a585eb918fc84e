/*
 * Loads a paged list of discussion posts. Each page request is built by the subclass's buildParam
 * and sent by its requestData, the response is converted to a UserDiscussListBean, and its list
 * goes to onUILoadDataEnd. Items whose isEmpty is true are drawn as a plain text row showing their
 * content; all other items are bound by one shared UserDiscussItemControl. first_id and last_id
 * hold the id of the first post loaded and the id of the last post of the latest page, so
 * subclasses can send them with the next page; both are cleared when page "1" is requested. An
 * optional LoadStatusCallback gets onLoadStart before each request and onLoadEnd from the
 * subscriber's onEnd.
 */
package com.hn.d.valley.main.home

import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserDiscussListBean
import com.hn.d.valley.bean.UserDiscussListBean.DataListBean
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.home.recommend.LoadStatusCallback
import com.hn.d.valley.sub.other.SingleRSubscriber
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import okhttp3.ResponseBody
import rx.Observable

/**
 * 动态列表: 每一页用 [buildParam] 的参数从 [requestData] 请求, item 由 [UserDiscussItemControl] 绑定.
 * 朋友圈, 推荐, 我的动态, 我的收藏都是它.
 */
abstract class HomeBaseRecyclerUIView(var mLoadStatusCallback: LoadStatusCallback? = null) :
        SingleRecyclerUIView<DataListBean>() {

    companion object {
        /**没有数据时的提示 item*/
        const val TYPE_EMPTY = RExBaseAdapter.ITEM_TYPE_DATA + 1
    }

    /**
     * A single control binds every post row; it receives this view's subscriptions, so requests
     * started from a row belong to this view.
     */
    protected val mUserDiscussItemControl = UserDiscussItemControl()

    /**已经加载的第一条和最后一条的 id*/
    var first_id = ""
    var last_id = ""

    /**在别的界面里面显示, 没有标题栏*/
    var isInSubUIView = false

    override fun getTitleBar(): TitleBarPattern? = if (isInSubUIView) null else super.getTitleBar()

    /**列表头部的布局*/
    open fun getItemHeaderLayoutId(viewType: Int): Int = R.layout.item_discuss_empty_layout

    open fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, DataListBean, String> {
        return object : RExBaseAdapter<String, DataListBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return when {
                    isHeaderItemType(viewType) -> getItemHeaderLayoutId(viewType)
                    // The placeholder row uses the same layout as the default header.
                    viewType == TYPE_EMPTY -> R.layout.item_discuss_empty_layout
                    else -> R.layout.item_user_discuss_layout
                }
            }

            override fun getDataItemType(posInData: Int): Int {
                return if (allDatas[posInData].isEmpty) TYPE_EMPTY else super.getDataItemType(posInData)
            }

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                this@HomeBaseRecyclerUIView.onBindHeaderView(holder, posInHeader, headerBean)
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: DataListBean) {
                if (dataBean.isEmpty) {
                    holder.tv(R.id.text_view).text = dataBean.content
                } else {
                    mUserDiscussItemControl.bind(holder, dataBean, mParentILayout, mSubscriptions)
                }
            }
        }
    }

    /**请求参数*/
    abstract fun buildParam(page: String): MutableMap<String, String>

    /**请求一页数据*/
    abstract fun requestData(param: MutableMap<String, String>): Observable<ResponseBody>

    /**空的一页之后没有下一页*/
    override fun isUIHaveLoadMore(datas: MutableList<DataListBean>?): Boolean {
        // Load-more is offered only when the page is non-null, not empty by isDataEmpty, and the
        // parent also allows it, so an empty page ends paging even when the parent would continue.
        return datas != null && !isDataEmpty(datas) && super.isUIHaveLoadMore(datas)
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // A first-page load starts a new list, so the cursor ids are cleared before buildParam
        // reads them; otherwise a refresh would send the ids of the old list.
        if (page == "1") {
            first_id = ""
            last_id = ""
        }
        mLoadStatusCallback?.onLoadStart()
        add(requestData(buildParam(page))
                .compose(Rx.transformer(UserDiscussListBean::class.java))
                .subscribe(object : SingleRSubscriber<UserDiscussListBean>(this) {
                    override fun onResult(bean: UserDiscussListBean) {
                        val datas = bean.data_list
                        if (datas.isNotEmpty()) {
                            // first_id is set once per list, from the first non-empty page, while
                            // last_id moves to the end of every non-empty page. Example: pages [a,
                            // b] then [c, d] leave first_id = a and last_id = d.
                            if (first_id.isEmpty()) {
                                first_id = datas.first().discuss_id
                            }
                            last_id = datas.last().discuss_id
                        }
                        // Called for empty pages too, so the base view still finishes the load and
                        // receives data_count.
                        onUILoadDataEnd(datas, bean.data_count)
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, error: com.angcyo.uiview.net.RException?) {
                        // The parent's handling runs first; then the callback hears onLoadEnd,
                        // pairing the onLoadStart sent before the request.
                        super.onEnd(isError, isNoNetwork, error)
                        mLoadStatusCallback?.onLoadEnd()
                    }
                }))
    }

    /**重新加载第一页*/
    fun refreshData() {
        // Scrolls to the top first, so the reloaded list is seen from its start.
        scrollToTop()
        loadData()
    }
}
