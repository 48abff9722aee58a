package unnamed

import android.content.Context
import android.view.KeyEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

/**
 * The settings list, SettingsScreen's LazyColumn content: four rows, each a SettingsCard whose click is the row's
 * action. Aspect ratio cycles Fit, Zoom and Fill (SettingToggle kind 0), the 24-hour clock toggles (kind 1), check
 * for updates runs UpdateCheckAction with its progress and messages in the screen's status line, and the privacy
 * policy opens the overlay. The confirm, pending, input and dialog states are handed in but no row uses them.
 */
class SettingsListContent(
    private val aspectLabels: Array<String>,
    private val store: PrefsStore,
    private val aspectMode: MutableStateRef<Any?>,
    private val clock24h: MutableStateRef<Any?>,
    private val scope: ContextScope,
    private val context: Context,
    private val loading: MutableStateRef<Any?>,
    confirm: MutableStateRef<Any?>,
    private val statusMessage: MutableStateRef<Any?>,
    pending: MutableStateRef<Any?>,
    private val progress: MutableStateRef<Any?>,
    private val showPolicy: MutableStateRef<Any?>,
    inputText: MutableStateRef<Any?>,
    dialog: MutableStateRef<Any?>,
) : IndexCallback, ActionBody {
    /** Fills the list: one interval of four items, each drawn by this content. */
    override fun invoke(p1: Any?): Any? {
        (p1 as LazyListIntervalContent).items(4, null, null, this)
        return Unit
    }

    /** Draws the row at the item's index. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        when ((p2 as Number).toInt()) {
            0 -> row("Aspect ratio", aspectLabels[(aspectMode.value as Number).toInt()], SettingToggle(store, aspectMode, 0), composer)
            1 -> row("24-hour clock", if (clock24h.value as Boolean) "On" else "Off", SettingToggle(store, clock24h, 1), composer)
            2 -> row("Check for updates", "", UpdateCheckAction(scope, loading, progress, statusMessage, context), composer)
            else -> row("Privacy policy", "", StateSetter(showPolicy, 9), composer)
        }
        return Unit
    }

    /** A settings card with its options left out; bit 2 of the defaults leaves selectable at true. */
    private fun row(label: String, value: String, onClick: ClickCallback, composer: Composer) =
        SettingsScreenKt.SettingsCard(label, value, true, null, onClick, composer, 0, 12)
}

/** A settings card's content (kind 0, the only one): the label, the chosen value in the accent colour, then the trailing content. */
class CardContent(val label: String, val selected: String, val trailing: SuspendFunction2?, val kind: Int) : SlotFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val padded = androidx.compose.foundation.layout.a.g(ModifierCompanion, 20f, 14f)
        Layouts.row(padded, 24f, true, composer) {
            TextComponents.Text(label, null, Palette.textPrimary, TextUnits.sp(16), null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
            if (selected.isNotEmpty()) {
                TextComponents.Text(selected, null, Palette.accent, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 1 shl 13)
            }
            trailing?.invoke(it, 0)
        }
        return Unit
    }
}

/** The restart of SettingsCard: the same call again, forced to run. */
class SettingsCardRestart(
    val label: String, val selected: String, val selectable: Boolean, val trailing: SuspendFunction2?,
    val onClick: ClickCallback, val changed: Int, val defaults: Int,
) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        SettingsScreenKt.SettingsCard(label, selected, selectable, trailing, onClick, p1 as Composer, ComposerUtils.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}

/** The restart of the settings screen (kind 1) or of the privacy policy overlay (kind 2), forced to run. */
class RestartBlock(val onBack: ClickCallback, val changed: Int, val kind: Int) : ComposableFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val flags = ComposerUtils.updateChangedFlags(changed or 1)
        if (kind == 1) SettingsScreenKt.SettingsScreen(onBack, p1 as Composer, flags) else SettingsScreenKt.PrivacyPolicyScreen(onBack, p1 as Composer, flags)
        return Unit
    }
}

/** The Back action of the settings screen (kind 6) and of the overlay (kind 7): calls [onBack]. */
class CallbackWrapper(val onBack: ClickCallback, val kind: Int) : ClickCallback {
    override fun invoke(): Any? = onBack.invoke()
}

/** Shows or hides the privacy policy overlay: kind 8 closes it, kind 9 opens it. */
class StateSetter(val state: MutableStateRef<Any?>, val kind: Int) : ClickCallback {
    override fun invoke(): Any? {
        state.value = kind == 9
        return Unit
    }
}

/** The overlay's effect: moves the focus to the policy column, so its key handler gets Up and Down. */
class RequestFocusTask(val focus: FocusHandle, val continuation: Continuation<*>?) : SuspendFunction2, SuspendBlock {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        focus.requestFocus()
        return Unit
    }
}

/** The privacy policy's key handler (kind 1): Up and Down scroll the column by [STEP] pixels; other keys go on. */
class ScrollKeyHandler(val scope: ContextScope, val kind: Int, val scroll: ScrollPosition) : IndexCallback {
    override fun invoke(p1: Any?): Any? {
        val event = p1 as KeyEvent
        val delta = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> STEP
            KeyEvent.KEYCODE_DPAD_UP -> -STEP
            else -> return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) scope.launch { scroll.animateScrollBy(delta) }
        return true
    }

    companion object {
        const val STEP = 200f
    }
}

/** A choice a settings dialog puts into its state (SettingToggle's other kinds); no row of the list makes one. */
interface ChoiceValue
