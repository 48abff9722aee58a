package unnamed;

/**
 * Holds a StateRecord. mergeRecords combines value1 and value2 according to blendValue.
 */
public interface BlendState {
    void setFirstRecord(StateRecord state);

    public StateRecord firstRecord();
    public StateRecord mergeRecords(StateRecord value1, StateRecord value2, StateRecord blendValue);
}
