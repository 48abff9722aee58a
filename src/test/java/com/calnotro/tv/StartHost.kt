package com.calnotro.tv

import android.net.Uri
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.startStandIns
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

/**
 * The start: runs the app under Robolectric as a TV would (see the README for the command). It prints the
 * screen, then reads standard input line by line: up, down, left, right, center, back are remote keys,
 * "long" holds the center key, "png FILE" saves the screen, "quit" ends, "type TEXT" or any other line is typed into the focused field.
 * The screen is printed after each line and whenever it changes by itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartHost {
    @Test
    fun start() {
        assumeTrue(System.getProperty("pulse.start") != null)
        startStandIns()
        val screen = ScreenDriver()
        val input = LinkedBlockingQueue<String>()
        thread(isDaemon = true) {
            System.`in`.bufferedReader().forEachLine { input.put(it.trim()) }
            input.put("quit")
        }
        var shown = show(screen, emptyList())
        while (!screen.activity.isFinishing) {
            val line = input.poll()
            if (line == null) {
                screen.settle(100)
                shown = show(screen, shown)
                continue
            }
            when {
                line == "quit" -> return
                line in KEYS -> screen.key(line)
                line == "long" -> screen.longPress()
                line.startsWith("png ") -> screen.png(File(line.removePrefix("png ").trim())).also { println("saved ${line.substring(4)}") }
                line.isNotEmpty() -> screen.type(line.removePrefix("type "))
            }
            shown = show(screen, emptyList())
        }
        println("---- the app has closed ----")
    }

    /** Prints the screen unless it is [previous]. */
    private fun show(screen: ScreenDriver, previous: List<String>): List<String> {
        val lines = screen.lines()
        if (lines != previous) {
            println("---- screen ----")
            lines.forEach(::println)
            System.out.flush()
        }
        return lines
    }

    /** The provisioning and portal stand-ins (stubs/standin) on the port of the app's server_base_url setting. */
    private fun startStandIns() {
        startStandIns(Uri.parse(PulseApp.instance.getString(R.string.server_base_url)).port)
    }

    private companion object {
        val KEYS = setOf("up", "down", "left", "right", "center", "back")
    }
}
