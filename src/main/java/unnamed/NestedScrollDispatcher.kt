/*
 * Passes pre-fling and post-fling velocities from a scroll node up to its nearest parent scroll
 * node, and exposes a coroutine scope once one is attached. The scope is read through
 * nestedScopeProvider, which by default returns nestScrollScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedScrollDispatcher {
    /**
     * The lambda reads the property each time it is called, so a scope assigned to nestScrollScope
     * later is seen without replacing the provider.
     */
    var nestedScopeProvider: () -> CoroutineScope? = { nestScrollScope }
    var nestScrollScope: CoroutineScope? = null
    var nestedScrollNode: ScrollNode? = null

    suspend fun dispatchPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity {
        val node = nestedScrollNode
        // A missing or detached node is handled the same as having no parent.
        val parent = if (node != null && node.isAttached) findParentScrollNode(node) as ScrollNode? else null
        // Zero when no attached parent can take the fling.
        return if (parent == null) PackedVelocity(0L) else parent.onPostFling(consumed, available)
    }

    suspend fun dispatchPreFling(velocity: PackedVelocity): PackedVelocity {
        val node = nestedScrollNode
        val parent = if (node != null && node.isAttached) findParentScrollNode(node) as ScrollNode? else null
        // Returns whatever the parent's onPreFling gives back, or zero when there is no attached
        // parent.
        return if (parent == null) PackedVelocity(0L) else parent.onPreFling(velocity)
    }

    fun getNestedScope(): CoroutineScope {
        // Throws while the provider returns null, as the default one does while nestScrollScope is
        // unset.
        return nestedScopeProvider()
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }
}
