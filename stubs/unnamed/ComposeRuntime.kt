// Stand-in for the Compose runtime (androidx.compose.runtime): the composer, groups and remembered values in a
// slot tree, mutable state that recomposes, effects as coroutines on the main thread, composable lambdas and
// composition locals. Every pass re-runs the whole root: nothing is skipped.
@file:Suppress("FunctionName", "PropertyName", "ClassName", "unused")

package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// ---- function types under the names the code gives them ----
/** Function0: click and navigation callbacks. */
interface ClickCallback : () -> Any?

/** Function1: list scopes, value changes, filters, nav builders. */
interface IndexCallback : (Any?) -> Any?

/** Function2: a composable lambda (Composer, changed). */
interface ComposableFunction : (Any?, Any?) -> Any?
interface ComposableBlock : (Any?, Any?) -> Any?

/** Function2: suspend blocks (scope, continuation) and node setters (node, value). */
interface SuspendFunction2 : (Any?, Any?) -> Any?
interface SuspendBlock : (Any?, Any?) -> Any?
interface NodeSetter : SuspendBlock

/** Function3: a composable lambda with a receiver scope (scope, Composer, changed). */
interface SlotFunction : (Any?, Any?, Any?) -> Any?

/** Function4: item and route content (scope, item, Composer, changed). */
interface ComposableFunction4 : (Any?, Any?, Any?, Any?) -> Any?

/** Function0 that makes a node. */
interface NodeFactory : () -> Any?

// ---- sentinels ----
abstract class Sentinel
class EmptyValue : Sentinel()

object ComposerSentinels {
    @JvmField val EMPTY = EmptyValue()
    @JvmField val Empty = EMPTY
}

/** Objects kept in a slot that want to know when they enter and leave the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** What endRestartGroup returns; the block is the call that would redraw the group alone. */
class RestartScope {
    @JvmField var block: Any? = null
    var d: Any?
        get() = block
        set(value) { block = value }
    var listener: Any?
        get() = block
        set(value) { block = value }
}

typealias SnapshotStateTracker = RestartScope

// ---- the slot tree ----
class Group(val key: Int) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<Group>()
    var node: UiNode? = null

    fun forget() {
        for (s in slots) if (s is RememberObserver) s.onForgotten()
        for (c in children) c.forget()
        node?.onRemoved()
    }

    /** The nodes directly under this group, not looking inside nodes. */
    fun collectNodes(out: MutableList<UiNode>) {
        for (c in children) {
            val n = c.node
            if (n != null) out.add(n) else c.collectNodes(out)
        }
    }
}

private class Frame(val group: Group, val isNew: Boolean, val hash: Int) {
    var slot = 0
    var child = 0
}

/** A composition local; [default] gives the value when no provider set one. */
open class CompositionLocal(private val default: () -> Any?) {
    fun defaultValue(): Any? = default()

    /** defaultProvidedValue: the provided value this local gives [value]. */
    open fun createAnswer(value: Any?): Answer = Answer(this, value, value == null, null, true)

    /** The local's own value policy, if any. */
    open fun getPolicy(): Policy? = null
}

typealias ProvidableCompositionLocal = CompositionLocal

/** The locals in effect at a point of the composition. */
class LocalMap(val values: Map<CompositionLocal, Any?>) {
    operator fun get(local: CompositionLocal): Any? = if (values.containsKey(local)) values[local] else local.defaultValue()
}

/** The composer. One class answers both spellings: the named members and the short ones. */
class Composer internal constructor(private val root: Group, @JvmField val applier: UiApplier, locals: Map<CompositionLocal, Any?>) {
    private val frames = ArrayList<Frame>()
    private var localMap = LocalMap(locals)
    @JvmField var inserting = false
    @JvmField var compoundKeyHash = 0
    @JvmField val a: UiApplier = applier
    @JvmField var O = false
    @JvmField var P = 0

    /** The coroutine scope of the composition: effects and rememberCoroutineScope run in children of it. */
    internal val scope: CoroutineScope get() = applier.scope

    internal fun begin() {
        frames.clear()
        frames.add(Frame(root, false, 0))
        sync()
    }

    internal fun finish() {
        endFrame()
    }

    private fun sync() {
        val f = frames.last()
        inserting = f.isNew
        O = f.isNew
        compoundKeyHash = f.hash
        P = f.hash
    }

    private fun startFrame(key: Int) {
        val parent = frames.last()
        val kids = parent.group.children
        var group: Group? = null
        if (parent.child < kids.size && kids[parent.child].key == key) {
            group = kids[parent.child]
        } else {
            for (i in parent.child + 1 until kids.size) {
                if (kids[i].key == key) {
                    repeat(i - parent.child) { kids.removeAt(parent.child).forget() }
                    group = kids[parent.child]
                    break
                }
            }
        }
        val isNew = group == null
        if (group == null) {
            group = Group(key)
            kids.add(parent.child, group)
        }
        parent.child++
        frames.add(Frame(group, isNew, Integer.rotateLeft(parent.hash, 3) xor key))
        sync()
    }

    private fun endFrame() {
        val f = frames.removeAt(frames.size - 1)
        val g = f.group
        while (g.children.size > f.child) g.children.removeAt(g.children.size - 1).forget()
        while (g.slots.size > f.slot) {
            val s = g.slots.removeAt(g.slots.size - 1)
            if (s is RememberObserver) s.onForgotten()
        }
        val node = g.node
        if (node != null) {
            val nodes = ArrayList<UiNode>()
            g.collectNodes(nodes)
            node.setChildren(nodes)
        }
        if (frames.isNotEmpty()) sync()
    }

    // ---- groups, named ----
    fun startRestartGroup(key: Int): Composer { startFrame(key); return this }
    fun endRestartGroup(): RestartScope? { endFrame(); return RestartScope() }
    fun startReplaceGroup(key: Int) = startFrame(key)
    fun startGroup(key: Int) = startFrame(key)
    fun startReplaceableGroup(key: Int) = startFrame(key)
    fun startMovableGroup(key: Int, dataKey: Any?) = startFrame(key xor (dataKey?.hashCode() ?: 0))
    fun end(isNode: Boolean) = endFrame()
    fun endReplaceGroup(isNode: Boolean) = endFrame()
    fun endReplaceGroup() = endFrame()
    fun endGroup(isNode: Boolean) = endFrame()
    fun endGroup() = endFrame()
    fun endMovableGroup() = endFrame()
    fun startDefaults() = startFrame(-127)
    fun endDefaults() = endFrame()
    fun getDefaultsInvalid(): Boolean = false
    val skipping: Boolean get() = false
    fun isSkipping(): Boolean = false
    fun skipToGroupEnd() {
        val f = frames.last()
        f.child = f.group.children.size
        f.slot = f.group.slots.size
    }

    // ---- remembered values ----
    // As in Compose: while a group is being inserted, reading gives EMPTY without moving on and a write appends;
    // otherwise reading moves on to the next slot and a write replaces the slot just read.
    fun rememberedValue(): Any? {
        val f = frames.last()
        if (f.isNew) return ComposerSentinels.EMPTY
        val v = if (f.slot < f.group.slots.size) f.group.slots[f.slot] else ComposerSentinels.EMPTY
        f.slot++
        return v
    }

    fun updateRememberedValue(value: Any?) = write(value, true)

    private fun write(value: Any?, notify: Boolean) {
        val f = frames.last()
        val i = f.slot - 1
        if (f.isNew || i < 0) { f.group.slots.add(f.slot, value); f.slot++ } else {
            while (f.group.slots.size <= i) f.group.slots.add(ComposerSentinels.EMPTY)
            val old = f.group.slots[i]
            f.group.slots[i] = value
            if (notify && old !== value && old is RememberObserver) old.onForgotten()
        }
        if (notify && value is RememberObserver) value.onRemembered()
    }

    fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old != value) { write(value, false); return true }
        return false
    }
    fun changed(value: Int): Boolean = changed(value as Any?)
    fun changed(value: Boolean): Boolean = changed(value as Any?)
    fun changed(value: Long): Boolean = changed(value as Any?)
    fun changed(value: Float): Boolean = changed(value as Any?)
    fun changedBoolean(value: Boolean): Boolean = changed(value as Any?)
    fun changedValue(value: Any?): Boolean = changed(value)
    fun changedInstance(value: Any?): Boolean {
        val old = rememberedValue()
        if (old !== value) { write(value, false); return true }
        return false
    }

    // ---- locals ----
    fun consume(local: CompositionLocal): Any? = localMap[local]
    fun currentLocalMap(): LocalMap = localMap
    fun getCurrentCompositionLocalMap(): LocalMap = localMap

    /** Runs [content] with [values] provided, then restores the outer locals. */
    fun provide(values: Map<CompositionLocal, Any?>, content: () -> Unit) {
        val outer = localMap
        localMap = LocalMap(outer.values + values)
        try { content() } finally { localMap = outer }
    }

    // ---- nodes ----
    fun startReusableNode() = startFrame(125)
    fun startNode() = startFrame(125)
    fun createNode(factory: () -> Any?) {
        frames.last().group.node = factory() as UiNode
    }
    fun useNode() {}
    fun endNode() = endFrame()
    /** Runs a node setter on the current node. */
    fun apply(value: Any?, block: (Any?, Any?) -> Any?) {
        block(frames.last().group.node, value)
    }

    /** The node path in one call, for the stand-in's own widgets: make or reuse the node, update it, emit its content. */
    fun emitNode(factory: () -> UiNode, update: (UiNode) -> Unit, content: (() -> Unit)?) {
        startReusableNode()
        if (inserting) createNode(factory)
        update(frames.last().group.node!!)
        content?.invoke()
        end(true)
    }
}

typealias ComposeHost = Composer

/** ComposerKt.updateChangedFlags under the names the code calls it by. */
object ComposerUtils {
    @JvmStatic fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and 0x24924924
        val highBits = flags and -0x24924925
        return flags and -0x36db6db7 or (lowBits or (highBits ushr 1)) or (lowBits shl 1 and highBits)
    }
}
object ComposeFlags { @JvmStatic fun update(flags: Int) = ComposerUtils.updateChangedFlags(flags) }
object ParamFlags { @JvmStatic fun toFlags(flags: Int) = ComposerUtils.updateChangedFlags(flags) }

// ---- state ----
/** MutableState. */
interface MutableStateRef<T> {
    var value: T
}

/** When two values count as equal, so that writing one over the other changes nothing. */
class EqualityPolicy private constructor(private val same: (Any?, Any?) -> Boolean) {
    fun equivalent(a: Any?, b: Any?) = same(a, b)

    companion object {
        @JvmField val STRUCTURAL = EqualityPolicy { a, b -> a == b }
        @JvmField val REFERENTIAL = EqualityPolicy { a, b -> a === b }
        @JvmField val NEVER = EqualityPolicy { _, _ -> false }
    }
}

/** The state object: compositions that read it while composing run again, on the main looper, when a write changes it. */
class StateHolder<T>(initial: T, private val policy: EqualityPolicy) : MutableStateRef<T> {
    @Volatile private var current: T = initial
    private val readers = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Composition, Boolean>())

    override var value: T
        get() {
            Recomposer.reading()?.let { synchronized(readers) { readers.add(it) } }
            return current
        }
        set(v) {
            if (policy.equivalent(current, v)) return
            current = v
            Recomposer.invalidate(synchronized(readers) { readers.toList() })
        }

    fun component1(): T = value
    fun component2(): (T) -> Unit = { value = it }
}

object StateFactory {
    @JvmStatic fun mutableStateOf(value: Any?, policy: EqualityPolicy): StateHolder<Any?> = StateHolder(value, policy)
}

fun <T> mutableStateOf(value: T, policy: EqualityPolicy = EqualityPolicy.STRUCTURAL): MutableStateRef<T> = StateHolder(value, policy)

/** Schedules recompositions on the main looper, each composition once however many of its states changed. */
object Recomposer {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val pending = LinkedHashSet<Composition>()
    private var composing: Composition? = null

    /** The composition running on this thread, if any: a state read now is a read of that composition. */
    fun reading(): Composition? = if (Looper.myLooper() == Looper.getMainLooper()) composing else null

    internal fun <R> composing(c: Composition, block: () -> R): R {
        val outer = composing
        composing = c
        try { return block() } finally { composing = outer }
    }

    fun invalidate(compositions: List<Composition>) {
        if (compositions.isEmpty()) return
        val post: Boolean
        synchronized(pending) {
            post = pending.isEmpty()
            pending.addAll(compositions)
        }
        if (post) handler.post {
            val due = synchronized(pending) { pending.toList().also { pending.clear() } }
            for (c in due) c.recompose()
        }
    }
}

/** One composition: a root group, its applier and its content. */
class Composition(private val applier: UiApplier, private val locals: Map<CompositionLocal, Any?>) {
    private val root = Group(0)
    private var content: ((Any?, Any?) -> Any?)? = null
    private var composing = false
    private var again = false

    fun setContent(content: (Any?, Any?) -> Any?) {
        this.content = content
        recompose()
    }

    fun recompose() {
        val body = content ?: return
        if (composing) { again = true; return }
        composing = true
        val outer = ComposeView.currentContext
        ComposeView.currentContext = applier.root.view.context
        try {
            do {
                again = false
                val composer = Composer(root, applier, locals)
                composer.begin()
                Recomposer.composing(this) { body(composer, 0) }
                composer.finish()
                val nodes = ArrayList<UiNode>()
                root.collectNodes(nodes)
                applier.root.setChildren(nodes)
            } while (again)
        } finally {
            composing = false
            ComposeView.currentContext = outer
        }
    }

    fun dispose() {
        content = null
        root.forget()
        root.children.clear()
        root.slots.clear()
        applier.scope.cancel()
    }
}

// ---- composable lambdas ----
// Kotlin's casts to a function type reject objects that implement several arities, as composable lambdas do,
// so the code's own interfaces are tried first.
@Suppress("UNCHECKED_CAST")
internal fun call2(f: Any?, a: Any?, b: Any?): Any? = if (f is ComposableFunction) f(a, b) else (f as (Any?, Any?) -> Any?)(a, b)

@Suppress("UNCHECKED_CAST")
internal fun call3(f: Any?, a: Any?, b: Any?, c: Any?): Any? = if (f is SlotFunction) f(a, b, c) else (f as (Any?, Any?, Any?) -> Any?)(a, b, c)

@Suppress("UNCHECKED_CAST")
internal fun call4(f: Any?, a: Any?, b: Any?, c: Any?, d: Any?): Any? = if (f is ComposableFunction4) f(a, b, c, d) else (f as (Any?, Any?, Any?, Any?) -> Any?)(a, b, c, d)

/** ComposableLambdaImpl: a composable lambda kept under a key; it forwards each call to the lambda it holds. */
class KeyedComposable(val key: Int, var lambda: Any?, val tracked: Boolean) : ComposableFunction, ComposableBlock, SlotFunction, ActionBody {
    override fun invoke(p1: Any?, p2: Any?): Any? = grouped(p1) { call2(lambda, p1, p2) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = grouped(p2) { call3(lambda, p1, p2, p3) }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = grouped(p3) { call4(lambda, p1, p2, p3, p4) }

    private fun grouped(composer: Any?, call: () -> Any?): Any? {
        val c = composer as Composer
        c.startRestartGroup(key)
        val result = call()
        c.endRestartGroup()
        return result
    }
}

/** rememberComposableLambda: one KeyedComposable per place, given the latest lambda on each pass. */
object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, lambda: Any?, composer: Composer): KeyedComposable {
        composer.startReplaceGroup(key)
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            v = KeyedComposable(key, lambda, true)
            composer.updateRememberedValue(v)
        } else {
            (v as KeyedComposable).lambda = lambda
        }
        composer.end(false)
        return v as KeyedComposable
    }

    @JvmStatic fun composableBlock(key: Int, lambda: Any?, composer: Composer) = rememberLambda(key, lambda, composer)
}

object ComposeUtils {
    @JvmStatic fun defaultSpring(dampingRatio: Float, visibilityThreshold: Any?, defaults: Int) = unnamed.defaultSpring(dampingRatio, visibilityThreshold, defaults)
    @JvmStatic fun composableLambda(key: Int, lambda: Any?, composer: Composer) = ComposableLambdas.rememberLambda(key, lambda, composer)
}

// ---- effects ----
/** A LaunchedEffect's job: started when remembered, cancelled when forgotten. */
class LaunchedEffectJob(private val scope: CoroutineScope, private val block: Any) : RememberObserver {
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        job = scope.launch { (block as suspend CoroutineScope.() -> Any?).invoke(this) }
    }

    override fun onForgotten() { job?.cancel() }
}

/** A DisposableEffect: runs its body when remembered and the result's dispose when forgotten. */
class DisposableEffectImpl(private val effect: (Any?) -> Any?) : RememberObserver {
    private var result: DisposableResult? = null
    override fun onRemembered() { result = effect(DisposableScope()) as DisposableResult? }
    override fun onForgotten() { result?.dispose() }
}

/** DisposableEffectScope. */
class DisposableScope

/** DisposableEffectResult. */
interface DisposableResult {
    fun dispose()
}

/** CompositionScopedCoroutineScopeCanceller: holds the scope of rememberCoroutineScope and cancels it on leaving. */
class ScopeHolder(@JvmField val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() { scope.cancel() }
}

/** kotlinx's ContextScope: the scope rememberCoroutineScope makes. */
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope

/** A registered back handler; the activity asks the last enabled one first. */
class BackCallback(private val activity: ComponentActivity?) : RememberObserver {
    var enabled = true
    var onBack: (() -> Any?)? = null
    override fun onRemembered() { activity?.backCallbacks?.add(this) }
    override fun onForgotten() { activity?.backCallbacks?.remove(this) }
}

object Effects {
    /** rememberCoroutineScope's body: a child scope of the composition's, on the main thread. */
    @JvmStatic fun createScope(composer: Composer): ContextScope =
        ContextScope(composer.scope.coroutineContext + SupervisorJob(composer.scope.coroutineContext[Job]))

    /** LaunchedEffect(key, block): the block runs again when a key changes. */
    @JvmStatic fun launchedEffect(composer: Composer, block: Any, vararg keys: Any?) {
        composer.startReplaceGroup(-1288466761)
        var changed = false
        for (k in keys) changed = composer.changed(k) or changed
        val v = composer.rememberedValue()
        if (changed || v === ComposerSentinels.EMPTY) composer.updateRememberedValue(LaunchedEffectJob(composer.scope, block))
        composer.end(false)
    }

    /** DisposableEffect(key, effect). */
    @JvmStatic fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        composer.startReplaceGroup(-1371986847)
        val changed = composer.changed(key)
        val v = composer.rememberedValue()
        if (changed || v === ComposerSentinels.EMPTY) composer.updateRememberedValue(DisposableEffectImpl(effect))
        composer.end(false)
    }

    /** BackHandler(enabled, onBack); bit 0 of [defaults] leaves enabled at its default, true. */
    @JvmStatic fun backHandler(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaults and 1 != 0) true else enabled
        composer.startReplaceGroup(-361453782)
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            v = BackCallback(composer.consume(LocalContext) as? ComponentActivity)
            composer.updateRememberedValue(v)
        }
        (v as BackCallback).enabled = on
        v.onBack = onBack
        composer.end(false)
    }

    /** rememberCoroutineScope. */
    @JvmStatic fun rememberCoroutineScope(composer: Composer): CoroutineScope {
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            v = ScopeHolder(createScope(composer))
            composer.updateRememberedValue(v)
        }
        return (v as ScopeHolder).scope
    }
}

/** The main-thread scope a composition's effects run in. */
internal fun compositionScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
