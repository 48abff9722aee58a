/*
 * Declares one accessor that returns the implementing object's Lifecycle.
 */
package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
