/*
 * Offers a fixed choice between two game types, built locally in onUILoadData with no network
 * request, and returns the chosen QaTypeBean through callback. The selection is kept in two places
 * that must stay in step. The adapter's selected position drives the checkbox and the selected
 * state of the row. selectedQaGean holds the bean that the confirm item delivers. Both a row click
 * and the one-time default preselection update both of them.
 */
package com.hn.d.valley.game.activity

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.sub.other.SingleRecyclerUIView
import com.hn.d.valley.widget.HnCheckBox

/**
 * defaultType is matched against QaTypeBean.type, not id, because both entries built below share
 * id 1.
 */
class SelectActivityTypeUIView(val defaultType: Int = 1, val callback: ((QaTypeBean) -> Unit)? = null) : SingleRecyclerUIView<QaTypeBean>() {
    var isLoaded = false
    /**
     * The bean delivered on confirm; it is set by a row click or by the default preselection and
     * is never cleared.
     */
    var selectedQaGean: QaTypeBean? = null
    override fun getTitleString(): String {
        return "选择游戏"
    }

    override fun getTitleBar(): TitleBarPattern {
        val list = mutableListOf<TitleBarItem>()
        list.add(TitleBarItem.build()
                .setText("确定")
                .setRightMargin(ScreenUtil.dip2px(8f))
                .setTextColor(getColor(R.color.main_text_color))
                .setListener {
                    // Confirm needs both an adapter selection and a non-null selectedQaGean;
                    // without a callback the tap does nothing.
                    if (callback != null) {
                        if(mRExBaseAdapter.getSelectorData().size > 0 && selectedQaGean != null){
                            selectedQaGean?.let { it1 -> callback?.invoke(it1) }
                            finishIView()
                        }else{
                            T_.show("未选择")
                        }
                    }
                })
        return super.getTitleBar().setTitleString("选择游戏")
                .setRightItems(list)
                .setBackImageRes(R.drawable.back_black)
                .setShowBackImageView(true)
                .setTitleBarBGColor(getColor(R.color.white))
                .setShowTitleBarBottomLine(true)
                .setBottomTitleBarLineColor(getColor(R.color.line_color))
                .setTitleTextColor(getColor(R.color.main_text_color))
    }

    override fun onViewShow(viewShowCount: Long) {
        super.onViewShow(viewShowCount)
    }

    override fun onViewHide() {
        super.onViewHide()
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        super.inflateRecyclerRootLayout(baseContentLayout, inflater)
        mRecyclerView?.tag = "GV2"
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        // Both entries use id 1 and differ only in type (0 and 1); the icon choice and the default
        // match below rely on that type.
        var list = mutableListOf<QaTypeBean>()
        var qatype = QaTypeBean()
        qatype.id = 1
        qatype.type = 0
        qatype.type_name = "红包雨"
        list.add(qatype)
        qatype = QaTypeBean()
        qatype.id = 1
        qatype.type = 1
        qatype.type_name = "趣味问答"
        list.add(qatype)
        // The list is handed to the base straight away, so this screen has no loading, error or
        // no-network path.
        onUILoadDataEnd(list)
    }


    override fun initRExBaseAdapter(): RExBaseAdapter<String, QaTypeBean, String> {
        return object : RExBaseAdapter<String, QaTypeBean, String>(mActivity) {
            init {
                setModel(2)
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.activity_type_option_item
            }

            override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: QaTypeBean?) {
                if (isSelector) {
                    onSelectorPosition(holder, position, isSelector)
                } else {
                    onUnSelectorPosition(holder, position, isSelector)
                }
            }

            override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, dataBean: QaTypeBean?) {
                holder.tv(R.id.tv_reward)?.text = dataBean?.type_name

                // A click updates the adapter selection first, then records the bean at the same
                // data position.
                holder.itemView?.setOnClickListener {
                    setSelectorPosition(posInData)
                    selectedQaGean = getAllDatas()[posInData]
                }

                (holder.v(R.id.tv_reward) as? HnCheckBox)?.isClickable = false

                // Types 0 and 1 each get a selector drawable built from an unselected image and a
                // selected image.
                when(dataBean?.type){
                    0 -> {
                        holder.imgV(R.id.iv_type)?.setImageDrawable(ResUtil.selectorSelected(getDrawable(R.drawable.icon_hongbaoyu_weixuanze),getDrawable(R.drawable.icon_hongbaoyu_yixuanze)))
                    }
                    1 -> {
                        holder.imgV(R.id.iv_type)?.setImageDrawable(ResUtil.selectorSelected(getDrawable(R.drawable.icon_quweiwenda_weixuanze),getDrawable(R.drawable.icon_quweiwenda_yixuanze)))
                    }
                }

                // Example: defaultType 1 matches the second entry (type 1). selectedQaGean is set
                // at once, while the adapter selection change goes through post instead of being
                // made during this bind.
                if(dataBean != null && defaultType == dataBean.type && !isLoaded){
                    isLoaded = true
                    selectedQaGean = getAllDatas()[posInData]
                    post {
                        setSelectorPosition(posInData)
                    }
                }
            }

            /**
             * Marks the row selected and checks its HnCheckBox; the checkbox was made
             * non-clickable during binding, so only the row click changes it.
             */
            override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                viewHolder.itemView?.isSelected = true
                (viewHolder.v(R.id.tv_reward) as? HnCheckBox)?.isChecked = true
                return true
            }

            /**
             * Clears both flags so that a row bound again does not keep an earlier selection.
             */
            override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                viewHolder.itemView?.isSelected = false
                (viewHolder.v(R.id.tv_reward) as? HnCheckBox)?.isChecked = false
                return true
            }
        }
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager() = false
}
