/*
 * Builds a scrolling form for either creating a shop (no detailBean) or editing an existing one
 * (detailBean given), then uploads its images and sends every field to ShopService.shopEdit. Each
 * row's bind code copies the matching values from detailBean into the working shopDetailBean, and
 * each input screen writes the user's entry back into shopDetailBean and calls changeSubmitStatus.
 * Images live in topShopAdapter: existing paths are seeded from oldImages, and picker results
 * arrive through onActivityResult. On submit, canSubmit validates the fields, OssControl uploads
 * the thumbnails, and only after that upload succeeds is the edit request sent. After a success
 * the optional method callback runs and the view finishes.
 */
package com.hn.d.valley.main.shop

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.angcyo.github.utilcode.utils.RegexUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIInputView
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ShopDetailBean
import com.hn.d.valley.bean.realm.AmapBean
import com.hn.d.valley.main.other.AmapUIView
import com.hn.d.valley.service.ShopService
import com.hn.d.valley.utils.HtmlFrom
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnButton
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView
import com.lzy.imagepicker.ImagePickerHelper

/**
 * 添加/编辑 店铺信息
 */
class AddEditShopUIView(val detailBean: ShopDetailBean? = null, val method: (() -> Unit)? = null) : BaseItemUIView() {

    /**
     * Assigned only in bindShopTop, so canSubmit, isChanged and changeSubmitStatus all require the
     * top image row to have been bound first; calling them earlier throws because the lateinit
     * field is still uninitialized.
     */
    private lateinit var topShopAdapter: RBaseAdapter<Luban.ImageItem>

    /**
     * Working copy that the rows fill in and that submit reads from; in edit mode it starts empty
     * and is filled piece by piece as each row binds.
     */
    val shopDetailBean = ShopDetailBean()

    /**
     * Set when the button row binds; changeSubmitStatus does nothing while it is still null.
     */
    var textView: HnButton? = null

    /**
     * 是否同意用户隐私
     */
    private var isAgree = true

    /**
     * 编辑时原有的图片数据
     */
    private val oldImages = mutableListOf<String>()

    /**
     * In edit mode the stored image string is split with RUtils.split; the resulting list is what
     * later counts compare against to detect deleted or added pictures.
     */
    init {
        if (isEditShop()) {
            val strings = RUtils.split(detailBean!!.images)
            oldImages.addAll(strings)
        }
    }

    /**
     * The preview action appears only when creating; it opens ShopManageUIView in preview mode and
     * hands it the same shopDetailBean instance being edited here, not a copy.
     */
    override fun getTitleBar(): TitleBarPattern {
        val titleBar = super.getTitleBar()
        if (detailBean == null) {
            titleBar.addRightItem(TitleBarItem.build("预览") {
                ShopManageUIView(0).apply {
                    isPreview = true
                    detailBean = this@AddEditShopUIView.shopDetailBean
                }.let { startIView(it) }
            })
        }
        return titleBar
    }

    /**
     * Edit mode is decided only by whether a detailBean was passed to the constructor; every
     * branch in this class keys off this check.
     */
    internal fun isEditShop(): Boolean {

        return detailBean != null
    }

    override fun getTitleString(): String? {
        return if (isEditShop()) {
            detailBean?.name
        } else {
            "店铺信息"
        }
    }

    /**
     * Rows are added in a fixed order: images, name and description, category, map address,
     * detailed address, phone, website, the agreement row (create mode only), and the submit
     * button.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        items.apply {
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_add_shop_top
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                    bindShopTop(holder)
                }
            })
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_name_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    // When editing, the name is both shown and copied into shopDetailBean, so
                    // isChanged sees the two as equal until the user types a different name.
                    val itemInfoLayout = holder.v<ItemInfoLayout>(R.id.info_layout)
                    if (isEditShop()) {
                        itemInfoLayout.setItemDarkText(detailBean!!.name)
                        this@AddEditShopUIView.shopDetailBean.name = detailBean!!.name
                    }
                    // The input screen starts with the text currently shown, not with the
                    // shopDetailBean value, and allows at most 10 characters.
                    holder.click(R.id.info_layout) {
                        startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return "输入店铺名称"
                            }

                            override fun getMaxInputLength(): Int {
                                return 10
                            }

                            override fun initEditView() {
                                super.initEditView()
                                editView.setInputText(itemInfoLayout.darkTextView.text.toString())
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                itemInfoLayout.setItemDarkText(text)
                                shopDetailBean.name = text
                                this@AddEditShopUIView.changeSubmitStatus()
                            }
                        })
                    }

                    // The description uses the same pattern as the name: seed from detailBean when
                    // editing, then edit in a 50-character input screen.
                    val tvShop = holder.v<TextView>(R.id.shop_des_view)
                    if (isEditShop()) {
                        tvShop.text = detailBean!!.brief
                        shopDetailBean.brief = detailBean!!.brief
                    }
                    holder.click(R.id.shop_des_view) {
                        startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return "输入店铺描述"
                            }

                            override fun getMaxInputLength(): Int {
                                return 50
                            }

                            override fun getInputViewHeight(): Int {
                                // Makes the input area 120 dp tall by scaling by screen density;
                                // for example, density 3.0 gives 360 px.
                                return (120 * density()).toInt()
                            }

                            override fun initEditView() {
                                super.initEditView()
                                editView.setInputText(tvShop.text.toString())
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                tvShop.text = text
                                shopDetailBean.brief = text
                                this@AddEditShopUIView.changeSubmitStatus()
                            }
                        })
                    }
                }
            })
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    val itemInfoLayout = holder.v<ItemInfoLayout>(R.id.info_layout)
                    itemInfoLayout.setItemText("店铺类别:")
                    // Both the display name and the ids are copied from detailBean; isChanged
                    // later compares only category_ids.
                    if (isEditShop()) {
                        itemInfoLayout.setItemDarkText(detailBean!!.category_name)
                        shopDetailBean.category_name = detailBean!!.category_name
                        shopDetailBean.category_ids = detailBean!!.category_ids
                    }
                    holder.click(R.id.info_layout) {
                        // The selector receives the current ids so it can start from the existing
                        // choice; its result stores the name for display and the id in
                        // category_ids.
                        startIView(ShopTypeSelectorUIView(shopDetailBean.category_ids) {
                            itemInfoLayout.setItemDarkText(it.name)
                            shopDetailBean.category_name = it.name
                            shopDetailBean.category_ids = it.id
                            this@AddEditShopUIView.changeSubmitStatus()
                        })
                    }
                }

            })
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_address_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    val itemInfoLayout: ItemInfoLayout = holder.v(R.id.info_layout)
                    itemInfoLayout.setItemText("店铺地址:")
                    val textAddress = holder.v<TextView>(R.id.text_view1)
                    val textShorAddress = holder.v<TextView>(R.id.text_view2)
                    // In edit mode only address, lng and lat are copied into shopDetailBean, while
                    // the two text views show address_title and shotAddress taken directly from
                    // detailBean.
                    if (isEditShop()) {
                        shopDetailBean.address = detailBean!!.address
                        shopDetailBean.lng = detailBean!!.lng
                        shopDetailBean.lat = detailBean!!.lat
                        textAddress.text = detailBean!!.address_title
                        textShorAddress.text = detailBean!!.shotAddress
                    }
                    holder.click(R.id.info_layout) {
                        val bean = if (!shopDetailBean.address.isNullOrEmpty() && !shopDetailBean.lng.isNullOrEmpty()
                                && !shopDetailBean.lat.isNullOrEmpty()) AmapBean().apply {
                            this.address = shopDetailBean.address
                            this.longitude = shopDetailBean.lng.toDouble()
                            this.latitude = shopDetailBean.lat.toDouble()
                        }
                        else null

                        // A non-null map result overwrites the whole location: the coordinates
                        // become strings again (a longitude of 113.5 is stored as "113.5"),
                        // district goes into county, and the title goes into address_title; a null
                        // result changes nothing.
                        AmapUIView({
                            it?.let {
                                shopDetailBean.address = it.address
                                shopDetailBean.lng = it.longitude.toString()
                                shopDetailBean.lat = it.latitude.toString()
                                shopDetailBean.province = it.province
                                shopDetailBean.county = it.district
                                shopDetailBean.city = it.city
                                shopDetailBean.address_title = it.title
                                textAddress.text = it.title
                                textShorAddress.text = shopDetailBean.shotAddress
                                changeSubmitStatus()
                            }
                        }, bean, null, true).apply {
                            setTitleTextString("我的店铺")
                            setSendButtonText("保存")
                            setNeedSelectorPoi(true)
                        }.let { startIView(it) }

                    }
                }

            })
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    val itemInfoLayout: ItemInfoLayout = holder.v(R.id.info_layout)
                    itemInfoLayout.setItemText("详细地址:")
                    if (isEditShop()) {
                        // Same seed-then-edit pattern as above, with a 30-character limit for the
                        // detailed address.
                        itemInfoLayout.setItemDarkText(detailBean!!.address_detail)
                        shopDetailBean.address_detail = detailBean!!.address_detail
                    }
                    holder.click(R.id.info_layout) {
                        startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return "详细地址"
                            }

                            override fun getMaxInputLength(): Int {
                                return 30
                            }

                            override fun getInputViewHeight(): Int {
                                return (120 * density()).toInt()
                            }

                            override fun initEditView() {
                                super.initEditView()
                                editView.setInputText(itemInfoLayout.darkTextView.text.toString())
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                itemInfoLayout.setItemDarkText(text)
                                shopDetailBean.address_detail = text
                                this@AddEditShopUIView.changeSubmitStatus()
                            }
                        })
                    }
                }

            })
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    val itemInfoLayout: ItemInfoLayout = holder.v(R.id.info_layout)
                    itemInfoLayout.setItemText("联系电话:")
                    if (isEditShop()) {
                        // The phone row's input allows 12 characters and puts the edit view into
                        // phone mode; the format itself is checked only later, in canSubmit.
                        itemInfoLayout.setItemDarkText(detailBean!!.contact_number)
                        shopDetailBean.contact_number = detailBean!!.contact_number
                    }
                    holder.click(R.id.info_layout) {
                        startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return "联系电话"
                            }

                            override fun getMaxInputLength(): Int {

                                return 12
                            }

                            override fun initEditView() {
                                super.initEditView()
                                // setIsPhone is given the same maxInputLength limit that
                                // getMaxInputLength returns.
                                editView.setIsPhone(true, maxInputLength)
                                editView.setInputText(itemInfoLayout.darkTextView.text.toString())
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                itemInfoLayout.setItemDarkText(text)
                                shopDetailBean.contact_number = text
                                this@AddEditShopUIView.changeSubmitStatus()
                            }
                        })
                    }
                }

            })

            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_shop_info_layout
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    val itemInfoLayout: ItemInfoLayout = holder.v(R.id.info_layout)
                    itemInfoLayout.setItemText("店铺网址:")
                    if (isEditShop()) {
                        itemInfoLayout.setItemDarkText(detailBean!!.url)
                        shopDetailBean.url = detailBean!!.url
                    }
                    holder.click(R.id.info_layout) {
                        startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return "店铺网址"
                            }

                            override fun getMaxInputLength(): Int {

                                return 50
                            }

                            override fun initEditView() {
                                super.initEditView()
                                // The website field switches the edit view to plain-text mode so
                                // that URL characters can be typed.
                                editView.setIsText(true)
                                editView.setInputText(itemInfoLayout.darkTextView.text.toString())
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                // The raw input goes through HtmlFrom.checkUrl before it is
                                // stored, and the row shows the stored result rather than what was
                                // typed.
                                shopDetailBean.url = HtmlFrom.checkUrl(text)
                                itemInfoLayout.setItemDarkText(shopDetailBean.url)
                                this@AddEditShopUIView.changeSubmitStatus()
                            }
                        })
                    }
                }

            })
            // The agreement row exists only when creating; in edit mode isAgree keeps its initial
            // true value, so startSubmit is never blocked there.
            if (!isEditShop()) { // 编辑的时候不需要
                add(object : SingleItem() {
                    override fun getItemLayoutId(): Int {
                        return R.layout.item_shop_agreement_layout
                    }

                    override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                        // Every toggle of the checkbox writes straight into isAgree, which
                        // startSubmit reads.
                        holder.v<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked -> this@AddEditShopUIView.isAgree = isChecked }
                        holder.click(R.id.agreement_view) {
                            // The agreement text opens in an in-app web view built from Api.h5Url
                            // with a fixed article path.
                            X5WebUIView(Api.h5Url("/article/detail/MaT2UxwnOdT2Uwy-Nzc2NQ--")).let {
                                startIView(it)
                            }
                        }
                    }

                })
            }
            add(object : SingleItem() {
                override fun getItemLayoutId(): Int {
                    return R.layout.item_button_view
                }

                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                    // Keeping this reference is what lets changeSubmitStatus enable or disable the
                    // button later.
                    this@AddEditShopUIView.textView = holder.v(R.id.text_view)
                    textView?.text = if (isEditShop()) "保存" else "提交"
                    // density is truncated to an integer before multiplying, so density 2.75 gives
                    // 2 × 60 = 120 px of top margin.
                    val offsetY = density().toInt() * 60
                    UI.setViewMarginTop(holder.itemView, offsetY)

                    // When editing, the button starts disabled and is enabled only by
                    // changeSubmitStatus once something differs; when creating, it stays enabled.
                    if (isEditShop()) {
                        textView?.isEnabled = false
                    }

                    holder.click(R.id.text_view) {

                        startSubmit()
                    }
                }

            })
        }
    }

    /**
     * The agreement check comes before validation, so an unchecked box shows only the agreement
     * error and none of the field errors.
     */
    private fun startSubmit() {
        if (isAgree) {
            if (canSubmit())
                onSubmit()
        } else {
            T_.error("需要同意用户隐私")
        }
    }

    /**
     * 更改提交状态
     */
    internal fun changeSubmitStatus() {
        // Has an effect only in edit mode; in create mode the button's enabled state is never
        // changed here.
        if (isEditShop()) {
            textView?.let {
                val isEdit = isChanged()
                // The button is enabled if any field differs, if oldImages has fewer entries than
                // the original split list (an existing picture was deleted), or if oldImages
                // differs from the adapter count (pictures were added); for example, 3 original
                // images with one deleted gives 2 against 3, so the button is enabled.
                it.isEnabled = isEdit || oldImages.size != RUtils.split(detailBean!!.images).size || oldImages.size != topShopAdapter.allDataCount
            }
        }
    }

    /**
     * A new adapter is created on every bind of the top row, replacing the previous topShopAdapter
     * and reseeding it from oldImages.
     */
    private fun bindShopTop(holder: RBaseViewHolder) {
        val recyclerView = holder.v<RRecyclerView>(R.id.recycler_view)

        // The add tile and the delete badge use the shop-specific drawables.
        topShopAdapter = object : RAddPhotoAdapter<Luban.ImageItem>(mActivity) {
            override fun getAddViewImageResource(position: Int): Int {
                return R.drawable.tianjia_dianpu_pic
            }

            override fun getDeleteViewImageResource(position: Int): Int {
                return R.drawable.delete_pic_38
            }
        }.apply {
            // Allows deleting, caps the grid at 9 pictures, lays out 4 per line, and subtracts 20
            // dp of width when sizing the cells.
            setDeleteModel(true)
            setMaxPhotoCount(9)
            itemCountLine = 4
            excludeWidth = (20 * density()).toInt()
            setConfigCallback(object : RAddPhotoAdapter.ConfigCallback() {
                override fun onDisplayImage(imageView: GlideImageView?, position: Int) {
                    super.onDisplayImage(imageView, position)
                    imageView?.apply {
                        reset()
                        // Each cell loads its picture from the item's thumbPath.
                        setUrl(topShopAdapter.allDatas?.get(position)?.thumbPath)
                    }
                }

                override fun onAddClick(view: View?) {
                    super.onAddClick(view)

                    // The picker limit is 9 minus the existing images still kept, so 3 kept
                    // originals leave room for 6 new picks.
                    ImagePickerHelper.startImagePicker(mActivity, true,
                            false, false, true,
                            9 - oldImages.size)
                }

                override fun onDeleteClick(view: View?, position: Int): Boolean {
                    // The deleted item's path is removed both from oldImages and from the picker's
                    // remembered selection, so neither count still includes it.
                    oldImages.remove(topShopAdapter.allDatas?.get(position)?.path)
                    ImagePickerHelper.deleteItemFromSelected(topShopAdapter.allDatas?.get(position)?.path)
                    changeSubmitStatus()
                    return super.onDeleteClick(view, position)
                }
            })
        }

        // The adapter starts with only the existing images; newly picked ones are added later by
        // onActivityResult.
        topShopAdapter.resetData(getOldImages())


        recyclerView.adapter = topShopAdapter
    }

    /**
     * 原有图片路径转换成图片项
     */
    private fun getOldImages(): MutableList<Luban.ImageItem> {
        // Converts each kept existing path into an image item, or returns an empty list when none
        // are kept.
        val items = mutableListOf<Luban.ImageItem>()
        oldImages.forEach {
            // The stored path string is passed as both constructor arguments, since an existing
            // image has no separate local thumbnail.
            val item = Luban.ImageItem(it, it)
            items.add(item)
        }
        return items
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image.onActivityResult may return null, for example when the request is not an
        // image-picker result, and in that case nothing is subscribed; otherwise a loading overlay
        // covers this view until onEnd.
        Image.onActivityResult(mActivity, requestCode, resultCode, data)?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
            override fun onStart() {
                super.onStart()
                HnLoading.show(mILayout, false)
            }

            override fun onSucceed(t: ArrayList<Luban.ImageItem>) {

                if (BuildConfig.DEBUG) {
                    Luban.logFileItems(mActivity, t)
                }
                t.let {
                    // The picker result holds only new items, so the kept originals are put back
                    // in front before the adapter is reset.
                    it.addAll(0, getOldImages())
                    topShopAdapter.resetData(it)
                    // 拼接上传图片路径
                    val list = arrayListOf<String>()
                    it.forEach {
                        list.add(it.thumbPath)
                    }
                    // The images string is rebuilt from every item's thumbPath, originals
                    // included, and joined with RUtils.connect.
                    shopDetailBean.images = RUtils.connect(list)
                    changeSubmitStatus()
                }

            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                HnLoading.hide()
            }
        })
    }

    /**
     * 是否可以提交
     */
    private fun canSubmit(): Boolean {
        // Checks run in a fixed order and stop at the first failure, showing one error message
        // each time: images, name, description, category, map address, detailed address, phone.
        if (topShopAdapter.allDataCount <= 0) {
            T_.error("请上传店铺图片")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.name)) {
            T_.error("请输入店铺名称")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.brief)) {
            T_.error("请输入店铺简介")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.category_name)) {
            T_.error("请选择店铺类别")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.address)) {
            T_.error("请选择店铺地址")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.address_detail)) {
            T_.error("请输入店铺详细地址")
            return false
        }
        if (TextUtils.isEmpty(shopDetailBean.contact_number)) {
            T_.error("请输入联系电话")
            return false
        }

        // A phone number passes if it matches either the mobile pattern or the landline pattern of
        // RegexUtils; this failure uses T_.show instead of T_.error.
        if (!RegexUtils.isMobileExact(shopDetailBean.contact_number)
                && !RegexUtils.isTel(shopDetailBean.contact_number)) {
            T_.show("请输入有效联系电话")
            return false
        }

        return true
    }

    /**
     * Two steps run in sequence: first the thumbnail paths of all adapter items are uploaded
     * through OssControl, then the edit request is sent using the list of uploaded results.
     */
    private fun onSubmit() {
        OssControl(object : OssControl.OnUploadListener {
            override fun onUploadStart() {
                // The loading overlay goes on the parent layout here, unlike the picker flow,
                // which uses mILayout.
                HnLoading.show(mParentILayout, false)
            }

            override fun onUploadSucceed(list: MutableList<String>) {

                L.d("AddEditShopUIVIew : contact_number : ${shopDetailBean.contact_number}",
                        "weburl : ${shopDetailBean.url}")
                // shop_id is empty when creating, which distinguishes a new shop from an edit of
                // detailBean.shop_id; in edit mode brief and url pass through
                // AddEditGoodsUIView.emptyString, and address is sent as shotAddress, not the raw
                // address.
                add(Api.api(ShopService::class.java)
                        .shopEdit(Param.buildMap("name:" + shopDetailBean.name,
                                "shop_id:" + if (isEditShop()) detailBean!!.shop_id else "",
                                "brief:" + if (isEditShop()) AddEditGoodsUIView.emptyString(shopDetailBean.brief) else shopDetailBean.brief,
                                "images:" + RUtils.connect(list),
                                "address:" + shopDetailBean.shotAddress,
                                "address_title:" + shopDetailBean.address_title,
                                "address_detail:" + shopDetailBean.address_detail,
                                "contact_number:" + shopDetailBean.contact_number,
                                "lng:" + shopDetailBean.lng,
                                "lat:" + shopDetailBean.lat,
                                "province:" + shopDetailBean.province,
                                "city:" + shopDetailBean.city,
                                "county:" + shopDetailBean.county,
                                "category_ids:" + shopDetailBean.category_ids,
                                "category_name:" + shopDetailBean.category_name,
                                "url:" + if (isEditShop()) AddEditGoodsUIView.emptyString(shopDetailBean.url) else shopDetailBean.url))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            // On success a mode-specific toast is shown, the caller's callback
                            // runs, and then this view closes, in that order.
                            override fun onSucceed(t: String?) {
                                T_.show(if (isEditShop()) "店铺编辑成功" else "店铺添加成功")
                                method?.invoke()
                                finishIView()
                            }

                            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                                super.onEnd(isError, isNoNetwork, e)
                                HnLoading.hide()
                            }
                        }))
            }

            // A failed upload only hides the loading overlay; no request is sent and the form
            // stays as it is.
            override fun onUploadFailed(code: Int, msg: String?) {
                HnLoading.hide()
            }
        }).uploadShopImg(Luban.ImageItem.getThumbImages(topShopAdapter.allDatas))
    }

    /**
     * Clears the picker helper's remembered selections when this view unloads.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        ImagePickerHelper.clearAllSelectedImages()
    }

    /**
     * If anything differs, a dialog asks whether to save the changes: confirming runs the normal
     * submit path (agreement check and validation), while cancelling closes the view without
     * saving.
     */
    override fun onBackPressed(): Boolean {
        if (isChanged()) {
            UIDialog.build().apply {
                setDialogContent("是否保存更改?")
                setOkListener {
                    startSubmit()
                }
                setCancelListener {
                    finishIView()
                }
            }.showDialog(mParentILayout)
            // Returns false instead of deferring to the base handler while the dialog is shown.
            return false
        }

        return super.onBackPressed()
    }

    /**
     * 是否修改
     */
    private fun isChanged(): Boolean {
        // In edit mode a change is any difference in image count or in name, brief, detailed
        // address, shotAddress, phone, url or category_ids; category_name and the map fields other
        // than shotAddress are not compared.
        if (isEditShop()) {
            val images = RUtils.split(detailBean!!.images)
            // Only the number of images is compared, so swapping one picture for another with the
            // count unchanged does not count as a change here.
            return if (images.size != topShopAdapter.allDatas.size)
                true
            else if (!TextUtils.equals(shopDetailBean.name, detailBean!!.name))
                true
            else if (!TextUtils.equals(shopDetailBean.brief, detailBean!!.brief))
                true
            else if (!TextUtils.equals(shopDetailBean.address_detail, detailBean!!.address_detail))
                true
            else if (!TextUtils.equals(shopDetailBean.shotAddress, detailBean?.shotAddress))
                true
            else if (!TextUtils.equals(shopDetailBean.contact_number, detailBean!!.contact_number))
                true
            else if (!TextUtils.equals(shopDetailBean.url, detailBean!!.url))
                true
            else if (!TextUtils.equals(shopDetailBean.category_ids, detailBean!!.category_ids)) {
                true
            } else {
                false
            }
        } else {

            // In create mode any picked image or any non-empty listed field counts as a change;
            // the category is not checked, so choosing only a category and pressing back closes
            // the view without asking.
            if (topShopAdapter.allDatas.size > 0
                    || !TextUtils.isEmpty(shopDetailBean.name)
                    || !TextUtils.isEmpty(shopDetailBean.brief)
                    || !TextUtils.isEmpty(shopDetailBean.address_detail)
                    || !TextUtils.isEmpty(shopDetailBean.shotAddress)
                    || !TextUtils.isEmpty(shopDetailBean.contact_number)
                    || !TextUtils.isEmpty(shopDetailBean.url)) {
                return true
            }

        }

        return false
    }

}
