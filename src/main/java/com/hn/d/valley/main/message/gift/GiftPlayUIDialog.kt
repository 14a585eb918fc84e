/*
 * Plays a gift as a frame animation in a dialog, with one shared instance kept in the companion.
 * The first show creates the dialog and stores its play parameters, and the setter picks the
 * gravity. initDialogContentView then sizes the frame view from the config or the first image and
 * loads the frames. Later show calls only swap the frames until onViewUnload clears the shared
 * instance.
 */
package com.hn.d.valley.main.message.gift

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.angcyo.uiview.base.UIIDialogImpl
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.kotlin.dpi
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.widget.RFramesImageView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.control.GiftManager
import com.hn.d.valley.control.GiftPlayParam

class GiftPlayUIDialog protected constructor() : UIIDialogImpl() {

    /**
     * position "2" gives bottom, "3" top and anything else center; with no config, the center from
     * init stays.
     */
    private var giftPlayParam: GiftPlayParam? = null
        set(value) {
            field = value
            field?.config?.let {
                when (it.position) {
                    "2" -> {
                        gravity = Gravity.BOTTOM
                    }
                    "3" -> {
                        gravity = Gravity.TOP
                    }
                    else -> {
                        gravity = Gravity.CENTER
                    }
                }
            }
        }

    private var framesImageView: RFramesImageView? = null

    init {
        gravity = Gravity.CENTER
    }

    override fun inflateDialogView(dialogRootLayout: FrameLayout, inflater: LayoutInflater): View {
        return inflate(R.layout.dialog_gift_play_layout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        framesImageView = v<RFramesImageView>(R.id.frames_image_view)
        framesImageView?.setLoopSwitch(false)

        if (BuildConfig.DEBUG) {
            mViewHolder.visible(R.id.debug_control_layout)
        }

        // A tap anywhere on the root layout closes the dialog.
        click(R.id.gift_root_layout) {
            finishDialog()
        }

        giftPlayParam?.let { giftPlayParam ->
            var width = ViewGroup.LayoutParams.MATCH_PARENT
            var height = ViewGroup.LayoutParams.WRAP_CONTENT

            giftPlayParam.config?.let { config ->
                if (!TextUtils.isEmpty(config.duration) &&
                        !TextUtils.isEmpty(config.img_count)) {
                    // Duration and count are spread evenly, e.g. duration "2" and img_count "40"
                    // give 2 * 1000 / 40 = 50; non-numeric text makes toFloat throw.
                    framesImageView?.switchInterval = (config.duration.toFloat() * 1000 / config.img_count.toFloat()).toInt()
                }
                // imgWidth and imgHeight must be integer text, or toInt throws.
                if (!TextUtils.isEmpty(config.imgWidth)) {
                    width = config.imgWidth.toInt()
                }
                if (!TextUtils.isEmpty(config.imgHeight)) {
                    height = config.imgHeight.toInt()
                }

                mViewHolder.tv(R.id.gift_config_view).setText(Json.to(config))
            }

            // show rejects an empty image list, so first() finds an element when the dialog comes
            // from show.
            giftPlayParam.images?.let { images ->
                framesImageView?.let { view ->
                    val imageSize = RUtils.getImageSize(images.first())//image必须有尺寸
                    // MATCH_PARENT becomes the screen size and WRAP_CONTENT the first image's size
                    // through dpi(1.5f); explicit config sizes are kept.
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        width = ScreenUtil.screenWidth
                    } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        width = imageSize[0].dpi(1.5f)
                    }

                    if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        height = ScreenUtil.screenHeight
                    } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        height = imageSize[1].dpi(1.5f)
                    }

                    // A zero or negative size leaves the view's layout unchanged.
                    if (width > 0 && height > 0) {
                        UI.setView(view, width, height)
                    }

                    mViewHolder.tv(R.id.image_size_view)
                            .setText("s:${ScreenUtil.screenWidth}_${ScreenUtil.screenHeight} ->:${width} $height")

                    view.resetDataList(images)
                }
            }
        }

    }

    override fun onViewUnload(uiParam: UIParam) {
        super.onViewUnload(uiParam)
        // Without this, later show calls would update a dialog that is no longer on screen.
        dialog = null
    }

    companion object {

        private var dialog: GiftPlayUIDialog? = null

        /**
         * Gets the play parameters for this gift id from GiftManager.
         */
        fun show(iLayout: ILayout, gift_id: String) {
            show(iLayout, GiftManager.getGiftImages(gift_id))
        }

        fun show(iLayout: ILayout, giftPlayParam: GiftPlayParam) {
            giftPlayParam.apply {
                if (RUtils.isListEmpty(images)) {
                    return
                }

                // While a dialog is open, new calls only replace its frames; its config, size and
                // gravity stay as first set.
                if (dialog == null) {
                    dialog = GiftPlayUIDialog().apply {
                        this.giftPlayParam = giftPlayParam
                    }

                    iLayout.showIView(dialog!!)
                } else {
                    dialog?.framesImageView?.resetDataList(images)
                }
            }
        }

        fun hide() {
            dialog?.finishDialog()
        }
    }


}
