package unnamed;

/**
 * Playback component that reports to a single PlaybackEvent set through setListener.
 */
public interface PlaybackControl extends BaseComponent {
    void setListener(PlaybackEvent listener);

    boolean isActive();

    boolean isEnabled();

}
