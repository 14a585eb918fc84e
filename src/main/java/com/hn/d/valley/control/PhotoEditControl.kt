/*
 * Manages three image slots (a cover and two photos), each showing either an empty placeholder
 * that opens the image picker or an image layout with a delete button and a tap-to-preview.
 * bindServicePicture must run first because it looks up the views and wires the clicks that every
 * other method relies on. Tapping a placeholder records the slot in mFileType and opens the
 * picker, and the host then passes the activity result to onActivityResult, which stores and shows
 * the first returned path in that slot. displayPhotos fills the slots from a comma-separated
 * string, and buildPhotoList reads the non-empty paths back in slot order.
 */
package com.hn.d.valley.control

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.R
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.RoundImageView
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.iview.UIImagePagerIView

/**
 * 选择的图片: 封面,照片1,照片2
 */

class PhotoEditControl(
    val mActivity: Activity,
    val iLayout: ILayout,
    val photos: String? = null,
    val callback: (() -> Unit)? = null
) {


    /**
     * The ll_ layouts are the empty placeholders that start picking, and the rl_ layouts hold the
     * chosen image and open the previewer; hideOrShowImageLayout swaps the two layouts of one
     * slot.
     */
    private var ll_skill_photo1: LinearLayout? = null
    private var ll_skill_photo2: LinearLayout? = null
    private var ll_skill_photo3: LinearLayout? = null
    private var rl_skill_photo1: RelativeLayout? = null
    private var rl_skill_photo2: RelativeLayout? = null
    private var rl_skill_photo3: RelativeLayout? = null
    private var iv_photo_cover: RoundImageView? = null
    private var iv_photo1: RoundImageView? = null
    private var iv_photo2: RoundImageView? = null
    private var delete_view_1: ImageView? = null
    private var delete_view_2: ImageView? = null
    private var delete_view_3: ImageView? = null

    /**
     * Current path per slot; null or an empty string both count as an empty slot, which
     * buildPhotoList skips and displayImage ignores.
     */
    private var coverPath: String? = null
    private var photo1Path: String? = null
    private var photo2Path: String? = null

    /**
     * Selects where the preview list comes from in the click listener, and which branch runs at
     * the end of bindServicePicture.
     */
    private var editStatus = 0

    /**
     * Written by whichever placeholder was tapped last and read later in onActivityResult, so a
     * picker result is always stored in the most recently tapped slot.
     */
    private var mFileType: FileType = FileType.COVER

    /**绑定器*/
    fun bindServicePicture(holder: RBaseViewHolder?) {
        // A null holder leaves every view null, and the later !! accesses in the delete handlers,
        // displayPhotos and onActivityResult would then throw, so a bound holder is a
        // precondition.
        ll_skill_photo1 = holder?.v<LinearLayout>(R.id.ll_skill_photo1)
        ll_skill_photo2 = holder?.v<LinearLayout>(R.id.ll_skill_photo2)
        ll_skill_photo3 = holder?.v<LinearLayout>(R.id.ll_skill_photo3)
        rl_skill_photo1 = holder?.v<RelativeLayout>(R.id.rl_skill_photo1)
        rl_skill_photo2 = holder?.v<RelativeLayout>(R.id.rl_skill_photo2)
        rl_skill_photo3 = holder?.v<RelativeLayout>(R.id.rl_skill_photo3)
        iv_photo_cover = holder?.v<RoundImageView>(R.id.iv_photo_cover)
        iv_photo1 = holder?.v<RoundImageView>(R.id.iv_photo1)
        iv_photo2 = holder?.v<RoundImageView>(R.id.iv_photo2)

        // mFileType must be set before the picker opens, because the result reaches
        // onActivityResult later with no slot information of its own.
        ll_skill_photo1?.setOnClickListener {
            callback?.invoke()
            mFileType = FileType.COVER
            ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
        }
        ll_skill_photo2?.setOnClickListener {
            callback?.invoke()
            mFileType = FileType.PHOTO1
            ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
        }
        ll_skill_photo3?.setOnClickListener {
            callback?.invoke()
            mFileType = FileType.PHOTO2
            ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
        }

        // The ids are offset by one: delete_view_cover belongs to the cover slot, delete_view_1 to
        // photo 1 and delete_view_2 to photo 2.
        delete_view_1 = holder?.v<ImageView>(R.id.delete_view_cover)
        delete_view_2 = holder?.v<ImageView>(R.id.delete_view_1)
        delete_view_3 = holder?.v<ImageView>(R.id.delete_view_2)
        // Clearing sets the path to an empty string, so buildPhotoList drops the slot and the
        // placeholder is shown again.
        delete_view_1?.setOnClickListener {
            this.coverPath = ""
            hideOrShowImageLayout(false, ll_skill_photo1!!, rl_skill_photo1!!)
        }
        delete_view_2?.setOnClickListener {
            this.photo1Path = ""
            hideOrShowImageLayout(false, ll_skill_photo2!!, rl_skill_photo2!!)
        }
        delete_view_3?.setOnClickListener {
            this.photo2Path = ""
            hideOrShowImageLayout(false, ll_skill_photo3!!, rl_skill_photo3!!)
        }

        // One listener serves all three image layouts; the tapped view's identity selects the
        // index, and any other view falls back to 0.
        val listener = View.OnClickListener { view ->
            val position = when (view) {
                rl_skill_photo1 -> 0
                rl_skill_photo2 -> 1
                rl_skill_photo3 -> 2
                else -> 0
            }

            val list = arrayListOf<String>()
            // In mode 1 the list is built from the live slot paths with empty slots removed, so
            // positions index into this compacted list.
            if (editStatus == 1) {
                val photos = buildPhotoList()
                list.clear()
                list.addAll(photos)
            } else if (!TextUtils.isEmpty(photos)) {
                // Here photos is the constructor string, because the local of the same name exists
                // only in the branch above; dropLastWhile removes only trailing blanks, so "a,b,"
                // gives [a, b] while "a,,b" keeps its empty middle entry.
                val split = photos?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                list.clear()
                list.addAll(split!!)
            }

            // A position past the end of the list opens nothing, for example position 2 when the
            // list has two items.
            if (position < list.size) {
                val imageItems = PhotoPager.getImageItems(list)
                val imageItem = imageItems[position]
                // Copies the tapped view's on-screen rectangle into the item's mViewLocation
                // before the pager starts.
                view?.getGlobalVisibleRect(imageItem.mViewLocation)
                ImagePagerUIView
                    .start(iLayout, view, imageItems, position)
                    .setIndicatorStyle(UIImagePagerIView.IndicatorStyle.TEXT)
                    .setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout))
            }
        }
        rl_skill_photo1?.setOnClickListener(listener)
        rl_skill_photo2?.setOnClickListener(listener)
        rl_skill_photo3?.setOnClickListener(listener)

        // Modes 2 to 4 hide every delete button and show the constructor photos without setting
        // the path fields, so buildPhotoList returns an empty list for them.
        when (editStatus) {
            1 -> {

            }
            2, 3, 4 -> {
                delete_view_1?.visibility = View.GONE
                delete_view_2?.visibility = View.GONE
                delete_view_3?.visibility = View.GONE

                val mPhotos = photos?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                // A string with zero entries or more than three matches no branch and leaves every
                // slot untouched.
                if (mPhotos?.size == 1) {
                    hideImage(ll_skill_photo1!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, mPhotos[0])
                } else if (mPhotos?.size == 2) {
                    hideImage(ll_skill_photo1!!)
                    hideImage(ll_skill_photo2!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, mPhotos[0])

                    hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                    displayImage(iv_photo1!!, mPhotos[1])
                } else if (mPhotos?.size == 3) {
                    hideImage(ll_skill_photo1!!)
                    hideImage(ll_skill_photo2!!)
                    hideImage(ll_skill_photo3!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, mPhotos[0])

                    hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                    displayImage(iv_photo1!!, mPhotos[1])

                    hideOrShowImageLayout(true, ll_skill_photo3!!, rl_skill_photo3!!)
                    displayImage(iv_photo2!!, mPhotos[2])
                }
            }
        }
    }


    /**
     * Identifies the slot a picker result belongs to: COVER, PHOTO1 and PHOTO2 map to the first,
     * second and third slot.
     */
    private enum class FileType {
        COVER, PHOTO1, PHOTO2
    }

    /**加载图片*/
    private fun displayImage(imageView: ImageView, filePath: String) {
        // A null or zero-length path returns early, so the view keeps whatever it already showed.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        Glide.with(imageView.context)
            .load(filePath)
            .apply(RequestOptions.placeholderOf(R.drawable.zhanweitu_1))
            .into(imageView)
    }

    /**隐藏layout*/
    private fun hideImage(layout: LinearLayout?) {
        layout?.visibility = View.GONE
    }

    /**隐藏/显示layout*/
    fun hideOrShowImageLayout(boo: Boolean, emptyLayout: LinearLayout, imageLayout: RelativeLayout) {
        // true shows the image layout and hides the placeholder, and false does the reverse; only
        // the pair passed in is changed.
        if (boo) {
            emptyLayout.visibility = View.GONE
            imageLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.VISIBLE
            imageLayout.visibility = View.GONE
        }
    }

    /**自动显示服务图片*/
    fun displayPhotos(photos: String?) {
        // The string is split the same way as in the preview listener, but unlike the read-only
        // branch in bindServicePicture, the paths are also stored, so buildPhotoList returns them
        // afterwards.
        val mPhotos = photos?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // A null string, or one with zero or more than three entries, changes nothing, and slots
        // past the count keep their earlier image and path; a one-entry call after a three-entry
        // call leaves photo 1 and photo 2 in place.
        when (mPhotos?.size) {
            1 -> {
                hideImage(ll_skill_photo1!!)
                hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                displayImage(iv_photo_cover!!, mPhotos[0])
                coverPath = mPhotos[0]
            }
            2 -> {
                hideImage(ll_skill_photo1!!)
                hideImage(ll_skill_photo2!!)
                hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                displayImage(iv_photo_cover!!, mPhotos[0])

                hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                displayImage(iv_photo1!!, mPhotos[1])

                this.coverPath = mPhotos[0]
                this.photo1Path = mPhotos[1]
            }
            3 -> {
                hideImage(ll_skill_photo1!!)
                hideImage(ll_skill_photo2!!)
                hideImage(ll_skill_photo3!!)
                hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                displayImage(iv_photo_cover!!, mPhotos[0])

                hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                displayImage(iv_photo1!!, mPhotos[1])

                hideOrShowImageLayout(true, ll_skill_photo3!!, rl_skill_photo3!!)
                displayImage(iv_photo2!!, mPhotos[2])

                this.coverPath = mPhotos[0]
                this.photo1Path = mPhotos[1]
                this.photo2Path = mPhotos[2]
            }
        }
    }

    /**获取封面/照片*/
    fun buildPhotoList(): ArrayList<String> {
        val list = arrayListOf<String>()
        // The order is always cover, photo 1, photo 2 with empty slots dropped, so the result has
        // between 0 and 3 entries.
        if (!TextUtils.isEmpty(coverPath)) {
            list.add(coverPath!!)
        }
        if (!TextUtils.isEmpty(photo1Path)) {
            list.add(photo1Path!!)
        }
        if (!TextUtils.isEmpty(photo2Path)) {
            list.add(photo2Path!!)
        }
        return list
    }

    /**图片选择器回调*/
    fun onActivityResult(
        requestCode: Int?,
        resultCode: Int?,
        data: Intent?
    ) {
        // Null request or result codes are passed to the helper as -1.
        val images = ImagePickerHelper.getImages(
            mActivity, requestCode ?: -1,
            resultCode ?: -1,
            data
        )
        // Only the first returned image is used, and an empty result leaves every slot unchanged.
        if (images.isEmpty()) return
        val path = images[0]

        // These branches set the layout visibility directly instead of calling
        // hideOrShowImageLayout, but they end in the same state: the image layout shown and the
        // placeholder hidden.
        when (mFileType) {
            FileType.COVER -> {
                this.coverPath = path
                rl_skill_photo1?.visibility = View.VISIBLE
                displayImage(iv_photo_cover!!, path!!);
                hideImage(ll_skill_photo1)
            }

            FileType.PHOTO1 -> {
                rl_skill_photo2?.visibility = View.VISIBLE
                this.photo1Path = path
                displayImage(iv_photo1!!, path!!);
                hideImage(ll_skill_photo2)

            }

            FileType.PHOTO2 -> {
                rl_skill_photo3?.visibility = View.VISIBLE
                this.photo2Path = path
                displayImage(iv_photo2!!, path!!);
                hideImage(ll_skill_photo3)
            }
        }
    }


}
