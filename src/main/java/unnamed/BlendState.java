package unnamed;

/**
 * Holds a StateValue. blend combines value1 and value2 according to blendValue.
 */
public interface BlendState {
    void setState(StateValue state);

    public StateValue getState();
    public StateValue blend(StateValue value1, StateValue value2, StateValue blendValue);
}
