package unnamed;

/**
 * Playback component that reports to a single ControlListener set through setListener.
 */
public interface PlaybackControl extends BaseComponent {
    void setListener(ControlListener listener);

    boolean isActive();

    boolean isReady();

}
