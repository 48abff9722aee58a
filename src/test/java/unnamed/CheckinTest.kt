/*
 * Runs portalActivator, StreamPoller and UpdateCheckJob directly on a scope bound to
 * Dispatchers.Main and advances Robolectric's main looper until each job completes. Before each
 * test a ProvisioningStandIn starts and its URL becomes server_base_url. Portal servers made by
 * portal() or inside a test go into extra. After each test all servers stop and
 * ActiveSession.dataSource is cleared. The mutableStateOf fields receive what the activator and
 * poller publish, and onConnected counts connections.
 */
package unnamed

import android.os.Looper
import com.calnotro.tv.PulseApp
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PortalStandIn
import standin.ProvisioningStandIn
import standin.StandInServer
import standin.loadCatalog
import standin.reply
import standin.startStandIns
import java.io.File
import java.time.Duration

/** Check-in, setup polling, activation and the update check against the stand-ins, as the connect and settings screens join them. */
@RunWith(RobolectricTestRunner::class)
class CheckinTest {
    private lateinit var provisioning: ProvisioningStandIn
    /**
     * Servers started by portal() and by single tests; stop() ends each one.
     */
    private val extra = ArrayList<StandInServer>()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Dispatchers.Main runs on the
     * main looper, which run() advances.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val prefs get() = PulseApp.instance.prefs.prefs
    private val mac get() = PulseApp.instance.prefs.getDeviceMac()

    /**
     * Typed Any? so one set of holders fits portalActivator; StreamPoller receives them cast to
     * the types it takes.
     */
    private val code = mutableStateOf<Any?>(null)
    private val loading = mutableStateOf<Any?>(true)
    private val setupRequired = mutableStateOf<Any?>(false)
    private val status = mutableStateOf<Any?>(null)
    private var connected = 0
    /**
     * Counts each connection; tests expect exactly 1 or 0.
     */
    private val onConnected = object : ClickCallback { override fun invoke(): Any? = connected++ }

    @Before
    fun start() {
        provisioning = startStandIns(0)
        prefs.edit().putString("server_base_url", provisioning.server.baseUrl).commit()
    }

    @After
    fun stop() {
        // Cleared so a data source published in one test cannot satisfy the next test's assertNull
        // or !! reads.
        ActiveSession.dataSource = null
        provisioning.server.stop()
        extra.forEach { it.stop() }
    }

    /** Runs [block] on the main thread's dispatcher, letting app time pass on the main looper until it ends. */
    private fun <T> run(block: suspend CoroutineScope.() -> T): T {
        val job = scope.async(block = block)
        val looper = shadowOf(Looper.getMainLooper())
        while (!job.isCompleted) {
            // Each round advances 500 ms of main-looper time so delays inside the job elapse; the
            // real 5 ms sleep gives background threads time to answer.
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
        // getCompleted rethrows when the job failed, so an exception inside block fails the test.
        return job.getCompleted()
    }

    /**
     * Attempt 0 of the activator, with the holders and this test's scope.
     */
    private fun activate() = run { portalActivator(0, onConnected, code, loading, setupRequired, status, scope) }

    private fun portal(withGenres: Boolean = true): StandInServer {
        val catalog = loadCatalog(File("stubs/standin/portal-catalog.json"))
        // An empty genres array gives a portal that answers but has no categories.
        if (!withGenres) catalog.add("genres", JsonArray())
        val server = StandInServer(0)
        // Adds this device's MAC to the portal's macs before the server starts.
        PortalStandIn(server, catalog).macs.add(mac)
        extra.add(server.start())
        return server
    }

    @Test
    fun firstCheckInGivesACodeAndNoAddressSoSetupIsRequired() {
        activate()
        val device = provisioning.devices.getValue(mac)
        assertEquals(device.code, code.value)
        assertEquals(device.code, prefs.getString("device_code", null))
        // No portal address came with the code, so setup is required and no data source is
        // published.
        assertEquals(true, setupRequired.value)
        assertEquals(false, loading.value)
        assertNull(ActiveSession.dataSource)
    }

    @Test
    fun pollerKeepsTheAddressOnceSetAndActivationPublishesTheStandInPortal() {
        activate()
        val device = provisioning.devices.getValue(mac)
        assertTrue(provisioning.setPortal(device.code, provisioning.server.baseUrl))
        val setup = mutableStateOf(true)
        run {
            // One run of the poller with setup true; the address set above must be stored as
            // portal_url_override and setup turned off.
            StreamPoller(this, onConnected, setup, code as MutableStateRef<String?>, loading as MutableStateRef<Boolean>, status as MutableStateRef<String?>).run()
        }
        // The connection may be reported after the poller's run returns, so the test waits on the
        // counter.
        run { while (connected == 0) kotlinx.coroutines.delay(100) }
        assertEquals(provisioning.server.baseUrl, prefs.getString("portal_url_override", null))
        assertFalse(setup.value)
        assertEquals(1, connected)
        val genres = run { ActiveSession.dataSource!!.fetchLiveCategories() }
        assertEquals(listOf("News", "CANADA Sports", "Adult"), genres.map { it.name })
        // The second check-in reported the account's expiry.
        assertEquals("2027-12-31 23:59:59", device.expiry)
    }

    @Test
    fun aPortalWithNoGenresIsNotActive() {
        activate()
        // This second activate gets the portal with no genres through check-in; it reports
        // not_active and never connects.
        provisioning.setPortal(provisioning.devices.getValue(mac).code, portal(withGenres = false).baseUrl)
        activate()
        assertEquals("not_active", status.value)
        assertEquals(0, connected)
    }

    @Test
    fun aNewAddressOnAttemptZeroReconnectsOnceToIt() {
        val first = portal()
        val second = portal()
        // A provisioning server whose dealer moves the device while it connects: the check-in with the expiry gets the new address.
        val moving = StandInServer(0).also { extra.add(it) }
        var checkins = 0
        // Every check-in gets the same code. A request body carrying expiry is sent
        // second.baseUrl; any other gets first.baseUrl.
        moving.handle("/checkin") { exchange ->
            checkins++
            val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val portalUrl = if (body.has("expiry")) second.baseUrl else first.baseUrl
            exchange.reply(200, """{"code":"MOVE42","portalUrl":"$portalUrl"}""")
        }
        moving.start()
        prefs.edit().putString("server_base_url", moving.baseUrl).commit()
        activate()
        run { while (connected == 0) kotlinx.coroutines.delay(100) }
        assertEquals(1, connected)
        // Two check-ins but one connection: the first gives the first portal, and the one that
        // reports expiry moves the device to second.
        assertEquals(2, checkins)
        assertEquals(second.baseUrl, ActiveSession.dataSource!!.getCurrentProfile().portalUrl)
        assertEquals(second.baseUrl, prefs.getString("portal_url_override", null))
    }

    @Test
    fun updateCheckDownloadsANewerVersionWithProgressAndHandsItToTheInstaller() {
        val messages = ArrayList<String>()
        val shown = object : MutableStateRef<String> {
            override var value: String = ""
                set(v) { field = v; messages.add(v) }
        }
        val checking = mutableStateOf(true)
        val downloading = mutableStateOf(false)
        // Runs against the provisioning server started in start(); the job ends with Installing…
        // as its last message.
        run { UpdateCheckJob(PulseApp.instance, checking, downloading, shown, null).invoke(this) }
        assertTrue(messages.toString(), messages.any { it.startsWith("Downloading… ") } && "Downloading… 100%" in messages)
        assertEquals("Installing…", messages.last())
        val apk = File(PulseApp.instance.cacheDir, "updates/pulse-update.apk")
        // The saved file must match byte for byte the APK that the server offers from target.
        assertTrue(File("target/pulse-res.apk").readBytes().contentEquals(apk.readBytes()))
        assertEquals(1, PulseApp.instance.packageManager.packageInstaller.allSessions.size)
        assertFalse(checking.value)

        // A stand-in whose newest version is the installed one: up to date, nothing downloaded.
        val same = StandInServer(0).also { extra.add(it) }
        // The same apkFile and directory are offered, but the version matches, so the job stops
        // after its check.
        ProvisioningStandIn(same, JsonParser.parseString("""{"versionCode":1,"versionName":"1.0","apkFile":"pulse-res.apk"}""").asJsonObject, File("target"))
        same.start()
        prefs.edit().putString("server_base_url", same.baseUrl).commit()
        messages.clear()
        run { UpdateCheckJob(PulseApp.instance, checking, downloading, shown, null).invoke(this) }
        // Exactly two messages, so no progress or install message was set.
        assertEquals(listOf("Checking…", "Pulse is up to date"), messages)
    }
}
