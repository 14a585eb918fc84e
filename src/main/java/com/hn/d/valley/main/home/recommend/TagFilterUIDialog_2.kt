/*
 * Shows a dialog that lists the user's tags so one can be picked as the current filter. The list
 * comes from TagsControl.getMyTags(). The first entry is hidden from the list and a separate
 * recommend row stands for it. Whichever tag equals curFilterTag is drawn in the skin's accent
 * colour. Choosing a tag, the recommend row or the edit button closes the dialog through
 * finishDialog and hands the choice to onFilterAction or onEditTagAction. The close view and taps
 * on the content root just close the dialog.
 */
package com.hn.d.valley.main.home.recommend

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.kotlin.v
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.hn.d.valley.R
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.control.TagsControl
import rx.functions.Action0
import rx.functions.Action1

/**
 * curFilterTag only decides which row is highlighted and whether the recommend row fires a
 * callback; the dialog never changes it.
 */
class TagFilterUIDialog_2(val curFilterTag: Tag) : UIIDialogImpl() {

    /**
     * Set these before the dialog is shown; when they are null, a selection only closes the
     * dialog.
     */
    var onFilterAction: Action1<Tag>? = null
    var onEditTagAction: Action0? = null

    override fun inflateDialogView(
        dialogRootLayout: FrameLayout,
        inflater: LayoutInflater
    ): View {
        return inflate(R.layout.dialog_tag_filter_2)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()
        val dialog = this

        v<RRecyclerView>(R.id.recycler_view).apply {
            val tagList = TagsControl.getMyTags()

            adapter = object : RBaseAdapter<Tag>(mActivity, tagList) {
                override fun getItemLayoutId(viewType: Int): Int {
                    return R.layout.item_tag_text_layout
                }

                // 第一个tag不在列表中显示
                override fun getItemCount(): Int {
                    // With getItemCount one less than the data size and onBindView reading
                    // position + 1, the first tag is skipped: with 5 tags, 4 rows show, and row 0
                    // binds tag index 1.
                    return super.getItemCount() - 1
                }

                override fun onBindView(holder: RBaseViewHolder, position: Int, tag: Tag?) {
                    holder.apply {
                        val textView = holder.tv(R.id.text_view)
                        val item = getAllDatas()[position + 1]

                        //当前筛选的tag, 则高亮
                        if (item == dialog.curFilterTag) {
                            textView.setTextColor(SkinHelper.getSkin().themeSubColor)
                        } else {
                            textView.setTextColor(dialog.getColor(R.color.main_text_color))
                        }
                        textView.text = item.name

                        clickItem {
                            // The callback is passed into finishDialog rather than called here, so
                            // it runs as part of closing.
                            dialog.finishDialog {
                                dialog.onFilterAction?.call(item)
                            }
                        }
                    }
                }
            }
        }

        click(R.id.close_view) {
            dialog.finishDialog()
        }

        click(mDialogContentRootLayout) {
            dialog.finishDialog()
        }

        click(R.id.edit_view) {
            dialog.finishDialog {
                dialog.onEditTagAction?.call()
            }
        }

        //如果外部传入的tag是推荐的tag, 高亮此item
        if (dialog.curFilterTag.id.toInt() == 0) {
            v<View>(R.id.recommend_layout).apply {
                v<TextView>(R.id.text_view)?.apply {
                    setTextColor(SkinHelper.getSkin().themeSubColor)
                }
            }
        }

        click(R.id.recommend_layout) {
            // Picking the recommend row when it is already the active filter only closes the
            // dialog, so the filter is not applied again.
            if (dialog.curFilterTag.id.toInt() == 0) {
                dialog.finishDialog()
            } else {
                dialog.finishDialog {
                    dialog.onFilterAction?.call(TagsControl.recommendTag)
                }
            }
        }
    }

    override fun enableTouchBack(): Boolean {
        return true
    }
}
