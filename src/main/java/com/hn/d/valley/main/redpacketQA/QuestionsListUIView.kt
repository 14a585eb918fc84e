/*
 * Shows a paged list of unanswered questions with a header row and a row of recommended questions,
 * and reports the tapped question to onSelector together with this view. onUILoadData fetches one
 * page from getUnAnswers, stores the response in questionModel and, on the first page, inserts
 * blank QuestionBean placeholders at the front of data_list so the special rows have slots. The
 * adapter's getItemType reads questionModel to pick a layout per position, and onBindDataView
 * fills either a question row or the nested recommended list.
 */
package com.hn.d.valley.main.redpacketQA

import android.os.Bundle
import android.view.View
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.TimeUtil
import com.angcyo.uiview.view.UIIViewImpl
import com.angcyo.uiview.widget.Button
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.VideoRecordUIView2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.bean.QuestionModel
import com.hn.d.valley.main.message.notify.SystemNotifyManager
import com.hn.d.valley.service.PaidqaService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import rx.Observable

class QuestionsListUIView(val onSelector: (UIIViewImpl, QuestionBean) -> Unit) : SingleRecyclerUIView<QuestionBean>() {

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    override fun getTitleBar(): TitleBarPattern {
        // The right title item labelled 直接拍摄 replaces this screen with VideoRecordUIView2 instead
        // of choosing a question.
        return super.getTitleBar().setTitleString("选择问题")
                .addRightItem(TitleBarPattern.buildText("直接拍摄") {
                    replaceIView(VideoRecordUIView2())
                })
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
        SystemNotifyManager.getInstance().setReadQuestion()
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, QuestionBean, String> = object : RExBaseAdapter<String, QuestionBean, String>(mActivity) {

        // Type -100 uses the top layout, 100 uses the recommended questions layout, and every
        // other type uses the ordinary question row.
        override fun getItemLayoutId(viewType: Int): Int {
            when (viewType) {
                -100 -> {
                    return R.layout.item_question_list_top_layout
                }

                100 -> {
                    return R.layout.item_some_question_layout
                }

                else -> {
                    return R.layout.item_question_list_layout
                }
            }
        }

        // When questionModel has a nonzero data_count, position 0 is the top row, and position 1
        // is the recommended row if hotQues is also non-empty. Otherwise position 0 becomes the
        // recommended row. For example, data_count 5 with two hot questions gives -100, 100, then
        // the base type. data_count 0 gives 100 at position 0.
        override fun getItemType(position: Int): Int {
            if (position == 0 && questionModel != null && questionModel?.data_count != 0) {
                return -100
            } else if (position == 1 && questionModel != null && questionModel?.data_count != 0 && !questionModel?.hotQues?.isEmpty()!!) {
                return 100
            } else if (position == 0) {
                return 100
            }
            return super.getItemType(position)
        }

        override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: QuestionBean) {
            super.onBindDataView(holder, posInData, dataBean)

            // The type is recomputed from posInData. Only rows whose type equals 3145728 are bound
            // as full question rows with avatar, name and time.
            val itemType = getItemType(posInData)
            if (itemType == 3145728) {
                val imageView = holder.v<GlideImageView>(R.id.glide_image_view)
                imageView.reset()
                imageView.setPlaceholderRes(R.drawable.default_avatar)
                imageView.url = dataBean.avator

                holder.tv(R.id.question_name).text = dataBean.question
                holder.tv(R.id.user_name).text = dataBean.username
                holder.tv(R.id.time_view).text = TimeUtil.getTimeShowRentString(dataBean.created.toLong() * 1000)

                // Tapping the ok view hands this screen and the row's bean to onSelector.
                holder.click(R.id.ok_view) {
                    onSelector(this@QuestionsListUIView, dataBean)
                }
            } else if (itemType == 100) {
                val recyclerView = holder.v<RRecyclerView>(R.id.recycler_view)
                // A fresh inner adapter is set on every bind, and each tap on an inner item passes
                // that hot question to onSelector.
                recyclerView.adapter = object : RBaseAdapter<QuestionBean>(mActivity) {
                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.item_question_text_layout2
                    }

                    override fun onBindView(holder: RBaseViewHolder, position: Int, bean: QuestionBean) {
                        holder.tv(R.id.text_view).text = bean.question

                        holder.clickItem {
                            onSelector(this@QuestionsListUIView, bean)
                        }
                    }
                }
                holder.tV(R.id.text_view).text = "推荐主题"
                holder.click(R.id.text_view) {

                }
                val button = holder.v<Button>(R.id.refresh_button)
                button.visibility = View.VISIBLE
                button.setTextColor(getColor(R.color.main_text_color))
                button.background = ResUtil.ripple(getColor(R.color.main_text_color), ResUtil.selector(
                        ResUtil.createDrawable(getColor(R.color.main_text_color), 0, density().toInt(), 6f),
                        ResUtil.createDrawable(getColor(R.color.main_text_color), 0, density().toInt(), 6f)))

                button.setOnClickListener { loadData() }

                // The inner list is filled from questionModel.hotQues, not from the bound bean, so
                // nothing is reset until a response has been stored.
                if (questionModel != null) {
                    recyclerView.adapterRaw.resetData(questionModel?.hotQues)
                }
            }
        }
    }

    override fun hasDecoration(): Boolean = false

    override fun isLoadInViewPager(): Boolean = false

    /**
     * Holds the latest accepted response from onUILoadData. It is null until the first success and
     * is read by getItemType and the recommended row.
     */
    var questionModel: QuestionModel? = null

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)

        val subscriber = object : BaseSingleSubscriber<QuestionModel>() {
            override fun onSucceed(bean: QuestionModel?) {
                super.onSucceed(bean)

                // A missing response, or one with no questions and no hot questions, shows the
                // empty layout and leaves questionModel unchanged.
                if (bean == null || (bean.data_list.isEmpty() && bean.hotQues.isEmpty())) {

                    showEmptyLayout()
                } else {
                    // Placeholders are added only when page parses to 1 or less. Example:
                    // data_list [a, b] with non-empty hotQues becomes [blank, blank, a, b], while
                    // an empty data_list with hot questions becomes [blank].
                    if (!bean.data_list.isEmpty() && page.toInt() <= 1) {
                        bean.data_list.add(0, QuestionBean())
                    }

                    if (!bean.hotQues.isEmpty() && page.toInt() <= 1) {
                        // If data_list was non-empty, the earlier insert has already run, so index
                        // 1 is valid. The else branch covers lists that had only hot questions.
                        if (!bean.data_list.isEmpty()) {
                            bean.data_list.add(1, QuestionBean())
                        } else {
                            bean.data_list.add(0, QuestionBean())
                        }
                    }

                    // questionModel is set before onUILoadDataEnd so that getItemType sees the new
                    // model when the rows are bound.
                    questionModel = bean
                    onUILoadDataEnd(bean.data_list)
                }
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                if (isError) {
                    onUILoadDataError()
                }
            }
        }

        val observable1: Observable<QuestionModel> = Api.api(PaidqaService::class.java)
                .getUnAnswers(Param.buildMap("page:$page")).compose(Rx.transformer(QuestionModel::class.java))
        Api.api(PaidqaService::class.java)
                .getSomeQuestions(Param.buildMap()).compose(Rx.transformerList(QuestionBean::class.java))

        add(observable1.subscribe(subscriber))
    }
}
