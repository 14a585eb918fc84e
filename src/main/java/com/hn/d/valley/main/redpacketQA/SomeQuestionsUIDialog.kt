/*
 * Dialog that lists suggested questions from getSomeQuestions and passes the tapped one to
 * onItemSelected. initDialogContentView wires the list, close and refresh controls and starts the
 * first load. Every later load resets the same adapter with the new list.
 */
package com.hn.d.valley.main.redpacketQA

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.QuestionBean
import com.hn.d.valley.service.PaidqaService

class SomeQuestionsUIDialog(val onItemSelected: (QuestionBean) -> Unit) : UIIDialogRxImpl() {
    override fun enableTouchBack(): Boolean {
        return true
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_some_question)
    }

    /**
     * Assigned in initDialogContentView before any load runs, because loadData's success handler
     * writes into its adapter.
     */
    private lateinit var recyclerView: RRecyclerView

    override fun initDialogContentView() {
        super.initDialogContentView()

        recyclerView = v(R.id.recycler_view)
        recyclerView.adapter = object : RBaseAdapter<QuestionBean>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_question_text_layout
            }

            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: QuestionBean) {
                holder.tv(R.id.text_view).text = bean.question

                // The selection callback is given to finishDialog rather than called directly,
                // which ties it to the dialog closing.
                holder.clickItem {
                    finishDialog {
                        onItemSelected(bean)
                    }
                }
            }
        }

        click(R.id.close_view) {
            finishDialog()
        }
        // The refresh button is made visible here and reloads the whole list when tapped.
        v<View>(R.id.refresh_button).visibility = View.VISIBLE
        click(R.id.refresh_button) {
            loadData()
        }

        loadData()
    }

    private fun loadData() {
        // Each call starts a new request whose subscription goes to add. A success replaces the
        // adapter's data with the returned list.
        add(Api.api(PaidqaService::class.java).getSomeQuestions(Param.buildMap())
                .compose(Rx.transformerList(QuestionBean::class.java))
                .subscribe(object : BaseSingleSubscriber<List<QuestionBean>>() {
                    override fun onSucceed(bean: List<QuestionBean>) {
                        super.onSucceed(bean)
                        recyclerView.adapterRaw.resetData(bean)
                    }
                }))
    }
}
