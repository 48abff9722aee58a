/*
 * Adapts a BoundaryFinder to Android's SegmentFinder. Each of the four boundary queries is
 * forwarded to the finder method with the same direction and offset, and its result is returned
 * unchanged.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final BoundaryFinder finder;

    public SegmentFinderAdapter(BoundaryFinder finder) {
        this.finder = finder;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int offset) {
        return this.finder.nextEnd(offset);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int offset) {
        return this.finder.nextStart(offset);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int offset) {
        return this.finder.previousEnd(offset);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int offset) {
        return this.finder.previousStart(offset);
    }
}
