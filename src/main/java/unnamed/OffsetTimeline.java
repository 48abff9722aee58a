/*
 * Delegates timeline queries to a wrapped timeline shifted by offsetUs: incoming times have the
 * offset subtracted, and returned times have it added. After clear drops the wrapped timeline,
 * every query throws on its getClass null check.
 */
package unnamed;

import java.util.List;

public abstract class OffsetTimeline extends BaseTimeline implements Timeline {
    public Timeline timeline;
    public long offsetUs;

    @Override
    public final void clear() {
        super.clear();
        this.timeline = null;
    }

    @Override
    public final int getIndexAtTime(long timeUs) {
        Timeline timeline = this.timeline;
        timeline.getClass();
        // With an offset of 1000, a query at 5000 asks the wrapped timeline about 4000.
        return timeline.getIndexAtTime(timeUs - this.offsetUs);
    }

    @Override
    public final List getCuesAtTime(long timeUs) {
        Timeline timeline = this.timeline;
        timeline.getClass();
        return timeline.getCuesAtTime(timeUs - this.offsetUs);
    }

    @Override
    public final long getTimeUs(int index) {
        Timeline timeline = this.timeline;
        timeline.getClass();
        // This is the inverse shift: a wrapped time of 4000 with an offset of 1000 returns 5000.
        return timeline.getTimeUs(index) + this.offsetUs;
    }

    @Override
    public final int getCount() {
        Timeline timeline = this.timeline;
        timeline.getClass();
        return timeline.getCount();
    }
}
