// Build bridge for the ui branch, NOT part of the app: RouteNavigationAction.java needs UiHelpers.navOptions,
// which UiHelpers.kt holds. Until it compiles this stands in under the same name and signature so that the
// routes run. Delete this file (and its pom line) when RouteNavigationAction.java enters the build.
package unnamed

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
