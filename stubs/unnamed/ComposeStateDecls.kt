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
interface Slot {
    fun apply(scope: SlotScope, input: Any?): Any?
}

/** saveable.SaverScope. */
interface SlotScope
