package com.calnotro.tv

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.startStandIns

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val standIns = startStandIns(0)

    @After
    fun stop() = standIns.server.stop()

    @Test
    fun mainActivityShowsTheDeviceCodeThenMovesToMainOnceThePortalIsSet() {
        PulseApp.instance.prefs.prefs.edit().putString("server_base_url", standIns.server.baseUrl).commit()
        val screen = ScreenDriver()
        assertEquals(listOf("Pulse"), screen.texts())
        assertTrue(screen.settleUntil(120_000) { "Device code" in screen.texts() })
        assertTrue(screen.texts().toString(), "Please visit streamapp.example" in screen.texts())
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
    fun aDeviceWithItsPortalSetGoesStraightToMain() {
        val (screen, standIns) = ScreenDriver.atMain()
        standIns.server.stop()
        assertTrue(screen.texts().toString(), "Device code" !in screen.texts())
    }
}
