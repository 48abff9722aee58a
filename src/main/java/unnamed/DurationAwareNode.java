/*
 * A node that reports its owner's duration field on every call, so it follows later changes to the
 * owner rather than keeping a copy.
 */
package unnamed;

public final class DurationAwareNode extends BaseNode {
    public final TimelineOwner owner;

    public DurationAwareNode(TimelineOwner timelineOwner, NodeSpec nodeSpec) {
        super(nodeSpec);
        this.owner = timelineOwner;
    }

    @Override
    public final long getDuration() {
        return this.owner.duration;
    }
}
