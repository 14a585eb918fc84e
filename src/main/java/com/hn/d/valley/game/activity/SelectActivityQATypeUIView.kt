/*
 * Shows a single-choice list of QaTypeBean entries loaded through CityCacheControl.loadActivity()
 * and returns the chosen one to the caller. onUILoadData subscribes to that load and passes either
 * the list or an empty, error or no-network state to the SingleRecyclerUIView base. The adapter
 * then binds each entry and restyles rows as the selection changes. It also preselects, once, the
 * entry whose id equals defaultType. The title-bar confirm item reads the adapter's selection,
 * passes the first selected bean to callback and closes the view.
 */
package com.hn.d.valley.game.activity

import android.graphics.Color
import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.RApplication
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import androidx.core.content.ContextCompat
import com.hn.d.valley.R
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.main.other.city.CityCacheControl
import com.hn.d.valley.sub.other.SingleRecyclerUIView

/**
 * defaultType is compared with QaTypeBean.id, and callback receives the confirmed bean; when
 * callback is null the confirm item does nothing.
 */
class SelectActivityQATypeUIView(val defaultType: Int = 1, val callback: ((QaTypeBean) -> Unit)? = null) : SingleRecyclerUIView<QaTypeBean>() {
    /**
     * Set once the default entry has been preselected, so later rebinds of that row cannot
     * override a choice the user has made since.
     */
    var isLoaded = false
    override fun getTitleString(): String {
        return "题库"
    }

    override fun getTitleBar(): TitleBarPattern {
        val list = mutableListOf<TitleBarItem>()
        list.add(TitleBarItem.build()
                .setText("确定")
                .setRightMargin(ScreenUtil.dip2px(8f))
                .setTextColor(getColor(R.color.main_text_color))
                .setListener {
                    // With no callback the tap is ignored and the view stays open.
                    if (callback != null) {
                        // Only the first selected bean is delivered; with nothing selected a toast
                        // is shown and the view stays open.
                        if(mRExBaseAdapter.getSelectorData().size > 0){
                            callback?.invoke(mRExBaseAdapter.getSelectorData()[0])
                            finishIView()
                        }else{
                            T_.show("未选择")
                        }
                    }
                })
        return super.getTitleBar().setTitleString("题库")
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
        mRecyclerView?.tag = "GV3"
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onUILoadData(page: String) {
        super.onUILoadData(page)
        CityCacheControl.loadActivity()
                .subscribe(object : BaseSingleSubscriber<List<QaTypeBean>>() {
                    override fun onSucceed(bean: List<QaTypeBean>?) {
                        super.onSucceed(bean)
                        // A null or empty list ends loading with no data rather than with an empty
                        // list.
                        if (bean == null || bean.isEmpty()) {
                            onUILoadDataEnd()
                        } else {
                            onUILoadDataEnd(bean)
                        }
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        // The no-network layout's action retries by calling loadData.
                        showNonetLayout { loadData() }
                    }

                    // Hides the loading view when the request ends; the flags passed to onEnd show
                    // whether it ended in an error or with no network.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        hideLoadView()
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        showErrorLayout()
                    }
                })
    }




    override fun initRExBaseAdapter(): RExBaseAdapter<String, QaTypeBean, String> {
        return object : RExBaseAdapter<String, QaTypeBean, String>(mActivity) {
            init {
                setModel(2)
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.activity_qatype_item
            }

            /**
             * Sends each bind to the selected or the unselected styling below, according to
             * isSelector.
             */
            override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: QaTypeBean?) {
                if (isSelector) {
                    onSelectorPosition(holder, position, isSelector)
                } else {
                    onUnSelectorPosition(holder, position, isSelector)
                }
            }

            /**
             * Text and the click handler are bound for every row, whatever its selection state;
             * tapping a row makes it the selected position.
             */
            override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, dataBean: QaTypeBean?) {
                holder.tv(R.id.tv_reward)?.text = dataBean?.type_name

                holder.itemView?.setOnClickListener {
                    setSelectorPosition(posInData)
                }

                // Example: with defaultType 1, the first bound bean whose id is 1 becomes
                // selected. isLoaded then blocks any later automatic selection, even of another
                // row with id 1.
                if(dataBean != null && defaultType == dataBean.id && !isLoaded){
                    isLoaded = true
                    setSelectorPosition(posInData)
                }
            }

            override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
        // A selected row gets a rounded ripple background built from the skin's theme colours and
        // the library's disabled colour, and its text turns white.
        var drawableSelector = ResUtil.generateRippleRoundMaskDrawable(
                1f,
                Color.WHITE,
                SkinHelper.getSkin().themeDarkColor,
                ContextCompat.getColor(RApplication.getApp(),
                        com.angcyo.uiview.R.color.base_color_disable),
                SkinHelper.getSkin().themeSubColor
        );
                viewHolder.tv(R.id.tv_reward)?.background = drawableSelector

                viewHolder.tv(R.id.tv_reward)?.setTextColor(getColor(R.color.white))
                return true
            }

            override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                // An unselected row gets the grey stroked background and the main text colour,
                // which undoes the selected styling when a holder is bound again.
                viewHolder.tv(R.id.tv_reward)?.background = getDrawable(R.drawable.grey_999999_color_bg_stroke_round_selector_2)

                viewHolder.tv(R.id.tv_reward)?.setTextColor(getColor(R.color.main_text_color))
                return true
            }
        }
    }

    override fun hasDecoration(): Boolean {
        return false
    }

    override fun isLoadInViewPager() = false
}
