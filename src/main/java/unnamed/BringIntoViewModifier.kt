package unnamed

class BringIntoViewModifier : NodeLink() {
    var requester: BringIntoViewRequesterImpl? = null

    /**
     * With false, a modifier update does not automatically invalidate this node.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Attach and detach do nothing while requester is null.
     */
    override fun markActive() {
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.a.m(this)
        }
        if (current is BringIntoViewRequesterImpl) {
            current.a.b(this)
        }
        requester = current
    }

    override fun markInactive() {
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.a.m(this)
        }
    }
}
