/*
 * Base screen for a game page: it has no title bar, fades in and out, and forwards events from an
 * optional shared RWebSocket to hooks that subclasses override. The socket listener is attached in
 * onViewLoad and removed in onViewUnload, so messages reach the page only while it is loaded. Each
 * text frame is parsed twice, first the outer GameChatBean and then its msg field as a
 * MessageTypeDataBean, and only type 2 is passed to the typed handleMessage overload. A back press
 * passes a double-press guard while a game is playing in release builds, then
 * onBackPressedExitGame, which can block the exit with a dialog. commitData posts a result and
 * sends failures to onCommitDataError.
 */
package com.hn.d.valley.game

import android.view.animation.Animation
import android.widget.TextView
import com.angcyo.library.utils.L
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.AnimParam
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.utils.Json
import com.angcyo.uiview.utils.Tip
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.game.activity.ActivityService
import com.hn.d.valley.game.bean.GameChatBean
import com.hn.d.valley.game.bean.MessageTypeDataBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.main.me.RentUserDetailUIView
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocket
import com.neovisionaries.ws.client.angcyo.RWebSocketListener
import rx.Subscription

/**
 * 游戏页面的基类
 */
abstract class BaseGameUIView constructor(

        val userAvatar:String,
        val userName:String,
        val activity_id:String,
        val rid:String,
        val webSocket: RWebSocket? = null,
        val syncGameBean: SyncGameBean? = null

) : BaseContentUIView() {

    /**
     * Time of the last unconfirmed back press, used for the 2-second confirm window.
     */
    private var lastBackPressTime = 0L
    /**
     * When it is above zero and rid is not the current user, leaving shows the daily-limit dialog;
     * 0 turns that check off.
     */
    var touchLimit = 0

    private val webSocketListener = object : RWebSocketListener(){

        override fun onTextMessage(websocket: WebSocket, data: String?) {
            super.onTextMessage(websocket, data)
            L.i("BaseGame", "onTextMessage-> $data")
            handleMessage(data)
        }

        override fun connectSuccessWebsocket(webSocket: WebSocket, isReconnect: Boolean) {
            super.connectSuccessWebsocket(webSocket, isReconnect)
            onWebsocketConnectSuccessWebsocket(webSocket, isReconnect)
        }

        override fun disConnectWebsocket() {
            super.disConnectWebsocket()
            onWebsocketDisConnectWebsocket()
        }
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    open protected fun isGamePlaying():Boolean{
        return false
    }

    /**初始化标题栏**/
    protected fun initGameTitleBar() {
        click(R.id.game_back_image_view){
            requestBackPressed()
        }

        val glideImageView = v<GlideImageView>(R.id.game_glide_image_view)
        glideImageView.reset()
        glideImageView.setUrl(userAvatar)

        // The title joins the inviting user's name with the game name supplied by the subclass.
        v<TextView>(R.id.game_user_name_view).text = "${userName}发起的${getGameNameString()}"
    }

    override fun onViewLoad() {
        super.onViewLoad()

        // With no webSocket, neither messages nor connection callbacks ever reach the hooks.
        webSocket?.addListener(webSocketListener)

    }

    override fun onViewUnload() {
        super.onViewUnload()

        // Removing the listener keeps message handlers from running against an unloaded view.
        webSocket?.removeListener(webSocketListener)

    }

    abstract fun getGameNameString():String

    override fun canTryCaptureView(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        val current = System.currentTimeMillis()

        // Debug builds skip the confirm. In release, a press at t=0 shows the tip and returns
        // false; a press at t=1500 goes on to the exit check; a press at t=2500 counts as a new
        // first press.
        if(isGamePlaying() && !BuildConfig.DEBUG){
            if(current-lastBackPressTime>2000){
                lastBackPressTime = current
                Tip.tip("再按一次, 退出游戏")
                return false
            }else{
                return onBackPressedExitGame()
            }
        }else{
            return onBackPressedExitGame()
        }
    }

    /**退出游戏前的检查, 返回true表示可以退出
     * */
    protected open fun onBackPressedExitGame(): Boolean {
        if((touchLimit > 0)
                && !RentUserDetailUIView.isMe(rid)){
            // The dialog only informs: its cancel text is empty and OK finishes the view, while
            // returning false keeps the back press itself from closing the page.
            UIDialog.build()
                    .setDialogContent("当日领取红包已达" + touchLimit + "次上限, 次日清零.")
                    .setCancelText("")
                    .setOkListener { finishIView() }
                    .showDialog(mParentILayout)
            return false
        }
        return true
    }

    protected open fun handleMessage(data:String?){

        try {
            // Any parse exception is caught and printed, and that message is dropped.
            val msgObject: GameChatBean = Json.from(data, GameChatBean::class.java)

            // msg is parsed before the type is checked, so a malformed msg is caught here even for
            // types other than 2.
            val bean = Json.from(msgObject.msg, MessageTypeDataBean::class.java)
            if (msgObject.type == 2) {
                handleMessage(msgObject, bean!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun handleMessage(chatBean: GameChatBean, msgBean: MessageTypeDataBean){
        //override me
    }

    protected open fun onWebsocketConnectSuccessWebsocket(webSocket: WebSocket, isReconnect: Boolean){
        //override me
    }

    protected open fun onWebsocketDisConnectWebsocket(){
        //override me
    }

    override fun loadStartAnimation(animParam: AnimParam): Animation {
        return AnimUtil.createAlphaEnterAnim(0.5f)
    }

    override fun loadFinishAnimation(animParam: AnimParam): Animation {
        return AnimUtil.createAlphaExitAnim(0.5f)
    }

    override fun loadOtherEnterAnimation(animParam: AnimParam): Animation {
        return loadStartAnimation(animParam)
    }

    override fun loadOtherExitAnimation(animParam: AnimParam): Animation {
        return loadFinishAnimation(animParam)
    }

    /**
     * extend is not sent to the server; it is passed back only to onCommitDataError, so an
     * override can tell which commit failed. The returned Subscription lets the caller cancel the
     * request.
     */
    open fun commitData(version: Int, score: String, extend:Int = 0): Subscription {
        L.e("call: commitData -> version:" + version + " score:" + score)
        return Api.service(ActivityService::class.java)
                .commitData(Param.buildInfoMap("rid:$rid",
                        "version:${version}",
                        "data:${score}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String?>() {
                    override fun onSucceed(got: String?) {
                        super.onSucceed(got)
                    }

                    override fun onError(code: Int, msg: String?) {
                        onCommitDataError(code, msg,extend)
                    }
                })
    }
    open fun onCommitDataError(code: Int, msg: String?,extend:Int = 0){
        // The default shows one generic network tip whatever the code or message.
        Tip.tip("网络不稳定")
    }

    /**
     * 抖动整个游戏界面 (例如点到炸弹)
     */
    fun shakeView() {
        val view = mViewHolder.itemView
        // The view is offset to ±20 px, then ±12 px, and returns to 0 over 400 ms, giving a shake
        // that dies down.
        android.animation.ObjectAnimator.ofFloat(view, "translationX", 0f, 20f, -20f, 12f, -12f, 0f)
                .setDuration(400)
                .start()
    }

}
