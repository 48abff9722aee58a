/*
 * Delays a wrapped oh0 by a fixed offset. Calls before the offset return one of their inputs
 * unchanged, later calls forward to the source with playTime minus the offset, and l grows by the
 * offset. Equality and hashing use both the source and the offset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetWrapper implements oh0 {
    public final oh0 source;
    public final long offset;

    public OffsetWrapper(oh0 source, long offset) {
        this.source = source;
        this.offset = offset;
    }

    @Override
    public final boolean e() {
        return this.source.e();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetWrapper)) {
            return false;
        }
        OffsetWrapper offsetWrapper = (OffsetWrapper) obj;
        return offsetWrapper.offset == this.offset && Intrinsics.areEqual(offsetWrapper.source, this.source);
    }

    @Override
    public final AnimationVector h(long playTime, AnimationVector start, AnimationVector end, AnimationVector velocity) {
        long delay = this.offset;
        // E.g. with offset 100, playTime 250 forwards 150 to the source, while playTime 50 returns
        // velocity as given.
        return playTime >= delay ? this.source.h(playTime - delay, start, end, velocity) : velocity;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.source.hashCode() * 31;
        long delay = this.offset;
        // Folds the long's high and low halves into an int.
        return hashCode + ((int) (delay ^ (delay >>> 32)));
    }

    @Override
    public final AnimationVector j(long playTime, AnimationVector start, AnimationVector end, AnimationVector velocity) {
        long delay = this.offset;
        return playTime >= delay ? this.source.j(playTime - delay, start, end, velocity) : start;
    }

    @Override
    public final AnimationVector k(AnimationVector start, AnimationVector end, AnimationVector velocity) {
        // Calls its own h at the shifted l; e.g. a source l of 300 and offset 100 give h(400),
        // which forwards 300 to the source.
        return h(l(start, end, velocity), start, end, velocity);
    }

    @Override
    public final long l(AnimationVector start, AnimationVector end, AnimationVector velocity) {
        return this.source.l(start, end, velocity) + this.offset;
    }
}
