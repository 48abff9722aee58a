// Stand-in: Compose's DisposableEffectResult under the name the player gives it; dispose() is saveProgress().
package unnamed;

public interface CleanupAction extends DisposableResult {
    void saveProgress();

    @Override
    default void dispose() {
        saveProgress();
    }
}
