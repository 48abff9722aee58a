// Stand-in for Compose foundation's lazy lists (LazyColumn over the code's own LazyListIntervalContent),
// material3's OutlinedTextField and Compose UI's Dialog. Lazy lists compose every item into a
// scrolling column that follows the focus; the text field is an EditText; a dialog is a layer over the screen
// that takes the focus and Back.
@file:Suppress("unused", "UNUSED_PARAMETER")

package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** LazyLayoutIntervalContent, the base of LazyListIntervalContent: its intervals of items. */
abstract class Dispatch {
    abstract fun getIntervals(): MutableIntervalList

    companion object {
        /** CoroutineScope.launch(context, start, block) in its default-mask form: bit 0 leaves context out, bit 1 start. */
        @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
            scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)
    }
}

/** MutableIntervalList: intervals of [count] items that share one LazyListInterval. */
class MutableIntervalList(capacity: Int, flags: Byte) {
    val intervals = ArrayList<Pair<Int, LazyListInterval>>()
    fun addInterval(count: Int, value: LazyListInterval) { if (count > 0) intervals.add(count to value) }
}

/** LazyListInterval: the key and content-type lambdas (index -> value) and the item content. */
class LazyListInterval(val key: IndexCallback?, val type: IndexCallback?, val item: ActionBody)

/** An item's content: (LazyItemScope, index, Composer, changed). */
interface ActionBody : ComposableFunction4

/** LazyDsl's items(list, key): the key of item i is [key] of the list's element i. */
class ItemsBlock(private val kind: Int, private val key: IndexCallback, private val items: List<*>) : IndexCallback {
    override fun invoke(p1: Any?): Any? = key.invoke(items[p1 as Int])
}

/** LazyDsl's items(list): the content type of item i, null (the default) for every element. */
class ItemContent(private val kind: Int, private val items: List<*>) : IndexCallback {
    override fun invoke(p1: Any?): Any? = null
}

/** items(list)'s default content-type lambda, which LazyDsl evaluates before it adds the items. */
object DefaultContentType


/** Arrangement.spacedBy(dp). */
class SpacedArrangement(val spacingDp: Float)

/** A lazy list's node: a ScrollView holding a column; child nodes go into the column. */
class LazyListNode(private val column: NodeLayout) : UiNode(ScrollView(column.context)) {
    init {
        (view as ScrollView).addView(column)
        (view as ScrollView).isFillViewport = false
    }

    override fun setChildren(nodes: List<UiNode>) = UiNode(column).setChildren(nodes)
}

object LazyLists {
    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     *  flingBehavior, userScrollEnabled, content): [content] fills a LazyListIntervalContent, then every item is composed. */
    @JvmStatic fun lazyColumn(
        modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, arrangement: SpacedArrangement?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: IndexCallback,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val intervals = LazyListIntervalContent(content).getIntervals().intervals
        composer.emitNode({ LazyListNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            val column = ((node.view as ScrollView).getChildAt(0) as NodeLayout)
            column.policy = MeasurePolicy(LayoutKind.COLUMN, arrangement?.spacingDp ?: 0f, false)
            node.setModifier(modifier ?: ModifierCompanion)
        }) {
            for ((count, interval) in intervals) {
                for (i in 0 until count) {
                    composer.startMovableGroup(-1, interval.key?.invoke(i) ?: i)
                    interval.item(ItemScope.INSTANCE, i, composer, 0)
                    composer.endMovableGroup()
                }
            }
        }
    }
}

/** The text field's node: an EditText that reports each edit to the latest onValueChange. */
class TextFieldNode(edit: EditText) : UiNode(edit) {
    var onValueChange: IndexCallback? = null
    private var updating = false

    init {
        edit.setSingleLine(true)
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { if (!updating) onValueChange?.invoke(s.toString()) }
        })
    }

    fun show(value: String) {
        val edit = view as EditText
        if (edit.text.toString() == value) return
        updating = true
        edit.setText(value)
        edit.setSelection(value.length)
        updating = false
    }
}

object OutlinedTextFieldKt {
    /** material3 OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder,
     *  leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions,
     *  keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors). */
    @JvmStatic fun OutlinedTextField(
        value: String, onValueChange: IndexCallback, modifier: Any?, enabled: Boolean, readOnly: Boolean, textStyle: Any?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) {
        composer.emitNode({ TextFieldNode(EditText(ComposeView.currentContext)) }, { node ->
            node as TextFieldNode
            node.onValueChange = onValueChange
            node.view.isEnabled = enabled && !readOnly
            node.show(value)
            node.setModifier((modifier as? Modifier ?: ModifierCompanion).then(BackgroundColor(0xFF2A2F3AL, 8f)))
        }, null)
    }
}

/** A dialog's node: a layer over the whole screen, not placed in its parent's layout. */
class DialogNode(layout: NodeLayout) : UiNode(layout) {
    var host: ComposeView? = null

    override fun onRemoved() { host?.removeLayer(view) }
}

object Dialogs {
    /** Dialog(onDismissRequest, properties(dismissOnBackPress), content): the content in a centred layer over a dimmed screen. */
    @JvmStatic fun dialog(onDismiss: () -> Any?, dismissOnBack: Boolean, content: (Any?, Any?) -> Any?, composer: Composer) {
        composer.startReplaceGroup(-2032877254)
        Effects.backHandler(dismissOnBack, onDismiss, composer, 0, 0)
        composer.emitNode({ DialogNode(NodeLayout(ComposeView.currentContext!!)) }, { node ->
            node as DialogNode
            (node.view as NodeLayout).policy = MeasurePolicy(LayoutKind.BOX, 0f, true)
            node.setModifier(BackgroundColor(0xB0000000L, 0f))
            if (node.host == null) {
                var v: View? = composer.applier.root.view
                while (v != null && v !is ComposeView) v = v.parent as? View
                node.host = v as ComposeView?
                node.host?.addLayer(node.view)
            }
        }) { call2(content, composer, 0) }
        composer.end(false)
    }
}

/** Removes [view] from its parent, if it has one. */
internal fun detach(view: View) { (view.parent as? ViewGroup)?.removeView(view) }
