/*
 * Holds the state of one recompose scope: an owner, a slot-table anchor, a block, a flag word and
 * maps of tracked values. Validity and invalidation both go through the owner, so after release
 * clears it the scope reports invalid and invalidation yields 1.
 */
package unnamed

class RecomposeScopeImpl(
    @JvmField var owner: RecomposeScopeOwner?,
) {
    @JvmField
    var flags: Int = 0

    @JvmField
    var anchor: SlotTableAnchor? = null

    @JvmField
    var block: dw? = null

    @JvmField
    var currentToken: Int = 0

    @JvmField
    var trackedInstances: MutableObjectIntMap? = null

    @JvmField
    var trackedDependencies: MutableScatterMap<Any?, Any?>? = null

    /**
     * True only when owner is set, anchor is set and anchor.valid() returns true.
     */
    fun isValid(): Boolean {
        val owner = owner
        var valid = false
        if (owner != null) {
            val anchor = anchor
            if (anchor != null && anchor.valid()) {
                valid = true
            }
        }
        return valid
    }

    /**
     * Returns 1 when owner is null or owner.invalidate returns 0.
     */
    fun invalidateForResult(value: Any?): Int {
        val owner = owner
        if (owner != null) {
            val outcome = owner.invalidate(this, value)
            if (outcome != 0) {
                return outcome
            }
        }
        return 1
    }

    /**
     * Calls owner.recomposeScopeReleased() before clearing owner, trackedInstances and
     * trackedDependencies.
     */
    fun release() {
        // The owner is told before the field is nulled, since afterwards it can no longer be
        // reached.
        owner?.recomposeScopeReleased()
        owner = null
        trackedInstances = null
        trackedDependencies = null
    }

    fun setRereading(rereading: Boolean) {
        // Only bit 0x20 changes; for example, flags 0x05 becomes 0x25 when set and stays 0x05 when
        // cleared.
        flags = if (rereading) flags or 0x20 else flags and 0x20.inv()
    }

    fun updateScope(block: dw?) {
        this.block = block
    }

    companion object {
        /**
         * Compares the dependency's current value with the one recorded in the map, using its own
         * policy or structural equality when it has none; true means they differ.
         */
        @JvmStatic
        fun checkDerivedStateChanged(
            dependency: DerivedState,
            dependencies: MutableScatterMap<Any?, Any?>,
        ): Boolean = !(
            (dependency.policy ?: EqualityPolicy.STRUCTURAL).e(
                dependency.currentRecord().currentValue,
                dependencies.e(dependency),
            )
        )
    }
}
