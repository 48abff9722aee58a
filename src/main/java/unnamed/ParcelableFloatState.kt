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

    constructor(f: Float) {
        val floatStateRecord = FloatStateRecord(f)
        if (K50.a.E() != null) {
            val floatStateRecord2 = FloatStateRecord(f)
            floatStateRecord2.a = 1
            floatStateRecord.b = floatStateRecord2
        }
        this.state = floatStateRecord
    }

    override fun firstRecord(): m80 = this.state

    override fun setFirstRecord(stateRecord: m80) {
        this.state = stateRecord as FloatStateRecord
    }

    /**
     * The records merge only when both values are equal. Otherwise null is returned. Below API 23,
     * NaN on either side counts as unequal.
     */
    override fun mergeRecords(
        base: m80,
        stateRecord: m80,
        stateRecord2: m80
    ): m80? {
        val record = stateRecord as FloatStateRecord
        val record2 = stateRecord2 as FloatStateRecord
        return if (
            if (Build.VERSION.SDK_INT >= 23) {
                record.value != record2.value
            } else {
                record.value.isNaN() ||
                    record2.value.isNaN() ||
                    record.value != record2.value
            }
        ) null else stateRecord
    }

    override fun describeContents(): Int = 0

    override fun policy(): SnapshotPolicy = SnapshotPolicies.standard

    override fun getValue(): Any = readValue()

    fun readValue(): Float =
        (K50.u(this.state, this) as FloatStateRecord).value

    fun writeValue(f: Float) {
        val floatStateRecord =
            K50.i(this.state) as FloatStateRecord
        // Writing an equal value is skipped. Below API 23, NaN on either side always counts as a
        // change.
        if (
            !(
                if (Build.VERSION.SDK_INT >= 23) {
                    floatStateRecord.value == f
                } else {
                    !floatStateRecord.value.isNaN() &&
                        !f.isNaN() &&
                        floatStateRecord.value == f
                }
            )
        ) {
            val floatStateRecord2 = this.state
            val synchronizedObject = K50.b
            // The record is written while holding K50.b. K50.o runs only after the lock is
            // released.
            val snapshot = synchronized(synchronizedObject) {
                val current = K50.k()
                (K50.p(floatStateRecord2, this, current, floatStateRecord) as FloatStateRecord).value =
                    f
                current
            }
            K50.o(snapshot, this)
        }
    }

    override fun setValue(obj: Any?) {
        // Any Number is accepted and narrowed to Float, so a Double 0.1 is stored as 0.1f.
        writeValue((obj as Number).toFloat())
    }

    override fun toString(): String =
        "MutableFloatState(value=" +
            (K50.i(this.state) as FloatStateRecord).value +
            ")@" +
            hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the current float value is written to the parcel.
        dest.writeFloat(readValue())
    }
}
