package unnamed;

import android.text.SegmentFinder;

/**
 * Offsets and results pass through unchanged. The finder must therefore return SegmentFinder.DONE
 * itself when no boundary exists.
 */
public final class SegmentFinderAdapter extends SegmentFinder {
    public final BoundaryFinder finder;

    public SegmentFinderAdapter(BoundaryFinder finder) {
        this.finder = finder;
    }

    @Override // android.text.SegmentFinder
    public final int nextEndBoundary(int i) {
        return this.finder.nextEnd(i);
    }

    @Override // android.text.SegmentFinder
    public final int nextStartBoundary(int i) {
        return this.finder.nextStart(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousEndBoundary(int i) {
        return this.finder.previousEnd(i);
    }

    @Override // android.text.SegmentFinder
    public final int previousStartBoundary(int i) {
        return this.finder.previousStart(i);
    }
}
