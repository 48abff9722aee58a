/*
 * Record holding a Long; create copies it, assign takes another record's value.
 */
package unnamed

class LongStateRecord(var value: Long) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as LongStateRecord).value
    }

    override fun create(): StateRecord = LongStateRecord(value)
}
