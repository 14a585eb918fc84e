/*
 * Shows how many claims the user has left and a list of tasks that add more. onUILoadData fetches
 * the daily task data, keeps the whole bean in dayTaskBean and passes its task_list to
 * onUILoadDataEnd for the rows. It then resets the header, and the header binding reads the counts
 * from dayTaskBean. Unfinished rows open a screen through taskJump. The data reloads each time the
 * view is shown again and after a share reported by the invite dialog.
 */
package com.hn.d.valley.main.home

import android.graphics.Color
import android.os.Bundle
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.UI
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.DayTaskBean
import com.hn.d.valley.game.activity.PublishActivityUIVIew
import com.hn.d.valley.main.me.MyTagsUIView
import com.hn.d.valley.main.me.setting.EditInfoUIView
import com.hn.d.valley.main.me.sub.InviteFriendsUIDialog
import com.hn.d.valley.main.shop.UserVerifiedUIView
import com.hn.d.valley.service.SqureService
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.sub.user.DynamicType
import com.hn.d.valley.sub.user.PublishDynamicUIView2

class DayTaskUIView : SingleRecyclerUIView2<DayTaskBean.TaskListBean>() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("红包领取次数")
    }

    override fun initRExBaseAdapter(): RExBaseAdapter<String, DayTaskBean.TaskListBean, String> {
        return object : RExBaseAdapter<String, DayTaskBean.TaskListBean, String>(mActivity) {

            override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, headerBean: String?) {
                super.onBindHeaderView(holder, posInHeader, headerBean)
                dayTaskBean?.apply {
                    // Claims left equals the total of the three grants minus those used. For
                    // example, base 3 + permanent 1 + temporary 2 − used 4 gives 2, shown large
                    // with "次" appended.
                    val count = base_count + permanent_count + temporary_count - used_count
                    holder.tv(R.id.count_tip_view).text = SpannableStringUtils.getBuilder(count.toString())
                            .setTextSize((100 * density()).toInt())
                            .append("次")
                            .create()

                    // Shows used/total; with the numbers above this reads 4/6.
                    holder.tv(R.id.count_tip_view2).text = "今日已领取$used_count/${base_count + temporary_count + permanent_count}"

                    // Shows the base grant and the sum of the extra grants separately, for example
                    // "3 + 3".
                    holder.tv(R.id.count_tip_view3).text = base_count.toString() + " + " + (temporary_count + permanent_count)
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: DayTaskBean.TaskListBean?) {
                super.onBindDataView(holder, posInData, dataBean)

                // The single-row case must be tested first, because that row is both first and
                // last and needs all four corners rounded. The first row rounds only its top
                // corners and the last row only its bottom corners. Middle rows get a plain white
                // background.
                if (dataCount == 1) {
                    holder.view(R.id.item_content_layout)
                            .setBackgroundResource(R.drawable.shape_white_round_26)
                } else if (posInData == 0) {
                    holder.view(R.id.item_content_layout)
                            .setBackgroundResource(R.drawable.shape_white_top_round_26)
                } else if (isBaseDataLast(posInData)) {
                    holder.view(R.id.item_content_layout)
                            .setBackgroundResource(R.drawable.shape_white_bottom_round_26)
                } else {
                    holder.view(R.id.item_content_layout)
                            .setBackgroundColor(Color.WHITE)
                }

                // Both branches set the divider and the bottom padding explicitly, so a reused
                // holder never keeps the last row's 40dp padding or its hidden divider.
                if (isBaseDataLast(posInData)) {
                    holder.gone(R.id.bottom_line)
                    holder.itemView.setPadding(holder.itemView.paddingLeft, holder.itemView.paddingTop,
                            holder.itemView.paddingRight, (40 * density()).toInt())
                } else {
                    holder.visible(R.id.bottom_line)
                    holder.itemView.setPadding(holder.itemView.paddingLeft, holder.itemView.paddingTop,
                            holder.itemView.paddingRight, 0)
                }

                dataBean?.apply {
                    holder.tv(R.id.behavior_desc).text = behavior_desc

                    // Finished rows are marked non-clickable. Unfinished rows convert behavior to
                    // Int and pass it to taskJump, with loadData as the share callback.
                    if (is_finished == 1) {
                        holder.tv(R.id.is_finished).text = "已完成"
                        holder.tv(R.id.is_finished).setTextColor(Color.parseColor("#FCC738"))
                        UI.setBackgroundDrawable(holder.tv(R.id.is_finished),
                                ResUtil.createDrawable(getColor(R.color.chat_bg_color), 6 * density()))
                        holder.itemView.isClickable = false
                    } else {
                        holder.tv(R.id.is_finished).text = "去完成"
                        holder.tv(R.id.is_finished).setTextColor(Color.WHITE)
                        UI.setBackgroundDrawable(holder.tv(R.id.is_finished),
                                ResUtil.createDrawable(Color.parseColor("#FCC738"), 6 * density()))
                        holder.clickItem {
                            taskJump(mParentILayout, behavior.toInt(), onShareSucceed = {
                                loadData()
                            })
                        }
                    }

                    // is_permanent == 1 labels the bonus as permanent; any other value labels it
                    // as for the day.
                    if (is_permanent == 1) {
                        holder.tv(R.id.permanent_count).text = "永久+$add_count"
                    } else {
                        holder.tv(R.id.permanent_count).text = "当日+$add_count"
                    }

                }

            }

            /**
             * Header view types get the header layout, and every other type gets the task row
             * layout.
             */
            override fun getItemLayoutId(viewType: Int): Int {
                if (isHeaderItemType(viewType)) {
                    return R.layout.item_day_task_header_layout
                } else {
                    return R.layout.item_day_task_layout
                }
            }
        }
    }

    override fun initRefreshLayout() {
        super.initRefreshLayout()

        mRefreshLayout.setBackgroundColor(Color.parseColor("#FFD351"))
    }

    /**
     * Reloading on every later show means that returning from a task screen refreshes the counts
     * and the finished flags.
     */
    override fun onViewShowNotFirst(bundle: Bundle?) {
        super.onViewShowNotFirst(bundle)
        loadData()
    }


    /**
     * Stays null until the first successful load. While it is null, the header binding writes
     * nothing.
     */
    var dayTaskBean: DayTaskBean? = null

    /**
     * The page argument is not sent, so one request returns the whole task list.
     */
    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        Api.api(SqureService::class.java).dailyTask(Param.buildMap())
                .compose(Rx.transformer(DayTaskBean::class.java))
                .subscribe(object : BaseSingleSubscriber<DayTaskBean>() {
                    override fun onSucceed(bean: DayTaskBean?) {
                        super.onSucceed(bean)
                        dayTaskBean = bean
                        onUILoadDataEnd(bean?.task_list)

                        // The header item carries only an empty string, and its content comes from
                        // dayTaskBean. Resetting it after the bean is stored makes the header
                        // rebind with the new counts.
                        mRExBaseAdapter.resetHeaderData("")
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                    }
                })
    }

    companion object {

        /**
         * Maps a behavior code to the screen to start. Codes 6–10 share one screen. Any code
         * outside 2–11 does nothing. onShareSucceed is passed only to the dialog for code 11.
         */
        fun taskJump(iLayout: ILayout, behavior: Int, onShareSucceed: (() -> Unit)? = null) {
            when (behavior) {
                2 -> iLayout.startIView(EditInfoUIView())
                3 -> iLayout.startIView(UserVerifiedUIView())
                4 -> iLayout.startIView(MyTagsUIView()) //编辑标签
                5 -> iLayout.startIView(PublishDynamicUIView2(DynamicType.IMAGE, "EXTEND_TYPE_PACKAGE")) //发布红包
                6, 7, 8, 9, 10 -> iLayout.startIView(PublishActivityUIVIew()) //发布
                11 -> iLayout.startIView(InviteFriendsUIDialog(2).apply { this.onShareSucceed = onShareSucceed }) //邀请好友
            }
        }

    }

}
