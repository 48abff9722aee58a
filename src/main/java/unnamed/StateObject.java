package unnamed;

/**
 * Holds a StateRecord. mergeRecords combines the previous, current and applied records.
 */
public interface StateObject {
    void prependStateRecord(StateRecord value);

    public StateRecord getFirstStateRecord();
    public StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied);
}
