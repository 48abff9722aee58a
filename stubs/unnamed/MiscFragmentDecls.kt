// Stand-in: names single fragments use: Compose foundation's API-34 handwriting gesture helper,
// appcompat-resources' state-list drawable transition, and Compose ui's Dialog wrapper.
package unnamed

import android.graphics.drawable.Animatable
import android.os.CancellationSignal
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.PreviewableHandwritingGesture
import java.util.function.IntConsumer

/** LegacyTextFieldState. */
interface TextFieldHost

/** TextFieldSelectionManager. */
interface EditableText

/** ViewConfiguration. */
interface TextSelectionState

/** HandwritingGestureApi34: performs or previews a stylus gesture on a text field. */
abstract class HandwritingGestureApi {
    abstract fun perform(view: TextFieldHost, gesture: HandwritingGesture, editable: EditableText?, selection: TextSelectionState?, callback: IndexCallback?): Int

    abstract fun preview(view: TextFieldHost, gesture: PreviewableHandwritingGesture, editable: EditableText?, signal: CancellationSignal?): Boolean

    companion object {
        @JvmStatic
        lateinit var INSTANCE: HandwritingGestureApi
    }
}

/** Hands a gesture result to its consumer. */
class ResultRunnable(private val result: Int, private val kind: Int, private val consumer: IntConsumer) : Runnable {
    override fun run() = consumer.accept(result)
}

/** AnimatedStateListDrawableCompat.Transition. */
abstract class DrawableTransition {
    abstract fun startAnimation()
    abstract fun stopAnimation()
}

/** AnimatedVectorDrawableCompat. */
interface AnimatableDrawable : Animatable

/** Compose ui's DialogWrapper: the dialog with its properties and dismiss request. */
open class HostDialog(context: android.content.Context, @JvmField var onDismiss: ClickCallback, @JvmField var options: DialogOptions) :
    android.app.Dialog(context)

/** DialogProperties. */
class DialogOptions(@JvmField val closeOnBack: Boolean)

/** The back-press callback the dialog hands its handler. */
interface DialogEvent

/** The dialog effect's result: leaving the composition dismisses the dialog. */
class DialogResult(private val kind: Int, private val dialog: android.app.Dialog) : DisposableResult {
    override fun dispose() = dialog.dismiss()
}
