// Stand-in: Compose runtime names RecomposeScopeImpl (DX.kt) uses: its owner, anchor, tracked instances and the
// derived state whose change it checks (declarations).
package unnamed

/** RecomposeScopeOwner: q = invalidate (0 = not handled), x = recomposeScopeReleased. */
interface ih {
    fun q(scope: DX, instance: Any?): Int

    fun x()
}

/** Anchor: a = valid. */
interface U1 {
    fun a(): Boolean
}

/** MutableObjectIntMap of the tracked instances. */
interface TM

/** DerivedSnapshotState: t its policy, l() its current record. */
interface Fn {
    val t: EqualityPolicy?

    fun l(): DerivedRecord
}

/** DerivedSnapshotState.ResultRecord: f is the value. */
class DerivedRecord(@JvmField val f: Any?)

/** SnapshotMutationPolicy.equivalent. */
fun EqualityPolicy.e(a: Any?, b: Any?): Boolean = equivalent(a, b)
