/*
 * A screen for adding a new shop goods item or editing an existing one. It shows a photo grid and
 * rows for name, price, unit, link and description, and each row opens an input screen whose
 * result is written into goodsBean. Picked photos arrive through onActivityResult and are held in
 * topShopAdapter. Submitting validates the form with canSubmit, uploads the thumbnails through
 * OssControl, then posts everything to goodsEdit with a sale code. While check is true every row
 * ignores clicks; the publish button clears check and sets editType to 2, which makes the form
 * editable and changes the bottom buttons.
 */
package com.hn.d.valley.main.shop

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIInputView
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.github.luban.Luban.ImageItem
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.RExTextView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CommodityListBean
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.utils.HtmlFrom
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

/**
 * 添加编辑店铺商品界面
 */
class AddEditGoodsUIView(val detailBean: CommodityListBean? = null,
                         val shop_id: String = "",
                         var check: Boolean = false,
                         val isMe: Boolean = true,
                         val inStore: Int = 0) : BaseItemUIView() {

    /**
     * Holds the values entered on this screen. Price is kept here as a yuan string with up to two
     * decimals and is only converted to cents when it is sent or compared.
     */
    val goodsBean = CommodityListBean()
    /**
     * Assigned in bindShopTop, so canSubmit, isChanged, onSubmit and onActivityResult rely on the
     * photo row having been bound first; reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topShopAdapter: RBaseAdapter<ImageItem>
    /**
     * Paths of images already stored for the goods. Deleting a photo removes its path here. The
     * count caps how many new photos the picker may add, and getOldImages puts these paths in
     * front of freshly picked ones.
     */
    private val oldImages = mutableListOf<String?>()
    /**
     * Starts at 1; the publish button sets it to 2 when it unlocks a read-only form. In state 2
     * the bottom buttons become delete and save and use their own sale codes.
     */
    private var editType = 1

    /*初始化，编辑模式下，保存原有的图片路径*/
    init {
        // Seeds the kept images and the entered values from the stored goods when editing.
        if (isEditGoods()) {
            // The stored images field is split by RUtils.split into separate paths, which seed the
            // grid through getOldImages.
            oldImages.addAll(RUtils.split(detailBean!!.images))
            goodsBean.name = detailBean.name
            // The stored price is in cents and is shown in yuan: "1999" becomes 19.99 and is
            // formatted with two decimals.
            goodsBean.price = (detailBean.price.toFloat() / 100F).decimal(2)
            goodsBean.unit = detailBean.unit
            goodsBean.url = detailBean.url
            goodsBean.brief = detailBean.brief
        }
    }

    /** 判断是不是在编辑商品 */
    fun isEditGoods(): Boolean {
        // Edit mode is decided only by whether a detailBean was passed in; shop_id, check and isMe
        // play no part in it.
        if (detailBean == null) {
            return false
        }
        return true
    }

    override fun getTitleString(): String {
        return if (isEditGoods()) "商品详情" else "添加商品"
    }

    /**
     * Rows are added in this order: photo grid, name, price, unit, link, description, and then the
     * bottom buttons, but only when isMe is true.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                bindShopTop(holder)
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_add_shop_top
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_shop_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The ItemInfoLayout is looked up on each bind, so the click handler below writes
                // into whichever view is currently bound.
                val layout = holder.v<ItemInfoLayout>(R.id.info_layout)
                layout.setItemText("商品名称:")
                if (isEditGoods()) {
                    // In edit mode the name shown comes from goodsBean, seeded once from detailBean.
                    layout.setItemDarkText(goodsBean.name)
                }
                holder.click(R.id.info_layout) {
                    // A read-only form (check true) ignores the tap, so no input screen opens.
                    if (check) {
                        return@click
                    }
                    // The name input is capped at 10 characters and starts from the current
                    // goodsBean.name.
                    startIView(object : UIInputView() {
                        override fun getMaxInputLength(): Int {
                            return 10
                        }

                        override fun getTitleString(): String {
                            return "请输入商品名称"
                        }

                        override fun initEditView() {
                            super.initEditView()
                            editView.setInputText(goodsBean.name)
                        }

                        override fun onInputTextResult(text: String) {
                            super.onInputTextResult(text)
                            layout.setItemDarkText(text)
                            goodsBean.name = text
                        }
                    })
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_shop_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val layout = holder.v<ItemInfoLayout>(R.id.info_layout)
                layout.setItemText("商品价格:")
                // The displayed price goes through a format pattern with one %1$s slot, so a value
                // of 19.99 is shown after a yen sign.
                layout.setItemDarkTag("¥ %1\$s")
                if (isEditGoods()) {
                    layout.setItemDarkText(goodsBean.price)
                }
                holder.click(R.id.info_layout) {
                    if (check) {
                        return@click
                    }
                    startIView(object : UIInputView() {
                        override fun getTitleString(): String {
                            return "请输入商品价格"
                        }

                        override fun initEditView() {
                            super.initEditView()
                            // The price editor accepts decimal digits only, limited to 10000 with
                            // two decimals. The text result is stored as is, and canSubmit later
                            // checks that it is above zero.
                            editView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            editView.setMaxNumber(10000F)
                            editView.setDecimalCount(2)
                            editView.setInputText(goodsBean.price)
                        }

                        override fun onInputTextResult(text: String) {
                            super.onInputTextResult(text)
                            layout.setItemDarkText(text)
                            goodsBean.price = text
                        }
                    })
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_shop_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val layout = holder.v<ItemInfoLayout>(R.id.info_layout)
                layout.setItemText("单位:")
                if (isEditGoods()) {
                    layout.setItemDarkText(goodsBean.unit)
                }
                holder.click(R.id.info_layout) {
                    if (check) {
                        return@click
                    }
                    startIView(object : UIInputView() {
                        // Units are limited to 3 characters.
                        override fun getMaxInputLength(): Int {
                            return 3
                        }

                        override fun getTitleString(): String {
                            return "请输入单位"
                        }

                        override fun initEditView() {
                            super.initEditView()
                            editView.setInputText(goodsBean.unit)
                        }

                        override fun onInputTextResult(text: String) {
                            super.onInputTextResult(text)
                            layout.setItemDarkText(text)
                            goodsBean.unit = text
                        }
                    })
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_shop_info_layout
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val layout = holder.v<ItemInfoLayout>(R.id.info_layout)
                layout.setItemText("商品链接:")
                if (isEditGoods()) {
                    layout.setItemDarkText(goodsBean.url)
                }
                holder.click(R.id.info_layout) {
                    if (check) {
                        return@click
                    }
                    startIView(object : UIInputView() {
                        override fun getTitleString(): String {
                            return "请输入商品链接"
                        }

                        override fun initEditView() {
                            super.initEditView()
                            // The link editor is prefilled from the text currently shown, not from
                            // goodsBean.url. Its result goes through HtmlFrom.checkUrl before it
                            // is stored and displayed.
                            editView.setIsText(true)
                            editView.setInputText(layout.darkTextView.text.toString())
                        }

                        override fun onInputTextResult(text: String) {
                            super.onInputTextResult(text)
                            goodsBean.url = HtmlFrom.checkUrl(text)
                            layout.setItemDarkText(goodsBean.url)
                        }
                    })
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_goods_des
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val textView = holder.v<TextView>(R.id.goods_des_view)
                if (isEditGoods()) {
                    textView.text = goodsBean.brief
                }
                holder.click(textView) {
                    if (check) {
                        return@click
                    }
                    startIView(object : UIInputView() {
                        // The description allows up to 50 characters in an input box 120 density
                        // units tall, and the bound TextView is both its starting text and where
                        // the result is shown.
                        override fun getMaxInputLength(): Int {
                            return 50
                        }

                        override fun getInputViewHeight(): Int {
                            return (density() * 120).toInt()
                        }

                        override fun getTitleString(): String {
                            return "请输入商品描述"
                        }

                        override fun initEditView() {
                            super.initEditView()
                            editView.setInputText(textView.text.toString())
                        }

                        override fun onInputTextResult(text: String) {
                            super.onInputTextResult(text)
                            textView.text = text
                            goodsBean.brief = text
                        }
                    })
                }
            }
        })

        // Only the owner gets the bottom action buttons; without them nothing on this screen calls
        // onSubmit.
        if (isMe) {
            items.add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_goods_bottom_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                    //默认
                    holder.tv(R.id.publish_view).setTextColor(getColor(R.color.white))
                    SkinUtils.setButton(holder.tv(R.id.publish_view))
                    holder.tv(R.id.save_view).setTextColor(getColor(R.color.base_text_color_dark))
                    holder.tv(R.id.save_view).background = getDrawable(R.drawable.base_black_round_selector)

                    //编辑商品初始化
                    if (isEditGoods()) {
                        SkinUtils.setButton(holder.tv(R.id.publish_view))
                        holder.tv(R.id.save_view).background = getDrawable(R.drawable.base_black_round_selector)
                        holder.tv(R.id.save_view).setTextColor(getColor(R.color.base_text_color_dark))
                        holder.tv(R.id.publish_view).setTextColor(getColor(R.color.white))

                        if (inStore == 1) {
                            holder.tv(R.id.save_view).text = "放入仓库"
                            holder.tv(R.id.publish_view).text = "修改"
                        } else {
                            holder.tv(R.id.save_view).text = "立即展示"
                            holder.tv(R.id.publish_view).text = "修改"
                        }
                    }

                    //判断是否可以编辑
                    if (editType == 2) {

                        holder.tv(R.id.save_view).background = getDrawable(R.drawable.base_black_round_selector)
                        holder.tv(R.id.save_view).setTextColor(getColor(R.color.base_text_color_dark))
                        SkinUtils.setButton(holder.tv(R.id.publish_view))
                        holder.tv(R.id.publish_view).setTextColor(getColor(R.color.white))
                        holder.tv(R.id.save_view).text = "删除"
                        holder.tv(R.id.publish_view).text = "保存"
                    }

                    // Sale codes sent by this button: unlocked form → 3 without running canSubmit;
                    // editing with inStore 1 → 2, inStore 2 → 1, any other inStore → 3; adding →
                    // 2. Every path except the first needs canSubmit to pass.
                    holder.click(R.id.save_view) {

                        if (!check && editType == 2) {
                            onSubmit(3)
                        } else {
                            if (isEditGoods()) {
                                if (canSubmit()) {
                                    if (inStore == 1) {
                                        onSubmit(2)
                                    } else if (inStore == 2) {
                                        onSubmit(1)
                                    } else {
                                        onSubmit(3)
                                    }
                                }
                            } else {
                                if (canSubmit()) {
                                    onSubmit(2)
                                }
                            }
                        }
                    }

                    // Sale codes sent by this button: unlocked form with inStore 1 → 1, with
                    // inStore 2 → 2, any other inStore → nothing. A read-only form with editType 1
                    // is only unlocked, not submitted. Every other case submits with 1 after
                    // canSubmit passes.
                    holder.click(R.id.publish_view) {

                        if (!check && editType == 2) {
                            if (inStore == 1 && canSubmit()) {
                                onSubmit(1)
                            } else if (inStore == 2 && canSubmit()) {
                                onSubmit(2)
                            }
                        } else {
                            if (check && editType == 1) {
                                check = false
                                editType = 2
                                // Rebinding all rows runs bindShopTop again, so the new photo
                                // adapter gets delete mode and the add button now that check is
                                // false.
                                mExBaseAdapter.notifyDataSetChanged()
                            } else {
                                if (canSubmit()) {
                                    onSubmit(1)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**图片设置*/
    private fun bindShopTop(holder: RBaseViewHolder) {
        val recyclerView = holder.v<RRecyclerView>(R.id.recycler_view)

        // The adapter is created fresh on every bind; the previous one's images are carried over
        // further down.
        val adapter = object : RAddPhotoAdapter<ImageItem>(mActivity) {
            override fun getAddViewImageResource(position: Int): Int {
                return R.drawable.tianjia_dianpu_pic
            }

            override fun getDeleteViewImageResource(position: Int): Int {
                return R.drawable.delete_pic_38
            }
        }
        // Deleting photos and the add tile are both turned on only when the form is not read-only.
        adapter.setDeleteModel(!check)
        // At most 9 photos, shown 4 per row, with 20 density units of width left out of the cell
        // size calculation.
        adapter.setMaxPhotoCount(9)
        adapter.setItemCountLine(4)
        adapter.setExcludeWidth((density() * 20).toInt())
        adapter.setShowAddButton(!check)
        adapter.setConfigCallback(object : RAddPhotoAdapter.ConfigCallback() {
            override fun onDisplayImage(imageView: GlideImageView?, position: Int) {
                super.onDisplayImage(imageView, position)
                imageView?.let {
                    it.reset()
                    // Each cell loads the thumbPath of the item at its position from the current
                    // topShopAdapter.
                    it.setUrl(topShopAdapter.allDatas?.get(position)?.thumbPath)
                }
            }

            override fun onAddClick(view: View) {
                super.onAddClick(view)
                if (check) {
                    return
                }
                // The picker limit is 9 minus the stored images still kept; with 3 kept, up to 6
                // new photos can be picked.
                ImagePickerHelper.startImagePicker(mActivity,
                        true, false, false, true,
                        9 - oldImages.size)
            }

            override fun onDeleteClick(view: View, position: Int): Boolean {
                // The path is removed both from oldImages and from the picker's selection, so
                // neither getOldImages nor a later pick brings the photo back.
                oldImages.remove(topShopAdapter.allDatas?.get(position)?.path)
                ImagePickerHelper.deleteItemFromSelected(topShopAdapter.allDatas?.get(position)?.path)
                return super.onDeleteClick(view, position)
            }
        })

        // Every bind builds a new adapter, seeded from the previous adapter's images when there is one.
        val images = if (::topShopAdapter.isInitialized) ArrayList(topShopAdapter.allDatas) else getOldImages()
        // Assigned only after images were read from the previous adapter, because that read goes
        // through this same property.
        topShopAdapter = adapter
        topShopAdapter.resetData(images)

        recyclerView.adapter = topShopAdapter
    }

    private fun getOldImages(): MutableList<ImageItem> {
        val list = mutableListOf<ImageItem>()
        for (image in oldImages) {
            // A stored path has no separate thumbnail, so the same path is passed as both
            // constructor arguments.
            list.add(ImageItem(image, image))
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image.onActivityResult can return null, in which case nothing is subscribed. Otherwise a
        // loading view covers the screen until the images have been processed.
        Image.onActivityResult(mActivity, requestCode, resultCode, data)?.subscribe(object : BaseSingleSubscriber<ArrayList<ImageItem>>() {
            override fun onStart() {
                super.onStart()
                HnLoading.show(mILayout, false)
            }

            override fun onSucceed(data: ArrayList<ImageItem>) {
                if (BuildConfig.DEBUG) {
                    Luban.logFileItems(mActivity, data)
                }
                // The stored images are placed first and the newly returned ones follow, and the
                // combined list replaces the adapter's data.
                data.addAll(0, getOldImages())
                topShopAdapter.resetData(data)
            }

            override fun onEnd(error: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(error, isNoNetwork, e)
                HnLoading.hide()
            }
        })
    }

    /**
     * Checks run in order and the first failure shows its own toast. The price is parsed only
     * after it is known to be non-empty, so "0.00" fails the above-zero check rather than the
     * empty check. The link is optional but must pass isWebUrl when given.
     */
    private fun canSubmit(): Boolean {
        if (topShopAdapter.allDataCount <= 0) {
            T_.error("请上传商品图片")
            return false
        } else if (TextUtils.isEmpty(goodsBean.name)) {
            T_.error("请输入商品名称")
            return false
        } else if (TextUtils.isEmpty(goodsBean.price)) {
            T_.error("请输入商品价格")
            return false
        } else if (goodsBean.price.toFloat() <= 0) {
            T_.error("商品价格不能为0元")
            return false
        } else if (TextUtils.isEmpty(goodsBean.unit)) {
            T_.error("请输入单位")
            return false
        } else if (TextUtils.isEmpty(goodsBean.brief)) {
            T_.error("请输入商品描述")
            return false
        } else if (!TextUtils.isEmpty(goodsBean.url) && !RExTextView.isWebUrl(goodsBean.url)) {
            T_.error("请输入有效的商品链接")
            return false
        }
        return true
    }

    /**
     * Thumbnails of every grid item are uploaded first, and the goods request is sent only from
     * the upload success callback using the returned URLs. The sale code comes from the bottom
     * buttons.
     */
    private fun onSubmit(sale: Int) {
        OssControl(object : OssControl.OnUploadListener {
            override fun onUploadStart() {
                // The loading view is shown on mParentILayout and hidden by the upload failure
                // callback or by the request's onEnd.
                HnLoading.show(mParentILayout, false)
            }

            override fun onUploadSucceed(result: MutableList<String>) {

                L.d("AddEditGoodsUIVIew : url ;" + goodsBean.url)

                // Price goes out in cents: "19.99" × 100 gives about 1998.9999 as a float, and
                // rounding makes it 1999. When adding, good_id is empty. When editing, an empty
                // brief or url is sent as the literal "empty" via emptyString.
                add(Api.api(ShopService::class.java).goodsEdit(Param.buildMap("name:" + goodsBean.name,
                        "good_id:" + if (isEditGoods()) detailBean!!.good_id else "",
                        "shop_id:" + shop_id,
                        "brief:" + if (isEditGoods()) emptyString(goodsBean.brief) else goodsBean.brief,
                        "images:" + RUtils.connect(result),
                        "price:" + Math.round(goodsBean.price.toFloat() * 100),
                        "unit:" + goodsBean.unit,
                        "url:" + if (isEditGoods()) emptyString(goodsBean.url) else goodsBean.url,
                        "sale:" + sale
                ))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String?>() {
                            // On success a toast names either editing or adding, and the screen
                            // closes.
                            override fun onSucceed(bean: String?) {
                                T_.show(if (isEditGoods()) "商品编辑成功" else "商品添加成功")
                                finishIView()
                            }

                            // Hides the loading view whether the request succeeded or failed.
                            override fun onEnd(error: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(error, isNoNetwork, e)
                                HnLoading.hide()
                            }
                        }))
            }

            // An upload failure only hides the loading view and the form stays open as it was.
            override fun onUploadFailed(errorCode: Int, msg: String) {
                HnLoading.hide()
            }
        }).uploadShopImg(ImageItem.getThumbImages(topShopAdapter.allDatas))
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Clears the picker's shared selection so the next picker session does not start with this
        // screen's photos.
        ImagePickerHelper.clearAllSelectedImages()
    }

    override fun onBackPressed(): Boolean {
        // When something changed, a confirm dialog is shown and false is returned instead of the
        // base result. OK closes the screen through finishIView and cancel does nothing.
        if (isChanged()) {
            UIDialog.build()
                    .setDialogContent("是否放弃更改?")
                    .setOkListener { finishIView() }
                    .setCancelListener { }
                    .showDialog(mParentILayout)

            return false
        }
        return super.onBackPressed()
    }

    /**编辑界面是否编辑过*/
    private fun isChanged(): Boolean {
        // Edit mode compares against detailBean field by field. Adding counts as changed as soon
        // as there is any photo or any non-empty field.
        return if (isEditGoods()) {
            val detail = detailBean!!
            // This local list shadows the field and comes straight from the stored images, so the
            // comparison is against the original images and not against the current oldImages.
            val oldImages = RUtils.split(detail.images)
            // Image paths must match in the same order. An empty price counts as changed, and
            // because of || short-circuiting toFloat never sees an empty string. A price of
            // "19.99" becomes "1999", which matches a stored "1999".
            if (oldImages != topShopAdapter.allDatas.map { it.path }
                    || !TextUtils.equals(goodsBean.name, detail.name)
                    || !TextUtils.equals(goodsBean.brief, detail.brief)
                    || TextUtils.isEmpty(goodsBean.price)
                    || !TextUtils.equals(Math.round(goodsBean.price.toFloat() * 100).toString(), detail.price)
                    || !TextUtils.equals(goodsBean.unit, detail.unit)
                    || !TextUtils.equals(goodsBean.url, detail.url)) {
                true
            } else {
                false
            }
        } else {
            topShopAdapter.allDatas.size > 0
                    || !TextUtils.isEmpty(goodsBean.name)
                    || !TextUtils.isEmpty(goodsBean.brief)
                    || !TextUtils.isEmpty(goodsBean.price)
                    || !TextUtils.isEmpty(goodsBean.unit)
                    || !TextUtils.isEmpty(goodsBean.url)
        }
    }

    companion object {

        /**
         * @param str  要判断的字符串
         * @return 如果字符串为空，则返回"empty"
         */
        fun emptyString(str: String?): String {
            // Returns the literal "empty" for null or empty input and the input unchanged
            // otherwise.
            return if (str.isNullOrEmpty()) {
                "empty"
            } else str
        }
    }
}
