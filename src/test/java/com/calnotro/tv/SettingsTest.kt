/*
 * Drives the settings screen reached from main with a ScreenDriver and checks what it shows and
 * what it stores. settings() starts at main through ScreenDriver.atMain and keeps the returned
 * ProvisioningStandIn for stop(). It then calls open(), which clicks the Settings button and
 * requires the status line with the expiry. Each test then moves focus with remote keys and reads
 * rows through texts(), lines() and focusedText(). It also checks the values written to the app's
 * shared preferences. The update test steps the main looper by hand so that short-lived status
 * messages are caught.
 */
package com.calnotro.tv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ProvisioningStandIn

/** The settings screen from main: status and expiry, its rows, the update check and the privacy policy overlay. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set by settings() from the pair that atMain returns; stop() reads it, and every test here
     * calls settings() first.
     */
    private lateinit var standIns: ProvisioningStandIn
    /**
     * A getter, so each read goes through PulseApp.instance as it is at that moment.
     */
    private val prefs get() = PulseApp.instance.prefs.prefs

    @After
    fun stop() = standIns.server.stop()

    /** Main, then its Settings button. */
    private fun settings(): ScreenDriver {
        val (screen, started) = ScreenDriver.atMain()
        standIns = started
        open(screen)
        return screen
    }

    private fun open(screen: ScreenDriver) {
        // Depth-first search from the decor view for the first TextView whose whole text is
        // Settings; null when none matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "Settings") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var button = find(screen.activity.window.decorView)
        // The label may not take clicks itself, so climb parents to the first clickable view; a
        // null left here fails at the !! below.
        while (button != null && !button.isClickable) button = button.parent as? View
        assertTrue(screen.texts().toString(), button!!.performClick())
        screen.settle(200)
        assertTrue(screen.texts().toString(), "Status: Active   ·   Expires: 2027-12-31 23:59:59" in screen.texts())
    }

    @Test
    fun settingsShowsTheExpiryAndItsRowsCycleToggleAndKeepTheirValues() {
        val screen = settings()
        assertEquals(
            listOf("Settings", "Status: Active   ·   Expires: 2027-12-31 23:59:59", "Aspect ratio", "Fit", "24-hour clock", "On", "Check for updates", "Privacy policy"),
            screen.texts(),
        )
        screen.key("down")
        assertEquals("[Aspect ratio]", screen.focusedText())
        // Each Center press moves to the next mode. Starting from Fit, the presses give Zoom (1),
        // Fill (2), Fit (0) and Zoom (1) again, so the cycle wraps, and each step is already in
        // aspect_mode when it is read.
        for ((label, mode) in listOf("Zoom" to 1, "Fill" to 2, "Fit" to 0, "Zoom" to 1)) {
            screen.key("center")
            assertTrue(screen.texts().toString(), label in screen.texts())
            assertEquals(mode, prefs.getInt("aspect_mode", -1))
        }
        screen.key("down")
        screen.key("center")
        assertTrue(screen.texts().toString(), "Off" in screen.texts())
        // Read with a default of true, so a missing key would fail just as an unchanged one would.
        assertEquals(false, prefs.getBoolean("clock_24h", true))

        // Back goes to main; opened again, the screen reads both values back.
        screen.key("back")
        assertTrue(screen.texts().toString(), "Movies" in screen.texts())
        open(screen)
        assertTrue(screen.texts().toString(), "Zoom" in screen.texts() && "Off" in screen.texts())
    }

    @Test
    fun theUpdateRowDownloadsTheNewerVersionWithProgressInTheStatusLine() {
        val screen = settings()
        repeat(3) { screen.key("down") }
        assertEquals("[Check for updates]", screen.focusedText())
        // The click, then every task of the main looper one at a time, so that each message the job shows is seen.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        val seen = LinkedHashSet<String>()
        val looper = shadowOf(Looper.getMainLooper())
        // A 60 s wall-clock limit, because the download runs off the main thread and the loop may
        // have to wait for it.
        val end = System.currentTimeMillis() + 60_000
        while ("Installing…" !in seen && System.currentTimeMillis() < end) {
            // When nothing is queued, sleep 2 ms so background work can post; otherwise run
            // exactly one task. Texts are then collected, so a message replaced by the very next
            // task is still recorded.
            if (looper.isIdle) Thread.sleep(2) else looper.runOneTask()
            seen.addAll(screen.texts())
        }
        assertTrue(seen.toString(), "Checking…" in seen && seen.any { it.startsWith("Downloading… ") } && "Installing…" in seen)
        // One PackageInstaller session shows the downloaded file was handed on for install.
        assertEquals(1, PulseApp.instance.packageManager.packageInstaller.allSessions.size)
    }

    @Test
    fun thePrivacyPolicyOpensScrollsWithUpAndDownAndClosesWithBack() {
        val screen = settings()
        repeat(4) { screen.key("down") }
        screen.key("center")
        // The overlay's scrolling column is the parent of the text starting with Last updated; its
        // scrollY is what the keys change.
        val column = findText(screen.activity.window.decorView, "Last updated")!!.parent as View
        assertTrue(screen.lines().toString(), "> Children" in screen.lines())
        screen.key("down")
        screen.key("down")
        // Each Down scrolls by 200: two give 400, and one Up brings it back to 200.
        assertEquals(400, column.scrollY)
        screen.key("up")
        assertEquals(200, column.scrollY)
        screen.key("back")
        // The first Back closes only the overlay and leaves Settings; the second goes on to main.
        assertTrue(screen.texts().toString(), "Children" !in screen.texts() && "Settings" in screen.texts())
        screen.key("back")
        assertTrue(screen.texts().toString(), "Movies" in screen.texts())
    }

    /** The text view under [view] whose text starts with [start]. */
    private fun findText(view: View, start: String): TextView? {
        if (view is TextView && view.text.startsWith(start)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), start)?.let { return it }
        return null
    }
}
