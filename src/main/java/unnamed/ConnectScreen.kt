package unnamed

import com.calnotro.tv.PulseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The connect screen. On entry it activates the stored portal (portalActivator, attempt 0). With no portal
 * address it shows the device code and the setup text and polls for an address (StreamPoller) until one
 * comes; a failed activation shows its status ("not_active") and "Retry". [onConnected] (on to "main") is
 * called once a portal is active.
 */
@Suppress("UNCHECKED_CAST")
fun ConnectScreen(onConnected: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1733185322)
    val scope = Effects.rememberCoroutineScope(composer)
    composer.startReplaceGroup(-1733183305)
    var codeValue = composer.rememberedValue()
    if (codeValue === ComposerSentinels.EMPTY) {
        // The code from the last check-in is shown until a new one arrives.
        codeValue = mutableStateOf(PulseApp.instance.prefs.prefs.getString("device_code", null))
        composer.updateRememberedValue(codeValue)
    }
    val deviceCode = codeValue as MutableStateRef<String?>
    var loadingValue = composer.rememberedValue()
    if (loadingValue === ComposerSentinels.EMPTY) {
        loadingValue = mutableStateOf(true)
        composer.updateRememberedValue(loadingValue)
    }
    val loading = loadingValue as MutableStateRef<Boolean>
    var setupValue = composer.rememberedValue()
    if (setupValue === ComposerSentinels.EMPTY) {
        setupValue = mutableStateOf(false)
        composer.updateRememberedValue(setupValue)
    }
    val setupRequired = setupValue as MutableStateRef<Boolean>
    var statusValue = composer.rememberedValue()
    if (statusValue === ComposerSentinels.EMPTY) {
        statusValue = mutableStateOf<String?>(null)
        composer.updateRememberedValue(statusValue)
    }
    val status = statusValue as MutableStateRef<String?>
    var retryValue = composer.rememberedValue()
    if (retryValue === ComposerSentinels.EMPTY) {
        retryValue = ConnectRetry(onConnected, deviceCode, loading, setupRequired, status, scope)
        composer.updateRememberedValue(retryValue)
    }
    val retry = retryValue as ConnectRetry
    var focusValue = composer.rememberedValue()
    if (focusValue === ComposerSentinels.EMPTY) {
        focusValue = FocusHandle()
        composer.updateRememberedValue(focusValue)
    }
    val retryFocus = focusValue as FocusHandle
    composer.end(false)
    // Activation runs once on entry; polling runs while setup is required and stops when it is cleared.
    Effects.launchedEffect(composer, retry.activate, Unit)
    Effects.launchedEffect(composer, retry.poll, setupRequired.value)
    // The Retry button takes the focus when it appears, so the remote's center key presses it.
    Effects.launchedEffect(composer, retry.focusRetry(retryFocus), status.value)

    val fill = androidx.compose.foundation.layout.c.c
    Layouts.box(fill, true, composer) { box ->
        Layouts.column(ModifierCompanion, 20f, true, box) { column ->
            column.startReplaceGroup(-1506123911)
            if (setupRequired.value) {
                TextComponents.Text("Device code", null, Palette.textSecondary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
                TextComponents.Text(deviceCode.value ?: "", null, Palette.textPrimary, TextUnits.sp(44), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
                Cards.surface(ModifierCompanion, Palette.cardColor, ComposableSlot.SURFACE_CONTENT, column)
            }
            column.end(false)
            column.startReplaceGroup(-1506119164)
            if (loading.value) LoadingIndicator.show(null, column, 0)
            column.end(false)
            column.startReplaceGroup(-1506116402)
            val failure = status.value
            if (failure != null) {
                TextComponents.Text(failure, null, Palette.accent, TextUnits.sp(18), null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, column, 0, 0, 1 shl 13)
                Buttons.button(retry, androidx.compose.ui.focus.FocusModifierKt.focusRequester(ModifierCompanion, retryFocus), ComposableSlot.BUTTON_CONTENT, column)
            }
            column.end(false)
        }
    }
    composer.endRestartGroup()
}

/** The connect screen's work: activation, polling while setup is required, and Retry, which activates again. */
@Suppress("UNCHECKED_CAST")
class ConnectRetry(
    private val onConnected: ClickCallback,
    private val deviceCode: MutableStateRef<String?>,
    private val loading: MutableStateRef<Boolean>,
    private val setupRequired: MutableStateRef<Boolean>,
    private val status: MutableStateRef<String?>,
    private val scope: CoroutineScope,
) : ClickCallback {
    val activate: suspend CoroutineScope.() -> Unit = {
        portalActivator(0, onConnected, deviceCode as MutableStateRef<Any?>, loading as MutableStateRef<Any?>, setupRequired as MutableStateRef<Any?>, status as MutableStateRef<Any?>, scope)
    }

    val poll: suspend CoroutineScope.() -> Unit = {
        StreamPoller(scope, onConnected, setupRequired, deviceCode, loading, status).run()
    }

    fun focusRetry(focus: FocusHandle): suspend CoroutineScope.() -> Unit = {
        if (status.value != null) focus.requestFocus()
    }

    override fun invoke(): Any? {
        status.value = null
        loading.value = true
        scope.launch(block = activate)
        return Unit
    }
}
