package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Weighted median over a window holding at most maxWeight total weight. sortOrder is -1 when
 * unsorted, 1 in BY_INDEX order and 0 in BY_VALUE order. Each call sorts only when the current
 * order differs.
 */
public final class SlidingPercentile {
    public static final SampleComparator BY_INDEX = new SampleComparator(14);
    public static final SampleComparator BY_VALUE = new SampleComparator(15);
    private static final int MAX_RECYCLED_SAMPLES = 5;
    public final int maxWeight;
    public int nextSampleIndex;
    public int recycledSampleCount;
    public final Sample[] recycledSamples;
    public final ArrayList samples;
    public int sortOrder;
    public int totalWeight;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        this.samples = new ArrayList();
        this.sortOrder = -1;
    }

    public final void addSample(float value, int weight) {
        if (this.sortOrder != 1) {
            Collections.sort(this.samples, BY_INDEX);
            this.sortOrder = 1;
        }
        // Takes one of up to 5 pooled samples before allocating a new one. The index keeps rising
        // across reuse.
        Sample newSample = this.recycledSampleCount > 0 ? this.recycledSamples[this.recycledSampleCount = this.recycledSampleCount - 1] : new Sample();
        newSample.index = this.nextSampleIndex;
        this.nextSampleIndex = this.nextSampleIndex + 1;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.totalWeight += weight;
        // Trims the front of the BY_INDEX order until the total fits. Example: maxWeight 10, total
        // 13 and a first sample of weight 2: it is dropped (total 11), then a next sample of
        // weight 4 is cut to 3, giving 10.
        while (this.totalWeight > this.maxWeight) {
            int excessWeight = this.totalWeight - this.maxWeight;
            Sample oldestSample = (Sample) this.samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                this.totalWeight -= oldestSample.weight;
                this.samples.remove(0);
                if (this.recycledSampleCount < MAX_RECYCLED_SAMPLES) {
                    this.recycledSampleCount = this.recycledSampleCount + 1;
                    this.recycledSamples[this.recycledSampleCount - 1] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                this.totalWeight -= excessWeight;
            }
        }
    }

    public final float getPercentile() {
        if (this.sortOrder != 0) {
            Collections.sort(this.samples, BY_VALUE);
            this.sortOrder = 0;
        }
        // Returns the first value whose running weight reaches half the total. For weights 2, 3
        // and 5 the target is 5, met at the second sample.
        float targetWeight = 0.5f * ((float) this.totalWeight);
        int currentWeight = 0;
        for (int i = 0; i < this.samples.size(); i++) {
            Sample sample = (Sample) this.samples.get(i);
            currentWeight += sample.weight;
            if (currentWeight >= targetWeight) {
                return sample.value;
            }
        }
        if (this.samples.isEmpty()) {
            return Float.NaN;
        }
        return ((Sample) this.samples.get(this.samples.size() - 1)).value;
    }
}
