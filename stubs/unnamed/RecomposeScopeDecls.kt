// Stand-in: Compose runtime names RecomposeScopeImpl.kt uses: its owner, anchor, tracked instances and the
// derived state whose change it checks (declarations).
package unnamed

/** RecomposeScopeOwner: invalidate returns 0 when not handled. */
interface RecomposeScopeOwner {
    fun invalidate(scope: RecomposeScopeImpl, instance: Any?): Int

    fun recomposeScopeReleased()
}

/** Anchor. */
interface SlotTableAnchor {
    fun valid(): Boolean
}

/** MutableObjectIntMap of the tracked instances. */
interface MutableObjectIntMap

/** DerivedSnapshotState. */
interface DerivedState {
    val policy: EqualityPolicy?

    fun currentRecord(): DerivedRecord
}

/** DerivedSnapshotState.ResultRecord. */
class DerivedRecord(@JvmField val currentValue: Any?)

/** SnapshotMutationPolicy.equivalent. */
fun EqualityPolicy.e(a: Any?, b: Any?): Boolean = equivalent(a, b)
