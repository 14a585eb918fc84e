/*
 * Shows a paged list of paid video questions, either the ones the user asked or the ones put to
 * the user to answer, picked by `type`. Each load runs a summary request and a page request
 * together and zips them. The summary goes into `summary`, and on the first page a blank
 * `QuestionBean` is put at index 0. The adapter draws that index as a header from `summary` and
 * every other row from its bean. Tapping a row opens the recording screen or the video player
 * depending on status, and the list reloads each time the view is shown again.
 */
package com.hn.d.valley.main.redpacketQA

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.widget.Button
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.base.iview.VideoScrollPlayUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.QuestionModel
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.PaidqaService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import rx.Observable
import rx.functions.Func2

/**
 * `type` chooses both the list endpoint and the summary query, and it changes the header text, the
 * click handling and the row layout for unanswered questions.
 */
class VideoQAListUIView(val type: Int = QUESTION, val onSelector: ((iview: UIIViewImpl, bean: QuestionBean) -> Unit)? = null) : SingleRecyclerUIView<QuestionBean>() {

    companion object {
        val QUESTION = 1//类型为问题页

        val ANSWERS = 2//类型为用户回答的列表
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    /**
     * Reloads on every later show, so a question answered or watched in a screen opened from here
     * comes back with its new status.
     */
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        loadData()
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return true
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, QuestionBean, String> {
        return object : RExBaseAdapter<String, QuestionBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                // -100 is the marker that `getItemType` returns for the header row.
                return if (viewType.toInt() == -100) R.layout.item_video_qa_list_top_layout else R.layout.item_question_list_layout
            }

            override fun getItemType(position: Int): Int {
                // Position 0 is always treated as the header, which relies on the blank bean that
                // `onUILoadData` inserts on the first page.
                return (if (position == 0) -100 else super.getItemType(position)).toInt()
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: QuestionBean) {
                super.onBindDataView(holder, posInData, dataBean)

                // Row 0 holds the blank placeholder bean, so the header reads only `summary`; if
                // `summary` is still null the header views are left as they are.
                if (posInData == 0) {//header

                    summary?.let {
                        holder.tv(R.id.right_text_view).setText("${it.view_cnt}人看过")
                        if (type == ANSWERS) {
                            // `money` is in cents and shown with two decimals, e.g. 12345 gives
                            // 123.45.
                            holder.tv(R.id.text_view).setText("已回答${summary?.count}个问题，收入￥${(summary?.money!!.toFloat() / 100).decimal(2)}元")
                            holder.tv(R.id.tv_tip).setText("(回答问题后公开红包)")
                        } else if (type == QUESTION) {
                            holder.tv(R.id.text_view).setText("已被回答${summary?.count}个问题，支出￥${(summary?.money!!.toFloat() / 100).decimal(2)}元")
                            holder.tv(R.id.tv_tip).setText("(对方48小时内未回答则退款)")
                        }
                    }

                    return
                }

                val avatorView = holder.v<View>(R.id.glide_image_view) as GlideImageView
                avatorView.reset()
                avatorView.placeholderRes = R.drawable.default_avatar
                avatorView.setUrl(dataBean.avator)
                holder.tv(R.id.question_name).text = dataBean.question
                holder.tv(R.id.user_name).text = dataBean.username
                val timeView = holder.tv(R.id.time_view) as TextView
                timeView.text = TimeUtil.getTimeShowRentString(dataBean.created.toLong() * 1000)

                val okView = holder.v<Button>(R.id.ok_view)
                // Background and text colour are reset on every bind because statuses 1, 3 and 4
                // below clear them, and row holders are reused.
                okView.background = SkinHelper.getSkin().themeMaskBackgroundRoundSelector
                okView.setTextColor(getColor(R.color.base_white))
                holder.click(okView) {
                    // An unanswered question in the answers list opens the recorder bound to this
                    // question and skips the playback check.
                    if (type == ANSWERS && dataBean.status == 1) {
                        val recordUIView = VideoRecordUIView2()
                        recordUIView.questionBean = dataBean

                        mParentILayout.startIView(recordUIView)
                        return@click
                    }
                    if (dataBean.status == 2) {// 只有2才可以播放
                        // `created` is in seconds and 7200 s is two hours; a question created 1000
                        // s ago in the answers list gets `isNeedComment` true, while the questions
                        // list never does.
                        val isNeedComment:Boolean = if (type == ANSWERS && System.currentTimeMillis() / 1000 - dataBean.created.toLong() < 7200) {//2小时内可以添加笔记
                            true
                        } else {
                            false
                        }
                        // Account, avatar and username come from the logged-in user's cache, and
                        // the video id and URL come from the question.
                        val view = VideoScrollPlayUIView(UserCache.getUserAccount(), dataBean.vid, UserCache.getUserAvatar(), dataBean.video_url, UserCache.instance().userInfoBean.username, dataBean,isNeedComment)
                        view.needLoadVideoDetail = true
                        mParentILayout.startIView(view)
                    }

                }

                // Made visible again on each bind because status 1 in the answers list hides it on
                // a reused holder.
                holder.v<LinearLayout>(R.id.ll_question_desc).visibility = View.VISIBLE

                holder.tv(R.id.tv_question_money).text = "￥${(dataBean.money.toInt() / 100f).decimal(2)}"

                // The statuses set these labels: 1 unanswered, 2 view the answer (the only
                // playable one), 3 timed out and refunded, 4 video deleted. Statuses 3 and 4 are
                // styled as plain text, and so is status 1 in the questions list.
                when (dataBean.status) {
                    1 -> {
                        okView.text = "未回答"
                        if (type == ANSWERS) {//没有回答，回答页面进入，不显示问题描述
                            holder.v<LinearLayout>(R.id.ll_question_desc).visibility = View.GONE
                        } else { //没有回答，问题页进入，显示问题描述
                            okView.background = null
                            okView.setTextColor(SkinHelper.getSkin().themeSubColor)
                        }


                    }
                    2 -> {
                        okView.text = "查看答案"
                    }
                    3 -> {
                        okView.text = "超时,已退款"
                        okView.background = null
                        okView.setTextColor(SkinHelper.getSkin().themeSubColor)
                    }
                    4 -> {
                        okView.text = "视频已删除"
                        okView.background = null
                        okView.setTextColor(SkinHelper.getSkin().themeSubColor)

                    }
                }


            }

        }
    }

    /**
     * The requests are built and subscribed inside `Rx.back`, and the subscription is registered
     * with `add`.
     */
    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        Rx.back {

            val s = object : BaseSingleSubscriber<QuestionModel>() {
                override fun onSucceed(bean: QuestionModel?) {
                    super.onSucceed(bean)
                    // An empty page means no more data if rows beyond the header already exist.
                    // Otherwise the list ends with null, which leads to the empty state.
                    if (bean == null || bean.data_list.isEmpty()) {
                        if (mRExBaseAdapter != null && mRExBaseAdapter.dataCount > 1) {
                            onUILoadDataFinish()
                            mRExBaseAdapter.isNoMore = true
                        } else {
                            onUILoadDataEnd(null)
                        }
                    } else {
                        // Only the first page gets the header placeholder, so later pages append
                        // plain rows.
                        if (page.toInt() <= 1) {
                            bean.data_list.add(0, QuestionBean())
                        }
                        onUILoadDataEnd(bean.data_list)
                    }
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    // Errors are reported through `onUILoadDataError`, and no data is passed on.
                    if (isError) {
                        onUILoadDataError()
                    }
                }
            }

            // The summary request is the same for both list types apart from the `type` parameter,
            // and it is sent again with every page.
            val a = Api.api(PaidqaService::class.java)
                    .getSummary(Param.buildMap("type:$type"))
                    .compose(Rx.transformer(QaSummaryBean::class.java))

            if (type == QUESTION) {
                val b = Api.api(PaidqaService::class.java)
                        .getMyQuestions(Param.buildMap("page:$page"))
                        .compose(Rx.transformer(QuestionModel::class.java))

                // `zip` waits for both responses and stores the summary before passing the
                // question page on, so `summary` is set before the header row binds.
                add(
                        Observable.zip(a, b, Func2<QaSummaryBean, QuestionModel, QuestionModel> { t1, t2 ->
                            summary = t1
                            t2
                        }).subscribe(s))
            } else {
                val b = Api.api(PaidqaService::class.java)
                        .getMyAnswers(Param.buildMap("page:$page"))
                        .compose(Rx.transformer(QuestionModel::class.java))

                add(
                        Observable.zip(a, b, Func2<QaSummaryBean, QuestionModel, QuestionModel> { t1, t2 ->
                            summary = t1
                            t2
                        }).subscribe(s))
            }

        }
    }

    /**
     * This is written by the zip callbacks and read by the header bind; it stays null until the
     * first combined load succeeds.
     */
    protected var summary: QaSummaryBean? = null

    /**
     * The empty state is shown or hidden on the default pager layout, with 250 dp of bottom
     * padding under the tip text and icon.
     */
    override fun onEmptyData(isEmpty: Boolean) {
        if (mViewHolder != null) {
            val rootView = mViewHolder.v<View>(R.id.default_pager_root_layout)
            val tips = mViewHolder.v<View>(R.id.default_pager_tip_view) as RTextView?
            if (rootView != null) {
                rootView!!.visibility = if (isEmpty) View.VISIBLE else View.GONE
                var dp = 250f
                dp = ScreenUtil.dip2px(dp).toFloat()
                tips!!.setPadding(0, 0, 0, dp.toInt())
                tips.text = "暂无视频问答"
                tips.setTopIco(R.drawable.image_wushipinwenda)
            }
        }

    }

}
