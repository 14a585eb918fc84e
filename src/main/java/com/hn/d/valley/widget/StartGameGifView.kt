/*
 * This view runs a frame animation by handing 21 drawable ids to BaseFramesImageView. Whenever the
 * base class reports a data item for an index, the view shows that drawable as its image.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import com.angcyo.uiview.widget.BaseFramesImageView
import com.hn.d.valley.R

/**
 * 启动游戏的时候, 显示的GIF图
 */
class StartGameGifView(context: Context, attributeSet: AttributeSet? = null) :
    BaseFramesImageView<Int>(context, attributeSet) {

    init {
        // Frame switch interval handed to the base class before the frames are loaded.
        switchInterval = 60
        // List order is play order: the numeric suffix of each drawable name counts down from 21
        // to 1 as the index rises.
        resetDataList(
            listOf(
                R.drawable.a_0000_21,
                R.drawable.a_0001_20,
                R.drawable.a_0002_19,
                R.drawable.a_0003_18,
                R.drawable.a_0004_17,
                R.drawable.a_0005_16,
                R.drawable.a_0006_15,
                R.drawable.a_0007_14,
                R.drawable.a_0008_13,
                R.drawable.a_0009_12,
                R.drawable.a_0010_11,
                R.drawable.a_0011_10,
                R.drawable.a_0012_9,
                R.drawable.a_0013_8,
                R.drawable.a_0014_7,
                R.drawable.a_0015_6,
                R.drawable.a_0016_5,
                R.drawable.a_0017_4,
                R.drawable.a_0018_3,
                R.drawable.a_0019_2,
                R.drawable.a_0020_1
            )
        )
    }

    /**
     * Receives the list item for an index; a null item leaves the previous image showing.
     */
    override fun onDataIndex(data: Int?, index: Int) {
        data?.let { setImageResource(it) }
    }
}
