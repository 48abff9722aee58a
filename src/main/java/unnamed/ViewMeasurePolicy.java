/*
 * Layout policy with two modes chosen by kind. Kind 0 pushes a LayoutDirection from data into a
 * LayoutDirectionView, lays out at 0 by 0 with nothing placed, and leaves intrinsics to
 * StringFormat defaults. Any other kind measures a ViewHolderGroup as an Android view.
 * childMeasureSpec turns constraints into measure specs, the view's measured size becomes the
 * layout size, and placing goes to a PlacementLambda carrying the PlacedCallback from data.
 * Intrinsic sizes measure the view with one axis left unspecified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewMeasurePolicy implements LayoutPolicy {
    public final int kind;
    public final ViewGroup view;
    /**
     * Holds a LayoutDirection for kind 0 and a PlacedCallback otherwise. The wrong type for the
     * kind fails the cast.
     */
    public final Object data;
    public ViewMeasurePolicy(ViewGroup view, Object data, int kind) {
        this.kind = kind;
        this.view = view;
        this.data = data;
    }
    @Override
    public final MeasureOutcome measure(MeasureContext measureScope, List measurables, long constraints) {
        switch (this.kind) {
            case 0: {
               ((LayoutDirectionView)this.view).setParentLayoutDirection((LayoutDirection)this.data);
               // The size is 0 by 0 whatever the constraints are.
               return measureScope.layout(0, 0, EmptyMap.INSTANCE, StaticLambdas.PLACE_NOTHING);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        // With no child the layout takes the minimum constraints and places nothing, e.g. minimums
        // of 100 by 50 give 100 by 50.
        if (viewBlock.getChildCount() == 0) {
            return measureScope.layout(ConstraintBits.minWidth(constraints), ConstraintBits.minHeight(constraints), EmptyMap.INSTANCE, StaticLambdas.PLACE_EMPTY);
        } else {
            // A non-zero minimum is pushed onto the first child so that Android measuring honours
            // it. A zero minimum leaves the child's own minimum as it is.
            if (ConstraintBits.minWidth(constraints) != 0) {
                viewBlock.getChildAt(0).setMinimumWidth(ConstraintBits.minWidth(constraints));
            }

            if (ConstraintBits.minHeight(constraints) != 0) {
                viewBlock.getChildAt(0).setMinimumHeight(ConstraintBits.minHeight(constraints));
            }

            ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
            // Layout params must be present, since their width and height decide how
            // childMeasureSpec builds each spec.
            InternalUtils.checkNotNull(layoutParams);
            int widthMeasureSpec = ViewHolderGroup.childMeasureSpec(viewBlock, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints), layoutParams.width);
            ViewGroup.LayoutParams layoutParams1 = viewBlock.getLayoutParams();
            InternalUtils.checkNotNull(layoutParams1);
            int heightMeasureSpec = ViewHolderGroup.childMeasureSpec(viewBlock, ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints), layoutParams1.height);
            // The size reported by the view's own measuring becomes the layout size.
            viewBlock.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = viewBlock.getMeasuredWidth();
            int measuredHeight = viewBlock.getMeasuredHeight();
            PlacedCallback onViewPlaced = (PlacedCallback) this.data;
            PlacementTarget placementTarget = (PlacementTarget) viewBlock;
            // Placing is deferred to the lambda, which gets the view and the callback.
            return measureScope.layout(measuredWidth, measuredHeight, EmptyMap.INSTANCE, new PlacementLambda(placementTarget, onViewPlaced, 1));
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        switch (this.kind) {
            case 0: {
                // Kind 0 has no view to measure, so the default intrinsics are used.
                return StringFormat.defaultMinIntrinsicHeight(this, scope, measurables, width);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        // Height is measured unspecified at the given width, so the min and max intrinsic
        // heights always match.
        viewBlock.measure(ViewHolderGroup.childMeasureSpec(viewBlock, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return viewBlock.getMeasuredHeight();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMaxIntrinsicHeight(this, scope, measurables, width);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        // Same computation as minIntrinsicHeight, so both return the same value for a given width.
        viewBlock.measure(ViewHolderGroup.childMeasureSpec(viewBlock, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return viewBlock.getMeasuredHeight();
    }
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMaxIntrinsicWidth(this, scope, measurables, height);
            }
        }
        // Width is measured freely at the given height, as in minIntrinsicWidth.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        viewBlock.measure(widthMeasureSpec, ViewHolderGroup.childMeasureSpec(viewBlock, 0, height, layoutParams.height));
        return viewBlock.getMeasuredWidth();
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMinIntrinsicWidth(this, scope, measurables, height);
            }
        }
        // Width is free and height comes from the given height and the layout height, so the min
        // and max intrinsic widths match.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        viewBlock.measure(widthMeasureSpec, ViewHolderGroup.childMeasureSpec(viewBlock, 0, height, layoutParams.height));
        return viewBlock.getMeasuredWidth();
    }
}
