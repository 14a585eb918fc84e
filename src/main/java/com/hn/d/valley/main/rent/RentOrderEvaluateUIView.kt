/*
 * Shows a paged list of the user's order evaluations as a page inside a tab pager. Each page comes
 * from RentService.mycommentList, filtered by the constructor type and the cached user account.
 * onUILoadData sends the request, and on success it stores the last row's id as the cursor for the
 * next page before handing the rows to onUILoadDataEnd. Each row shows the order details, the
 * price and up to two comment blocks: the user's own comment and the comment from the other party.
 * An anonymous comment from the other party hides the identifying fields. Reshowing the view
 * reloads the list.
 */
package com.hn.d.valley.main.rent

import android.os.Bundle
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RRatingBar
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.RentOrderEvaluateBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.service.RentService
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class RentOrderEvaluateUIView(val type: Int = 0) :
        SingleRecyclerUIView<RentOrderEvaluateBean>() {

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.chat_bg_color)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
    }

    /**
     * The list is reloaded every time the view is shown again, so comments added elsewhere appear
     * on return.
     */
    override fun onViewReShow(bundle: Bundle?) {
        super.onViewReShow(bundle)
        loadData()
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, RentOrderEvaluateBean, String> {
        return object : RExBaseAdapter<String, RentOrderEvaluateBean, String>(mActivity) {

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_order_evaluate_layout
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: RentOrderEvaluateBean) {
                super.onBindDataView(holder, posInData, dataBean)
                val avatarView = holder.v<GlideImageView>(R.id.avatar_view)
                val userNameView = holder.v<RTextView>(R.id.user_name_view)
                val titleView = holder.v<RTextView>(R.id.title_view)
                val timeView = holder.v<RTextView>(R.id.time_view)

                userNameView.text = dataBean.username
                titleView.text = dataBean.title
                // start_time is multiplied by 1000 to turn seconds into the milliseconds that the
                // formatter expects.
                timeView.text = "预约时间:" + RUtils.getDataTime("yyyy-MM-dd HH:mm", dataBean.start_time * 1000L)

                val numView = holder.v<RTextView>(R.id.num_view)
                val moneyView = holder.v<RTextView>(R.id.money_view)
                moneyView.text = (dataBean.money / 100f).decimal(2).toString()
                // This shows the unit price (money divided by num, then by 100) followed by the
                // count. For example, money 3000 and num 3 show "10.00x3".
                numView.text = (dataBean.money / dataBean.num / 100f).decimal(2) + "x" + dataBean.num

                val meEvaluateView= holder.v<TextView>(R.id.tv_evaluate_me)
                val meContentView= holder.v<TextView>(R.id.tv_content_me)
                val taEvaluateView= holder.v<TextView>(R.id.tv_evaluate_ta)
                val taContentView= holder.v<TextView>(R.id.tv_content_ta)
                val taRatingBar=holder.v<RRatingBar>(R.id.ratingbar_ta)
                val meRatingBar=holder.v<RRatingBar>(R.id.ratingbar_me)
                // Both rating bars only display values, so the user cannot change them from the
                // list.
                meRatingBar.setEnabled(false)
                taRatingBar.setEnabled(false)
                val meLayout=holder.v<LinearLayout>(R.id.ll_evaluate_me)
                val taLayout=holder.v<LinearLayout>(R.id.ll_evaluate_ta)
                // 复用的 item 需重新显示分割线
                holder.v<View>(R.id.v_line).visibility=View.VISIBLE
                // A grade of 0 means there is no comment from that side. The block is hidden, and
                // the separator is hidden because only one block or none remains.
                if(dataBean.my_grade==0){
                    meLayout.visibility=View.GONE
                    holder.v<View>(R.id.v_line).visibility=View.GONE
                }else{
                    meLayout.visibility=View.VISIBLE
                    if(dataBean.my_anon==0){
                        meEvaluateView.text="我评论"
                    }else{
                        meEvaluateView.text="我评论(匿名)"
                    }
                    // Grade divided by 20 gives the star value. For example, a grade of 80 shows 4
                    // stars, and 100 shows 5.
                    meRatingBar.curRating=dataBean.my_grade/20f
                    meContentView.text=dataBean.my_comment
                }
                // This block runs after the user's own block, so the anonymous branch below can
                // override the visibility set above.
                if(dataBean.other_grade==0){
                    taLayout.visibility=View.GONE
                    holder.v<View>(R.id.v_line).visibility=View.GONE
                }else{
                    taLayout.visibility=View.VISIBLE
                    if(dataBean.other_anon==0){
                       taEvaluateView.text=dataBean.username+"评论我"
                    }else{
                        taEvaluateView.text="匿名用户评论我"
                        // When the other party is anonymous, the user's own block, the name, the
                        // title and the time are hidden or masked, and the separator is removed.
                        meLayout.visibility=View.GONE
                        userNameView.text="匿名用户"
                        holder.v<View>(R.id.v_line).visibility=View.GONE
                        titleView.text="隐藏"
                        timeView.text="预约时间:隐藏"
                    }
                    taRatingBar.curRating=dataBean.other_grade/20f
                    taContentView.text=dataBean.other_comment
                }
                // The real avatar is loaded when the other side has no comment or commented
                // openly. Only an anonymous comment from the other party falls back to the default
                // avatar.
                if(dataBean.other_grade == 0  || dataBean.other_anon==0){
                    avatarView.reset()
                    avatarView.url = dataBean.avatar
                }else{
                    avatarView.setImageResource(R.drawable.default_avatar)
                }

            }
        }
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // The request starts 100 ms later, not straight away.
        postDelayed(100) {
            add(Api.service(RentService::class.java)
                    .mycommentList(Param.buildInfoMap("type:" + type,
                            "touid:" + UserCache.getUserAccount(),
                            "lastid:" + last_id,
                            "limit:" + Constant.DEFAULT_PAGE_DATA_COUNT))
                    .compose(Rx.transformerList(RentOrderEvaluateBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<List<RentOrderEvaluateBean>>() {
                        override fun onSucceed(bean: List<RentOrderEvaluateBean>) {
                            super.onSucceed(bean)
                            // An empty page leaves last_id unchanged. Otherwise the last row's id
                            // becomes the "lastid" parameter for the next request.
                            bean.lastOrNull()?.let { last_id = it.id.toString() }
                            onUILoadDataEnd(bean)
                        }

                        // The loading view is hidden whether the request succeeded or not. Only an
                        // error switches the list into its error state.
                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            hideLoadView()
                            if (isError) {
                                onUILoadDataError()
                            }
                        }
                    }))
        }
    }

    /**
     * No own title bar, because this view is shown as a page inside the tab host.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager(): Boolean {
        return true
    }
}
