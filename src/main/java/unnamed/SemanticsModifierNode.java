package unnamed;

/**
 * Modifier node that applies its semantics to the PlaybackEvent (receiver) given to applySemantics.
 */
public interface SemanticsModifierNode extends BaseComponent {
    void applySemantics(PlaybackEvent receiver);

    boolean isActive();

    boolean isEnabled();

}
