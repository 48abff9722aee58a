/*
 * Attaches this node to the requester's modifiers when activated and calls only m on them when
 * deactivated. It opts out of automatic invalidation.
 */
package unnamed

class BringIntoViewRequesterNode : NodeLink() {
    var requester: BringIntoViewRequesterImpl? = null

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun markActive() {
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.modifiers.m(this)
        }
        // Activation calls m before b. Nothing happens while requester is null.
        if (current is BringIntoViewRequesterImpl) {
            current.modifiers.b(this)
        }
        requester = current
    }

    override fun markInactive() {
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.modifiers.m(this)
        }
    }
}
