/*
 * Loads the top section of the home view and drives its retry behaviour.
 */
package com.hn.d.valley.main.home

import android.view.View
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.net.RException
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.TopDatBean2

/**
 * 顶部数据订阅
 */
class TopDataSubscriber : BaseSingleSubscriber<TopDatBean2> {

    private var homeView : HomeUIView3

    constructor(homeView: HomeUIView3) {
        this.homeView = homeView
    }

    /**
     * onSucceed does not call super; the index is reset before loadDataToUI so playback starts
     * from the first item of the new data.
     */
    override fun onSucceed(bean: TopDatBean2) {
        //加载完成播放第一个视频
        homeView.curPlayVideoIndex = 0
        homeView.loadDataToUI(homeView, bean, true)
    }

    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
        super.onEnd(isError, isNoNetwork, e)
        // The pull-to-refresh is ended for success and failure alike.
        homeView.refreshLayout.setRefreshEnd()
        if (isError) {
            //加载失败
            if (homeView.layoutState != UIBaseView.LayoutState.LOAD) {
                return
            }

            //无网络, 显示错误布局
            if (isNoNetwork) {
                homeView.showNonetLayout(View.OnClickListener {
                    homeView.apply {
                        showLoadLayout()
                        //点击重试, 开始事件流程
                        onViewShowFirst(null)
                    }
                })
            } else {
                //1s 后重新刷新
                homeView.postDelayed(1000L) { homeView.loadTopData() }
            }
        }
    }
}
