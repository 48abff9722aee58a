package unnamed;

public final class ComposeSlotAdapter implements Slot {
    public final SuspendBlock factory;
    public final IndexCallback slot;

    public ComposeSlotAdapter(SuspendBlock factory, IndexCallback slot) {
        this.factory = factory;
        this.slot = slot;
    }

    @Override // unnamed.Slot
    public final Object apply(SlotScope scope, Object input) {
        return this.factory.invoke(scope, input);
    }
}
