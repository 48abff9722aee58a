/*
 * A callback that receives a time position and a duration as longs, together with a float progress
 * value, in one call.
 */
package unnamed;

public interface OnTimeChangedListener {
    void onTimeChanged(long position, long duration, float progress);
}
