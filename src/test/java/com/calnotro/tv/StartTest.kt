package com.calnotro.tv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun mainActivityShowsTheSplashThenTheConnectScreenWithTheSetupText() {
        val screen = ScreenDriver()
        assertEquals(listOf("Pulse"), screen.texts())
        assertTrue(screen.settleUntil(3000) { "Device code" in screen.texts() })
        assertTrue(screen.texts().toString(), "Please visit streamapp.example" in screen.texts())
        // The splash was popped off inclusively: Back on the connect screen leaves the app instead of going back.
        screen.key("back")
        assertTrue(screen.activity.isFinishing)
    }
}
