// Build bridge for the ui branch, NOT part of the app: RouteNavigationAction.java needs DispatchFunction.java,
// and the connect flow needs PortalActivator.kt and StreamPoller.kt, none of which compile before the check-in
// and update issues fill their gaps. Until then these stand in under the same names and signatures so that the
// routes run. Delete this file (and its pom line) when those given files enter the build.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** As RouteNavigationAction.java: 0 "connect" popping "splash", 1 "main" popping "connect", 2 "player", 3 "settings", else back. */
class RouteNavigationAction(val navigator: Navigator, val kind: Int) : ClickCallback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> navigator.navigate("connect", NavOptions("splash", true))
            1 -> navigator.navigate("main", NavOptions("connect", true))
            2 -> navigator.navigate("player", null)
            3 -> navigator.navigate("settings", null)
            else -> navigator.popBackStack()
        }
        return UnitValue.INSTANCE
    }
}

/** Until check-in exists there is no portal address, so this reports what portalActivator reports without one. */
suspend fun portalActivator(attempt: Int, callback: ClickCallback, deviceIdState: gN, loadingFlag: gN, setupRequiredFlag: gN, statusFlow: gN, scope: CoroutineScope) {
    loadingFlag.value = false
    setupRequiredFlag.value = true
}

/** Until check-in exists there is nothing to poll. */
class StreamPoller(
    private val scope: CoroutineScope,
    private val onReady: () -> Unit,
    private val autoPlay: MutableStateRef<Boolean>,
    private val streamUrl: MutableStateRef<String?>,
    private val loading: MutableStateRef<Boolean>,
    private val error: MutableStateRef<String?>,
) {
    suspend fun run() {}
}
