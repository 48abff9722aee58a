// Stand-in: Compose runtime's snapshot names ParcelableFloatState uses: SnapshotKt (K50) for a runtime with no
// nested snapshots (a state's head record is the one read and written, in place), the float state record,
// MutableFloatState, the mutation policy and the Parcelable creator.
package unnamed

import android.os.Parcel
import android.os.Parcelable

typealias m80 = StateRecord

typealias SnapshotPolicy = EqualityPolicy

object SnapshotPolicies {
    /** structuralEqualityPolicy(). */
    @JvmField
    val standard = EqualityPolicy.STRUCTURAL
}

/** FloatStateStateRecord; a is its snapshot id, b the next record. */
class FloatStateRecord(@JvmField var value: Float) : StateRecord() {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: StateRecord? = null

    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun create(): StateRecord = FloatStateRecord(value)
}

/** MutableFloatState (a SnapshotMutableState): its policy and its boxed value. */
interface MutableFloatState {
    fun policy(): SnapshotPolicy

    fun getValue(): Any?

    fun setValue(obj: Any?)
}

/** The current thread's snapshot; E() reads it (null outside any snapshot). */
class SnapshotLocal : ThreadLocal<Any?>() {
    fun E(): Any? = get()
}

/** SnapshotKt. */
object K50 {
    /** threadSnapshot. */
    @JvmField
    val a = SnapshotLocal()

    /** The global snapshot lock. */
    @JvmField
    val b = Any()

    /** readable: the record valid in the current snapshot (the head). */
    @JvmStatic
    fun u(record: StateRecord, state: Any?): StateRecord = record

    /** current: the head record. */
    @JvmStatic
    fun i(record: StateRecord): StateRecord = record

    /** currentSnapshot. */
    @JvmStatic
    fun k(): Any? = a.E()

    /** overwritableRecord: the candidate, written in place. */
    @JvmStatic
    fun p(record: StateRecord, state: Any?, snapshot: Any?, candidate: StateRecord): StateRecord = candidate

    /** notifyWrite: no snapshot observers are registered in the stand-in. */
    @JvmStatic
    fun o(snapshot: Any?, state: Any?) {}
}

/** The snapshot states' Parcelable.Creator; kind 2 is the float state. */
class ParcelableStateCreator(@JvmField val kind: Int) : Parcelable.Creator<ParcelableFloatState> {
    override fun createFromParcel(source: Parcel): ParcelableFloatState = ParcelableFloatState(source.readFloat())

    override fun newArray(size: Int): Array<ParcelableFloatState?> = arrayOfNulls(size)
}

// ---- composition locals as SelectorStateFactory extends them ----
/** ProvidedValue: the local, the value, whether it is an explicit null, its mutation policy, whether it may be overridden. */
class Answer(
    @JvmField val compositionLocal: CompositionLocal,
    @JvmField val value: Any?,
    @JvmField val isExplicitNull: Boolean,
    @JvmField val mutationPolicy: EqualityPolicy?,
    @JvmField val canOverride: Boolean,
)

/** A local's value policy. */
interface Policy

class DefaultPolicy : Policy

object SelectorDefaults {
    /** The default factory of a local with no default value: it reads null. */
    @JvmField
    val DEFAULT: () -> Any? = { null }
}
