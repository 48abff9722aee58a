package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A route's content, chosen by kind: 0 the splash, 1 the connect screen, 2 settings, 3 the player. The
 * splash and connect screens get the RouteNavigationAction that leaves them.
 */
class RouteScreen(val controller: RouteController, val kind: Int) : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        when (kind) {
            0 -> {
                composer.startReplaceGroup(-1597021374)
                SplashScreen(rememberAction(composer, 0), composer, 0)
                composer.end(false)
            }
            1 -> {
                composer.startReplaceGroup(-1597017883)
                ConnectScreen(rememberAction(composer, 1), composer, 0)
                composer.end(false)
            }
            2 -> {
                composer.startReplaceGroup(-1597010901)
                SettingsScreenKt.SettingsScreen(rememberAction(composer, 4), composer, 0)
                composer.end(false)
            }
            3 -> {
                composer.startReplaceGroup(-1597007410)
                PlayerScreen(composer, 0)
                composer.end(false)
            }
            else -> {
                composer.startReplaceGroup(-1597014392)
                // Any other kind shows the route's name.
                RoutePlaceholder(if (kind == 2) "settings" else "player", composer, 0)
                composer.end(false)
            }
        }
        return Unit
    }

    /** The navigation action of [actionKind], made once per route and controller. */
    private fun rememberAction(composer: Composer, actionKind: Int): ClickCallback {
        val changed = composer.changedInstance(controller)
        var value = composer.rememberedValue()
        if (changed || value === ComposerSentinels.EMPTY) {
            value = RouteNavigationAction(controller, actionKind)
            composer.updateRememberedValue(value)
        }
        return value as ClickCallback
    }
}

/** The splash: the app's name on the background for a second, then [onDone] (on to "connect"). */
fun SplashScreen(onDone: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(1411012447)
    composer.startReplaceGroup(1411013860)
    val onDoneChanged = composer.changedInstance(onDone)
    var effectValue = composer.rememberedValue()
    if (onDoneChanged || effectValue === ComposerSentinels.EMPTY) {
        val wait: suspend CoroutineScope.() -> Unit = {
            delay(1000L)
            onDone.invoke()
        }
        effectValue = wait
        composer.updateRememberedValue(effectValue)
    }
    composer.end(false)
    Effects.launchedEffect(composer, effectValue!!, Unit)
    Layouts.box(androidx.compose.foundation.layout.c.c, true, composer) {
        TextComponents.Text("Pulse", null, Palette.textPrimary, TextUnits.sp(48), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
    }
    composer.endRestartGroup()
}

/** A route whose screen is not in the app yet: its name, centred. */
fun RoutePlaceholder(route: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-215336431)
    Layouts.box(androidx.compose.foundation.layout.c.c, true, composer) {
        TextComponents.Text(route, null, Palette.textSecondary, TextUnits.sp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
    }
    composer.endRestartGroup()
}
