/*
 * A FrameLayout subclass that adds no behaviour and lays out children exactly as FrameLayout does.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HomeMapWrapperLayout(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet)
