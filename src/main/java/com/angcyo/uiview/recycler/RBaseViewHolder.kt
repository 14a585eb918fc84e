/*
 * Wraps an item view for RecyclerView adapters with cached, typed findViewById lookups, click and
 * visibility helpers, and reflection-based binding. Every lookup goes through v, which caches
 * found views by id as weak references. When the match sits inside a nested UILayoutImpl, v
 * prefers a view with that id outside such layouts. fillView binds a bean's field values to views
 * whose id name equals the field name, and fill copies same-named fields between two objects; both
 * collect fields with allFields.
 */
package com.angcyo.uiview.recycler

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.container.UILayoutImpl
import com.angcyo.uiview.view.RClickListener
import com.angcyo.uiview.widget.Button
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.RExTextView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.TimeTextView
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * 通用ViewHolder, 按id缓存查找过的View
 *
 * @param viewType item的类型, 只是为了和子类的构造方法对应, RecyclerView会自己记录
 */
@Suppress("UNUSED_PARAMETER")
open class RBaseViewHolder @JvmOverloads constructor(itemView: View, viewType: Int = -1) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Weak references keep the cache from holding views alive, and a cleared entry is simply
     * looked up again. Ids that are not found are not cached, so each miss searches the tree
     * again.
     */
    private val views = SparseArray<WeakReference<View>>()

    val context: Context
        get() = itemView.context

    /**按id查找View, 找到后缓存; 嵌套的 UILayoutImpl 里 (别的界面的) 同 id 的 View, 只在外面没有时才用*/
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> v(resId: Int): T {
        val ref = views.get(resId)
        var view: View? = ref?.get()
        if (view == null) {
            view = itemView.findViewById(resId)
            // Walks from the match's parent up to, but excluding, itemView. Any UILayoutImpl on
            // that path means the match is nested, so own looks for one outside; the nested match
            // is kept only if none exists.
            if (view != null && generateSequence(view.parent as? View) { it.parent as? View }.takeWhile { it !== itemView }.any { it is UILayoutImpl }) {
                view = own(itemView, resId) ?: view
            }
            if (view != null) {
                views.put(resId, WeakReference(view))
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails in the caller rather than
        // here. A missing id gives null.
        return view as T
    }

    /**
     * Depth-first in child index order, returning the first match. A UILayoutImpl can match by its
     * own id, but its children are never searched.
     */
    private fun own(view: View, resId: Int): View? {
        if (view.id == resId) {
            return view
        }
        if (view is ViewGroup && view !is UILayoutImpl) {
            for (i in 0 until view.childCount) {
                own(view.getChildAt(i), resId)?.let { return it }
            }
        }
        return null
    }

    /**
     * The typed accessors below all delegate to v and share its cache; they only fix the return
     * type.
     */
    fun view(resId: Int): View = v(resId)

    fun tv(resId: Int): TextView = v(resId)

    fun tV(resId: Int): TextView = v(resId)

    fun rtv(resId: Int): RTextView = v(resId)

    fun extv(resId: Int): RExTextView = v(resId)

    fun timeV(resId: Int): TimeTextView = v(resId)

    fun imgV(resId: Int): ImageView = v(resId)

    fun imageView(resId: Int): ImageView = v(resId)

    fun glideImgV(resId: Int): GlideImageView = v(resId)

    fun gIV(resId: Int): GlideImageView = v(resId)

    fun giv(resId: Int): GlideImageView = v(resId)

    fun button(resId: Int): Button = v(resId)

    fun group(resId: Int): ViewGroup = v(resId)

    fun cb(resId: Int): CompoundButton = v(resId)

    fun cV(resId: Int): CompoundButton = v(resId)

    @JvmName("cVT")
    fun <T : CompoundButton?> cV(resId: Int): T = v(resId)

    fun rv(resId: Int): RRecyclerView = v(resId)

    fun reV(resId: Int): RRecyclerView = v(resId)

    @JvmName("reVT")
    fun <T : RecyclerView?> reV(resId: Int): T = v(resId)

    fun item(resId: Int): ItemInfoLayout = v(resId)

    @JvmName("itemT")
    fun <T : View?> item(resId: Int): T = v(resId)

    fun sub(resId: Int): ItemInfoLayout = v(resId)

    fun exV(resId: Int): ExEditText = v(resId)

    @JvmName("exVT")
    fun <T : View?> exV(resId: Int): T = v(resId)

    //----------------------点击----------------------

    fun click(resId: Int, listener: View.OnClickListener?): View? {
        // Returns the view so calls can be chained; a missing id registers nothing and returns
        // null.
        val view: View? = v(resId)
        click(view, listener)
        return view
    }

    fun click(view: View?, listener: View.OnClickListener?): View? {
        view?.setOnClickListener(listener)
        return view
    }

    /**点击之后 delayTime 毫秒内的点击被忽略*/
    fun click(resId: Int, delayTime: Long, listener: (View) -> Unit): View? =
            click(resId, object : RClickListener(delayTime) {
                // Adapts the Kotlin lambda to RClickListener, which is given delayTime.
                override fun onRClick(view: View) = listener(view)
            })

    /**整个item的点击事件*/
    fun clickItem(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

    /**整个item的长按事件*/
    fun longItem(listener: View.OnClickListener?) {
        if (listener == null) {
            itemView.setOnLongClickListener(null)
        } else {
            // Returning true marks the long press as handled, so a click is not also delivered.
            // The listener receives the item view.
            itemView.setOnLongClickListener {
                listener.onClick(it)
                true
            }
        }
    }

    /**模拟点击*/
    fun clickView(resId: Int) {
        clickView(v<View?>(resId))
    }

    fun clickView(view: View?) {
        view?.performClick()
    }

    //----------------------显示隐藏----------------------

    fun visible(resId: Int): View = visible(resId, true)

    /**true显示, false隐藏(GONE)*/
    fun visible(resId: Int, visible: Boolean): View {
        val view: View = v(resId)
        setVisibility(view, if (visible) View.VISIBLE else View.GONE)
        return view
    }

    fun gone(resId: Int): View = visible(resId, false)

    /**
     * Looks the view up twice, the second time from the cache.
     */
    fun invisible(resId: Int): View {
        invisible(resId, false)
        return v(resId)
    }

    /**true显示, false不可见(INVISIBLE), 返回自己可以接着调用*/
    fun invisible(resId: Int, visible: Boolean): RBaseViewHolder {
        setVisibility(v(resId), if (visible) View.VISIBLE else View.INVISIBLE)
        return this
    }

    fun invisible(view: View?): View? {
        setVisibility(view, View.INVISIBLE)
        return view
    }

    private fun setVisibility(view: View?, visibility: Int) {
        // Skips the assignment when the value already matches, and ignores a null view.
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * False for a missing view as well as for INVISIBLE or GONE.
     */
    fun isVisible(resId: Int): Boolean = v<View?>(resId)?.visibility == View.VISIBLE

    fun enable(resId: Int, enable: Boolean): View? {
        val view: View? = v(resId)
        view?.isEnabled = enable
        return view
    }

    /**item是否有一部分显示在屏幕上*/
    fun isItemShowInScreen(): Boolean {
        // isShown fails when the item or any ancestor is not visible. getGlobalVisibleRect then
        // requires some on-screen area, so an item scrolled fully out or clipped to zero width or
        // height counts as not shown.
        if (!itemView.isShown) {
            return false
        }
        val rect = Rect()
        return itemView.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
    }

    /**
     * The getter is renamed on the JVM because its default name, isItemShowInScreen, would clash
     * with the function above.
     */
    @get:JvmName("isItemShowInScreenProperty")
    val isItemShowInScreen: Boolean
        get() = isItemShowInScreen()

    //----------------------填充数据----------------------

    @JvmOverloads
    fun fillView(bean: Any?, hideForEmpty: Boolean = false) {
        if (bean == null) {
            return
        }
        val context = itemView.context
        for (field in allFields(bean.javaClass, true)) {
            // Resolves the id from the field's name in the app package, e.g. a field title binds
            // to the view with id title; 0 means no such id exists.
            val id = context.resources.getIdentifier(field.name, "id", context.packageName)
            if (id == 0) {
                continue
            }
            // Fields with no matching view in this item are skipped.
            val view = v<View?>(id) ?: continue
            // A field that cannot be read counts as null and binds as empty text.
            val value = try {
                field.isAccessible = true
                field.get(bean)
            } catch (e: Exception) {
                null
            }
            val text = value?.toString() ?: ""
            // CompoundButton is tested before TextView because it is a TextView subclass. Checked
            // is true for Boolean true or for a value whose text is 1, such as Int 1 or "1". Views
            // of any other type are skipped, including the hideForEmpty step.
            when (view) {
                is GlideImageView -> view.setUrl(text)
                is CompoundButton -> view.isChecked = value == true || text == "1"
                is TextView -> view.text = text
                else -> continue
            }
            if (hideForEmpty) {
                // Example: a null or empty value hides the view with GONE, and any other value
                // shows it. A CompoundButton bound to false gets the text "false", so it stays
                // visible.
                view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            }
        }
    }

    companion object {

        /**把from中同名字段的值复制到to中*/
        @JvmStatic
        fun fill(from: Any?, to: Any?) {
            if (from == null || to == null) {
                return
            }
            // Target fields exclude finals. associateBy keeps the last field per name, which is
            // the superclass field when a subclass shares the name, since allFields lists subclass
            // fields first.
            val toFields = allFields(to.javaClass, false).associateBy { it.name }
            for (field in allFields(from.javaClass, true)) {
                val toField = toFields[field.name] ?: continue
                // Types are compared after boxing, so an int source can fill an Integer target and
                // the reverse. An Integer source into a Long target is skipped.
                if (!wrap(toField.type).isAssignableFrom(wrap(field.type))) {
                    continue
                }
                // Failures, such as a null value into a primitive target, are ignored and leave
                // that field unchanged.
                try {
                    field.isAccessible = true
                    toField.isAccessible = true
                    toField.set(to, field.get(from))
                } catch (e: Exception) {
                    //ignore
                }
            }
        }

        private fun allFields(cls: Class<*>, includeFinal: Boolean): List<Field> {
            val result = mutableListOf<Field>()
            var c: Class<*>? = cls
            // Walks from cls up to but excluding Object, skipping static and synthetic fields, and
            // also finals when includeFinal is false.
            while (c != null && c != Any::class.java) {
                c.declaredFields.filterTo(result) {
                    !Modifier.isStatic(it.modifiers) && (includeFinal || !Modifier.isFinal(it.modifiers)) && !it.isSynthetic
                }
                c = c.superclass
            }
            return result
        }

        /**
         * Maps primitive classes to their boxed classes, e.g. int to Integer; other classes come
         * back unchanged.
         */
        private fun wrap(cls: Class<*>): Class<*> = cls.kotlin.javaObjectType
    }
}
