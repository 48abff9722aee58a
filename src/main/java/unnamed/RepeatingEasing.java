/*
 * Turns a finite animation spec into one that repeats forever. Play time is shifted by an offset
 * and folded into a single iteration. With any repeatMode other than 1, iterations alternate
 * direction. The folded time and a chosen vector go to the wrapped spec's interpolation. The
 * duration is reported as endless.
 */
package unnamed;

public final class RepeatingEasing implements Easing {
    public final BaseSpec spec;
    public final int repeatMode;
    public final long offset;
    public final long period;

    public RepeatingEasing(BaseSpec spec, int repeatMode, long offsetMillis) {
        this.spec = spec;
        this.repeatMode = repeatMode;
        int delay = spec.getDelay();
        // Duration plus delay is scaled by 1,000,000, so milliseconds become nanoseconds. For
        // example, 300 ms plus a 100 ms delay gives 400,000,000. The period must be positive,
        // because wrapTime divides by it.
        this.period = (spec.getDuration() + delay) * 1000000L;
        // The offset is scaled by the same factor so it can be added straight to play time.
        this.offset = offsetMillis * 1000000L;
    }

    @Override
    public final boolean isRepeating() {
        return true;
    }

    @Override
    public final VectorValue interpolateForward(long time, VectorValue v0, VectorValue v1, VectorValue dest) {
        long wrapped = wrapTime(time);
        VectorValue offsetValue = chooseOffsetValue(time, v0, dest, v1);
        return this.spec.interpolateForward(wrapped, v0, v1, offsetValue);
    }

    @Override
    public final VectorValue interpolateBackward(long time, VectorValue v0, VectorValue v1, VectorValue dest) {
        long wrapped = wrapTime(time);
        VectorValue offsetValue = chooseOffsetValue(time, v0, dest, v1);
        return this.spec.interpolateBackward(wrapped, v0, v1, offsetValue);
    }

    @Override
    public final VectorValue interpolateFinal(VectorValue end, VectorValue start, VectorValue dest) {
        // The end value is sampled at the largest possible time, because a repeating animation has
        // no natural end.
        return interpolateForward(Long.MAX_VALUE, end, start, dest);
    }

    @Override
    public final long durationOf(VectorValue v0, VectorValue v1, VectorValue v2) {
        // The animation never ends, so the duration is the largest long.
        return Long.MAX_VALUE;
    }

    public final VectorValue chooseOffsetValue(long time, VectorValue start, VectorValue fallback, VectorValue end) {
        // Until the shifted time passes one full period, the caller's vector is passed through.
        // After that, the spec's forward value at period minus offset is used instead.
        if (!(time + this.offset > this.period)) {
            return fallback;
        }
        return this.spec.interpolateForward(this.period - this.offset, start, end, fallback);
    }

    // Maps the play time into one iteration; odd iterations run backwards unless repeatMode is 1.
    public final long wrapTime(long time) {
        long timeShift = time + this.offset;
        // A zero or negative shifted time clamps to the start of the first iteration.
        if (!(timeShift > 0L)) {
            return 0L;
        }
        // Example with a period of 400 and an offset of 0: time 1000 is iteration 2, even, so it
        // maps to 200. Time 500 is iteration 1, and unless repeatMode is 1 it maps to (500 - 800)
        // * -1 = 300.
        long iteration = timeShift / this.period;
        if ((this.repeatMode == 1) || iteration % 2 == 0) {
            return timeShift - (iteration * this.period);
        }
        return (timeShift - ((iteration + 1) * this.period)) * (-1);
    }
}
