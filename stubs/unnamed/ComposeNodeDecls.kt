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

    /** Whether an update of its modifier invalidates the node. */
    open val shouldAutoInvalidate: Boolean
        get() = true

    /** The focus search's names: t the node's kind set, u its children's, v its parent, w its child. */
    @JvmField var t = 0
    @JvmField var u = 0
    @JvmField var v: NodeLink? = null
    @JvmField var w: NodeLink? = null

    open fun markActive() {}

    open fun markInactive() {}
}

/** MutableVector: t is the size, b adds, m removes the first equal item. */
class NodeVector<T>(@JvmField var content: Array<T?>) {
    @JvmField
    var t = 0

    fun b(item: T?) {
        if (t == content.size) content = content.copyOf(t * 2 + 1)
        content[t++] = item
    }

    fun m(item: T?): Boolean {
        val index = (0 until t).firstOrNull { content[it] == item } ?: return false
        System.arraycopy(content, index + 1, content, index, t - index - 1)
        content[--t] = null
        return true
    }
}

/** BringIntoViewRequesterImpl: modifiers holds the nodes it asks to bring into view. */
class BringIntoViewRequesterImpl {
    @JvmField
    val modifiers = NodeVector(arrayOfNulls<NodeLink>(16))
}

/** KeyInputModifierNode. */
interface KeyInputNode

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
