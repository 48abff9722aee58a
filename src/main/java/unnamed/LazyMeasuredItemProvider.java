/*
 * Measures one item of a lazy list. It looks up the item's key and content type, measures its
 * placeables through the measure scope, and takes the main-axis size from the fixed dimension of
 * the constraints. It then packs these with the list's fixed settings and the placement's item
 * animator into a MeasuredItem.
 */
package unnamed;

import java.util.List;

public final class LazyMeasuredItemProvider implements ItemMeasurer {
    public final LazyItemSource itemProvider;
    public final ItemMeasureScope placeableProvider;
    public final ItemMeasureScope measureScope;
    public final int itemCount;
    public final int trailingPadding;
    public final boolean mirrorItems;
    public final int leadingPadding;
    public final boolean reverseLayout;
    public final long spacing;
    public final ListState placement;


    public LazyMeasuredItemProvider(LazyItemSource itemProvider, ItemMeasureScope measureScope, int itemCount, ListState placement, boolean mirrorItems, int leadingPadding, int trailingPadding, long spacing) {
        this.itemProvider = itemProvider;
        // One scope fills both roles: it measures placeables and supplies the layout direction.
        this.placeableProvider = measureScope;
        this.measureScope = measureScope;
        this.itemCount = itemCount;
        this.placement = placement;
        // Set to true whatever the arguments are, so every MeasuredItem built here gets true in
        // this slot.
        this.reverseLayout = true;
        this.mirrorItems = mirrorItems;
        this.leadingPadding = leadingPadding;
        this.trailingPadding = trailingPadding;
        this.spacing = spacing;
    }



    public final MeasuredItem measure(int index, long constraints, int minMainAxisOffset, int maxMainAxisOffset, int offset) {
        final Object key = itemProvider.getKey(index);
        final Object contentType = itemProvider.intervals.contentTypeAt(index);
        // Placeables are measured before the size check, so an item is measured even when the
        // constraints then make this call throw.
        final List placeables = this.placeableProvider.measure(constraints, index);
        int mainAxisSize;
        // When hasFixedWidth holds, the minimum width is used even if height is fixed as well.
        // Otherwise hasFixedHeight must hold, or the call throws IllegalArgumentException.
        if (ConstraintBits.hasFixedWidth(constraints)) {
            mainAxisSize = ConstraintBits.minWidth(constraints);
        } else {
            if (!ConstraintBits.hasFixedHeight(constraints)) {
                throw new IllegalArgumentException("does not have fixed height");
            } else {
                mainAxisSize = ConstraintBits.minHeight(constraints);
            }
        }

        return new MeasuredItem(index, key, this.reverseLayout, mainAxisSize, offset, this.mirrorItems, this.measureScope.scope.getLayoutDirection(), this.leadingPadding, this.trailingPadding, placeables, this.spacing, contentType, this.placement.itemAnimator, constraints, minMainAxisOffset, maxMainAxisOffset);
    }
}
