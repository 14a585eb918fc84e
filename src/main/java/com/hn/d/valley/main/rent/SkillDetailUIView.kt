/*
 * Builds a skill detail screen as one list item that shows a picture banner, the owner's avatar
 * and name, the title, price, rating and description, and a playable voice clip. onViewCreate
 * fetches the PathAudioControl and turns off earphone mode. onViewHide and onViewUnload stop
 * playback on that same control. createItems adds a single SingleItem whose onBindView fills the
 * layout from skillBean and userInfo and wires taps to the comment and order screens. The clip
 * length is read out of the audio URL by getAudioTime, and the view tag of the audio area records
 * whether a clip is playing.
 */
package com.hn.d.valley.main.rent

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RLoopRecyclerView
import com.angcyo.uiview.recycler.RecyclerViewPagerIndicator
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RRatingBar
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.bean.SkillBeanModel2
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.main.message.audio.AudioRecordPlayable
import com.hn.d.valley.main.message.audio.BaseAudioControl
import com.hn.d.valley.main.message.audio.PathAudioControl
import com.hn.d.valley.main.message.audio.Playable
import com.hn.d.valley.main.message.redpacket.RentCommentUIView
import com.hn.d.valley.widget.HnButton

/**
 * 技能详情
 */
class SkillDetailUIView(val skillBean: SkillBeanModel2, val userInfo: UserInfoBean) : BaseItemUIView() {

    /**
     * Assigned in onViewCreate; onViewHide, onViewUnload and the audio click handler all use it,
     * so none of them may run before onViewCreate.
     */
    private lateinit var mPathAudioControl: PathAudioControl

    override fun getTitleBar(): TitleBarPattern {
        val titleBarPattern = super.getTitleBar()
                .setTitleString("技能详情")
        return titleBarPattern
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.view_rent_skill_detail
    }

    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)
    }

    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        return super.getDefaultLayoutState()
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        mPathAudioControl = PathAudioControl.getInstance(mActivity)
        // Earphone mode is switched off here, before any clip can be started from the audio area.
        mPathAudioControl.setEarPhoneModeEnable(false)
    }

    override fun onViewHide() {
        super.onViewHide()

        // Leaving the screen stops any clip still playing, because the control outlives this
        // view's visibility.
        mPathAudioControl.stopAudio()
    }

    override fun onViewUnload() {
        super.onViewUnload()

        mPathAudioControl.stopAudio()
    }

    companion object {

        /**
         * 获取语音的播放时间
         */
        fun getAudioTime(url: String): Int {
            if (url.isEmpty())
                return 0
            // Splitting on "_t_" must give exactly two parts, and the text before the first dot of
            // the second part is read as seconds: "voice_t_15.amr" gives ["voice", "15.amr"], then
            // "15", then 15. A URL with no "_t_" or with several of them returns 0.
            val durationSize = url.split("_t_")
            if (durationSize.isNotEmpty() && durationSize.size == 2) {
                return durationSize[1].split(".")[0].toInt()
            }
            return 0
        }

        fun getAudioUrl(url: String): String {
            return url
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemBean: Item?) {
                val banner = holder.v<RLoopRecyclerView>(R.id.loop_recycler_view)
                val pagerIndicator = holder.v<RecyclerViewPagerIndicator>(R.id.recycler_view_pager_indicator)
                val avatarView = holder.v<GlideImageView>(R.id.avatar_view)
                val username = holder.v<RTextView>(R.id.user_name_view)
                val ratingbar0 = holder.v<RRatingBar>(R.id.ratingbar_ta)
                // Disabled so the bar only displays the score and cannot be changed by touch.
                ratingbar0.setEnabled(false)
                val btnRend = holder.v<HnButton>(R.id.btn_rent)
                btnRend.background = SkinHelper.getSkin().themeMaskBackgroundRoundSelector
                val recyclerBannerAdapter: RLoopRecyclerView.LoopAdapter<String> = object : RLoopRecyclerView.LoopAdapter<String>(mActivity) {
                    override fun onBindLoopViewHolder(holder: RBaseViewHolder, position: Int, data: String) {
                        val imageView = holder.v<GlideImageView>(R.id.image_view)
                        // The GlideImageView is reset before its new URL is set, so a recycled
                        // banner cell does not keep its previous picture.
                        imageView.reset()
                        imageView.setUrl(data)
                    }

                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.item_glide_image_layout
                    }
                }
                banner?.apply {
                    setAdapter(recyclerBannerAdapter)
                    // Registered before resetData so that a change notification from the reset
                    // sizes the indicator to the raw picture count, not the looped count, and
                    // starts auto-scrolling.
                    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            super.onChanged()
                            pagerIndicator!!.initPagerCount(adapter!!.itemRawCount)
                            startAutoScroll()
                        }
                    })
                    // Pictures are one comma-separated string, and trailing empty entries are
                    // dropped: "a.jpg,b.jpg," becomes ["a.jpg", "b.jpg"].
                    adapter!!.resetData(skillBean.pictures.split(",".toRegex()).dropLastWhile { it.isEmpty() })
                    setOnPageListener { pos ->
                        pagerIndicator!!.setCurrentPager(pos)
                    }

                }

                avatarView.reset()
                avatarView.setUrl(userInfo?.avatar)
                username?.text = userInfo?.username

                holder.tv(R.id.title_view).setText(skillBean.title)
                // money is divided by 100 before two-decimal formatting, so 1500 is shown as 15.00
                // per session.
                holder.tv(R.id.money_view).text = "${(skillBean.money * 1.0f / 100f).decimal(2)}元/次(小时)"
                // The score is divided by 20 for both the stars and the text, so a score of 90
                // shows 4.5.
                ratingbar0.curRating = skillBean.score / 20f
                holder.tv(R.id.tv_evaluate_ta).text = "${(skillBean.score / 20f).decimal(1)}"
                // Escaped line breaks are replaced longest first. Text holding backslash,
                // backslash, n matches the second pattern and becomes one newline; if the shortest
                // pattern ran first, a stray backslash would be left before the newline.
                val desc =
                        skillBean.desc?.replace("\\\\\\\\n", "\n")
                                ?.replace("\\\\n", "\n")
                                ?.replace("\\n", "\n")
                // An empty desc shows "暂无" instead of the converted text.
                holder.tv(R.id.desc_view).setText(if (skillBean.desc.isEmpty()) "暂无" else desc)
                holder.click(R.id.ll_evaluate_ta) {
                    startIView(RentCommentUIView(userInfo.uid))
                }
                btnRend.setOnClickListener {
                    startIView(RentPlaceOrderUIView(skillBean, userInfo))
                }
                // 语音播放
                val ivPlayAudio = holder.v<ImageView>(R.id.iv_play_audio)
                val tvDuration = holder.v<RTextView>(R.id.tv_duration)
                // The label starts at the full clip length in seconds, which is 0 when there is no
                // audio; the whole audio area is hidden in that case.
                tvDuration.setText(getAudioTime(skillBean.audio).toString())
                if (TextUtils.isEmpty(skillBean.audio)) {
                    holder.view(R.id.audio_control_layout).visibility = View.GONE
                }
                holder.click(R.id.audio_control_layout) {
                    // A null tag means nothing is playing. A tap sets the tag and starts the clip,
                    // and a second tap stops it and clears the tag.
                    if (it.tag == null) {
                        it.tag = skillBean.audio
                        // Playback starts with zero delay, and the URL's seconds value is passed
                        // as the clip length.
                        mPathAudioControl.startPlayAudioDelay(0L, AudioRecordPlayable(getAudioUrl(skillBean.audio), getAudioTime(skillBean.audio).toLong()), object : BaseAudioControl.AudioControlListener {
                            override fun onAudioControllerReady(playable: Playable) {
                            }

                            override fun updatePlayingProgress(playable: Playable, curPosition: Long) {
                                L.e("call: updatePlayingProgress -> " + curPosition)
                                // curPosition is divided by 1000 with integer division, so 2500 is
                                // shown as "2".
                                tvDuration.setText((curPosition / 1000).toString())
                            }

                            override fun onEndPlay(playable: Playable) {
                                // Clearing the tag when the clip ends lets the next tap start it
                                // again, and the label goes back to the full length.
                                it.tag = null
                                tvDuration.setText(getAudioTime(skillBean.audio).toString())
                            }
                        })
                    } else {
                        mPathAudioControl.stopAudio()
                        it.tag = null
                    }
                }
            }
        })
    }
}
