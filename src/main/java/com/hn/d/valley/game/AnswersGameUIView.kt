/*
 * Runs a timed quiz screen. It steps through up to round questions from gameDataBean, times each
 * with one GameCountDownView, scores taps on option views and sends a correct_mistake_time string
 * to the base game view. After each question or tap, the answer is saved to a Realm record keyed
 * by activity_id, so a reconnect can restore the question on screen and replay its taps. While the
 * game plays, an Rx interval refreshes a ten-row live rankboard. When a type 4 message arrives, or
 * only the rankboard is wanted, the final board is shown in a paged list with a header, a share
 * button and an optional red-packet reveal. The timers, taps and saves all read and write
 * gameType, gameDataBean.curVersion, questionIds and curQuestionBean.
 */
package com.hn.d.valley.game

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.library.utils.L
import com.angcyo.uiview.anim.RotateAnimation
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.container.UILayoutImpl
import com.angcyo.uiview.kotlin.OnAddViewCallback
import com.angcyo.uiview.kotlin.addView
import com.angcyo.uiview.kotlin.childs
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.kotlin.getRandom
import com.angcyo.uiview.kotlin.have
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RSubscriber
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.angcyo.uiview.widget.group.GameCountDownView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.realm.OptionsBean
import com.hn.d.valley.bean.realm.QuestionsBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.MyLastAnswerRealm
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.game.view.AnswersGameLayout
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.other.city.CityCacheControl
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.sub.user.dialog.DynamicShareDialog
import com.neovisionaries.ws.client.angcyo.RWebSocket
import java.util.concurrent.TimeUnit

/**
 * 答题游戏主界面
 */
class AnswersGameUIView(
        userAvatar: String,
        userName: String,
        activity_id: String,
        rid: String,
        val gameDataBean: MessageTypeDataBean.DataBean,
        webSocket: RWebSocket? = null,
        syncGameBean: SyncGameBean? = null,
        val onlyShowRankboard: Boolean = false) :
        BaseGameUIView(userAvatar, userName, activity_id, rid, webSocket, syncGameBean) {

    /**
     * Set in initOnShowContentLayout before any rankboard request starts. showEndRankboard and
     * setRankAdapterData use it, so they must not run before that.
     */
    private lateinit var rankboardAdapter: AnswersRankboardAdapter

    /**
     * Local tally of correct and mistaken answers and summed use_time. On reconnect it is seeded
     * from syncGameBean and it grows in checkAnswers. commitData sends it, and fetchRankboard
     * falls back to it when the server has no myRankDetail.
     */
    val gameScoreDetail: RankboardBean.MyRankDetailBean = RankboardBean.MyRankDetailBean()
    /**
     * Comma-joined ids of questions already asked; each id is appended with a leading comma, so
     * after ids 7 and 12 it reads ",7,12". isQuestionUsed checks against it and a reconnect
     * restores it from Realm.
     */
    private var questionIds = ""
    /**
     * Question on screen, set by initGameDesc or by a restore. Its myAnswer holds the taps made so
     * far, which getNextQuestionBean saves before the next question replaces it.
     */
    private var curQuestionBean: QuestionsBean? = null

    /**
     * 游戏状态, -1:未开始, 1:游戏中, 4:游戏结束
     */
    var gameType = -1

    var count = 1

    /**
     * Also used as the game name in the share wrapper built by showEndRankboard.
     */
    override fun getGameNameString(): String = "问答游戏"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_answers_game_layout)
    }

    /**
     * showDebugLayout is a static flag on UILayoutImpl, so it is switched off while this screen
     * shows and back on in onViewHide; the two overrides must stay paired.
     */
    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        UILayoutImpl.showDebugLayout = false
    }

    override fun onViewHide() {
        super.onViewHide()
        UILayoutImpl.showDebugLayout = true
    }

    /**
     * Sets up the screen. It first chooses between rankboard-only mode and a live game, then picks
     * a path from gameDataBean.stage: 0 or 1 resumes a running game, 3 waits for the start, and -1
     * shows the not-started state.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        initGameTitleBar()

        // The title text is replaced only if the question-bank lookup returns a result; the colour
        // on the next line is set at once either way.
        CityCacheControl.checkQuestionBank(1) {
            if (it != null) {
                v<TextView>(R.id.game_user_name_view).text = "$userName" + "发起的" + it.type_name + "游戏"
            }
        }
        v<TextView>(R.id.game_user_name_view).setTextColor(getColor(R.color.main_text_color))

        v<RecyclerView>(R.id.rankboard_recycler_view).run {
            rankboardAdapter = AnswersRankboardAdapter(mActivity)
            adapter = rankboardAdapter
        }

        // Rankboard-only mode hides the game controls and goes straight to the final rankboard
        // once it has been fetched.
        if (onlyShowRankboard) {
            //只显示排行榜
            mViewHolder.invisible(R.id.game_control_layout)
            fetchRankboard(activity_id) {
                showEndRankboard(it)
            }
        } else {
            //初始化 redbag数据
            tv(R.id.game_reward_view).text = RUtils.decimal(gameDataBean.reward / 100f, 2, false).toString()

            // With no reward set, a "sponsor has set no prize" note replaces the count of paid
            // places.
            if (gameDataBean.reward == 0) {
                tv(R.id.copy_num_view1).text = "金主未设置奖金"
                tv(R.id.copy_num_view).visibility = View.GONE
                tv(R.id.copy_num_view2).visibility = View.GONE
            } else {
                tv(R.id.copy_num_view).text = gameDataBean.copy_num.toString()
            }

            //初始化重连状态
            syncGameBean?.run {
                gameScoreDetail.correct = correct
                gameScoreDetail.mistake = mistake
                gameScoreDetail.use_time = use_time
                gameScoreDetail.reward = reward
            }

            val stage = gameDataBean.stage
            val round = gameDataBean.round
            val version = gameDataBean.version
            val duration = gameDataBean.duration
            // For a running game (stage 0 or 1), version is the 1-based number of the current
            // question and duration is its remaining seconds. For example, version 3 with round 10
            // shows "3/10" and sets curVersion to 2. startGame then resumes with that time and
            // reloads the saved answer.
            if (stage != -1) {
                if (stage == 0 || stage == 1) {
                    tv(R.id.version_view).text = "$version/$round"
                    gameDataBean.curVersion = version - 1
                    startGame(duration)
                    startFetchRankboard()
                } else if (stage == 3) {
                    waitForGameStart(round, duration)
                }
            } else {
                tv(R.id.version_view).text = "0/$round"
                gameOver("游戏未开始")
            }

            // For every stage except -1 and 3, including values the branch above does not handle,
            // the current tally is committed at once and the rankboard is fetched once.
            if (gameDataBean.stage != -1 && gameDataBean.stage != 3) {
                commitData()
                fetchRankboard(activity_id)
            }
        }

        // Fills the live rankboard with rows that have no data, each showing only its position
        // number.
        showRankboard(emptyList())
    }

    /**
     * @param round 一共有几个题目
     * @param diffTime 距离游戏开始还有多少秒, 为0时使用count_down
     * */
    private fun waitForGameStart(round: Int, diffTime: Int) {
        // Resets to question 0 before the first question. A diffTime of 0 falls back to
        // gameDataBean.count_down for the wait. When the countdown ends, the first question starts
        // fresh and the periodic rankboard refresh begins.
        tv(R.id.version_view).text = "0/${round}"

        gameDataBean.curVersion = 0

        //倒计时到游戏开始
        initCountDownView("等待游戏开始: %1\$s秒", if (diffTime == 0) gameDataBean.count_down else diffTime) {
            startGame()
            startFetchRankboard()
        }
    }

    /**
     * Every phase reuses the same countdown view. tag is a format pattern whose %1$s slot takes
     * the seconds, and onEnd runs when the count reaches its end.
     */
    private fun initCountDownView(tag: String, countDown: Int, onEnd: (() -> Unit)? = null) {
        v<GameCountDownView>(R.id.game_count_down_view).run {
            startCountDown(countDown, tag, onEnd)
        }
    }

    /**
     * Main loop of the game. A time above 0 means resuming a running question with that many
     * seconds left; 0 means a fresh question timed by interval. When a question's countdown ends,
     * curVersion advances and startGame calls itself again. Trace with round 3: questions 1/3, 2/3
     * and 3/3 show while curVersion is 0, 1 and 2; the curVersion then reaches 3,
     * checkNextQuestion fails and onQuestionEnd runs.
     */
    private fun startGame(time: Int = 0) {
        // An ended game keeps gameType 4, so isGamePlaying and commitData stay off even though the
        // timers keep calling in here.
        if (gameType != 4) {
            //已结束的游戏, 不修改游戏状态
            gameType = 1
        }
        // checkNextQuestion picks and shows a question, and on the way saves the answer to the
        // previous one.
        if (checkNextQuestion()) {
            //下一题题目存在

            if (time > 0) {
                getMyAnswers {
                    it?.run {
                        L.e("恢复答案: -> version:${it.version} myAnswer:${it.myAnswer} answer_type:${it.answer_type} ids:${it.ids} name:${it.lastBean?.desc ?: ""}")
                        // Restoring the ids keeps questions asked before the reconnect from being
                        // picked again.
                        questionIds = it.ids
                        //上次答题跟这次的版本一致
                        if (gameDataBean.curVersion == it.version) {
                            curQuestionBean = it.lastBean
                            resetGame(it.lastBean)

                            // A saved answer of -1 means no tap had been made yet. Replays use
                            // isRecover true, so only the colours and locks come back and the
                            // score is not counted again.
                            if (it.myAnswer > -1) {
                                it.lastBean.myAnswer = it.myAnswer

                                // A single-choice answer is stored as an option index; a
                                // multiple-choice answer is a bit mask. For the mask, each of the
                                // four option bits is replayed on its own: a mask of 5 replays
                                // options 0 and 2.
                                if (it.answer_type == 0) {
                                    checkAnswers(it.lastBean, it.myAnswer, true)
                                } else {
                                    for (index in 0 until 4) {
                                        if (have(it.myAnswer, checkAnswersValue(index))) {
                                            checkAnswers(it.lastBean, index, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //新的题目, 还没有答案
                saveMyAnswers(-1)
            }

            // A resumed question uses the seconds left; a fresh one uses the full interval.
            val t = if (time > 0) time else gameDataBean.interval

            initCountDownView("答题中: %1\$s秒", t) {
                //倒计时结束, 进入下一题
                if (haveNextQuestion()) {
                    // This guard stops curVersion from moving past the last valid index. After the
                    // final question it reaches round, and the next startGame then ends the
                    // questions.
                    gameDataBean.curVersion++
                }
                startGame()
            }
        } else {
            //所有题目已答完
            onQuestionEnd()
        }
    }

    /**
     * 所有的题目, 都被回答完成了
     */
    private fun onQuestionEnd() {
        // Shows the full count and a last countdown whose end does nothing. The game-over state
        // comes only from a type 4 message in handleMessage.
        tv(R.id.version_view).text = "${gameDataBean.round}/${gameDataBean.round}"
        initCountDownView("等待其他玩家: %1\$s秒", gameDataBean.interval) {
        }
    }

    /**
     * True while curVersion still indexes a question within both round and the question list. With
     * round 3 and 5 questions, it holds for curVersion 0 to 2.
     */
    private fun haveNextQuestion(): Boolean = (gameDataBean.curVersion + 1) <= gameDataBean.round &&
            gameDataBean.questions != null && (gameDataBean.curVersion + 1) <= gameDataBean.questions.size


    /**
     * The true result is decided before a question is picked. getNextQuestionBean may find no
     * unused question and call onQuestionEnd itself instead of onNext.
     */
    private fun checkNextQuestion(): Boolean {
        if (haveNextQuestion()) {
            if (gameDataBean.questions != null && gameDataBean.questions.isNotEmpty()) {
                getNextQuestionBean {
                    resetGame(it)
                }
                return true
            }
        }

        return false
    }

    /**
     * First records and saves the previous question while curQuestionBean still points to it, then
     * picks an unused question. When curVersion + 3 exceeds the list size (for example curVersion
     * 8 of 10), it takes the first unused question in order and ends the questions if none is
     * left. Otherwise it tries random indexes until one is unused; with curVersion 7 of 10 the
     * check is 10 > 10, which is false, so the random path is used.
     */
    private fun getNextQuestionBean(onNext: (QuestionsBean) -> Unit) {
        curQuestionBean?.run {
            //开始下一题的时候, 才保存上一题的答案
            questionIds += ("," + idX)
            saveMyAnswers(myAnswer)
        }
        var questionsBean: QuestionsBean? = null
        val count = gameDataBean.questions.size

        while (questionsBean == null) {
            val candidate = if (gameDataBean.curVersion + 3 > count) {
                //遍历所有题目
                var bean: QuestionsBean? = null
                for (itemBean in gameDataBean.questions) {
                    if (!isQuestionUsed(itemBean.idX.toString())) {
                        bean = itemBean
                        break
                    }
                }

                if (bean == null) {
                    onQuestionEnd()
                    return
                } else {
                    bean
                }
            } else {
                //随机题目
                gameDataBean.questions[getRandom().nextInt(count)]
            }

            // A random pick that was already asked is thrown away and the loop draws again.
            if (isQuestionUsed(candidate.idX.toString())) {
                continue
            }

            questionsBean = candidate
        }

        onNext(questionsBean)
    }

    /**
     * Matches whole ids after splitting, so id "1" does not match a stored "12".
     */
    private fun isQuestionUsed(id: String): Boolean = questionIds.split(",").contains(id)

    /**
     * Shows the 1-based progress, for example "2/5" when curVersion is 1, then lays out the
     * question.
     */
    private fun resetGame(questionsBean: QuestionsBean) {
        tv(R.id.version_view).text = "${gameDataBean.curVersion + 1}/${gameDataBean.round}"
        initGameDesc(questionsBean)
    }

    /**
     * For multiple choice the label counts how many of the first four option bits are set in
     * answer; an answer of 6 has two bits set and shows "(2选)". Single choice shows "(单选)". Each
     * option view is rebuilt with the default background, taps are allowed again, and each tap
     * sends its option index to checkAnswers.
     */
    private fun initGameDesc(questionsBean: QuestionsBean) {
        if (questionsBean.answer_type == 1) {
            var count = 0
            for (index in 0..3) {
                if (have(questionsBean.answer, checkAnswersValue(index))) {
                    count++
                }
            }
            v<TextView>(R.id.question_name_view).text = questionsBean.desc.trim() + " (${count}选)"
        } else {
            v<TextView>(R.id.question_name_view).text = questionsBean.desc.trim() + " (单选)"
        }
        v<AnswersGameLayout>(R.id.game_layout).run {
            curQuestionBean = questionsBean

            L.e("题目:id:" + questionsBean.idX + " " + questionsBean.desc)
            addView(questionsBean.options, object : OnAddViewCallback<OptionsBean>() {
                override fun getLayoutId(): Int = R.layout.item_answers_game_layout

                override fun onInitView(view: View, data: OptionsBean?, index: Int) {
                    super.onInitView(view, data, index)
                    view as TextView
                    view.text = data!!.desc
                    view.setBackgroundResource(R.drawable.icon_btn_default)
                    isInterceptTouchEvent = false
                    this@AnswersGameUIView.click(view) {
                        checkAnswers(questionsBean, index)
                    }
                }
            })
        }
    }

    /**
     * Bit for an option index: 0 gives 1, 1 gives 2, 2 gives 4 and 3 gives 8.
     */
    private fun checkAnswersValue(index: Int) = (1 shl index)

    /**
     * Scores one tap. For multiple choice, the tapped bit is ORed into myAnswer. A right bit turns
     * green, but the answer counts as correct only once myAnswer equals answer; any wrong bit
     * turns red and locks the options at once. For example, with answer 5, tapping 0 gives
     * myAnswer 1 and no score; tapping 2 then gives 5 and counts as correct. A single-choice tap
     * is judged at once and then locks the options. With isRecover set, only the visuals are
     * replayed.
     */
    private fun checkAnswers(questionsBean: QuestionsBean, index: Int, isRecover: Boolean = false) {
        v<AnswersGameLayout>(R.id.game_layout).run {
            val indexView = getChildAt(index) as TextView
            val countDownView = this@AnswersGameUIView.v<GameCountDownView>(R.id.game_count_down_view)
            if (questionsBean.answer_type == 1) {
                //多选
                if (!isRecover) {
                    questionsBean.myAnswer = questionsBean.myAnswer or checkAnswersValue(index)
                }
                if (have(questionsBean.answer, checkAnswersValue(index))) {
                    //正确

                    indexView.setBackgroundResource(R.drawable.icon_btn_zhengque)

                    // Every wrong bit has already locked the options on an earlier path, so an
                    // exact match means all right options have been tapped.
                    if (questionsBean.answer == questionsBean.myAnswer) {
                        //选择全部正确
                        isInterceptTouchEvent = true
                        if (!isRecover) {
                            //只算一个答案
                            gameScoreDetail.correct++
                            gameScoreDetail.use_time += countDownView.useTime
                            commitData()
                            showGameResult(true)
                        }
                    }
                } else {
                    //错误

                    indexView.setBackgroundResource(R.drawable.icon_btn_cuowu)

                    childs { i, child ->
                        have(questionsBean.answer, checkAnswersValue(i))
                    }
                    isInterceptTouchEvent = true
                    if (!isRecover) {
                        gameScoreDetail.mistake++
                        commitData()
                        showGameResult(false)
                    }
                }
            } else {
                //单选
                if (!isRecover) {
                    questionsBean.myAnswer = index
                }
                if (index == questionsBean.answer) {
                    indexView.setBackgroundResource(R.drawable.icon_btn_zhengque)

                    //回答正确
                    if (!isRecover) {
                        gameScoreDetail.correct++
                        gameScoreDetail.use_time += countDownView.useTime
                        showGameResult(true)
                    }
                } else {
                    indexView.setBackgroundResource(R.drawable.icon_btn_cuowu)
                    if (!isRecover) {
                        //回答错误
                        gameScoreDetail.mistake++
                        showGameResult(false)
                    }
                }

                // Single choice locks the options after one tap, including during a replay.
                isInterceptTouchEvent = true

                if (!isRecover) {
                    //提交数据到服务器
                    commitData()
                }
            }
        }

        // Each live tap is saved, so a reconnect in the middle of a question can replay it.
        if (!isRecover) {
            //答题的状态, 保存到数据库
            saveMyAnswers(questionsBean.myAnswer)
        }
    }

    /**
     * Looks up the one record for this activity_id and passes on a copy detached with
     * copyFromRealm, or null if none is stored.
     */
    private fun getMyAnswers(onMyAnswers: (myAnswerRealm: MyLastAnswerRealm?) -> Unit) {
        RRealm.where {
            val myAnswerRealm = it.where(MyLastAnswerRealm::class.java)
                    .equalTo("activity_id", activity_id)
                    .findFirst()

            if (myAnswerRealm == null) {
                onMyAnswers(null)
            } else {
                onMyAnswers(it.copyFromRealm(myAnswerRealm))
            }
        }
    }

    /**
     * 保存 上一个答题的答案 到数据库
     * 所有的参数, 都存放上一回的状况, 请注意
     */
    private fun saveMyAnswers(myAnswer: Int) {
        //保存我的答案, 下一次重连之后恢复用户答案

        RRealm.where {
            // The version saved is curVersion as it stands at the moment of the call.
            val round = gameDataBean.curVersion

            //上一个答题的状态
            val myAnswerRealm = it.where(MyLastAnswerRealm::class.java)
                    .equalTo("activity_id", activity_id)
                    .findFirst()

            // Starting from a detached copy of the stored record keeps any of its fields that are
            // not set below.
            val lastMyAnswerRealm = if (myAnswerRealm == null) null else it.copyFromRealm(myAnswerRealm)

            val myAnswerRealm1 = (lastMyAnswerRealm ?: MyLastAnswerRealm())
                    .apply {
                        this.lastBean = curQuestionBean
                        this.activity_id = this@AnswersGameUIView.activity_id
                        this.version = round
                        this.myAnswer = myAnswer
                        // With no current question, the type defaults to 1 (multiple choice).
                        this.answer_type = curQuestionBean?.answer_type ?: 1
                        // The question on screen is added to the saved ids, so a restore also
                        // excludes it: ",7" with current id 12 becomes ",7,12".
                        this.ids = questionIds + "," + (curQuestionBean?.idX?.toString() ?: "")
                    }

            //保存当前对象到数据库
            it.copyToRealmOrUpdate(myAnswerRealm1)
            L.e("保存答案: -> version:${round} myAnswer:${myAnswerRealm1.myAnswer} answer_type:${myAnswerRealm1.answer_type} ids:${myAnswerRealm1.ids} name:${curQuestionBean?.desc ?: ""}")
        }

    }

    /**
     * Shows a smiling or crying face with an overshoot scale, then hides the panel again after
     * 1300 ms.
     */
    private fun showGameResult(ok: Boolean) {
        v<View>(R.id.game_result_control_layout).run {
            val gameResultView = this@AnswersGameUIView.v<ImageView>(R.id.game_result_image_view)
            if (ok) {
                gameResultView.setImageResource(R.drawable.icon_xiaolian_msg)
            } else {
                gameResultView.setImageResource(R.drawable.icon_kulian_msg)
            }
            visibility = View.VISIBLE
            AnimUtil.scaleOvershootView(gameResultView)
            this@AnswersGameUIView.postDelayed(1300) {
                visibility = View.INVISIBLE
            }
        }
    }

    /**提交数据到服务器*/
    private fun commitData() {
        // Nothing is sent after the game has ended. Otherwise the tally is joined as
        // correct_mistake_use_time (3 correct, 1 mistake and 42 give "3_1_42") and sent with the
        // 1-based question number.
        if (gameType != 4) {
            "${gameScoreDetail.correct}_${gameScoreDetail.mistake}_${gameScoreDetail.use_time}".apply {
                this@AnswersGameUIView.commitData(gameDataBean.curVersion + 1, this)
            }
        }
    }

    /**
     * A dropped socket is passed on to the base class's onCommitDataError with code 0 and an empty
     * message.
     */
    override fun onWebsocketDisConnectWebsocket() {
        super.onWebsocketDisConnectWebsocket()
        onCommitDataError(0, "")
    }

    /**开始请求排行榜*/
    private fun startFetchRankboard() {
        // Fires every rankgap seconds but fetches only when activity_id is a positive number and
        // the game is playing. The map returns an empty string only to feed the subscriber.
        add(Rx.interval(gameDataBean.rankgap.toLong(), TimeUnit.SECONDS).map {
            if (!TextUtils.isEmpty(activity_id) && activity_id.toLong() > 0 && isGamePlaying()) {
                fetchRankboard(activity_id)
            }
            ""
        }.subscribe(object : RSubscriber<String>() {}))
    }

    /**
     * in_game:1 asks for the in-game board. On success, touchLimit is stored and a row for the
     * current user is built. That row uses the server's myRankDetail when present, otherwise the
     * local tally with reward 0.
     */
    private fun fetchRankboard(activity_id: String, onEnd: ((rankboard: RankboardBean) -> Unit)? = null) {
        add(
                Api.service(ActivityService::class.java)
                        .rankboard(Param.buildInfoMap(
                                "activity_id:$activity_id",
                                "in_game:1"
                        ))
                        .compose(Rx.transformer(RankboardBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<RankboardBean>() {
                            override fun onError(code: Int, msg: String?) {
                                Tip.tip("排行榜拉取失败")
                            }

                            override fun onSucceed(bean: RankboardBean?) {
                                super.onSucceed(bean)
                                if (bean != null) {
                                    touchLimit = bean.touchLimit

                                    //插入自己到排行榜
                                    val me = RankboardBean.RankBoardBean.RanklistBean()
                                    me.uid = UserCache.getUserAccount()
                                    me.username = UserCache.instance().userInfoBean.username
                                    me.avatar = UserCache.getUserAvatar()
                                    me.extend = RankboardBean.RankBoardBean.RanklistBean.ExtendBean().apply {
                                        if (bean.myRankDetail != null) {
                                            //通过排行
                                            reward = bean.myRankDetail.reward
                                            score = bean.myRankDetail.score
                                            correct = bean.myRankDetail.correct
                                            mistake = bean.myRankDetail.mistake
                                            use_time = bean.myRankDetail.use_time
                                            myRankNum = bean.myRankNum
                                        } else {
                                            //没有排行详情, 使用本地成绩
                                            reward = 0
                                            correct = gameScoreDetail.correct
                                            mistake = gameScoreDetail.mistake
                                            use_time = gameScoreDetail.use_time
                                        }
                                    }

                                    val list = mutableListOf<RankboardBean.RankBoardBean.RanklistBean>()
                                    // Keeps at most the first ten rows.
                                    for (index in 0 until Math.min(10, bean.rankBoard.ranklist.size)) {
                                        list.add(bean.rankBoard.ranklist[index])
                                    }
                                    // If the user has a rank and no equal row is already shown,
                                    // the user's row goes last, replacing the tenth if needed. For
                                    // example, with 15 rows and the user ranked 30th, rows 1 to 9
                                    // plus the user's row are shown.
                                    if (!list.contains(me) && bean.myRankNum >= 0) {
                                        if (list.size == 10) {
                                            list.removeAt(9)
                                        }
                                        list.add(me)
                                    }

                                    showRankboard(list)
                                    onEnd?.invoke(bean)
                                }
                            }
                        })
        )
    }

    /**
     * Fills a fixed ten-row panel; rows with no data show only their position. A row's score is
     * correct divided by the questions reached so far, capped at round: 3 correct after question 4
     * shows 75%.
     */
    private fun showRankboard(list: List<RankboardBean.RankBoardBean.RanklistBean>) {
        v<AnswersGameLayout>(R.id.game_rankboard_layout).addView(10, list, object : OnAddViewCallback<RankboardBean.RankBoardBean.RanklistBean>() {
            override fun getLayoutId(): Int = R.layout.item_answers_game_rankboard_layout

            override fun onInitView(view: View, data: RankboardBean.RankBoardBean.RanklistBean?, index: Int) {
                super.onInitView(view, data, index)

                if (data == null) {
                    val indexView = view.findViewById<TextView>(R.id.index_view)
                    indexView.text = "${index + 1}"
                } else {
                    val imageView = view.findViewById<GlideImageView>(R.id.image_view)
                    imageView.reset()
                    imageView.setUrl(data.avatar)

                    val nameView = view.findViewById<TextView>(R.id.name_view)
                    nameView.text = data.username

                    val scoreView = view.findViewById<TextView>(R.id.score_view)

                    if (gameDataBean.curVersion >= 0) {
                        scoreView.text = "${RUtils.decimal(data.extend.correct / Math.min(gameDataBean.curVersion + 1, gameDataBean.round).toFloat() * 100f, 0, false)}%"
                    } else {
                        scoreView.text = "0%"
                    }

                    val timeView = view.findViewById<TextView>(R.id.time_view)
                    timeView.text = "${data.extend.use_time}"

                    val indexView = view.findViewById<TextView>(R.id.index_view)
                    val layoutView = view.findViewById<View>(R.id.bg_layout)

                    // A non-negative extend.myRankNum marks the highlighted row; the row built in
                    // fetchRankboard takes it from bean.myRankNum. It is shown 1-based and capped
                    // at "999+".
                    if (data.extend.myRankNum >= 0) {
                        val findIndex = data.extend.myRankNum + 1
                        if (findIndex > 999) {
                            indexView.text = "999+"
                        } else {
                            indexView.text = "${findIndex}"
                        }
                        layoutView.setBackgroundResource(R.drawable.game_yellow_shape)
                        nameView.setTextColor(Color.WHITE)
                        timeView.setTextColor(Color.WHITE)
                        scoreView.setTextColor(getColor(R.color.main_text_color))
                    } else {
                        indexView.text = "${index + 1}"
                        layoutView.setBackgroundResource(R.drawable.game_while_shape)
                        nameView.setTextColor(getColor(R.color.main_text_color_dark))
                        timeView.setTextColor(getColor(R.color.main_text_color_dark))
                        scoreView.setTextColor(Color.parseColor("#FCCD66"))
                    }
                }
            }
        })
    }

    override fun isLightStatusBar() = true

    //region ---处理游戏状态---

    override fun isGamePlaying(): Boolean {
        return gameType != 4 && gameType > 0
    }

    /**
     * Reacts only to knowledge-quiz messages. Type 4 ends the game and loads the final board. Type
     * 0 is stored as 1, because a stored 0 would make isGamePlaying false; other types are stored
     * as they come.
     */
    override fun handleMessage(chatBean: GameChatBean, msgBean: MessageTypeDataBean) {
        super.handleMessage(chatBean, msgBean)
        if (msgBean.isKnowledgeQA) {
            if (msgBean.type == 4) {
                //"问答游戏: 结束"
                gameType = 4
                gameOver()
                //答题状态结束
                fetchRankboard(activity_id) {
                    showEndRankboard(it)
                }
            } else {
                if (msgBean.type == 0) {
                    //"问答游戏: 进行中"
                    gameType = 1
                } else {
                    gameType = msgBean.type
                }
            }
        }
    }

    /**
     * Stops the timer and clears its format tag before setting plain tip text, then blocks taps on
     * the options.
     */
    private fun gameOver(tip: String = "游戏结束") {
        v<GameCountDownView>(R.id.game_count_down_view).run {
            stopCountDown()
            tag = ""
            setText(tip)
        }
        v<AnswersGameLayout>(R.id.game_layout).isInterceptTouchEvent = true
    }

    /**
     * Fills the final list header and first page, then sets up sharing and the closing animation.
     * The share button stays hidden when myRankDetail is null, because its handler reads
     * myRankDetail.score. The share tip copies the header's rank_score_view text and falls back to
     * an empty string if that lookup throws.
     */
    private fun showEndRankboard(rankBoardBean: RankboardBean) {
        //答题状态结束
        rankboardAdapter.resetHeaderData(rankBoardBean)
        setRankAdapterData(rankBoardBean.rankBoard.ranklist)
        val rankControlView = mViewHolder.v<View>(R.id.rankboard_control_view)
        v<View>(R.id.share_button).visibility = View.VISIBLE
        tv(R.id.share_button).text = "分享有奖"
        v<View>(R.id.share_button).visibility = View.VISIBLE
        click(R.id.share_button) {
            //分享有奖
            val rank = RankboardBean.RankBoardBean.RanklistBean()
            rank.uid = UserCache.getUserAccount()
            rank.username = UserCache.instance().loginBean.username
            rank.avatar = UserCache.getUserAvatar()
            rank.activityId = activity_id

            val extend = RankboardBean.RankBoardBean.RanklistBean.ExtendBean()
            extend.reward = rankBoardBean.rankBoard.reward
            extend.score = rankBoardBean.myRankDetail.score
            rank.extend = extend

            val rid = rid
            val wrap = RankboardBean.RankBoardBean.RankListBeanWrap(rank).apply {
                this.to_uid = rid
                this.rid = rid
                this.gameName = getGameNameString()
                this.rankTip = try {
                    mViewHolder.tv(R.id.rank_score_view).text.toString()
                } catch (e: Exception) {
                    ""
                }
            }
            startIView(DynamicShareDialog(wrap))
        }
        if (rankBoardBean.myRankDetail == null) {
            v<View>(R.id.share_button).visibility = View.INVISIBLE
        }
        //查看排行
        val rankGroup = v<View>(R.id.rankboard_root_control_view)
        // The red packet shows only in live mode for a user with a non-zero reward who has not hit
        // the daily limit. It slides in over a dimmed background; tapping it spins the icon, and
        // after 1 s the packet hides and the rank panel slides up. Otherwise the rank panel slides
        // up at once.
        if (!onlyShowRankboard && rankBoardBean.myRankDetail != null && rankBoardBean.myRankDetail.reward != 0 && rankBoardBean.touchLimit <= 0) {
            //有奖
            //领取奖金
            val redbagGroup = v<View>(R.id.grab_redbag_view)
            val openRedbagView = v<ImageView>(R.id.iv_open)
            rankGroup.visibility = View.VISIBLE
            redbagGroup.visibility = View.VISIBLE
            //动画
            redbagGroup.translationY = redbagGroup.measuredHeight.toFloat() / 2
            redbagGroup.animate().translationY(0f).setDuration(300).start()
            AnimUtil.startArgb(rankGroup, 0, getColor(R.color.transparent_dark60))
            click(openRedbagView) {
                //领取红包
                openRedbagView.clearAnimation()
                openRedbagView.startAnimation(RotateAnimation(openRedbagView.measuredWidth / 2f, openRedbagView.measuredHeight / 2f))
                postDelayed(1000) {
                    redbagGroup.visibility = View.INVISIBLE
                    rankGroup.visibility = View.VISIBLE
                    rankControlView.visibility = View.VISIBLE
                    rankControlView.translationY = rankControlView.measuredHeight.toFloat()
                    rankControlView.animate().translationY(0f).setDuration(300).start()
                }
            }
        } else {
            //无奖
            rankGroup.visibility = View.VISIBLE
            rankControlView.visibility = View.VISIBLE
            rankControlView.translationY = rankControlView.measuredHeight.toFloat()
            rankControlView.animate().translationY(0f).setDuration(300).start()
            AnimUtil.startArgb(rankGroup, 0, getColor(R.color.transparent_dark60))
        }
    }

    //endregion ---处理游戏状态---

    private fun openGameChat(itemView: AnswersGameUIView, view: View) {
        // Swaps this screen for a GameChatUIView with the same user, rid and activity_id.
        replaceIView(GameChatUIView(userAvatar, userName, rid, activity_id, 0, 0, true))
    }

    //region ---刷新数据---

    private var lastRankOffset = 0

    /**
     * Pages the final list. While lastRankOffset is below 20 the data replaces the list, and only
     * a full page of 20 moves the offset and turns on load-more. Later pages are appended: a full
     * page moves the offset again, and a shorter one marks no more data. For example, pages of 20,
     * 20 and 7 leave the offset at 40 with no more to load.
     */
    private fun setRankAdapterData(datas: List<RankboardBean.RankBoardBean.RanklistBean>) {
        if (lastRankOffset < 20) {
            //第一次刷新
            rankboardAdapter.resetData(datas)
            if (datas.size >= 20) {
                lastRankOffset += 20
                rankboardAdapter.enableLoadMore = true
            }
        } else {
            rankboardAdapter.appendData(datas)
            if (datas.size >= 20) {
                lastRankOffset += 20
                rankboardAdapter.setLoadMoreEnd()
            } else {
                rankboardAdapter.setNoMore(true)
            }
        }


    }

    /**
     * Asks for 20 rows starting at lastRankOffset and passes them to setRankAdapterData; the
     * adapter's onLoadMore calls it.
     */
    private fun fetchRankboardMore() {
        add(
                Api.service(ActivityService::class.java)
                        .rankboardList(Param.buildInfoMap(
                                "activity_id:$activity_id",
                                "offset:$lastRankOffset",
                                "limit:20"
                        ))
                        .compose(Rx.transformerList(RankboardBean.RankBoardBean.RanklistBean::class.java))
                        .subscribe(object : BaseSingleSubscriber<List<RankboardBean.RankBoardBean.RanklistBean>>() {
                            override fun onError(code: Int, msg: String?) {
                                Tip.tip("排行榜拉取失败")
                            }

                            override fun onSucceed(beans: List<RankboardBean.RankBoardBean.RanklistBean>) {
                                super.onSucceed(beans)
                                setRankAdapterData(beans)
                            }
                        })
        )
    }

    //endregion ---刷新数据---

    inner class AnswersRankboardAdapter(context: Context)
        : RExBaseAdapter<RankboardBean, RankboardBean.RankBoardBean.RanklistBean, String>(context) {

        /**版本号, 用来标识排行榜更新的时候, 用*/
        @Suppress("PropertyName")
        var version: Int = 1

        /**
         * The header row uses the summary layout; every other row uses the rank item layout.
         */
        override fun getItemLayoutId(viewType: Int): Int {
            if (viewType == ITEM_TYPE_HEADER) {
                return R.layout.item_answers_game_rankboard_top
            }
            return R.layout.item_answers_rankboard_layout
        }

        override fun onLoadMore() {
            super.onLoadMore()
            fetchRankboardMore()
        }

        /**
         * Shrinks the load-more footer to 1 px and hides it, so paging still starts but no footer
         * shows.
         */
        override fun onBindLoadMoreView(holder: RBaseViewHolder, position: Int) {
            super.onBindLoadMoreView(holder, position)
            holder.itemView.layoutParams.apply {
                height = 1
                holder.itemView.layoutParams = this
            }
            holder.itemView.visibility = View.INVISIBLE
        }

        /**
         * View holders are recycled, so the mask and colours are reset on every bind. Only
         * positions 0 to 2 get medal masks and their own index colours, and the current user's
         * name and ring turn gold.
         */
        override fun onBindDataView(holder: RBaseViewHolder, position: Int, bean: RankboardBean.RankBoardBean.RanklistBean) {
            val indexView: RTextView = holder.rtv(R.id.index_text_view)
            val scoreView: RTextView = holder.rtv(R.id.score_text_view)

            val headerView: GlideImageView = holder.v(R.id.glide_image_view)
            indexView.setTextColor(getColor(R.color.main_text_color))
            headerView.reset()
            headerView.setMaskDrawable(null)
            headerView.setUrl(bean.avatar)
            indexView.text = "${position + 1}"
            headerView.setLineColor(Color.WHITE)

            if (position < 3) {
                scoreView.setTextColor(getColor(R.color.base_gold_color))
            } else {
                scoreView.setTextColor(getColor(R.color.main_text_color))
            }
            if (UserDetailUIView2.isMe(bean.uid)) {
                scoreView.setBoldText(true)
            } else {
                scoreView.setBoldText(true)
            }
            indexView.setBoldText(true)
            when (position) {
                0 -> {
                    //第一
                    indexView.setTextColor(Color.parseColor("#FEEC00"))
                    headerView.setMaskDrawable(getDrawable(R.drawable.icon_diyiming))
                }
                1 -> {
                    indexView.setTextColor(Color.parseColor("#FC6B38"))
                    headerView.setMaskDrawable(getDrawable(R.drawable.icon_dierming))
                }
                2 -> {
                    indexView.setTextColor(Color.parseColor("#3890FC"))
                    headerView.setMaskDrawable(getDrawable(R.drawable.icon_disanming))
                }
                else -> if (UserDetailUIView2.isMe(bean.uid)) {
                    indexView.setTextColor(getColor(R.color.base_gold_color))
                    indexView.setBoldText(true)
                }
            }
            holder.tv(R.id.name_text_view).text = bean.username

            if (UserDetailUIView2.isMe(bean.uid)) {
                headerView.setLineColor(getColor(R.color.base_gold_color))
                holder.tv(R.id.name_text_view).setTextColor(getColor(R.color.base_gold_color))
                holder.rtv(R.id.name_text_view).setBoldText(true)
            } else {
                holder.rtv(R.id.name_text_view).setBoldText(false)
                holder.tv(R.id.name_text_view).setTextColor(getColor(R.color.main_text_color))
            }

            holder.tv(R.id.score_tip_view).visibility = View.VISIBLE
            // Accuracy is rounded to two decimals before scaling: 7 correct and 3 mistakes give
            // 0.70, shown as 70%.
            holder.tv(R.id.score_tip_view).text =
                    "正确率:${(RUtils.decimal(bean.extend.correct * 1f / (bean.extend.correct + bean.extend.mistake), 2, false).toFloat() * 100).toInt()}% 用时:${bean.extend.use_time}s"

            // The reward is counted in hundredths: 250 is shown as "2.50元".
            scoreView.text = "${RUtils.decimal(bean.extend.reward / 100f, 2, false)}元"
        }

        /**
         * Fills the summary header. Unranked users get texts that are then hidden. Ranked users
         * see their 1-based place, plus either the reward or a note that they are outside the
         * copy_num paid places. The share of players beaten is (totalNum - place) / (totalNum -
         * 1): with 51 players and myRankNum 10 (11th place) that is 40 / 50, or 80%. First place
         * is set straight to 100.
         */
        override fun onBindHeaderView(holder: RBaseViewHolder, posInHeader: Int, bean: RankboardBean) {
            super.onBindHeaderView(holder, posInHeader, bean)

            val avatarView: GlideImageView = holder.glideImgV(R.id.rain_user_image_view)
            avatarView.reset()
            avatarView.setUrl(userAvatar)

            holder.tv(R.id.rain_user_name_view).text = userName

            if (bean.myRankNum < 0) {
                //无排行 title
                holder.tv(R.id.rank_index_view).text = "很遗憾, 未进前${bean.rankBoard.copy_num}名"
                //超过0%
                holder.tv(R.id.rank_score_view).text = "对0题, 超过了0%参与者"
                //隐藏无用的控件
                holder.invisible(R.id.rank_index_view)
                holder.invisible(R.id.rank_score_view)
            } else {
                //有排名
                holder.visible(R.id.empty_gold_tip_view)
                if (bean.myRankNum + 1 > bean.rankBoard.copy_num) {
                    //未进入获奖名次
                    if (bean.rankBoard.copy_num > 0) {
                        holder.tv(R.id.empty_gold_tip_view).text = "第${bean.myRankNum + 1}名, 未进前${bean.rankBoard.copy_num}名"
                    } else {
                        holder.tv(R.id.empty_gold_tip_view).text = "第${bean.myRankNum + 1}名, 奖金: 0.00元"
                    }
                } else {
                    //获奖名次
                    holder.tv(R.id.empty_gold_tip_view).text = "第${bean.myRankNum + 1}名, 奖金: ${RUtils.decimal(bean.myRankDetail.reward / 100f, 2, false)}元"
                }
                // rank_tip_view is hidden for a zero reward, but the pool check below runs later
                // and shows it again whenever rankBoard.reward is positive.
                if (bean.myRankDetail.reward <= 0) {
                    holder.tv(R.id.rank_tip_view).visibility = View.GONE
                }
                val percent = if (bean.myRankNum != 0) {
                    ((bean.totalNum - (bean.myRankNum + 1)).toFloat() / (bean.totalNum - 1) * 100).toInt()
                } else {
                    100
                }
                if (bean.myRankDetail.correct == 0) {
                    holder.tv(R.id.rank_score_view).text = "对0题, 超过了0%参与者"
                } else {
                    holder.tv(R.id.rank_score_view).text = "对${bean.myRankDetail.correct}题, 错${bean.myRankDetail.mistake}题, 超过了${percent}%参与者"
                }
            }
            if (bean.rankBoard.reward > 0) {
                //有奖金
                holder.tv(R.id.rank_tip_view).visibility = View.VISIBLE
                holder.tv(R.id.rank_tip_view).text = "${bean.rankBoard.copy_num}"
            }
            // A user past the daily claim limit has no rank detail, so the local tally and a limit
            // message replace the rank texts.
            if (bean.touchLimit > 0 && bean.myRankDetail == null) {
                //达到领取上限
                holder.gone(R.id.empty_gold_tip_view)
                holder.visible(R.id.rank_index_view)

                holder.tv(R.id.rank_score_view).text = "对${gameScoreDetail.correct}题, 错${gameScoreDetail.mistake}题"

                holder.tv(R.id.rank_index_view).text = "当日领取已达上限, 不参与排名"
            }
        }

    }
}
