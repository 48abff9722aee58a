package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * kind 0 only forwards the parent layout direction and takes no space. Any other kind measures the
 * wrapped view and reports its size.
 */
public final class ViewMeasurePolicy implements LayoutPolicy {
    public final int kind;
    public final ViewGroup view;
    public final Object data;
    public ViewMeasurePolicy(ViewGroup view, Object data, int kind) {
        this.kind = kind;
        this.view = view;
        this.data = data;
    }
    @Override
    public final MeasureOutcome measure(MeasureContext $this$MeasurePolicy, List measurables, long constraints) {
        switch (this.kind) {
            case 0: {
               ((LayoutDirectionView)this.view).setParentLayoutDirection((LayoutDirection)this.data);
               // Zero size with nothing placed. The view receives only the direction.
               return $this$MeasurePolicy.layout(0, 0, EmptyMap.INSTANCE, StaticLambdas.PLACE_NOTHING);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        // With no child the layout fills the minimum constraints and places nothing.
        if (viewBlock.getChildCount() == 0) {
            return $this$MeasurePolicy.layout(ConstraintBits.minWidth(constraints), ConstraintBits.minHeight(constraints), EmptyMap.INSTANCE, StaticLambdas.PLACE_EMPTY);
        } else {
            // The first child takes the minimum size as its own minimum. A zero minimum is skipped
            // so the child keeps its existing minimum.
            if (ConstraintBits.minWidth(constraints) != 0) {
                viewBlock.getChildAt(0).setMinimumWidth(ConstraintBits.minWidth(constraints));
            }

            if (ConstraintBits.minHeight(constraints) != 0) {
                viewBlock.getChildAt(0).setMinimumHeight(ConstraintBits.minHeight(constraints));
            }

            ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
            InternalUtils.checkNotNull(layoutParams);
            // childMeasureSpec merges the min and max constraint with the view's layout-param
            // size.
            int widthMeasureSpec = ViewHolderGroup.childMeasureSpec(viewBlock, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints), layoutParams.width);
            ViewGroup.LayoutParams layoutParams1 = viewBlock.getLayoutParams();
            InternalUtils.checkNotNull(layoutParams1);
            int heightMeasureSpec = ViewHolderGroup.childMeasureSpec(viewBlock, ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints), layoutParams1.height);
            viewBlock.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = viewBlock.getMeasuredWidth();
            int measuredHeight = viewBlock.getMeasuredHeight();
            // For kinds other than 0, data holds the placement callback.
            PlacedCallback onViewPlaced = (PlacedCallback) this.data;
            PlacementTarget placementTarget = (PlacementTarget) viewBlock;
            return $this$MeasurePolicy.layout(measuredWidth, measuredHeight, EmptyMap.INSTANCE, new PlacementLambda(placementTarget, onViewPlaced, 1));
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, List measurables, int width) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMinIntrinsicHeight(this, $this$minIntrinsicHeight, measurables, width);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        // Height is measured unspecified (mode 0) at the given width, so the min and max intrinsic
        // heights always match.
        viewBlock.measure(ViewHolderGroup.childMeasureSpec(viewBlock, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return viewBlock.getMeasuredHeight();
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, List measurables, int width) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMaxIntrinsicHeight(this, $this$maxIntrinsicHeight, measurables, width);
            }
        }
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        viewBlock.measure(ViewHolderGroup.childMeasureSpec(viewBlock, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return viewBlock.getMeasuredHeight();
    }
    @Override
    public final int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, List measurables, int height) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMaxIntrinsicWidth(this, $this$maxIntrinsicWidth, measurables, height);
            }
        }
        // Despite its name, this is the unspecified width spec. Width is measured freely at the
        // given height, as in minIntrinsicWidth.
        int width = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        viewBlock.measure(width, ViewHolderGroup.childMeasureSpec(viewBlock, 0, height, layoutParams.height));
        return viewBlock.getMeasuredWidth();
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, List measurables, int height) {
        switch (this.kind) {
            case 0: {
                return StringFormat.defaultMinIntrinsicWidth(this, $this$minIntrinsicWidth, measurables, height);
            }
        }
        int width = View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewHolderGroup viewBlock = (ViewHolderGroup) this.view;
        ViewGroup.LayoutParams layoutParams = viewBlock.getLayoutParams();
        InternalUtils.checkNotNull(layoutParams);
        viewBlock.measure(width, ViewHolderGroup.childMeasureSpec(viewBlock, 0, height, layoutParams.height));
        return viewBlock.getMeasuredWidth();
    }
}
