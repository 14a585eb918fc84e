/*
 * Horizontal RecyclerView of avatars backed by its own MaxAdapter. Each item is an
 * HnGlideImageView built in code as an itemSize() square with a right gap. Data passed to
 * resetData is cut to maxCount, and a tap on an item reports position, view type and bean to the
 * click callback.
 */
package com.hn.d.valley.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.hn.d.valley.bean.realm.IcoInfoBean

/**
 * 横向的一排用户头像, 最多显示 [maxCount] 个, 点击头像回调 [setOnItemClickListener]
 */
open class HnIcoRecyclerView(context: Context, attributeSet: AttributeSet? = null) : RecyclerView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    /**最多显示的头像数量*/
    var maxCount = 6

    val maxAdapter = MaxAdapter(context)

    private var onItemClickListener: ((position: Int, viewType: Int, bean: IcoInfoBean) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = maxAdapter
    }

    fun setOnItemClickListener(listener: (position: Int, viewType: Int, bean: IcoInfoBean) -> Unit) {
        onItemClickListener = listener
    }

    /**头像的大小 px*/
    protected open fun itemSize(): Int = (30 * resources.displayMetrics.density).toInt()

    inner class MaxAdapter(context: Context) : RBaseAdapter<IcoInfoBean>(context) {

        // No layout resource; createItemView builds each view in code.
        override fun getItemLayoutId(viewType: Int): Int = 0

        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            // E.g. 30dp at density 3 gives 90px, with a 12px right margin.
            val size = itemSize()
            val imageView = HnGlideImageView(context)
            val params = RecyclerView.LayoutParams(size, size)
            params.rightMargin = (4 * resources.displayMetrics.density).toInt()
            imageView.layoutParams = params
            return imageView
        }

        override fun resetData(datas: List<IcoInfoBean>?) {
            // take keeps at most maxCount items; null stays null.
            super.resetData(datas?.take(maxCount))
        }

        override fun onBindView(holder: RBaseViewHolder, position: Int, bean: IcoInfoBean?) {
            val imageView = holder.itemView as HnGlideImageView
            imageView.setImageThumbUrl(bean?.avatar)
            holder.itemView.setOnClickListener {
                // A null bean gets no callback; position is the one captured at bind time.
                if (bean != null) {
                    onItemClickListener?.invoke(position, holder.itemViewType, bean)
                }
            }
        }
    }
}
