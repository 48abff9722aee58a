package com.calnotro.tv

import android.app.Application
import com.calnotro.tv.data.db.PulseDatabase
import com.calnotro.tv.data.db.PulseDatabase_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import unnamed.DatabaseConfiguration
import unnamed.PrefsStore
import java.security.SecureRandom

/** The application: the prefs, the database, a scope for work that outlives a screen, and the device id. */
class PulseApp : Application() {
    lateinit var prefs: PrefsStore

    /** The Room database in "pulse.db": its open helper, and IO threads for its queries. */
    val db: PulseDatabase by lazy {
        PulseDatabase_Impl().apply {
            internalOpenHelper = createOpenHelper(DatabaseConfiguration(this@PulseApp, "pulse.db"))
            queryExecutor = Dispatchers.IO.asExecutor()
        }
    }

    @JvmField
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = PrefsStore(this)
        if (prefs.getDeviceMac().isEmpty()) {
            prefs.prefs.edit().putString("device_mac", randomMac()).apply()
        }
    }

    companion object {
        lateinit var instance: PulseApp

        /** A made-up MAC-style id with the set-top boxes' 00:1A:79 prefix; not the hardware address. */
        private fun randomMac(): String {
            val random = SecureRandom()
            return "00:1A:79:" + (1..3).joinToString(":") { "%02X".format(random.nextInt(256)) }
        }
    }
}
