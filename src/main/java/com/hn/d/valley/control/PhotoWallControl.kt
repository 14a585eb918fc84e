/*
 * Drives a draggable photo grid of at most four images, seeded from a list of existing image URLs.
 * The constructor copies those URLs into item lists, and bindPhoneWallItem builds the adapter on a
 * view holder's drag recycler view. Clicks on the add cell or an image cell invoke the optional
 * callback and open the image picker with a crop output size scaled to screen density. The
 * picker's result must then be passed to onActivityResult, which either resets the picker's
 * selection on cancel or turns the result into items through Image.onActivityResult and appends
 * them to the adapter. bindPhoneWallItem has to run first, since the result handling reads the
 * adapter it creates.
 */
package com.hn.d.valley.control

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RDragRecyclerView
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.utils.Image
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.view.CropImageView

/**
 * 图片相册墙
 */
class PhotoWallControl(val mActivity: Activity,
                       val iLayout: ILayout,
                       val photos: List<String>,
                       val callback: (() -> Unit)? = null) {

    /**
     * Items built from the constructor URLs; they are read only while seeding mPhones.
     */
    private val mOldItems = ArrayList<Luban.ImageItem>()

    /**
     * Working list of remote images; delete clicks remove entries from it, and both oldItems and
     * maxSelectorCount count only its entries that have a non-empty url.
     */
    private val mPhones = ArrayList<Luban.ImageItem>()

    /**
     * Null until bindPhoneWallItem runs; the click callbacks and onActivityResult all reach the
     * grid through this field.
     */
    var mHnAddImageAdapter: RAddPhotoAdapter<Luban.ImageItem>? = null

    init {
        photos.forEach {
            mOldItems.add(Luban.ImageItem(it))
        }
        mPhones.addAll(mOldItems)
    }

    /**
     * Creates a fresh adapter on each call, seeded from oldItems, so remote images already removed
     * from mPhones are not shown again.
     */
    fun bindPhoneWallItem(holder: RBaseViewHolder?, size: Int) {
        val hnDragRecyclerView = holder?.v<RDragRecyclerView>(R.id.drag_recycler_view)
        mHnAddImageAdapter = object : RAddPhotoAdapter<Luban.ImageItem>(mActivity, oldItems) {
            override fun getAddViewImageResource(position: Int): Int {
                return R.drawable.tianjia_dianpu_pic
            }

            override fun getDeleteViewImageResource(position: Int): Int {
                return R.drawable.delete_pic_38
            }
        }.apply {
            setDeleteModel(true)
        }
        // The cap of four is repeated in the onImageClick check and in maxSelectorCount, so
        // changing one without the others lets them disagree.
        mHnAddImageAdapter?.setMaxPhotoCount(4)
        mHnAddImageAdapter?.itemCountLine = 4
        // Twenty dp converted to pixels, e.g. 60 px at density 3.
        mHnAddImageAdapter?.excludeWidth = (20 * ScreenUtil.density).toInt()

        mHnAddImageAdapter?.configCallback = object : RAddPhotoAdapter.ConfigCallback() {
            override fun onDisplayImage(imageView: GlideImageView, position: Int) {
                super.onDisplayImage(imageView, position)
                imageView.reset()
                val item = mHnAddImageAdapter?.getAllDatas()?.get(position)
                // Items with an empty url fall back to their thumbPath.
                if (TextUtils.isEmpty(item?.url)) {
                    imageView.setUrl(item?.thumbPath)
                } else {
                    imageView.setUrl(item?.url)
                }
            }

            override fun onImageClick(imageView: GlideImageView, position: Int) {
                super.onImageClick(imageView, position)
                // getAllDataCount covers every item in the adapter, local and remote, so once four
                // are shown this shows an error and the picker is not opened.
                if (mHnAddImageAdapter?.getAllDataCount()!! >= 4) {
                    T_.error("已达上限,请先删除,再选择.")
                    return
                }
                callback?.invoke()
                // maxSelectorCount limits the picker: with two remote images in mPhones it allows
                // 4 - 2 = 2 selections.
                ImagePickerHelper.startImagePicker(mActivity, true,
                        false, true, false, maxSelectorCount,
                        CropImageView.Style.RECTANGLE)
                setOutPutSize()
            }

            override fun onImageLongClick(imageView: GlideImageView, position: Int): Boolean {
                return super.onImageLongClick(imageView, position)
            }

            override fun onAddClick(view: View) {
                super.onAddClick(view)
                callback?.invoke()
                ImagePickerHelper.startImagePicker(mActivity, true,
                        false, true, false, maxSelectorCount,
                        CropImageView.Style.RECTANGLE)
                setOutPutSize()
            }

            override fun onDeleteClick(view: View, position: Int): Boolean {
                val item = mHnAddImageAdapter?.getAllDatas()?.get(position)
                // An item may carry a local path, a remote url or both, so both values are removed
                // from the picker's selection.
                ImagePickerHelper.deleteItemFromSelected(item?.path)
                ImagePickerHelper.deleteItemFromSelected(item?.url)

                // Walks backwards so that removeAt does not shift the indices still to be visited;
                // an entry matches if its url equals the deleted item's path or url.
                for (i in mPhones.indices.reversed()) {
                    val item1 = mPhones[i]
                    if (TextUtils.equals(item1.url, item?.path) || TextUtils.equals(item1.url, item?.url)) {
                        mPhones.removeAt(i)
                    }
                }
                // The adapter's own delete handling runs only after the item at this position has
                // been read.
                return super.onDeleteClick(view, position)
            }
        }
        hnDragRecyclerView?.setDragCallback(object : RDragRecyclerView.OnDragCallback() {
            override fun canDragDirs(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Boolean {
                val adapterPosition = viewHolder!!.adapterPosition
                // Cells of item type 2 cannot be dragged; any other cell can, and every cell is
                // draggable while no adapter exists.
                return mHnAddImageAdapter == null || 2 != mHnAddImageAdapter!!.getItemType(adapterPosition)
            }
        })
        hnDragRecyclerView?.setAdapter(mHnAddImageAdapter)
    }

    /**
     * Recomputed on each read from mPhones, keeping only entries with a non-empty url.
     */
    private val oldItems: List<Luban.ImageItem>
        get() {
            val items = ArrayList<Luban.ImageItem>()
            for (item in mPhones) {
                if (!TextUtils.isEmpty(item.url)) {
                    items.add(item)
                }
            }
            return items
        }

    private val maxSelectorCount: Int
        get() {
            var count = 0
            for (item in mPhones) {
                if (!TextUtils.isEmpty(item.url)) {
                    count++
                }
            }
            // For example, three remote images give 4 - 3 = 1 remaining slot.
            return 4 - count
        }

    private fun setOutPutSize() {
        // Crop output of 340 by 300 dp in pixels, e.g. 1020 by 900 at density 3; the same pair
        // fills both size arguments.
        val outputX = (340 * ScreenUtil.density).toInt()
        val outputY = (300 * ScreenUtil.density).toInt()
        ImagePickerHelper.setOutPutSize(outputX, outputY, outputX, outputY)
    }

    fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {

        // Null request or result codes become -1 before they reach the helpers.
        ImagePickerHelper.getImages(mActivity, requestCode ?: -1, resultCode ?: -1, data)
        val allDatas = mHnAddImageAdapter?.getAllDatas()
        // On cancel the picker's selection is reset to the paths of the items already in the
        // adapter, and nothing is appended.
        if (ImagePickerHelper.isCancelPicker(resultCode ?: -1)) {
            val selectPathList = ArrayList<String>()
            for (imageItem in allDatas!!) {
                selectPathList.add(imageItem.path)
            }
            ImagePickerHelper.clearSelectedPath(selectPathList, true)
            return
        }
        // If Image.onActivityResult returns null, nothing is subscribed; otherwise the emitted
        // items are appended to the grid.
        Image.onActivityResult(mActivity, requestCode ?: -1, resultCode ?: -1, data, allDatas)?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(strings: ArrayList<Luban.ImageItem>) {
                if (BuildConfig.DEBUG) {
                    // Logging the produced file items happens only in debug builds.
                    Luban.logFileItems(mActivity, strings)
                }
                mHnAddImageAdapter?.appendData(strings)
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)

            }
        })

    }
}
