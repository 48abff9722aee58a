// Stand-in: Compose runtime snapshot-state names the library fragments use (androidx.compose.runtime:
// StateRecord, State, StateObjectImpl's base and its AtomicInt); declarations only.
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** snapshots.StateRecord: one value of a state object; copies itself and takes another's value. */
abstract class StateRecord {
    abstract fun assign(value: StateRecord)
    abstract fun create(): StateRecord
}

/** State: a value to read. */
interface ValueState {
    val value: Any?
}

/** The base class that BaseStateHolder names. */
abstract class HolderBase

/** AtomicInt. */
class AtomicFlags(value: Int) : AtomicInteger(value) {
    override fun toByte(): Byte = get().toByte()
    override fun toShort(): Short = get().toShort()
}

/** saveable.Saver: turns a value into a saveable one. */
interface Saver {
    fun save(scope: SaverScope, value: Any?): Any?
}

/** saveable.SaverScope. */
interface SaverScope

/** changelist.Operation: a recorded slot-table change with its int and object argument counts. */
abstract class SlotOperation(@JvmField val ints: Int, @JvmField val objects: Int, defaults: Int) {
    abstract fun apply(args: OperationArgs, applier: UiApplier, editor: SlotEditor, tracker: RememberTracker)

    open fun getDisplayName(index: Int): String = "ObjectParameter($index)"
}

/** OperationArgContainer. */
interface OperationArgs {
    fun objectAt(index: Int): Any?
}

/** SlotWriter: ensureStarted and anchorIndex. */
interface SlotEditor {
    fun seek(index: Int)
    fun indexOf(anchor: SlotAnchor): Int
}

/** RememberManager. */
interface RememberTracker

/** Anchor. */
interface SlotAnchor

/** Operation.ObjectParameter equality. */
object IndexUtil {
    @JvmStatic
    fun sameIndex(a: Int, b: Int): Boolean = a == b
}

/** kotlinx.collections.immutable TrieNodeBaseIterator: walks a flat key/value buffer. */
abstract class KeyValueArrayIterator : Iterator<Any?> {
    @JvmField
    var items: Array<Any?> = arrayOf()

    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean = index < items.size
}

/** MapEntry. */
class KeyValueEntry(override val key: Any?, override val value: Any?) : Map.Entry<Any?, Any?>
