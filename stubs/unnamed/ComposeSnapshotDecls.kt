// Stand-in: Compose runtime's snapshot names ParcelableFloatState uses: SnapshotKt for a runtime with no
// nested snapshots (a state's head record is the one read and written, in place), the float state record,
// MutableFloatState, the mutation policy and the Parcelable creator.
package unnamed

import android.os.Parcel
import android.os.Parcelable

typealias SnapshotPolicy = EqualityPolicy

object SnapshotPolicies {
    /** structuralEqualityPolicy(). */
    @JvmField
    val standard = EqualityPolicy.STRUCTURAL
}

/** FloatStateStateRecord. */
class FloatStateRecord(@JvmField var value: Float) : StateRecord() {
    @JvmField
    var snapshotId: Int = 0

    @JvmField
    var next: StateRecord? = null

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

/** The current thread's snapshot (null outside any snapshot). */
class SnapshotLocal : ThreadLocal<Any?>()

/** SnapshotKt. */
object SnapshotKt {
    @JvmField
    val threadSnapshot = SnapshotLocal()

    /** The global snapshot lock. */
    @JvmField
    val lock = Any()

    /** The record valid in the current snapshot (the head). */
    @JvmStatic
    fun readable(record: StateRecord, state: Any?): StateRecord = record

    /** The head record. */
    @JvmStatic
    fun current(record: StateRecord): StateRecord = record

    @JvmStatic
    fun currentSnapshot(): Any? = threadSnapshot.get()

    /** The candidate, written in place. */
    @JvmStatic
    fun overwritableRecord(record: StateRecord, state: Any?, snapshot: Any?, candidate: StateRecord): StateRecord = candidate

    /** No snapshot observers are registered in the stand-in. */
    @JvmStatic
    fun notifyWrite(snapshot: Any?, state: Any?) {}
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
