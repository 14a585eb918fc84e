package com.angcyo.uiview.view

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShadowTabViewTest {

    /** the view draws its shadow and bar without a background, and titles of any length get equal tabs */
    @Test
    fun tabsShareTheWidthAndTheViewDraws() {
        val view = ShadowTabView(ApplicationProvider.getApplicationContext())
        assertFalse(view.willNotDraw())
        view.setTabs(listOf("热", "附近的人和店铺"))
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 100)
        assertEquals(listOf(300, 300), (0 until view.childCount).map { view.getChildAt(it).width })
    }
}
