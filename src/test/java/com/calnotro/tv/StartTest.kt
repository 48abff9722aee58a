/*
 * Runs MainActivity from a fresh start against a ProvisioningStandIn on a free port, which is
 * stopped after each test. server_base_url, and in one test a portal override, are written to
 * preferences before the ScreenDriver is created. The connect screen then shows the device code
 * from check-in. Setting the portal for that code with setPortal makes the app reach main without
 * further input.
 */
package com.calnotro.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.startStandIns

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Port 0 lets the server pick a free port; its baseUrl is then written into preferences by
     * each test.
     */
    private val standIns = startStandIns(0)

    @After
    fun stop() = standIns.server.stop()

    @Test
    fun mainActivityShowsTheDeviceCodeThenMovesToMainOnceThePortalIsSet() {
        PulseApp.instance.prefs.prefs.edit().putString("server_base_url", standIns.server.baseUrl).commit()
        val screen = ScreenDriver()
        // Before any check-in has answered, the app name is the only text.
        assertEquals(listOf("Pulse"), screen.texts())
        assertTrue(screen.settleUntil(120_000) { "Device code" in screen.texts() })
        assertTrue(screen.texts().toString(), "Please visit streamapp.example" in screen.texts())
        // The expected code is read from the server's record for this device's MAC rather than
        // fixed in the test.
        val code = standIns.devices.getValue(PulseApp.instance.prefs.getDeviceMac()).code
        assertTrue(screen.texts().toString(), code in screen.texts())

        // The dealer sets the portal address: the connect screen's polling finds it and the app moves on by itself.
        standIns.setPortal(code, standIns.server.baseUrl)
        assertTrue(screen.texts().toString(), screen.settleUntil(300_000) { "Movies" in screen.texts() })
        // Connect was popped off inclusively: Back on main leaves the app instead of going back.
        screen.key("back")
        assertTrue(screen.activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPortalThatDoesNotAnswerShowsNotActiveWithRetryFocusedAndCenterRetries() {
        PulseApp.instance.prefs.prefs.edit().putString("server_base_url", standIns.server.baseUrl)
            .putString("portal_url_override", "http://127.0.0.1:1").commit()
        val screen = ScreenDriver()
        assertTrue(screen.lines().toString(), screen.settleUntil(120_000) { "> [Retry]" in screen.lines() })
        assertTrue(screen.texts().toString(), "not_active" in screen.texts())

        // Once the dealer sets the right address, Center alone retries, and the check-in's new address connects.
        standIns.setPortal(standIns.devices.getValue(PulseApp.instance.prefs.getDeviceMac()).code, standIns.server.baseUrl)
        screen.key("center")
        assertTrue(screen.texts().toString(), screen.settleUntil(300_000) { "Movies" in screen.texts() })
    }

    @Test
    fun aDeviceWithItsPortalSetGoesStraightToMain() {
        val (screen, standIns) = ScreenDriver.atMain()
        // The stop here is safe to do early, because atMain has already reached main and the check
        // below needs nothing more from the server.
        standIns.server.stop()
        assertTrue(screen.texts().toString(), "Device code" !in screen.texts())
    }
}
