/*
 * Connects to the stored portal and reports the outcome through the passed state refs. On attempt
 * 0 it first applies a device code and portal URL from a checkin result. It stops with
 * setupRequired when the stored URL is blank, or with not_active when the list from Gh is empty.
 * If activation on attempt 0 yields a different URL, the function relaunches itself in scope with
 * attempt 1, which skips both checkin steps and so cannot relaunch again. On success it publishes
 * the data source and session to ActiveSession and invokes callback.
 */
package unnamed

import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.db.PulseDatabase
import com.calnotro.tv.data.model.PortalType
import com.calnotro.tv.data.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers

suspend fun portalActivator(
    attempt: Int,
    callback: ClickCallback,
    deviceIdState: MutableStateRef<Any?>,
    loadingFlag: MutableStateRef<Any?>,
    setupRequiredFlag: MutableStateRef<Any?>,
    statusFlow: MutableStateRef<Any?>,
    scope: CoroutineScope
) {
    // CancellationException is rethrown below rather than swallowed, so cancelling the coroutine
    // still stops it.
    try {
        // Only the first attempt fetches fresh settings before connecting
        if (attempt == 0) {
            val persistResult: CheckinResult? = withContext(Dispatchers.IO, Hh(2, null))
            if (persistResult != null) {
                persistResult.code?.let { raw ->
                    PulseApp.instance.prefs.setDeviceCode(raw)
                    deviceIdState.value = raw
                }
            }
            if (persistResult != null) {
                // The override is written only when it differs from the stored value.
                persistResult.portalUrl?.let { normalized ->
                    val url = PulseApp.instance.prefs
                        .prefs.getString("portal_url_override", "") ?: ""
                    if (normalized != url) {
                        PulseApp.instance.prefs.setPortalUrlOverride(normalized)
                    }
                }
            }
        }
        val portalUrl = PulseApp.instance.prefs
            .prefs.getString("portal_url_override", "") ?: ""
        // A missing key reads as "" and so also counts as blank, ending with setupRequired set.
        if (portalUrl.isBlank()) {
            loadingFlag.value = false
            setupRequiredFlag.value = true
            return
        }

        val profile = Profile(
            1L, "4K", PortalType.STALKER,
            PulseApp.instance.prefs.prefs.getString("portal_url_override", "") ?: "",
            "", "",
            PulseApp.instance.prefs.getDeviceMac(),
            PulseApp.instance.prefs.prefs.getString("device_serial", "") ?: ""
        )
        val baseSource = ProfileSession(profile)
        // Falls back to the uncached source when the database is not available
        val dataSource: TvDataSource = runCatching<TvDataSource> {
            val database: PulseDatabase = PulseApp.instance.db
            val dao = database.getCatalogDao()
            CachedCatalogRepository(baseSource, dao)
        }.getOrDefault(baseSource)
        val session = withContext(Dispatchers.IO, Fh(dataSource, null))
        val emitted: List<*> = withContext(Dispatchers.IO, Gh(dataSource, null))
        if (emitted.isEmpty()) {
            loadingFlag.value = false
            statusFlow.value = "not_active"
            return
        }
        // Only attempt 0 runs activation, so the relaunched attempt 1 always goes on to publish
        // ActiveSession.
        if (attempt == 0) {
            val activationResult: CheckinResult? = withContext(Dispatchers.IO, Ih(session, null))
            if (activationResult != null) {
                activationResult.code?.let { raw ->
                    PulseApp.instance.prefs.setDeviceCode(raw)
                    deviceIdState.value = raw
                }
            }
            val newUrl = activationResult?.portalUrl
            // A null or blank URL, or one equal to the stored override, falls through and finishes
            // with the current session.
            if (newUrl != null && !newUrl.isBlank()) {
                val currentUrl = PulseApp.instance.prefs
                    .prefs.getString("portal_url_override", "") ?: ""
                if (newUrl != currentUrl) {
                    PulseApp.instance.prefs.setPortalUrlOverride(newUrl)
                    // Loading is turned back on and the status flags are reset before the
                    // relaunch; this call then returns without touching ActiveSession or invoking
                    // callback.
                    loadingFlag.value = true
                    statusFlow.value = null
                    setupRequiredFlag.value = false
                    // Reconnect with the new portal address
                    scope.launch {
                        portalActivator(
                            1, callback, deviceIdState, loadingFlag,
                            setupRequiredFlag, statusFlow, scope
                        )
                    }
                    return
                }
            }
        }
        // Reached only after every early return has been passed; loading is cleared before
        // callback runs.
        ActiveSession.dataSource = dataSource
        ActiveSession.session = session
        loadingFlag.value = false
        callback.invoke()
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // Any other failure ends with loading cleared and the not_active status.
        loadingFlag.value = false
        statusFlow.value = "not_active"
    }
}
