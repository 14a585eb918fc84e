package com.hn.d.valley

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.angcyo.uiview.base.UILayoutActivity
import com.angcyo.uiview.game.GameRenderView
import com.angcyo.uiview.net.rsa.RSA
import com.hn.d.valley.game.helper.RainRenderHelper
import com.hn.d.valley.stub.server.ValleyServer
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The start command's host: runs the app in Robolectric from the manifest's launcher, with the backend
 * stand-in on 127.0.0.1, and plays the device from commands read from the file `-Dcommands=...`:
 * `tap <text, @id or x,y>`, `hold <text, @id or x,y> <ms>`, `longpress <text, @id or x,y>`,
 * `type <@id or field text> <text>`, `back`, `wait <ms>`, `show`, `call <extras>` (another app), `member <phone> <room> <text>` (another member's phone in a chat square).
 * Excluded from the normal test run (see pom.xml); README says how to run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
class AppConsole {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val activities = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private var toast: String? = null

    private val top: Activity get() = activities.last().get()

    @Test
    fun run() {
        val server = ValleyServer.start(Integer.getInteger(ValleyServer.KEY_PORT, 0))
        System.setProperty("valley.server", server.url())
        System.setProperty("valley.chatroom.host", server.chatRoomHost())
        println("backend stand-in: ${server.url()}")
        val app = ApplicationProvider.getApplicationContext<ValleyApp>()
        //the device is on a network
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        //the user has granted the camera, the microphone (calls, video, voice) and the location (the discover rows)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        //a few small pictures in the device's media store, as a phone has (the pickers list them)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launcher)
        val file = System.getProperty("commands")
        val lines = if (file == null) generateSequence { readLine() } else File(file).bufferedReader().lineSequence()
        for (line in lines) {
            val command = line.trim()
            if (command.isEmpty() || command.startsWith("#")) continue
            println("> $command")
            try {
                held = false
                execute(command)
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle(300)
            ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("  (toast) $it") }
            if (activities.isEmpty()) break
        }
        members.values.forEach { it.close() }
        server.stop()
    }

    private fun execute(command: String) {
        val verb = command.substringBefore(' ')
        val rest = command.substringAfter(' ', "")
        when (verb) {
            "tap" -> tap(rest)
            "hold" -> press(rest.substringBeforeLast(' '), rest.substringAfterLast(' ').toLong())
            "longpress" -> press(rest, ViewConfiguration.getLongPressTimeout() + 300L)
            "swipe" -> rest.split(' ').let { swipe(it[0], it[1], it.getOrNull(2)?.toLong() ?: 300L) }
            "type" -> type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "back" -> top.onBackPressed()
            "wait" -> settle(rest.toLong())
            "show" -> show()
            "call" -> call(rest)
            "member" -> rest.split(' ', limit = 3).let { (phone, rid, text) -> member(phone, rid, text) }
            else -> println("! unknown command: $verb")
        }
    }

    private fun start(intent: Intent) {
        //an intent no installed app takes (a share's chooser): the phone answers it and the app goes on
        val name = (intent.component ?: intent.resolveActivity(top.packageManager))?.className ?: return println("  (no app takes ${intent.action})")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent)
        activities.add(controller)
        controller.setup()
        println("= ${controller.get().javaClass.simpleName}")
    }

    /** the device's clock: it keeps real time with the stand-in, also while the console waits for a command */
    private var clock = System.currentTimeMillis()

    /** Runs the main looper for ms of real time, so background requests land; follows started and finished activities and runs started services. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            val now = System.currentTimeMillis()
            //a game's view (the rain) asks for frame after frame: they come with the clock, at a phone's rate, not all at once
            ShadowChoreographer.setPaused(activities.isNotEmpty() && views().any { it is GameRenderView })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
            clock = now
            if (activities.isNotEmpty() && !held) frame()
            Thread.sleep(20)
            shadowOf(ApplicationProvider.getApplicationContext<ValleyApp>()).nextStartedActivity?.let { start(it) }
            //a service the app starts (the music download's) runs as the phone would run it
            shadowOf(ApplicationProvider.getApplicationContext<ValleyApp>()).nextStartedService?.let {
                //the reply to another app (its AuthService): printed, as that app would read it
                if (it.component!!.packageName != ApplicationProvider.getApplicationContext<ValleyApp>().packageName) return@let println("  (reply to ${it.component!!.className}) " +
                        it.extras!!.keySet().sorted().joinToString(" ") { key -> "$key=${it.extras!!.get(key)}" })
                Robolectric.buildService(Class.forName(it.component!!.className) as Class<out android.app.Service>, it).create().startCommand(0, 1)
            }
            val finished = activities.filter { it.get().isFinishing }
            finished.forEach { it.pause().stop().destroy() }
            activities.removeAll(finished)
            if (finished.isNotEmpty() && activities.isNotEmpty()) activities.last().resume()
        } while (System.currentTimeMillis() < end && activities.isNotEmpty())
    }

    /** set by `show` until the next command has run: the screen stays as shown (no frame is drawn), so a falling packet is where the PNG has it */
    private var held = false

    /** draws the top activity's window as a phone draws its frames, so fades and animations run their course */
    private fun frame(): Bitmap {
        val decor = top.window.decorView
        val bitmap = screenBitmap?.takeIf { it.width == decor.width && it.height == decor.height }
                ?: Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        screenBitmap = bitmap
        bitmap.eraseColor(0)
        decor.draw(Canvas(bitmap))
        return bitmap
    }
    private var screenBitmap: Bitmap? = null

    /** the top screen: the last UIView of a UILayoutActivity's stack, else the window */
    private val screen: View get() = (top as? UILayoutActivity)?.layout?.lastViewPattern?.mView ?: top.window.decorView

    private fun views(root: View = screen): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** compose nodes of the top screen, or of a popup window (a bottom sheet, a dialog) of the top activity */
    private val onScreen = SemanticsMatcher("on the top screen") { node ->
        val view = (node.root as? ViewRootForTest)?.view
        view != null && view.isShown && view.getGlobalVisibleRect(Rect()) && (generateSequence(view) { it.parent as? View }.any { it === screen } ||
                view.rootView !== top.window.decorView && generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === top })
    }

    private fun tap(target: String) {
        Regex("(\\d+),(\\d+)").matchEntire(target)?.let { xy ->
            //a touch at x,y px of the window (as in the PNG of show)
            val (x, y) = xy.destructured.toList().map { it.toFloat() }
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                top.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            }
            return
        }
        val view = find(target)
        if (view != null) {
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            //a finger on a disabled view does nothing
            (clickable ?: view).let { if (it.isEnabled) it.performClick() else println("  (disabled) $target") }
        } else {
            //the node that reads just the text, if one does (登录 is also part of 手机号登录)
            val exact = hasText(target) and onScreen
            compose.onNode(if (compose.onAllNodes(exact).fetchSemanticsNodes().size == 1) exact else hasText(target, substring = true) and onScreen).performClick()
        }
    }

    /** the view of a text or @id on the top screen: the one on the screen (another page of a pager may hold the same text) */
    private fun find(target: String): View? {
        val views = views().filter {
            it.isShown && if (target.startsWith("@")) idName(it) == target.substring(1)
            else (it as? TextView)?.text?.toString()?.trim() == target || it.contentDescription?.toString() == target
        }
        return views.lastOrNull { it.getGlobalVisibleRect(Rect()) } ?: views.lastOrNull()
    }

    /** a finger down on x,y or on the view's centre, held for ms while the device runs, then up */
    private fun press(target: String, ms: Long) {
        val (x, y) = Regex("(\\d+),(\\d+)").matchEntire(target)?.destructured?.toList()?.map { it.toFloat() }
                ?: find(target)?.let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { listOf(it[0] + v.width / 2f, it[1] + v.height / 2f) } }
                ?: return println("  (not found) $target")
        val window = top.window.decorView
        val down = android.os.SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        settle(ms)
        window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** a finger down on x,y, moved across to x2,y2 in ms (a move each frame while the device runs, as a phone reports it), then up */
    private fun swipe(from: String, to: String, ms: Long) {
        val (x, y, x2, y2) = (from.split(',') + to.split(',')).map { it.toFloat() }
        val window = top.window.decorView
        val down = android.os.SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        val steps = (ms / 16).coerceAtLeast(1)
        for (i in 1..steps) {
            settle(16)
            window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (x2 - x) * i / steps, y + (y2 - y) * i / steps, 0))
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0))
    }

    private fun type(field: String, text: String) {
        val edit = views().lastOrNull { it is EditText && it.isShown && (idName(it) == field.removePrefix("@") || it.hint?.toString() == field) }
        if (edit is EditText) {
            edit.setText(text)
        } else {
            compose.onNode(hasSetTextAction() and hasText(field, substring = true) and onScreen).performTextReplacement(text)
        }
    }

    /** another app starts the app's exported auth/AuthService, with the extras as `am` takes them: --es key text, --ei key number */
    private fun call(extras: String) {
        val words = Regex("\"([^\"]*)\"|(\\S+)").findAll(extras.replace("\${server}", System.getProperty("valley.server")))
                .map { it.groupValues[1] + it.groupValues[2] }.toList()
        val intent = Intent().setClassName(top.packageName, "com.hn.d.valley.auth.AuthService")
        words.chunked(3).forEach { (type, key, value) -> if (type == "--ei") intent.putExtra(key, value.toInt()) else intent.putExtra(key, value) }
        top.startService(intent)
    }

    /** other members' phones in a chat square, by phone number */
    private val members = HashMap<String, WebSocketClient>()

    /** another member's phone: signs in at the stand-in (password abc123), joins the square's room over its socket and says the text; it stays there until told in_black; what the room tells it alone is printed */
    private fun member(phone: String, rid: String, text: String) {
        val socket = members[phone]?.takeIf { it.isOpen } ?: run {
            val login = URL(System.getProperty("valley.server") + "user/login").openConnection() as HttpURLConnection
            login.doOutput = true
            login.outputStream.use { it.write("account=$phone&pwd=${URLEncoder.encode(RSA.encode2("abc123"), "utf8")}".toByteArray()) }
            val token = JSONObject(login.inputStream.reader().readText()).getJSONObject("data").getJSONObject("token_info").getString("token")
            object : WebSocketClient(URI("ws://${System.getProperty("valley.chatroom.host")}/ws?rid=$rid&token=$token")) {
                override fun onOpen(handshake: ServerHandshake?) {}
                override fun onMessage(message: String) = if (message.contains("in_black")) println("  (member $phone) in_black: leaves the room").also { close() } else Unit
                override fun onClose(code: Int, reason: String?, remote: Boolean) = if (remote) println("  (member $phone) closed: $code $reason") else Unit
                override fun onError(ex: Exception?) {}
            }.also { members[phone] = it; it.connectBlocking() }
        }
        if (socket.isOpen) socket.send(text)
    }

    private fun show() {
        println("= ${top.javaClass.simpleName}" + ((top as? UILayoutActivity)?.layout?.lastViewPattern?.mIView?.let { " / " + it.javaClass.simpleName } ?: ""))
        views().filter { it is TextView && it.isShown && it.getGlobalVisibleRect(Rect()) && it.text.isNotBlank() }.forEach { println("  ${(it as TextView).text}") }
        runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes() }.getOrDefault(emptyList())
                .filter { onScreen.matches(it) }
                .forEach { printTexts(it) }
        val bitmap = frame()
        //the rain's packets as drawn: x,y px of the window, where a `tap x,y` hits them while the screen is held
        views().filterIsInstance<GameRenderView>().filter { it.isRendering }.forEach { render ->
            val at = IntArray(2).also { render.getLocationInWindow(it) }
            render.layerList.filterIsInstance<RainRenderHelper.PacketLayer>().flatMap { it.spiritList }.map { it.getBounds() }
                    .filter { it.centerY() in 0 until render.height }.forEach { println("  (packet) ${at[0] + it.centerX()},${at[1] + it.centerY()}") }
        }
        held = true
        val png = File("target/console/screen-${++shots}.png").apply { parentFile.mkdirs() }
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [${png.path}]")
    }

    private fun printTexts(node: SemanticsNode) {
        val texts = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
        texts.map { it.text }.filter { it.isNotBlank() }.forEach { println("  $it") }
        node.children.forEach { printTexts(it) }
    }
}

/** The console device's media store: three small pictures (PNG files in the app's cache), each a solid colour. */
class Pictures : ContentProvider() {
    private val files by lazy {
        listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { i, colour ->
            File(context!!.cacheDir, "picture_${i + 1}.png").apply {
                val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                FileOutputStream(this).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        val images = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        if (selection == null || selection.contains(images)) files.forEachIndexed { i, file ->
            cursor.addRow(columns.map {
                when (it) {
                    MediaStore.MediaColumns.DATA -> file.path
                    MediaStore.MediaColumns.MIME_TYPE -> "image/png"
                    MediaStore.MediaColumns.WIDTH -> 64
                    MediaStore.MediaColumns.HEIGHT -> 48
                    MediaStore.MediaColumns.SIZE -> file.length()
                    MediaStore.MediaColumns.DATE_ADDED -> files.size - i
                    else -> 0
                }
            })
        }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
