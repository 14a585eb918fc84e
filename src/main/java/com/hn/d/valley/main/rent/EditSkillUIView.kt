/*
 * Builds the screen for applying for, viewing, editing or deleting a rentable skill: hourly price,
 * up to three service photos, a voice clip, bookable week slots and a description. A single
 * editStatus value decides which fields are locked and what submitting does; it comes from whether
 * an existing SkillBeanModel2 was passed and from that model's status. Submitting runs as a chain.
 * onApply validates the input, checkAudioRecord uploads the clip, checkUserIco uploads the photos,
 * and onApplyNext posts the skill JSON. Both upload success callbacks stop once the loading dialog
 * has been dismissed. One chronometer times both recording and playback, and pressing back asks
 * for confirmation only for a new skill with unsaved input.
 */
package com.hn.d.valley.main.rent

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.angcyo.github.ripple.RippleBackground
import com.angcyo.github.utilcode.utils.FileUtils
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.RTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.oss.OssControl
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.SkillBeanModel2
import com.hn.d.valley.bean.SkillSubBean
import com.hn.d.valley.main.avchat.AVChatAudio
import com.hn.d.valley.main.message.audio.AudioRecordPlayable
import com.hn.d.valley.main.message.audio.BaseAudioControl
import com.hn.d.valley.main.message.audio.PathAudioControl
import com.hn.d.valley.main.message.audio.Playable
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.service.RentService
import com.hn.d.valley.skin.SkinUtils
import com.hn.d.valley.start.SpaceItemDecoration
import com.hn.d.valley.sub.other.ItemRecyclerUIView
import com.hn.d.valley.sub.other.ItemRecyclerUIView.ItemCallback
import com.hn.d.valley.sub.other.ItemRecyclerUIView.ViewItemInfo
import com.hn.d.valley.utils.AudioRecorderHelper
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.AudioCircleTextView
import com.hn.d.valley.widget.Chronometer
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.widget.RoundImageView
import com.lzy.imagepicker.ImagePickerHelper
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.iview.UIImagePagerIView

import java.io.File

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.functions.Action0
import rx.functions.Action1

/**
 * The no-argument constructor leaves both sources null, which makes initEditStatus choose status
 * 1, the same as creating a new skill.
 */
class EditSkillUIView() : ItemRecyclerUIView<ViewItemInfo>() {

    /**
     * Set only when an existing skill is opened; when it is non-null, editStatus is one of 2, 3 or
     * 4.
     */
    private var skillModel: SkillBeanModel2? = null
    /**
     * Template for a new skill. Supplies type, subtype, price limits and default_desc when
     * editStatus is 1.
     */
    private var skillInfo: SkillSubBean? = null


    /**
     * Opens an existing skill. Its status later picks edit mode 2, 3 or 4.
     */
    constructor(skillModel: SkillBeanModel2) : this() {
        this.skillModel = skillModel
    }

    /**
     * Starts a new application from a skill template, giving edit mode 1.
     */
    constructor(skillInfo: SkillSubBean) : this() {
        this.skillInfo = skillInfo
    }

    //color


    private var week_selector = R.drawable.week_check_selector_black
    /**
     * Skin-dependent drawable and colour. The init block overrides these defaults for skins 1 to
     * 3; any other skin value keeps the defaults.
     */
    private var audio_color_s = R.color.orange_fd5216

    /**
     * Runs during construction, so week_selector is already fixed by the time the week adapter
     * binds its cells.
     */
    init {
        when (SkinUtils.getSkin()) {
            1 -> {
                week_selector = R.drawable.week_check_selector_black_2
                audio_color_s = R.color.orange_fd5216
            }
            2 -> {
                week_selector = R.drawable.week_check_selector_green
                audio_color_s = R.color.green_11aa84
            }
            3 -> {
                week_selector = R.drawable.week_check_selector_blue
                audio_color_s = R.color.blue_005ba0
            }
        }
    }

    /**
     * Builds the title bar with the submit action. The submit action calls onApply.
     */
    override fun getTitleBar(): TitleBarPattern {

        val dimensionPixelOffset = getDimensionPixelOffset(R.dimen.base_ldpi)
        // editStatus must be current before the submit button's visibility is chosen below.
        initEditStatus()


        return super.getTitleBar()
                .setRightItems(ArrayList<TitleBarItem>().apply {
                    add(TitleBarItem.build()
                            .setText("提交")
                            .setListener {
                                onApply()
                            }
                            .setRightMargin(dimensionPixelOffset)
                            .setVisibility(if (editStatus == 2 || editStatus == 4) {
                                // Submitting is hidden for statuses 2 and 4, where price and time
                                // are locked as well.
                                View.GONE
                            } else {
                                View.VISIBLE
                            }))
                })

                .setTitleString(if (skillModel != null) skillModel?.title else
                    if (skillInfo != null) skillInfo?.title else "")
    }

    /**
     * Maps the inputs to a mode. No model gives 1, model status 1 gives 3, model status 2 gives 4,
     * and any other model status gives 2. For example, a model with status 0 gives 2, the fully
     * read-only view.
     */
    private fun initEditStatus() {
        if (skillModel == null)
            editStatus = 1
        else
            if (skillModel!!.status == 1) editStatus = 3 else
                if (skillModel!!.status == 2) {
                    editStatus = 4
                } else {
                    editStatus = 2
                }

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.view_rent_skill_edit
    }

    /**
     * Recomputes the mode and fetches the shared audio player used for playback in playAudio.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        initEditStatus()
        mPathAudioControl = PathAudioControl.getInstance(mActivity)
        // Turns earphone mode off for playback of the skill's voice clip.
        mPathAudioControl?.setEarPhoneModeEnable(false)
    }


    /**
     * Adds one item that holds the whole form. Its bind callback wires every section on each bind.
     */
    override fun createItems(items: MutableList<ViewItemInfo>?) {
        items?.add(ViewItemInfo.build(object : ItemCallback() {
            override fun onBindView(holder: RBaseViewHolder?, posInData: Int, dataBean: ViewItemInfo?) {

                val rv_weeks = holder?.v<RRecyclerView>(R.id.recycler_view_weeks)
                // Assigned before bindStatus runs, because bindStatus fills this field and
                // attaches its listener.
                et_skill_desc = holder?.v(R.id.tv_skill_desc)

                // bindMoney must run before bindStatus, because bindStatus writes the existing
                // price into et_money and may make it unfocusable.
                bindMoney(holder)
                bindSection(holder)
                bindServicePicture(holder)
                bindAudio(holder)

                // Four week cells per row.
                rv_weeks?.layoutManager = GridLayoutManager(mActivity, 4)
                // Removing before adding stops the same decoration from stacking each time the
                // item is rebound.
                rv_weeks?.removeItemDecoration(itemDecoration)
                rv_weeks?.addItemDecoration(itemDecoration)
                rv_weeks?.adapter = weekAdapter
                // The week list is reloaded on every bind. bindStatus then marks the skill's saved
                // slots, so that selection is applied after the reload.
                weekAdapter?.resetData(RentWeekTime.weeks())
                bindStatus(holder)
            }
        }))

    }

    /**
     * Finds the price field and sets its range. Prices in the models are stored in fen, and the
     * field works in yuan.
     */
    private fun bindMoney(holder: RBaseViewHolder?) {

         // The default upper bound of 10000 yuan applies when no maximum is given.
         et_money = holder?.v(R.id.et_money) as ExEditText?
        et_money?.setMaxNumber(10000F)


        //不是新建时取已有技能的价格, 价格单位为分
        val maxPrice = if (editStatus != 1) skillModel?.max_price else skillInfo?.max_price
        // In status 1 the limits come from the template; in every other status they come from the
        // existing skill.
        val minPrice = if (editStatus != 1) skillModel?.min_price else skillInfo?.min_price
        // A maximum of 0 means no skill-specific limit, so the 10000 default stays.
        if (maxPrice != 0) {
            // For example, max_price 50000 fen caps the input at 500 yuan.
            et_money?.setMaxNumber(maxPrice!! / 100F)
            if (minPrice != 0) {
                // The hint shows the allowed range in yuan. For example, min 3000 and max 50000
                // give "30.00~500.00元/小时(次)".
                et_money?.setHint("${minPrice?.let { (it / 100F).decimal(2) }}~${maxPrice?.let { (it / 100F).decimal(2) }}元/小时(次)")
            }
        }

    }

    /**
     * Wires the description counter and the delete button. For existing skills it also loads the
     * saved slots, price and description, and locks the fields that cannot change in the current
     * mode.
     */
    private fun bindStatus(holder: RBaseViewHolder?) {

        val tv_delete_skill = holder?.v(R.id.tv_skill_delete) as RTextView?
        val tv_content_num = holder?.v(R.id.tv_content_num) as TextView?
        et_skill_desc?.setMaxNumber(140F)
        // Keeps the "n/140" counter in step with the description after each edit. A null Editable
        // counts as 0.
        et_skill_desc?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tv_content_num?.text = "${s?.length ?: 0}/140"
            }
        })
        // Sets the counter once for whatever text is already present, because the watcher only
        // fires on later edits.
        tv_content_num?.text = "${et_skill_desc?.string()?.length}/140"
        // Only a new skill built from a template gets the template's default description. That
        // text also updates the counter through the watcher.
        if (editStatus == 1 && skillInfo != null) {
            et_skill_desc?.setText(skillInfo!!.default_desc)
        }
        // apply on the nullable model runs this block even when skillModel is null. The checks
        // below depend only on editStatus.
        skillModel.apply {
            // The price is locked only in the two read-only modes. Status 3 can still change it.
            if (editStatus == 2 || editStatus == 4) {
                et_money?.isFocusable = false
            }
            // Deleting is offered only for skills with status 1 or 2.
            if (editStatus == 3 || editStatus == 4) {
                tv_delete_skill?.visibility = View.VISIBLE
                tv_delete_skill?.setOnClickListener { v -> deleteSkill() }
            }
        }

        if (skillModel == null)
            return

        // Fills the form from the saved skill for every existing-skill mode.
        if (editStatus == 2 || editStatus == 3 || editStatus == 4) {
            skillModel?.apply {

                // Saved idle hours are turned into week cells, and each resulting week id is used
                // as an adapter position to select.
                if (idle != null && idle!!.size != 0) {

                    buildWeekByHour(idle!!).forEach {
                        weekAdapter?.setSelectorPosition(it.id)
                    }

                }

                // The description is locked for every existing skill; bindSection labels it as not
                // editable.
                et_skill_desc?.isFocusable = false

                // Converts fen to yuan for display. For example, 1250 becomes "12.50".
                et_money?.setText("${(this.money!! / 100F).decimal(2)}")
                // Turns escaped line breaks back into real newlines, longest pattern first. If the
                // shortest pattern ran first on text holding two backslashes before n, it would
                // leave a stray backslash in front of the newline. This reverses the escaping that
                // onApplyNext applies.
                et_skill_desc?.setText(this?.desc?.replace("\\\\\\\\n", "\n")
                        ?.replace("\\\\n", "\n")
                        ?.replace("\\n", "\n")
                )

            }
        }

    }

    /**
     * Description input. Assigned in each bind and read by onApplyNext and applyChange.
     */
    private var et_skill_desc: ExEditText? = null

    /**
     * Price input in yuan. Its inputNumber is validated in onApply and sent as fen.
     */
    private var et_money: ExEditText? = null

    /**
     * Appends a grey, 12dp " (不可编辑)" (not editable) suffix to the headings of locked sections.
     */
    private fun bindSection(holder: RBaseViewHolder?) {

        // Each heading is found by id in the bound item.
        val iv_desc_section = holder?.v(R.id.iv_desc_section) as TextView?
        val iv_photo_section = holder?.v(R.id.iv_photo_section) as TextView?
        val iv_audio_section = holder?.v(R.id.iv_audio_section) as TextView?
        val iv_money_section = holder?.v(R.id.iv_money_section) as TextView?
        val iv_time_section = holder?.v(R.id.iv_time_section) as TextView?



        if (editStatus == 2 || editStatus == 3 || editStatus == 4) {
            // Photos, voice and description are locked for every existing skill.
            iv_photo_section?.text = SpannableStringUtils.getBuilder("服务照片")
                    .append(" (不可编辑)")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                    .setTextSize(ScreenUtil.dip2px(12F))
                    .create()
            iv_audio_section?.text = SpannableStringUtils.getBuilder("服务语音")
                    .append(" (不可编辑)")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                    .setTextSize(ScreenUtil.dip2px(12F))
                    .create()

            iv_desc_section?.text = SpannableStringUtils.getBuilder("服务说明")
                    .append(" (不可编辑)")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                    .setTextSize(ScreenUtil.dip2px(12F))
                    .create()
        }

        // Price and time are locked only in statuses 2 and 4, so status 3 can still resubmit with
        // a new price and new slots.
        if (editStatus == 2 || editStatus == 4) {
            iv_money_section?.text = SpannableStringUtils.getBuilder("服务单价")
                    .append(" (不可编辑)")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                    .setTextSize(ScreenUtil.dip2px(12F))
                    .create()
            iv_time_section?.text = SpannableStringUtils.getBuilder("意向时间")
                    .append(" (不可编辑)")
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_dark))
                    .setTextSize(ScreenUtil.dip2px(12F))
                    .create()
        }
    }

    /**
     * Local paths of the picked images, one per slot. An empty string marks a slot cleared by its
     * delete button, and buildPhotoList skips such slots.
     */
    private var photo1Path: String? = null
    private var photo2Path: String? = null
    /**
     * Cover slot path. buildPhotoList always puts it first when it is set.
     */
    private var coverPath: String? = null
    /**
     * Image views for the three slots. displayImage fills them.
     */
    private var iv_photo_cover: RoundImageView? = null
    private var iv_photo1: RoundImageView? = null
    private var iv_photo2: RoundImageView? = null
    /**
     * Placeholder layouts shown while a slot has no image. In status 1, tapping one opens the
     * picker.
     */
    private var ll_skill_photo1: LinearLayout? = null
    private var ll_skill_photo2: LinearLayout? = null
    private var ll_skill_photo3: LinearLayout? = null
    /**
     * Layouts that show a slot's image. Tapping one opens the image pager.
     */
    private var rl_skill_photo1: RelativeLayout? = null
    private var rl_skill_photo2: RelativeLayout? = null
    private var rl_skill_photo3: RelativeLayout? = null
    /**
     * Per-slot delete buttons. They are hidden for existing skills.
     */
    private var delete_view_1: ImageView? = null
    private var delete_view_2: ImageView? = null
    private var delete_view_3: ImageView? = null


    /**
     * True only between the detector's long press and the next release or cancel.
     * onStartAudioRecord records only while it is true.
     */
    private var isLongPress = false
    /**
     * Set by a long press and cleared only by the delete-audio button. A release ends a recording
     * only while it is true.
     */
    var isStart = false


    /**
     * Logs only. The detector calls it on every down event.
     */
    private fun initAudioRecord() {
        L.e("EditSkillUIView call: initAudioRecord -> ")
    }

    /**
     * Keeps the screen on, then starts recording only if the press is a confirmed long press.
     */
    private fun onStartAudioRecord() {
        L.e("EditSkillUIView call: onStartAudioRecord -> ")
        // The keep-screen-on flag is cleared again in onEndAudioRecord.
        mActivity.window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        cancelled = false

        if (!isLongPress)
            return

        L.e("EditSkillUIView call: onStartAudioRecord success -> ")

        // Recording and the chronometer start together, so the timer shown reflects the clip
        // length that the release handler checks.
        AudioRecorderHelper.getInstance().startRecording(mActivity)
        playAudioRecordAnim()


    }

    /**
     * Resets the chronometer to zero and starts it. Used both when recording begins and when
     * playback becomes ready.
     */
    private fun playAudioRecordAnim() {
        mTimer?.base = SystemClock.elapsedRealtime()//计时器清零
        mTimer?.start()//开始计时
    }

    /**
     * Stops the ripple, the timer and any playback, and cancels an unfinished recording. It then
     * drops the clip, so a reloaded view starts with no recording.
     */
    override fun onViewUnload() {
        super.onViewUnload()
        rippleLayout?.stopRippleAnimation()
        mTimer?.stop()
        mPathAudioControl?.stopAudio()
        AudioRecorderHelper.getInstance().cancelRecording()
        mAudioRecordPlayable = null
    }

    /**
     * Sets up the voice section. Existing skills get a playback-only button. A new skill gets
     * press-and-hold recording, tap-to-play once a clip exists, and a delete button.
     */
    private fun bindAudio(holder: RBaseViewHolder?) {

        tv_audio_record = holder?.v(R.id.tv_audio_record)
        mTimer = holder?.v(R.id.chronometer_count_time)
        iv_delte_audio = holder?.v(R.id.iv_delte_audio)
        iv_audio_anim = holder?.v(R.id.iv_audio_anim)

        // Shows the clip's duration and switches the button to "试听" (listen). Runs after recording
        // and again at the end of each playback, to restore the text that the timer reset
        // overwrote.
        mOnAudioRecordSuccess = object : Action0 {
            override fun call() {
                // Existing skills build their clip from the seconds in the file name, so the
                // duration is already in seconds.
                if (editStatus != 1) {
                    mTimer?.text = DateUtils.formatElapsedTime(null, if (mAudioRecordPlayable == null) 0 else mAudioRecordPlayable!!.getDuration())
                } else {
                    iv_delte_audio?.visibility = View.VISIBLE
                    // For example, 7300 ms becomes 7 seconds, shown as "00:07".
                    mTimer?.text = DateUtils.formatElapsedTime(null, (if (mAudioRecordPlayable == null) 0 else mAudioRecordPlayable!!.getDuration()) / 1000)
                }
                tv_audio_record?.text = "试听"
                tv_audio_record?.setCircleColor(SkinHelper.getSkin().themeSubColor)


            }
        }
        // Existing skills cannot re-record. Their stored clip is only played back, and the method
        // returns before any recording handlers are attached.
        if (editStatus == 2 || editStatus == 3 || editStatus == 4) {
            skillModel?.apply {

                //语音地址格式: 地址_t_时长.扩展名
                val split = audio!!.split("_t_".toRegex()).dropLastWhile { it.isEmpty() }
                // The part after "_t_" is the duration file name. For example, "..._t_15.amr"
                // splits into 2 parts, 15 is parsed as seconds, and the timer shows "00:15". Any
                // other number of parts leaves no clip to play.
                if (split.size == 2) {
                    val fileNameNoEx = FileUtils.getFileNameNoEx(split.get(1))
                    mAudioRecordPlayable = AudioRecordPlayable(audio, java.lang.Long.parseLong(fileNameNoEx))
                    val duration = java.lang.Long.parseLong(fileNameNoEx)
                    val formatElapsedTime = DateUtils.formatElapsedTime(null, duration)
                    mTimer?.text = formatElapsedTime

                }
                // Tapping plays the stored clip or stops it if it is already playing.
                tv_audio_record?.setText("试听")
                tv_audio_record?.setOnClickListener {
                    playAudio()
                }

            }
            // Keeps the recording touch handling and the delete button from being attached in
            // read-only modes.
            return
        }

        // Ripple shown around the record button while it is held.
        rippleLayout = holder?.v(R.id.ripple_layout)

        // Handles the whole record gesture. It always consumes the event so the view keeps
        // receiving the full sequence.
        tv_audio_record?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // Once a clip exists, the button only plays it on release. The delete button must
                // clear the clip before a new recording can start.
                if (mAudioRecordPlayable != null) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        playAudio()
                    }
                    return true
                }

                if (haveAudioPermission) {
                    // Release or cancel ends the press. A recording is finished only if a long
                    // press actually started one.
                    if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                        L.e("EditSkillUIView gestureCompat call: ACTION_CANCEL  ACTION_UP -> ")
                        // Cleared first, so that a long press callback arriving late cannot start
                        // recording after the finger has lifted.
                        isLongPress = false
                        if (isStart) {
                            // A clip whose timer count is below 5 is cancelled and discarded;
                            // otherwise it is kept and saved.
                            if (AVChatAudio.getCountTime(mTimer) < 5) {
                                onEndAudioRecord(true)
                            } else {
                                onEndAudioRecord(false)
                            }
                        }
                        rippleLayout?.stopRippleAnimation()
                        // Lets the parent list scroll again once the finger is up.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    } else if (event.action == MotionEvent.ACTION_DOWN) {
                        // Stops the parent list from taking the gesture as a scroll while the user
                        // holds to record.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Passes every event to the detector, whose onLongPress starts the recording.
                    gestureCompat.onTouchEvent(event)
                } else {
                    // Without permission the first touch only asks for it. Recording becomes
                    // possible on a later press once the grant is stored.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO)) { success ->
                            if (!success) {
                                T_.show("录音权限没有打开!")
                            }
                            // Stores the result for later presses. A refusal keeps recording
                            // disabled and shows a toast.
                            haveAudioPermission = success
                        }

                    }

                }
                return true
            }
        })

        // Discards the clip and resets the button and timer, so the next long press records again.
        iv_delte_audio?.setOnClickListener {
            mPathAudioControl?.stopAudio()
            mAudioRecordPlayable = null
            isStart = false
            tv_audio_record?.setText("长按录制")
            stopAudioRecordAnim()
            iv_delte_audio?.visibility = View.GONE
        }

    }

    /**
     * Toggles playback of the current clip. Nothing happens when no clip exists.
     */
    private fun playAudio() {
        if (mAudioRecordPlayable != null) {
            if (audioPlaying) {
                mPathAudioControl?.stopAudio()
            } else {
                // Starts with no delay. The listener updates the UI when playback becomes ready
                // and again when it ends.
                mPathAudioControl?.startPlayAudioDelay(0, mAudioRecordPlayable, object : BaseAudioControl.AudioControlListener {
                    // The chronometer is reused as a playback timer, and the frame animation shows
                    // that audio is playing.
                    override fun onAudioControllerReady(playable: Playable) {
                        //计时器开始计时
                        audioPlaying = true
                        tv_audio_record?.setText("    ")
                        playAudioRecordAnim()
                        playAudioAnim()
                    }

                    override fun updatePlayingProgress(playable: Playable, curPosition: Long) {
                    }

                    // Stops the timer and animation, then re-runs the success action to show the
                    // clip's duration again in place of the reset timer.
                    override fun onEndPlay(playable: Playable) {
                        tv_audio_record?.setText("试听")
                        //停止计时器
                        audioPlaying = false
                        stopAudioRecordAnim()
                        stopAudioAnim()
                        mOnAudioRecordSuccess?.call()

                    }


                })
            }
        }
    }

    /**
     * Starts the frame animation only when the view's background really is an AnimationDrawable.
     */
    private fun playAudioAnim() {
        if (getAnimationView().background is AnimationDrawable) {
            iv_audio_anim?.visibility = View.VISIBLE
            val frameAnim = getAnimationView().background as AnimationDrawable
            frameAnim.start()
        }
    }

    /**
     * Throws if called before bindAudio has found the animation view.
     */
    private fun getAnimationView(): ImageView {
        return iv_audio_anim!!
    }

    /**
     * Stops and hides the playback animation.
     */
    private fun stopAudioAnim() {
        if (getAnimationView().background is AnimationDrawable) {
            iv_audio_anim?.visibility = View.GONE
            val frameAnim = getAnimationView().background as AnimationDrawable
            frameAnim.stop()
            // Leaves the drawable showing the frame at index 2 when it stops.
            frameAnim.selectDrawable(2)
        }
    }

    /**
     * Ends a recording. A cancelled recording is thrown away; otherwise the file is renamed so
     * that its name carries the duration, and it becomes the current clip.
     */
    private fun onEndAudioRecord(cancel: Boolean) {
        L.e("EditSkillUIView call: onEndAudioRecord -> ")
        // A flags value of 0 with this mask clears keep-screen-on.
        mActivity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        stopAudioRecordAnim()
        val recorder = AudioRecorderHelper.getInstance()
        // Cancelled recordings leave no clip, so the button stays in record mode.
        if (cancel) {
            recorder.cancelRecording()
            return
        }
        // The kept recording is the skill's voice: checkAudioRecord uploads it on 提交.
        recorder.setRecordingListener(object : AudioRecorderHelper.RecordingListener {
            // The listener is set before stopRecording so the stop result reaches this page.
            override fun onRecordingStarted() {
            }

            // Called with the finished file and its length in milliseconds.
            override fun onRecordingStopped(filePath: String, durationMs: Long) {
                //语音地址格式: 地址_t_时长.扩展名
                val file = File(filePath)
                // Stores whole seconds in the name. For example, "rec.aac" lasting 7300 ms becomes
                // "rec_t_7.aac".
                val named = File(file.parent, "${file.nameWithoutExtension}_t_${durationMs / 1000}.${file.extension}")
                file.renameTo(named)
                // The playable keeps the milliseconds value, which mOnAudioRecordSuccess divides
                // by 1000 in status 1.
                mAudioRecordPlayable = AudioRecordPlayable(named.path, durationMs)
                mOnAudioRecordSuccess?.call()
            }

            override fun onRecordingError(e: Exception) {
                T_.error(e.message)
            }
        })
        // Stopping triggers onRecordingStopped or onRecordingError above.
        recorder.stopRecording()
    }

    /**
     * Stops the chronometer and resets it to zero, so the next start counts from zero.
     */
    private fun stopAudioRecordAnim() {
        mTimer?.stop()//停止计时
        mTimer?.base = SystemClock.elapsedRealtime()//计时器清零
    }


    /**
     * Wires the three photo slots: picking in status 1, per-slot delete, full-screen preview, and
     * loading saved pictures for existing skills.
     */
    private fun bindServicePicture(holder: RBaseViewHolder?) {

        // Empty placeholder, image layout and image view are looked up for each slot.
        ll_skill_photo1 = holder?.v(R.id.ll_skill_photo1) as LinearLayout?
        ll_skill_photo2 = holder?.v(R.id.ll_skill_photo2) as LinearLayout?
        ll_skill_photo3 = holder?.v(R.id.ll_skill_photo3) as LinearLayout?

        rl_skill_photo1 = holder?.v(R.id.rl_skill_photo1) as RelativeLayout?
        rl_skill_photo2 = holder?.v(R.id.rl_skill_photo2) as RelativeLayout?
        rl_skill_photo3 = holder?.v(R.id.rl_skill_photo3) as RelativeLayout?

        iv_photo_cover = holder?.v(R.id.iv_photo_cover) as RoundImageView?
        iv_photo1 = holder?.v(R.id.iv_photo1) as RoundImageView?
        iv_photo2 = holder?.v(R.id.iv_photo2) as RoundImageView?
        ll_skill_photo1?.setOnClickListener {
            // Picking is allowed only for a new skill. mFileType records which slot
            // onActivityResult should fill.
            if (editStatus != 1)
                return@setOnClickListener else {
                mFileType = FileType.COVER
                ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
            }

        }
        ll_skill_photo2?.setOnClickListener {
            if (editStatus != 1)
                return@setOnClickListener else {
                mFileType = FileType.PHOTO1
                ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
            }
        }
        ll_skill_photo3?.setOnClickListener {
            if (editStatus != 1)
                return@setOnClickListener else {
                mFileType = FileType.PHOTO2
                ImagePickerHelper.startImagePicker(mActivity, true, true, false, false, 1)
            }

        }
        // Note the shift in names: delete_view_1 is the cover's delete button, and delete_view_2
        // and delete_view_3 belong to photos 1 and 2.
        delete_view_1 = holder?.v(R.id.delete_view_cover) as ImageView?
        delete_view_2 = holder?.v(R.id.delete_view_1) as ImageView?
        delete_view_3 = holder?.v(R.id.delete_view_2) as ImageView?
        delete_view_1?.setOnClickListener {
            // Clearing the path removes the slot from buildPhotoList and shows the empty
            // placeholder again.
            coverPath = ""
            hideOrShowImageLayout(false, ll_skill_photo1!!, rl_skill_photo1!!)
        }
        delete_view_2?.setOnClickListener {
            photo1Path = ""
            hideOrShowImageLayout(false, ll_skill_photo2!!, rl_skill_photo2!!)
        }
        delete_view_3?.setOnClickListener {
            photo2Path = ""
            hideOrShowImageLayout(false, ll_skill_photo3!!, rl_skill_photo3!!)
        }

        // Shared click handler for the three image layouts. It maps the tapped layout to index 0
        // to 2 and opens the pager at that index.
        val onClickListener: (View) -> Unit = {
            val position = when (it) {
                rl_skill_photo1 -> 0
                rl_skill_photo2 -> 1
                rl_skill_photo3 -> 2
                else -> 0

            }
            val listSub = mutableListOf<String>()


            if (editStatus != 1) {
                // Existing skills preview their saved comma-separated picture URLs.
                skillModel?.apply {
                    listSub.clear()
                    listSub.addAll(pictures?.split(",".toRegex())!!.dropLastWhile { it.isEmpty() })
                }
            } else {
                // A new skill previews the locally picked paths. buildPhotoList skips empty slots,
                // so the list can be shorter than three.
                listSub.clear()
                listSub.addAll(buildPhotoList())
            }



            if (position < listSub.size) {
                // Opens the pager only when the index is within the list.
                val imageItems = PhotoPager.getImageItems(listSub)
                val imageItem: ImageItem = imageItems[position]
                // Records the tapped view's on-screen rectangle in the item, for use by the pager.
                it.getGlobalVisibleRect(imageItem.mViewLocation)
                // The pager shows a text indicator and relays long presses to this layout.
                val startImagePicker = ImagePagerUIView.start(mParentILayout, it, imageItems, position)
                //设置提示为纯文本格式
                        .setIndicatorStyle(UIImagePagerIView.IndicatorStyle.TEXT)
                //设置长按监听
                startImagePicker?.setPhotoViewLongClickListener(RelayPhotoLongClickListener(iLayout))
            }
            Unit
        }

        // All three image layouts share the same handler, which tells them apart by identity.
        rl_skill_photo1?.setOnClickListener(onClickListener)
        rl_skill_photo2?.setOnClickListener(onClickListener)
        rl_skill_photo3?.setOnClickListener(onClickListener)


        // Existing skills show their saved pictures without delete buttons.
        if (editStatus == 2 || editStatus == 3 || editStatus == 4) {
            delete_view_1?.visibility = View.GONE
            delete_view_2?.visibility = View.GONE
            delete_view_3?.visibility = View.GONE

            // Trailing empty pieces are dropped. For example, "a,b," yields 2 pictures and fills
            // the cover and photo 1.
            val split = skillModel?.pictures?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // Only 1, 2 or 3 pictures fill slots in order. Any other count leaves every slot
            // showing its placeholder.
            when (split?.size) {
                1 -> {
                    hideImage(ll_skill_photo1!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, split!![0])

                }
                2 -> {
                    hideImage(ll_skill_photo1!!)
                    hideImage(ll_skill_photo2!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, split!![0])
                    hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                    displayImage(iv_photo1!!, split[1])
                }
                3 -> {
                    hideImage(ll_skill_photo1!!)
                    hideImage(ll_skill_photo2!!)
                    hideImage(ll_skill_photo3!!)
                    hideOrShowImageLayout(true, ll_skill_photo1!!, rl_skill_photo1!!)
                    displayImage(iv_photo_cover!!, split!![0])
                    hideOrShowImageLayout(true, ll_skill_photo2!!, rl_skill_photo2!!)
                    displayImage(iv_photo1!!, split[1])
                    hideOrShowImageLayout(true, ll_skill_photo3!!, rl_skill_photo3!!)
                    displayImage(iv_photo2!!, split[2])
                }
            }

        }
    }

    /**
     * True shows the image layout and hides the placeholder; false does the reverse.
     */
    fun hideOrShowImageLayout(boo: Boolean, emptyLayout: LinearLayout, imageLayout: RelativeLayout) {
        if (boo) {
            emptyLayout.visibility = View.GONE
            imageLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.VISIBLE
            imageLayout.visibility = View.GONE
        }
    }

    /**
     * Slot that the next picker result fills. Each placeholder click sets it just before opening
     * the picker.
     */
    private var mFileType: FileType = FileType.COVER


    /*
    * 从小时转换成周
    * */
    fun buildWeekByHour(hourDurationList: List<RentMsgUIView.HourDuration>): List<RentWeekTime> {
        // The set merges hour ranges that map to an equal RentWeekTime, so each week cell appears
        // once. The returned list follows the set's order, not the input order.
        val hashSet = HashSet<RentWeekTime>()
        hourDurationList.forEach {
            hashSet.add(RentWeekTime.Hour2RentWeek(it))
        }
        // Returns a fresh list that the caller can iterate.
        return ArrayList<RentWeekTime>(hashSet)
    }


    /**
     * Holder for an application's values. Money defaults to 0, and the text fields to empty
     * strings.
     */
    class ApplyParams {
        var money = 0f
        val photoList = ArrayList<String>()
        var audioPath = ""
        var rentweeek = ArrayList<RentWeekTime>()
        var skilldesc = ""
    }

    /**
     * Identifies the photo slot that a pending picker result belongs to.
     */
    private enum class FileType {
        COVER, PHOTO1, PHOTO2
    }

    /**
     * Hides a slot's empty placeholder once it holds an image. A null layout does nothing.
     */
    private fun hideImage(layout1: LinearLayout?) {
        layout1?.visibility = View.GONE
    }


    //1:发布新技能, 2:查看已有技能, 3:已有技能(status为1), 4:已有技能(status为2)
    private var editStatus: Int? = 1

    /**
     * Current voice clip. It is null when none exists, and on submit the flow stops with a "请录制语音"
     * toast.
     */
    private var mAudioRecordPlayable: AudioRecordPlayable? = null

    /**
     * Set in initOnShowContentLayout. onViewHide dereferences it without a check.
     */
    private var mPathAudioControl: PathAudioControl? = null


    /**
     * Receives the image picker's result and puts the first image into the slot named by
     * mFileType.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns an empty list for a cancelled pick or an unrelated request, which ends here.
        val list = ImagePickerHelper.getImages(mActivity, requestCode, resultCode, data)
        if (list.isEmpty()) {
            return
        }
        // Only the first path is used.
        val path = list[0]

        // Each branch stores the path, shows the image layout and hides the placeholder.
        when (mFileType) {
            FileType.COVER -> {
                coverPath = path
                rl_skill_photo1?.visibility = View.VISIBLE
                displayImage(iv_photo_cover!!, path)
                hideImage(ll_skill_photo1)
            }
            FileType.PHOTO1 -> {
                rl_skill_photo2?.visibility = View.VISIBLE
                photo1Path = path
                displayImage(iv_photo1!!, path)
                hideImage(ll_skill_photo2)
            }
            FileType.PHOTO2 -> {
                rl_skill_photo3?.visibility = View.VISIBLE
                photo2Path = path
                displayImage(iv_photo2!!, path)
                hideImage(ll_skill_photo3)
            }
        }
    }

    /**
     * Record and play button. Its text and colour switch between recording and listening.
     */
    private var tv_audio_record: AudioCircleTextView? = null
    /**
     * Ripple around the record button, active while a long press is held.
     */
    var rippleLayout: RippleBackground? = null
    /**
     * Chronometer used for recording time and playback time. onEndAudioRecord and onEndPlay reset
     * it to zero.
     */
    private var mTimer: Chronometer? = null
    private var iv_audio_anim: ImageView? = null

    /**
     * Delete button for a new skill's clip. It is shown after a recording succeeds.
     */
    private var iv_delte_audio: ImageView? = null


    private var cancelled = false

    /**
     * A single decoration instance, so the remove-then-add in the bind callback can find and
     * replace it.
     */
    val itemDecoration = SpaceItemDecoration(2)

    /**
     * Created in bindAudio and shared by recording completion and the end of playback.
     */
    private var mOnAudioRecordSuccess: Action0? = null
    private var mOnAudioRecordStatus: Action1<*>? = null
    /**
     * Multi-select adapter for the week cells. Its selectorData is the set of slots submitted as
     * "idle".
     */
    private var weekAdapter: RModelAdapter<RentWeekTime>? = null

    //长按录音的手势识别
    private val gestureCompat: GestureDetectorCompat by lazy {
        // Built lazily on first use, when mActivity is available.
        GestureDetectorCompat(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true makes the detector track the press, so onLongPress can fire.
            override fun onDown(e: MotionEvent): Boolean {
                initAudioRecord()
                return true
            }

            // Sets both flags before onStartAudioRecord, whose guard needs isLongPress to be true.
            override fun onLongPress(e: MotionEvent) {
                isLongPress = true
                isStart = true
                rippleLayout?.startRippleAnimation()
                onStartAudioRecord()
            }
        })
    }


    /**
     * Validates the price, slots and photos. A new or read-only skill then starts the upload
     * chain; status 3 posts straight away.
     */
    fun onApply() {
        // Reset so a cancel from an earlier attempt does not abort this one.
        isDialogCancel = false
        // Price typed in yuan. It is compared with the skill's minimum below.
        val money = et_money?.inputNumber
        val minmoney = if (editStatus != 1) skillModel?.min_price else skillInfo?.min_price
        // Minimum in yuan. For example, 3000 fen becomes 30.0. Throws if neither source gives a
        // minimum.
        val minm = (minmoney!! / 100F).decimal(2).toFloat()

        if (!minm.equals(0)) {
            // For example, a minimum of 30 with an input of 25 shows the toast and stops.
            if (money!! < minm) {
                T_.show("金额不能小于" + minm + "元")
                return
            }
        }

        if (minm.equals(0)) {
            T_.show("金额不能小于0元")
            return
        }

        // Rejects a zero or negative price.
        if (money!! <= 0f) {
            T_.show("金额不能小于等于0元")
            return
        }

        // Selected week slots. An empty selection blocks submitting.
        val selectorData = weekAdapter?.selectorData

        if (selectorData != null && selectorData.size == 0) {
            T_.show("请选择时间段")
            return
        }
        // Status 3 reuses the stored pictures and audio, so it skips the uploads and the loading
        // dialog.
        if (editStatus != 3) {
            // Dismissing the loading dialog marks the request cancelled. The upload success
            // callbacks check that flag and stop.
            HnLoading.show(iLayout)
                    .addDismissListener {
                        L.d("EditSkillUIVIew isDialogcel true")
                        isDialogCancel = true
                        onCancel()
                    }

            // A cover is required. The check runs here, after the dialog appears, so the dialog is
            // hidden before returning.
            if (buildPhotoList().size == 0) {
                HnLoading.hide()
                T_.show("请选择封面图片")
                return
            }

            // Starts the chain: audio upload, then photo upload, then onApplyNext.
            checkAudioRecord()
        } else {
            // Status 3 goes straight to the request, using the model's existing media.
            onApplyNext()
        }

    }

    /**
     * Builds the skill JSON from the current form and posts it. The result decides whether the
     * page closes.
     */
    fun onApplyNext() {

        val money1 = et_money?.inputNumber
        val skilldesc1 = et_skill_desc?.string()

        val weekAdapter1 = weekAdapter?.selectorData


        // Checked again because status 3 arrives here without going through the uploads. Any
        // loading dialog is hidden first.
        if (weekAdapter1 != null && weekAdapter1.size == 0) {
            HnLoading.hide()

            T_.show("请选择时间段")
            return
        }
        // Params always carry money, desc and idle. Type, subtype, pictures and audio are added
        // only in status 1 or 3.
        val params = JSONObject()


        when (editStatus) {
            // A new skill sends the template's type and the URLs stored in skillEditInfo by the
            // upload steps.
            1 -> {
                skillInfo?.apply {
                    params.put("type", type)
                    params.put("subtype", subtype)
                }
                // Uploaded photo URLs are joined by RUtils.connect.
                params.put("pictures", RUtils.connect(skillEditInfo.photoUrs))
                params.put("audio", skillEditInfo.audioUrl)


            }
            // Status 3 resends the stored picture and audio strings unchanged.
            3 -> {
                // Without a model there is nothing to resubmit, so nothing is sent.
                if (skillModel == null)
                    return
                skillModel?.apply {
                    params.put("type", type)
                    params.put("subtype", subtype)
                    params.put("pictures", pictures)
                    params.put("audio", audio)
                }

            }
        }



        // Converts yuan to fen; for example, 12.5 becomes 1250. Rounds to the nearest fen.
        params.put("money", Math.round(money1!! * 100))
        // Escapes newlines as a backslash followed by n. bindStatus reverses this when it loads
        // the description.
        params.put("desc", skilldesc1?.replace("\n", "\\n"))


        // Each selected week becomes an object with its start as "f" and its end as "t".
        val idleDuration = JSONArray()
        try {
            if (weekAdapter1 != null) {
                for (rentWeekTime in weekAdapter1) {
                    val obj = JSONObject()
                    obj.put("f", rentWeekTime.start)
                    obj.put("t", rentWeekTime.end)
                    idleDuration.put(obj)
                }

            }
            // Added inside the try, so a JSON error omits "idle" rather than stopping the request.
            params.put("idle", idleDuration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Sends the JSON under the "skill" key. The subscription is added to this view, which
        // manages its lifetime.
        add(Api.service(RentService::class.java).skillApply(Param.buildInfoMap("skill:" + params))
                .compose(WalletHelper.getTransformer<String>())
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onStart() {
                        super.onStart()
                    }

                    // On a request error the loading dialog is hidden here; success hides it in
                    // onSucceed.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        if (isError) {
                            HnLoading.hide()
                        }
                    }

                    // Reads the response's "code" field. Only 200 closes the page; other codes
                    // show a message and keep the form.
                    override fun onSucceed(bean: String) {
                        try {
                            val jsonObject = JSONObject(bean)
                            val code = jsonObject.getInt("code")
                            L.d("commitapply : " + bean)
                            HnLoading.hide()
                            if (code == 200) {
                                T_.show("提交成功")
                                finishIView()
                            } else if (code == 401) {
                                T_.show("提交的技能有错误 金额非法或技能类型无效")
                            } else if (code == 500) {
                                T_.show("服务器错误")
                            } else if (code == 501) {
                                T_.show("不允许修改技能详情")
                            } else if (code == 402) {
                                // For code 402 the cached skill list is refreshed.
                                T_.show("该技能已下架，请申请其他技能")
                                RentSkillControl.fetch()
                            } else {
                                T_.show("提交失败")
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }


                }))

    }

    /**
     * Holds the uploaded audio URL and photo URLs between the upload steps and onApplyNext.
     */
    private val skillEditInfo = EditSkillInfo()
    /**
     * Deletes an existing skill after confirmation. It identifies the skill by type and subtype.
     */
    private fun deleteSkill() {
        if (skillModel == null) {
            return
        }
        // Only statuses 3 and 4 show the delete button; this check repeats that rule.
        if (editStatus != 3 && editStatus != 4) {
            return
        }

        // The request is sent only after the dialog's OK is pressed.
        startIView(UIDialog.build()
                .setDialogContent("确定删除该技能吗?")
                .setOkListener {
                    add(Api.service(RentService::class.java).skillDelete(Param.buildInfoMap("type:${skillModel?.type}", "subtype:${skillModel?.subtype}"))
                            .compose(WalletHelper.getTransformer<String>())
                            .subscribe(object : BaseSingleSubscriber<String>() {
                                override fun onSucceed(bean: String) {
                                    // Refreshes the cached skill list before closing, so other
                                    // screens drop the deleted skill.
                                    RentSkillControl.fetch()
                                    finishIView()
                                }
                            }))
                }
                .setGravity(Gravity.CENTER))
    }

    /**
     * True once the loading dialog is dismissed during submission. Upload callbacks then stop the
     * chain.
     */
    private var isDialogCancel: Boolean = false


    /**
     * First upload step. It requires a clip, uploads it if it exists locally, and continues to the
     * photos.
     */
    private fun checkAudioRecord() {
        // No clip stops the submission and hides the loading dialog.
        if (mAudioRecordPlayable == null) {
            T_.show("请录制语音")
            HnLoading.hide()
            return
        }

        // For a new recording this is the renamed local file.
        val path = mAudioRecordPlayable!!.path
        // A path with no local file is not uploaded, and skillEditInfo.audioUrl keeps its current
        // value.
        if (!File(path).exists()) {
            checkUserIco()
            return
        }

        // Uploads the clip. Success turns the returned key into a URL.
        add(OssHelper.uploadAudio(path)
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(s: String) {
                        L.i("EditSkillUIView $s:::  audio upload success")
                        // A cancelled submission stops here and does not continue to the photo
                        // upload.
                        if (isDialogCancel) {
                            return
                        }
                        // Stores the playable URL for onApplyNext's "audio" field.
                        val audioUrl = OssHelper.getAudioUrl(s)
                        skillEditInfo.audioUrl = audioUrl
                        checkUserIco()
                    }

                    // Upload errors show the error's message and end the submission.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        if (isError) {
                            T_.show(e!!.msg)
                            HnLoading.hide()
                        }
                    }
                }))
    }

    /**
     * Second upload step. It uploads the picked photos in slot order, then posts the skill.
     */
    private fun checkUserIco() {
        val photoList = buildPhotoList()
        // Checked again here because the audio step can reach this directly.
        if (photoList.size == 0) {
            HnLoading.hide()
            T_.show("请选择封面图片")
            return
        }

        // The listener's success and failure paths either continue to onApplyNext or end the
        // submission.
        OssControl(object : OssControl.OnUploadListener {
            override fun onUploadSucceed(list: List<String>) {
                // A dismissed dialog stops the chain after the photos have been uploaded.
                if (isDialogCancel) {
                    return
                }
                L.d("EditSkillUIView onUploadSucceed : " + list)
                // The uploaded URLs become the "pictures" field in onApplyNext.
                skillEditInfo.photoUrs = list
                onApplyNext()
            }

            // Failure shows the message and hides the loading dialog.
            override fun onUploadFailed(code: Int, msg: String) {
                T_.show(msg)
                HnLoading.hide()
            }

            override fun onUploadStart() {

            }
        }).uploadCircleImg(photoList, true)

    }


    /**
     * Only defers to the base class.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
    }


    /**
     * Takes the permission state once at creation; touch handling updates it after later requests.
     */
    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        // Recording is enabled immediately when the permission was already granted.
        haveAudioPermission = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Decides whether a press records or requests the microphone permission.
     */
    private var haveAudioPermission = false

    /**
     * Creates the week adapter at load time, before the form item first binds and uses it.
     */
    override fun onViewLoad() {
        super.onViewLoad()
        // Multi-select, so several week cells can be selected at once.
        weekAdapter = object : RModelAdapter<RentWeekTime>(mActivity) {
            init {
                setModel(RModelAdapter.MODEL_MULTI)
            }

            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_rent_week_time
            }

            // Each cell uses the skin's selector drawable. Tapping a cell passes its position to
            // setSelectorPosition.
            override fun onBindCommonView(holder: RBaseViewHolder, position: Int, bean: RentWeekTime?) {
                val weekView = holder.v<TextView>(R.id.text_view)
                weekView.setBackgroundResource(week_selector)
                weekView.text = bean?.toString()
                holder.itemView.setOnClickListener {
                    setSelectorPosition(position)
                }
            }

            // Mirrors the adapter's selection into the view's selected state, which the selector
            // drawable displays.
            override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, position: Int, bean: RentWeekTime?) {
                holder.v<TextView>(R.id.text_view).isSelected = isSelector
            }
        }
    }

    /**
     * Loads a local path or a URL into the view, showing a placeholder until it loads.
     */
    private fun displayImage(imageView: ImageView, filePath: String) {
        // Empty paths are skipped, so cleared slots keep their current content.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val options = RequestOptions.placeholderOf(R.drawable.zhanweitu_1)
        Glide.with(imageView.context)
                .load(filePath)
                .apply(options)
                .into(imageView)
    }

    /**
     * Turns pan adjustment on while the screen is shown; onViewHide turns it off.
     */
    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)

        adjustPan(true)

    }

    /**
     * Decides whether playAudio starts or stops playback. Set when playback is ready and cleared
     * when it ends.
     */
    private var audioPlaying = false

    /**
     * Also stops playback when the screen is hidden. Throws if initOnShowContentLayout has not
     * run.
     */
    override fun onViewHide() {
        super.onViewHide()
        adjustPan(false)

        if (mPathAudioControl!!.isPlayingAudio) mPathAudioControl!!.stopAudio()
    }

    /**
     * Swipe-back completes only after the discard dialog has been confirmed.
     */
    override fun canSwipeBackPressed(): Boolean {
        return canBack
    }

    /**
     * A new skill cannot start a swipe-back drag, so unsaved input cannot be dropped without the
     * dialog.
     */
    override fun canTryCaptureView(): Boolean {
        return !(editStatus == 1)
    }

    /**
     * Returning true lets back close the page. False keeps it open while the discard dialog is
     * shown.
     */
    override fun onBackPressed(): Boolean {
        return changeBack()
    }

    /**
     * Set only when the discard dialog's OK is pressed.
     */
    private var canBack = false

    /**
     * Returns true for every status except a new skill with unsaved input. That case shows the
     * dialog and returns false.
     */
    internal fun changeBack(): Boolean {
        //新建技能时如果有修改内容就弹窗，没修改内容就直接销毁本页面；其他情况不弹窗直接销毁本页面
        when (editStatus) {
            2 -> {
                return true
            }
            1 -> {
                if (!applyChange())
                    return true
            }

            else -> {
                return true
            }
        }

        // Reached only from status 1 when applyChange is true.
        UIDialog.build()
                .setDialogContent("返回将不保存任何已填写信息,确定返回?")
                .setOkListener({
                    // Set before closing, so canSwipeBackPressed also allows the page to go.
                    canBack = true
                    finishIView(this, UIParam(
                            true, true, false))
                }).showDialog(mParentILayout)
        // Keeps the page open until the dialog decides.
        return false
    }

    /**
     * Reports whether any input exists. Photos and audio count in every mode; price, slots and
     * description count only in status 1.
     */
    fun applyChange(): Boolean {
        // Any picked photo counts as a change.
        val photoBoo = buildPhotoList().size != 0
        // A clip with a non-empty path counts as a change.
        val audioBoo = !(mAudioRecordPlayable == null || TextUtils.isEmpty(mAudioRecordPlayable!!.path))

        var moneyBoo = false
        var skilldescBoo = false
        var timeBoo = false

        if (editStatus == 1) {
            // Any price other than 0 counts as a change.
            moneyBoo = et_money?.inputNumber != 0f
            val selectorData = weekAdapter?.selectorData
            // Any selected slot counts as a change, and so does a missing adapter.
            timeBoo = !(selectorData != null && selectorData.size == 0)
            // A description that differs from the template's default counts as a change, compared
            // case-sensitively.
            skilldescBoo = !skillInfo?.default_desc.equals(et_skill_desc?.string(), false)
        }
        if (photoBoo || audioBoo || moneyBoo || timeBoo || skilldescBoo) {
            return true
        } else
            return false
    }

    /**
     * Collects the set photo paths in the order cover, photo 1, photo 2, skipping empty ones. For
     * example, a cleared cover with photo 1 set gives [photo1], so list indexes need not match
     * slot numbers.
     */
    private fun buildPhotoList(): ArrayList<String> {

        val photoList = ArrayList<String>()

        // Null and empty paths are both skipped.
        if (!TextUtils.isEmpty(coverPath)) photoList.add(coverPath!!)
        if (!TextUtils.isEmpty(photo1Path)) photoList.add(photo1Path!!)
        if (!TextUtils.isEmpty(photo2Path)) photoList.add(photo2Path!!)

        return photoList
    }

    /**
     * Touching outside an input hides the soft keyboard.
     */
    override fun hideSoftInputOnTouchDown(): Boolean {
        return true
    }
}
