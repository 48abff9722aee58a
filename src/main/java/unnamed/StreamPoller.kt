/*
 * Polls provisionStream on the IO dispatcher, starting only after a first 10-second wait. Each
 * result's code is saved to prefs and to streamUrl. Once a non-blank portalUrl arrives, it is
 * saved as an override, the state refs are reset and portalActivator is launched in scope with the
 * same refs.
 */
package unnamed

import com.calnotro.tv.PulseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class StreamPoller(
    private val scope: CoroutineScope,
    private val onReady: ClickCallback,
    private val autoPlay: MutableStateRef<Boolean>,
    private val streamUrl: MutableStateRef<String?>,
    private val loading: MutableStateRef<Boolean>,
    private val error: MutableStateRef<String?>
) {
    // Polls every 10 seconds until the result carries a non-blank URL.
    suspend fun run() {
        // autoPlay is cleared further down before the handoff, so a later call returns here at
        // once.
        if (!autoPlay.value) return
        delay(10000L)
        var s = withContext(Dispatchers.IO) { provisionStream() }
        while (true) {
            val t = s?.code
            // A null result or a null code leaves the previous streamUrl in place.
            if (t != null) {
                PulseApp.instance.prefs.setDeviceCode(t)
                streamUrl.value = t
            }
            val u = s?.portalUrl
            if (!u.isNullOrBlank()) {
                PulseApp.instance.prefs.setPortalUrlOverride(u)
                // Loading is set and any error is cleared before portalActivator takes over.
                InternalUtils.setFlag(loading, true)
                error.value = null
                autoPlay.value = false
                scope.launch { portalActivator(0, onReady, streamUrl as MutableStateRef<Any?>, loading as MutableStateRef<Any?>, autoPlay as MutableStateRef<Any?>, error as MutableStateRef<Any?>, scope) }
                // Returns right after launching, so run does not wait for portalActivator to
                // finish.
                return
            }
            delay(10000L)
            s = withContext(Dispatchers.IO) { provisionStream() }
        }
    }
}
