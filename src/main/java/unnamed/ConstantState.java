/*
 * ValueState whose value is always the boolean fixed at construction, boxed with Boolean.valueOf.
 */
package unnamed;

public final class ConstantState implements ValueState {
    public final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override // unnamed.ValueState
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
