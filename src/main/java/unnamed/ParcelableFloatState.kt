/*
 * Holds a Float in snapshot state records, so that reads and writes go through SnapshotKt, and
 * parcels it as that single float. Reads resolve the head record in state with
 * SnapshotKt.readable. Writes change an overwritable record under SnapshotKt.lock and then notify.
 * prependStateRecord replaces the head. mergeRecords lets concurrent changes merge only when both
 * values are equal.
 */
package unnamed

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class ParcelableFloatState : FlagHolder, Parcelable, MutableFloatState {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFloatState> = ParcelableStateCreator(2)
    }

    @JvmField
    var state: FloatStateRecord

    constructor(value: Float) {
        val record = FloatStateRecord(value)
        // When this thread has an active snapshot at creation, a second record with the same value
        // and snapshotId 1 is chained after the head.
        if (SnapshotKt.threadSnapshot.get() != null) {
            val nextRecord = FloatStateRecord(value)
            nextRecord.snapshotId = 1
            record.next = nextRecord
        }
        this.state = record
    }

    override fun getFirstStateRecord(): StateRecord = this.state

    override fun prependStateRecord(value: StateRecord) {
        this.state = value as FloatStateRecord
    }

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        val record = current as FloatStateRecord
        val record2 = applied as FloatStateRecord
        // Returns current when the two values compare equal and null otherwise; below API M a NaN
        // on either side always counts as a conflict.
        return if (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                record.value != record2.value
            } else {
                record.value.isNaN() ||
                    record2.value.isNaN() ||
                    record.value != record2.value
            }
        ) null else current
    }

    override fun describeContents(): Int = 0

    override fun policy(): SnapshotPolicy = SnapshotPolicies.standard

    override fun getValue(): Any = readValue()

    fun readValue(): Float =
        (SnapshotKt.readable(this.state, this) as FloatStateRecord).value

    fun writeValue(value: Float) {
        val record =
            SnapshotKt.current(this.state) as FloatStateRecord
        // Skips the write and its notification when the value is unchanged; below API M a NaN on
        // either side never counts as equal, so it always writes.
        if (
            !(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    record.value == value
                } else {
                    !record.value.isNaN() &&
                        !value.isNaN() &&
                        record.value == value
                }
            )
        ) {
            // The head is read before the lock is taken and is passed to overwritableRecord
            // together with the snapshot current inside the lock.
            val head = this.state
            // The record is written while holding SnapshotKt.lock. SnapshotKt.notifyWrite runs only
            // after the lock is released.
            val snapshot = synchronized(SnapshotKt.lock) {
                val current = SnapshotKt.currentSnapshot()
                (SnapshotKt.overwritableRecord(head, this, current, record) as FloatStateRecord).value =
                    value
                current
            }
            SnapshotKt.notifyWrite(snapshot, this)
        }
    }

    override fun setValue(obj: Any?) {
        // Accepts any Number and narrows it to Float, so an Int 3 becomes 3.0f; a value that is
        // not a Number throws ClassCastException.
        writeValue((obj as Number).toFloat())
    }

    override fun toString(): String =
        "MutableFloatState(value=" +
            (SnapshotKt.current(this.state) as FloatStateRecord).value +
            ")@" +
            hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the current readable value is written, not the record chain.
        dest.writeFloat(readValue())
    }
}
