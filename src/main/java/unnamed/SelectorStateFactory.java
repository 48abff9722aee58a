/*
 * A composition local with two behaviours, chosen by the constructor. Variant 0 uses the default
 * value and a DefaultPolicy. Variant 1 passes a click callback to the parent and stores an
 * EqualityPolicy. createAnswer and getPolicy both switch on the variant.
 */
package unnamed;

public final class SelectorStateFactory extends CompositionLocal {
    public final Object defaultPolicy;
    public final int variant;

    /**
     * The no-argument constructor always gives variant 0.
     */
    public SelectorStateFactory() {
        super(SelectorDefaults.DEFAULT);
        this.variant = 0;
        this.defaultPolicy = new DefaultPolicy();
    }

    @Override
    public final Answer createAnswer(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes no policy. The flag records whether the provided value is null.
                return new Answer(this, obj, obj == null, null, true);
            default:
                // This cast holds only because the variant-1 constructor stores an EqualityPolicy.
                EqualityPolicy selectionPolicy = (EqualityPolicy) this.defaultPolicy;
                return new Answer(this, obj, obj == null, selectionPolicy, true);
        }
    }

    @Override
    public Policy getPolicy() {
        switch (this.variant) {
            case 0:
                // This cast holds only in variant 0, where the no-argument constructor stores a
                // DefaultPolicy.
                return (DefaultPolicy) this.defaultPolicy;
            default:
                return super.getPolicy();
        }
    }

    /**
     * This constructor always gives variant 1.
     */
    public SelectorStateFactory(ClickCallback clickCallback, EqualityPolicy selectionPolicy) {
        super(clickCallback);
        this.variant = 1;
        this.defaultPolicy = selectionPolicy;
    }
}
