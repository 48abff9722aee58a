// Stand-in: Compose ui's node names the fragments use: Modifier.Node (NodeLink: owner = node, active =
// isAttached, markActive/markInactive = onAttach/onDetach), DelegatableNode, ObserverModifierNode, OwnerScope,
// SemanticsPropertyReceiver, and the API-34 text SegmentFinder that SegmentFinderAdapter bridges.
package unnamed

/** Modifier.Node. */
abstract class NodeLink {
    /** The node this one is attached as (itself unless it is delegated to). */
    @JvmField
    var owner: NodeLink = this

    @JvmField
    var active: Boolean = false

    open fun markActive() {}

    open fun markInactive() {}
}

/** DelegatableNode. */
interface BaseComponent

/** ObserverModifierNode. */
interface NodeHandle

/** OwnerScope: isReady = isValidOwnerScope. */
interface ReadinessSource {
    fun isReady(): Boolean
}

/** SemanticsPropertyReceiver. */
interface PlaybackEvent

/** Compose text's SegmentFinder. */
interface BoundaryFinder {
    fun nextEnd(offset: Int): Int

    fun nextStart(offset: Int): Int

    fun previousEnd(offset: Int): Int

    fun previousStart(offset: Int): Int
}
