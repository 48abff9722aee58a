package com.calnotro.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ProvisioningStandIn
import standin.startStandIns
import java.io.File
import java.time.Duration

/** The host's part around MainActivity: starts it, runs its main looper, sends remote keys and text, reads the screen. */
class ScreenDriver {
    init {
        // A TV has no touch screen: its window starts out of touch mode, so keys and requested focus work from the start.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        settle(0)
    }

    /** Runs the main looper for [ms] of app time, in steps that also give background threads real time. */
    fun settle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            val step = minOf(left, 50L)
            looper.idleFor(Duration.ofMillis(step))
            Thread.sleep(5)
            left -= step
        } while (left > 0)
        looper.idle()
    }

    /** Advances until [done] holds or [ms] of app time pass. */
    fun settleUntil(ms: Long, done: () -> Boolean): Boolean {
        var waited = 0L
        while (!done() && waited < ms) { settle(100); waited += 100 }
        return done()
    }

    private val root: View get() = activity.window.decorView

    /** The texts on screen, in order; a focused view's texts start with "> ", clickable ones are in brackets. */
    fun lines(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View, focused: Boolean, clickable: Boolean) {
            if (v.visibility != View.VISIBLE) return
            val f = focused || v.isFocused
            val c = clickable || v.isClickable
            if (v is TextView) {
                val text = if (v is EditText) "{${v.text}}" else v.text.toString()
                if (text.isNotEmpty()) out.add((if (f) "> " else "  ") + if (c) "[$text]" else text)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), f, c)
        }
        walk(root, false, false)
        return out
    }

    fun texts(): List<String> = lines().map { it.substring(2).removeSurrounding("[", "]") }

    fun focusedText(): String? = lines().firstOrNull { it.startsWith("> ") }?.substring(2)

    /** Sends a remote key: up, down, left, right, center or back. Arrows the app leaves unused move the focus, as the window does. */
    fun key(name: String) {
        val code = when (name) {
            "up" -> KeyEvent.KEYCODE_DPAD_UP
            "down" -> KeyEvent.KEYCODE_DPAD_DOWN
            "left" -> KeyEvent.KEYCODE_DPAD_LEFT
            "right" -> KeyEvent.KEYCODE_DPAD_RIGHT
            "center" -> KeyEvent.KEYCODE_DPAD_CENTER
            "back" -> KeyEvent.KEYCODE_BACK
            else -> throw IllegalArgumentException("unknown key $name")
        }
        val used = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> 0
        }
        if (!used && direction != 0) {
            val focused = root.findFocus()
            if (focused == null) root.requestFocusFromTouch() else focused.focusSearch(direction)?.requestFocus(direction)
        }
        settle(100)
    }

    /** Holds the remote's center key past the long-press timeout, then lets it go. */
    fun longPress() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        settle(1000)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        settle(100)
    }

    /** Types [text] into the focused text field. */
    fun type(text: String) {
        (root.findFocus() as? EditText)?.append(text)
        settle(100)
    }

    /** Saves the screen as a PNG. */
    fun png(file: File) {
        val v = root
        val bitmap = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * Starts the stand-ins on a free port and MainActivity on a device whose portal is already the stand-in,
         * so that activation goes straight on to "main". Stop the stand-ins' server after the test.
         */
        fun atMain(): Pair<ScreenDriver, ProvisioningStandIn> {
            val standIns = startStandIns(0)
            val prefs = PulseApp.instance.prefs
            standIns.portal!!.macs.add(prefs.getDeviceMac())
            prefs.prefs.edit().putString("server_base_url", standIns.server.baseUrl)
                .putString("portal_url_override", standIns.server.baseUrl).commit()
            val screen = ScreenDriver()
            check(screen.settleUntil(300_000) { "Movies" in screen.texts() }) { screen.texts().toString() }
            return screen to standIns
        }
    }
}
