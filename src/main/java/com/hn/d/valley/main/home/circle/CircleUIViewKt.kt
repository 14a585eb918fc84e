/*
 * Shows a user's circle feed on top of CircleUIView, with a header card built from that user's
 * profile: avatar, cover image, name and signature. Request parameters and title text depend on
 * isMe(), and only the owner gets the publish button and the tap-to-change-cover action. Changing
 * the cover runs through a bottom dialog, the image picker, onActivityResult, an OssControl2
 * upload and then setBg. While the view is shown, it listens to PublishControl and reloads the
 * feed whenever a publish changes.
 */
package com.hn.d.valley.main.home.circle

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.library.utils.L
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserDiscussListBean.DataListBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.PublishControl
import com.hn.d.valley.main.home.recommend.LoadStatusCallback
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.status.PostStatusUIDialog
import com.hn.d.valley.service.DiscussService
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

/**
 * 朋友圈界面
 */
class CircleUIViewKt : CircleUIView {

    constructor(loadStatusCallback: LoadStatusCallback) : super(loadStatusCallback)

    /**
     * With no argument, to_uid defaults to the account from UserCache.getUserAccount().
     */
    constructor(to_uid: String = UserCache.getUserAccount()) : super(to_uid)

    /** 用户信息  */
    private var userInfoBean: UserInfoBean? = null


    /**标题栏添加一个发布功能*/
    override fun getTitleBar(): TitleBarPattern? {
        // Inside a ViewPager the screen has no title bar of its own.
        if (isLoadInViewPager()) {
            return null
        }
        val titleBarPattern = createTitleBarPattern()
        if (isMe()) {
            // The camera item is added only for the owner. Its publish action opens a fresh
            // CircleUIViewKt with SINGLE_TASK launch mode and reloads right away. It then reloads
            // a second time when PublishControl reports that publishing has finished.
            titleBarPattern.addRightItem(TitleBarItem.build(R.drawable.icon_xiangji_wdgz) { view ->
                val dialog = PostStatusUIDialog()
                dialog.onlyStatusControlLayout = true
                dialog.setPublishAction {
                    dialog.startIView(CircleUIViewKt(), UIParam.get().setLaunchMode(UIParam.SINGLE_TASK))
                    loadData()

                    PublishControl.instance().startPublish {
                        loadData()
                    }
                }
                startIView(dialog)
            })
        }
        return titleBarPattern
    }

    override fun getTitleShowString(): String {
        return if (isMe()) "我的关注" else "TA的动态"
    }

    override fun hasScrollListener(): Boolean {
        // A scroll listener is wanted only in ViewPager mode, matching the missing title bar
        // there.
        return isLoadInViewPager()
    }

    override fun onEmptyData(isEmpty: Boolean) {
        if (isEmpty) {
            // An empty result is replaced by one placeholder DataListBean(true) that carries the
            // prompt text. Load-more is turned off so the placeholder is never paged. A non-empty
            // result leaves the adapter unchanged here.
            mRExBaseAdapter.resetDataData(DataListBean(true).apply {
                content = if (isMe()) "这里还没有内容\n赶快点击右上角发布你的第一条动态吧" else "这里还没有内容"
            })
            mRExBaseAdapter.setEnableLoadMore(false)
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
    }

    override fun getItemHeaderLayoutId(viewType: Int): Int {
        return R.layout.item_circle_header_layout
    }

    /**新版发布监听*/
    val onPushlishChangeListener = Runnable {
        loadData()
    }

    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)
        PublishControl.instance().onPushlishChangeListener.add(onPushlishChangeListener)
    }

    override fun onViewHide() {
        super.onViewHide()
        PublishControl.instance().onPushlishChangeListener.remove(onPushlishChangeListener)
    }

    override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
        super.onBindHeaderView(holder, posInHeader, headerBean)
        // Nothing in the header is bound until userInfoBean is set in onUILoadDataEnd. Before
        // that, only the superclass binding applies.
        userInfoBean?.let {
            //用户头像
            holder.gIV(R.id.user_avatar_view).apply {
                reset()
                setUrl(it.avatar)
                clickIt {
                    startIView(UserDetailUIView2(to_uid))
                }
            }

            //背景图片
            holder.gIV(R.id.bg_image_view).apply {
                reset()
                try {
                    // The cover is chosen in this order: a locally picked bgImagePath, then the
                    // remote discuss_bg, then the first entry of the split photos, and otherwise a
                    // flat grey. Any exception on the way leaves the view in its reset state.
                    if (TextUtils.isEmpty(bgImagePath)) {
                        //远程缓存
                        if (TextUtils.isEmpty(it.discuss_bg)) {
                            if (TextUtils.isEmpty(it.photos)) {
                                setBackgroundColor(Color.parseColor("#f0f0f5"))
                            } else {
                                setUrl(RUtils.split(it.photos)[0])
                            }
                        } else {
                            setUrl(it.discuss_bg)
                        }
                    } else {
                        //进页面选择的背景
                        setUrl(bgImagePath)
                    }
                } catch (e: Exception) {

                }
                if (isMe()) {
                    // Only the owner's cover responds to taps. The picker is asked for one image
                    // with a 340x300 dp output, so at density 3 it produces 1020x900 px. The
                    // picked image comes back in onActivityResult.
                    clickIt {
                        UIBottomItemDialog.build().addItem("更换封面") { view ->
                            val width = (340 * density()).toInt()
                            val height = (300 * density()).toInt()
                            ImagePickerHelper.startImagePicker(mActivity, true, false, 1)
                            ImagePickerHelper.setOutPutSize(width, height, width, height)
                        }.showDialog(mParentILayout)
                    }
                }
            }

            //名字
            holder.tv(R.id.user_name_view).setText(it.username)
            holder.tv(R.id.user_introduce_view).setText(it.signature)
        }
    }

    override fun onViewLoad() {
        super.onViewLoad()
        UserCache.instance().updateUserInfo()
    }

    /**朋友圈item 分割线*/
    override fun initItemDecoration(): RecyclerView.ItemDecoration {
        return RExItemDecoration(object : RExItemDecoration.SingleItemCallback() {
            override fun getItemOffsets2(outRect: Rect, position: Int, edge: Int) {
                // Position 0, the header, gets no bottom gap. When load-more is on, the last
                // position, the load-more row, gets none either. For example, with 5 items and
                // load-more on, only positions 1 to 3 get the base_hdpi gap.
                if (position != 0 && (!mRExBaseAdapter.isEnableLoadMore || position + 1 != mRExBaseAdapter.itemCount)) {
                    outRect.bottom = getDimensionPixelOffset(R.dimen.base_hdpi)
                }
            }

            override fun draw(
                canvas: Canvas,
                paint: TextPaint,
                itemView: View,
                offsetRect: Rect,
                itemCount: Int,
                position: Int
            ) {
                // A copy of offsetRect is passed, so changes made by drawBottomLine never reach
                // the caller's rect.
                drawBottomLine(canvas, paint, itemView, Rect(offsetRect), itemCount, position)
            }

            override fun getPaintColor(context: Context): Int {
                return getColor(R.color.base_main_color_bg_color)
            }
        })
    }

    /**判断是否为空*/
    override fun isDataEmpty(datas: MutableList<DataListBean>): Boolean {
        return RUtils.isListEmpty(datas)
    }

    override fun onUILoadDataEnd(datas: MutableList<DataListBean>, data_count: Int) {
        super.onUILoadDataEnd(datas, data_count)
        // The header is built only on a standalone screen. The owner's profile comes straight from
        // the cache. Another user's profile is fetched asynchronously and redrawn through
        // notifyItemChanged(0) when it arrives. resetHeaderData("") supplies the single header
        // entry that onBindHeaderView binds.
        if (!isLoadInViewPager() && mRExBaseAdapter != null) {
            //用户数据
            if (isMe()) { //获取缓存数据
                userInfoBean = UserCache.instance().userInfoBean
            } else { //api获取
                UserCache.instance().fetchUserInfo(to_uid)
                    .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                        override fun onSucceed(bean: UserInfoBean) {
                            super.onSucceed(bean)
                            userInfoBean = bean
                            mRExBaseAdapter.notifyItemChanged(0)
                        }
                    })
            }
            mRExBaseAdapter.resetHeaderData("")
        }
    }

    /**
     * Holds the local path of the picked cover, which outranks remote values in the header. An
     * empty value means no local pick, and a failed upload sets it back to empty.
     */
    private var bgImagePath = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val onActivityResult = Image.onActivityResult(
            mActivity,
            requestCode,
            resultCode,
            data
        ) //图片库选取图片
        // When Image.onActivityResult returns null, the safe call skips everything, so unrelated
        // results are ignored.
        onActivityResult?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {

            override fun onStart() {
                super.onStart()
                HnLoading.show(mILayout, false)
            }

            override fun onSucceed(list: ArrayList<Luban.ImageItem>) {
                if (BuildConfig.DEBUG) {
                    Luban.logFileItems(mActivity, list)
                }
                // Only the first item is used. Its thumbnail is shown at once, before uploading,
                // so the new cover appears without waiting for the server.
                bgImagePath = list[0].thumbPath
                mRExBaseAdapter?.notifyItemChanged(0)
                OssControl2(object : OssControl2.OnUploadListener {
                    override fun onUploadStart() {
                    }

                    override fun onUploadSucceed(list: List<String>) {
                        val url = OssControl2.getUrl(list[0])
                        setBg(url)
                    }

                    override fun onUploadFailed(code: Int, msg: String) {
                        // This block runs on the UI thread because it changes the adapter and
                        // shows a toast. Clearing bgImagePath makes the header fall back to the
                        // remote cover.
                        mActivity.runOnUiThread {
                            bgImagePath = ""
                            mRExBaseAdapter?.notifyItemChanged(0)
                            T_.error("更换封面失败")
                        }
                    }
                }).uploadCircleImg(listOf(bgImagePath))
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                // The loading indicator covers only image processing. It is hidden here,
                // independently of the later upload.
                HnLoading.hide()
            }
        })
    }

    override fun buildParam(page: String): MutableMap<String, String> {
        if (isMe()) {
            // The owner's feed is requested with type:1 and no to_uid. Another user's feed sends
            // to_uid instead. Both pass the first_id and last_id paging cursors.
            return Param.buildMap("page:$page", "first_id:$first_id", "last_id:$last_id", "type:1")
        } else {
            return Param.buildMap("to_uid:$to_uid", "page:$page", "first_id:$first_id", "last_id:$last_id")
        }
    }

    internal fun setBg(bg: String) {
        L.i("设置朋友圈背景:$bg")
        // The subscription is handed to add(), so its lifetime belongs to this view. On success
        // the user info is refreshed so discuss_bg can pick up the new URL. The header still
        // prefers bgImagePath while that path is set.
        add(
            Api.api(DiscussService::class.java).discussSetBg(Param.buildMap("bg:$bg")).compose(Rx.transformer(String::class.java)).subscribe(object : BaseSingleSubscriber<String>() {
                override fun onSucceed(bean: String) {
                    T_.ok("修改成功")
                    UserCache.instance().updateUserInfo()
                }
            })
        )
    }


}
