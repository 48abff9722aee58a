/*
 * Checks under Robolectric that the app's device id has the MAC form of six uppercase hex pairs
 * joined by colons, and that it stays the same across another onCreate.
 */
package com.calnotro.tv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulseAppTest {
    @Test
    fun firstStartMakesAndKeepsAMacStyleDeviceId() {
        val mac = PulseApp.instance.prefs.getDeviceMac()
        assertTrue(mac, Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}").matches(mac))
        // Running onCreate a second time must keep the stored id rather than make a new one.
        PulseApp.instance.onCreate()
        assertEquals(mac, PulseApp.instance.prefs.getDeviceMac())
    }
}
