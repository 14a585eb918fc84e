/*
 * View extension helpers grouped as sizes, resources, lookup, display, events and text. Most call
 * one framework method and keep no state. addView matches a ViewGroup's children to a data list by
 * reusing, creating and trimming children. show tags an inflated layout with its own layout id,
 * and hide2 uses that tag to find the layout and slide it away. onTextChangeFilter holds back text
 * callbacks on the main looper so that only the last edit within the delay is delivered.
 */
@file:JvmName("ViewExKt")

package com.angcyo.uiview.kotlin

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.view.IViewAnimationType
import com.angcyo.uiview.widget.RTextView

/*------------------------------尺寸------------------------------*/

val View.density: Float
    /**
     * The getter needs its own JVM name because its default name, getDensity, would clash with the
     * getDensity() extension below, which has the same JVM signature.
     */
    @JvmName("densityValue") get() = resources.displayMetrics.density

fun View.density(): Float = resources.displayMetrics.density

fun View.getDensity(): Float = resources.displayMetrics.density

/**
 * Builds a MeasureSpec that forces exactly size pixels; atmostMeasure below only caps the size.
 */
fun exactlyMeasure(size: Int): Int = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

fun atmostMeasure(size: Int): Int = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)

/**绘制区域的中心 y 坐标*/
fun View.getDrawCenterCy(): Float = paddingTop + (measuredHeight - paddingTop - paddingBottom) / 2f

/**文本在绘制区域垂直居中时的基线 y 坐标*/
fun TextView.getDrawCenterTextCy(): Float = getDrawCenterCy() - (paint.descent() + paint.ascent()) / 2

/**文本的高度*/
fun TextView.textHeight(): Float = paint.descent() - paint.ascent()

/*------------------------------资源------------------------------*/

fun View.getColor(id: Int): Int = ContextCompat.getColor(context, id)

/**
 * A drawable starts with empty bounds, and setCompoundDrawables and direct draw calls use those
 * bounds, so they are set to the intrinsic size here.
 */
fun View.getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)?.apply {
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
}

/*------------------------------查找------------------------------*/

@Suppress("UNCHECKED_CAST")
fun <T : View?> View.v(id: Int): T = findViewById<View>(id) as T

/**
 * Needs its own JVM name because the extension View.v(id) above also compiles to a static v(View,
 * int), and the two would clash; a null view gives null.
 */
@JvmName("vFrom")
fun <T : View> v(view: View?, id: Int): T? = view?.findViewById(id)

/**遍历所有子 View*/
fun ViewGroup.childs(map: (Int, View) -> Unit) {
    // The range is fixed from the child count at the start, and children are passed in order with
    // their index.
    for (i in 0 until childCount) {
        map.invoke(i, getChildAt(i))
    }
}

/*------------------------------显示------------------------------*/

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * 按数据列表添加子 View, 已有的子 View 会被复用, 多余的会被移除
 */
fun <T> ViewGroup.addView(datas: List<T>?, callback: OnAddViewCallback<T>) {
    // -1 means no limit, so every item in datas gets a child.
    addView(-1, datas, callback)
}

/**
 * @param maxCount 最多添加的数量, -1 不限制
 */
fun <T> ViewGroup.addView(maxCount: Int, datas: List<T>?, callback: OnAddViewCallback<T>) {
    // A null list counts as empty, so the trimming loop below removes every existing child.
    val list = datas ?: emptyList()
    // Example: maxCount 2 with 5 items gives 2; maxCount -1 with 5 items gives 5; maxCount 0 gives
    // 0 and clears the group.
    val size = if (maxCount >= 0) Math.min(maxCount, list.size) else list.size
    for (i in 0 until size) {
        // A child already at index i is reused as it is; only missing positions create a view.
        var child: View? = if (i < childCount) getChildAt(i) else null
        if (child == null) {
            // A view from getView wins; when getView returns null, the layout from getLayoutId is
            // inflated with this group supplying layout params but is not attached yet.
            child = callback.getView()
                    ?: LayoutInflater.from(context).inflate(callback.getLayoutId(), this, false)
            addView(child)
            // onCreateView runs once for each newly created child, after it is attached;
            // onInitView below binds data to every child, new or reused.
            callback.onCreateView(child!!)
        }
        callback.onInitView(child, list[i], i)
    }
    // Children left over from a longer earlier list are removed from the end; e.g. 5 children and
    // size 3 removes index 4, then index 3.
    while (childCount > size) {
        removeViewAt(childCount - 1)
    }
}

/**
 * 显示布局 layoutId: 没有时 inflate 并添加到最后 (用布局 id 作为 tag 标识), 带进入动画
 */
fun ViewGroup.show(layoutId: Int, animType: IViewAnimationType): View {
    // The tag is the layout id itself, so only a view added by show, and not yet being removed by
    // hide2, is found.
    var view: View? = findViewWithTag(layoutId)
    if (view == null) {
        view = LayoutInflater.from(context).inflate(layoutId, this, false)
        view.tag = layoutId
        addView(view)
    }
    // An existing view is shown again, and its enter animation restarts on every call.
    view!!.visibility = View.VISIBLE
    view.startAnimation(createEnterAnimation(animType))
    return view
}

/**垂直方向进入的 [show]*/
fun ViewGroup.show2(layoutId: Int): View = show(layoutId, IViewAnimationType.TRANSLATE_VERTICAL)

/**
 * 移除 [show] 显示的布局 (带退出动画)
 *
 * @return 被移除的布局, 没有显示时返回 null
 */
fun ViewGroup.hide2(layoutId: Int): View? {
    // Returns null when no view carries the tag, so a second hide2 for the same layout returns
    // null.
    val view: View = findViewWithTag(layoutId) ?: return null
    // Clearing the tag at once means a show for the same layout during the exit animation inflates
    // a new view instead of reusing the one that is leaving.
    view.tag = null
    // Slides the view down from its place by one full height of its own.
    val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
    animation.duration = 300
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // The removal is posted so it runs after the animation callback returns, not inside
            // the drawing pass that reports the end.
            post { removeView(view) }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })
    view.startAnimation(animation)
    // The view is returned while still attached; it leaves the parent only after the 300 ms
    // animation.
    return view
}

private fun createEnterAnimation(animType: IViewAnimationType): Animation {
    val animation = when (animType) {
        // NONE gets the same slide as TRANSLATE_HORIZONTAL: the view starts one own width to the
        // right and moves into place.
        IViewAnimationType.TRANSLATE_HORIZONTAL, IViewAnimationType.NONE -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        // Starts one own height below its place and moves up; any other type fades from
        // transparent to opaque, and each kind lasts 300 ms.
        IViewAnimationType.TRANSLATE_VERTICAL -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        else -> AlphaAnimation(0f, 1f)
    }
    animation.duration = 300
    return animation
}

/**用 [RBaseViewHolder] 初始化这个 View*/
fun View.onInitView(init: (RBaseViewHolder) -> Unit): View {
    // Each call wraps the view in a new RBaseViewHolder; returning the view lets calls chain.
    init.invoke(RBaseViewHolder(this))
    return this
}

/*------------------------------事件------------------------------*/

fun View.clickIt(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

fun View.longClick(listener: (View) -> Unit) {
    // Returning true marks the long press as consumed, so the click listener does not also fire on
    // release.
    setOnLongClickListener {
        listener.invoke(it)
        true
    }
}

/**单击确认的回调, 返回 true 表示消费这个事件*/
fun View.onSingleTapConfirmed(action: () -> Boolean) {
    // onSingleTapConfirmed fires only after the double-tap timeout passes without a second tap.
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = action.invoke()
    })
    // This replaces any touch listener already set; events the detector does not consume go on to
    // the view's own handling.
    setOnTouchListener { _, event -> detector.onTouchEvent(event) }
}

fun View.onFocusChange(listener: (Boolean) -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> listener.invoke(hasFocus) }
}

fun CompoundButton.onChecked(listener: (Boolean) -> Unit) {
    setOnCheckedChangeListener { _, isChecked -> listener.invoke(isChecked) }
}

/**文本改变的回调*/
fun TextView.onTextChange(listener: (String) -> Unit) {
    // Only afterTextChanged reports, once per edit; each call adds another watcher rather than
    // replacing one.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            listener.invoke(s?.toString() ?: "")
        }
    })
}

/**
 * 文本停止改变 delay 毫秒之后才回调, 用于输入时搜索
 */
fun TextView.onTextChangeFilter(delay: Long = 300, listener: (String) -> Unit) {
    // Each call gets its own handler and pending runnable, captured by the watcher, so separate
    // filters on one view do not cancel each other.
    val handler = Handler(Looper.getMainLooper())
    var last: Runnable? = null
    onTextChange { text ->
        last?.let { handler.removeCallbacks(it) }
        // The earlier pending callback has just been removed. Example: with delay 300, edits at 0
        // ms and 100 ms deliver only the second text, at 400 ms.
        val runnable = Runnable { listener.invoke(text) }
        last = runnable
        handler.postDelayed(runnable, delay)
    }
}

/**内容为空时, 按下键盘上的删除键的回调*/
fun EditText.onBackPress(action: () -> Unit) {
    // Acts on each delete key-down while the text is empty; returning false leaves the event to
    // normal handling.
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isNullOrEmpty()) {
            action.invoke()
        }
        false
    }
}

/**删除光标前的一个字符 (相当于按下删除键)*/
fun EditText.del() {
    // A down then up pair is sent so the field gets a complete key press.
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
}

/*------------------------------文本------------------------------*/

fun TextView.addPaintFlags(flag: Int) {
    // OR keeps the flags already set, and invalidate redraws with the new flags.
    paintFlags = paintFlags or flag
    invalidate()
}

fun TextView.setTextSizeDp(size: Float) {
    // The size is read as dp, so it scales with screen density but not with the user's font scale.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}

/**图标和文本之间的距离 px*/
fun TextView.drawPadding(padding: Float) {
    // The pixel value is truncated, e.g. 7.9 becomes 7.
    compoundDrawablePadding = padding.toInt()
}

/**左边的图标, -1 移除*/
fun TextView.setLeftIco(id: Int) {
    // compoundDrawables is ordered left, top, right, bottom, and the other three slots are kept;
    // any id of 0 or less clears the left icon.
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(if (id > 0) getDrawable(id) else null, drawables[1], drawables[2], drawables[3])
}

/**右边的图标, -1 移除*/
fun TextView.setRightIco(id: Int) {
    val drawables = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], if (id > 0) getDrawable(id) else null, drawables[3])
}

/**
 * 显示未读小红点: [RTextView] 画在右上角, 其他 TextView 显示在文本右边
 */
fun TextView.showNoRead(show: Boolean) {
    // RTextView draws the dot itself, so its compound drawables are left untouched.
    if (this is RTextView) {
        setShowNoRead(show)
        return
    }
    val drawables = compoundDrawables
    val dot = if (show) {
        // The dot diameter is 8 dp, e.g. 24 px at density 3.
        val size = (8 * density).toInt()
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(android.graphics.Color.RED)
            setSize(size, size)
            // setCompoundDrawables below uses the drawable's own bounds, so they must be set here.
            setBounds(0, 0, size, size)
        }
    } else null
    // Hiding puts null in the right slot, which also clears any right icon set earlier by
    // setRightIco.
    setCompoundDrawables(drawables[0], drawables[1], dot, drawables[3])
}

