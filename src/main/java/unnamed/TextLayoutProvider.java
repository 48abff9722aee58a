package unnamed;

import java.util.List;

public final class TextLayoutProvider {
    public LineConstrainer constrainer;
    public ScaleSource density;
    public LayoutResult cachedLayout;
    public MultiParagraphIntrinsics cachedIntrinsics;
    public LayoutDirection cachedLayoutDirection;
    public long cachedDensityKey;
    public int cachedIntrinsicHeightWidth;
    public int cachedIntrinsicHeight;
    public SourceText text;
    public TextStyle style;
    public FontFamilyResolver fontFamilyResolver;
    public int overflow;
    public boolean softWrap;
    public int maxLines;
    public int minLines;
    public List placeholders;

    /**
     * Both intrinsic-height cache fields start at -1, meaning nothing is cached yet.
     */
    public TextLayoutProvider(SourceText text, TextStyle style, FontFamilyResolver fontFamilyResolver, int overflow, boolean softWrap, int maxLines, int minLines, List placeholders) {
        this.text = text;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        this.cachedDensityKey = DensityKey.UNSPECIFIED;
        this.cachedIntrinsicHeightWidth = -1;
        this.cachedIntrinsicHeight = -1;
    }

    public final int getIntrinsicHeight(int width, LayoutDirection layoutDirection) {
        int cachedWidth = this.cachedIntrinsicHeightWidth;
        int cachedHeight = this.cachedIntrinsicHeight;
        // The cache holds a single entry keyed by width. A key of -1 is never treated as a hit.
        if (width == cachedWidth && cachedWidth != -1) {
            return cachedHeight;
        }
        // Measures with unbounded height, then rounds the measured height up to an int.
        int height = Numerics.ceilToInt(createMeasurement(ConstraintBits.pack(0, width, 0, Integer.MAX_VALUE), layoutDirection).height);
        this.cachedIntrinsicHeightWidth = width;
        this.cachedIntrinsicHeight = height;
        return height;
    }

    public final ParagraphMeasurement createMeasurement(long constraints, LayoutDirection layoutDirection) {
        MultiParagraphIntrinsics intrinsics = getIntrinsics(layoutDirection);
        long finalConstraints = ConstraintMath.adjust(constraints, this.softWrap, this.overflow, intrinsics.maxWidth());
        boolean softWrap = this.softWrap;
        int overflow = this.overflow;
        int maxLines = this.maxLines;
        // maxLines is at least 1. It is forced to 1 when softWrap is false and overflow is 2
        // (ellipsis).
        if (!softWrap && Numerics.sameInt(overflow, 2)) {
            maxLines = 1;
        } else if (maxLines < 1) {
            maxLines = 1;
        }
        return new ParagraphMeasurement(intrinsics, finalConstraints, maxLines, Numerics.sameInt(this.overflow, 2));
    }

    public final void setDensity(ScaleSource density) {
        ScaleSource previous = this.density;
        long key;
        if (density != null) {
            key = DensityKey.pack(density.primaryScale(), density.secondaryScale());
        } else {
            key = DensityKey.UNSPECIFIED;
        }
        // The first density only records its key. Later, a null density or a changed key clears
        // every cached layout and intrinsic height.
        if (previous == null) {
            this.density = density;
            this.cachedDensityKey = key;
        } else if (density == null || this.cachedDensityKey != key) {
            this.density = density;
            this.cachedDensityKey = key;
            this.cachedIntrinsics = null;
            this.cachedLayout = null;
            this.cachedIntrinsicHeight = -1;
            this.cachedIntrinsicHeightWidth = -1;
        }
    }

    public final MultiParagraphIntrinsics getIntrinsics(LayoutDirection layoutDirection) {
        MultiParagraphIntrinsics intrinsics = this.cachedIntrinsics;
        // layoutDirection is compared by reference, so an equal but distinct instance still forces
        // a rebuild.
        if (intrinsics == null || layoutDirection != this.cachedLayoutDirection || intrinsics.isStale()) {
            this.cachedLayoutDirection = layoutDirection;
            ScaleSource density = this.density;
            // A density must already be set through setDensity before any intrinsics can be
            // built.
            Preconditions.checkNotNull(density);
            intrinsics = new MultiParagraphIntrinsics(this.text, StyleResolver.resolve(this.style, layoutDirection), this.placeholders == null ? EmptyList.INSTANCE : this.placeholders, density, this.fontFamilyResolver);
        }
        this.cachedIntrinsics = intrinsics;
        return intrinsics;
    }

    public final LayoutResult createLayout(LayoutDirection layoutDirection, long constraints, ParagraphMeasurement measurement) {
        // The width is the smaller of the intrinsic max width and the measured width. Both it and
        // the height are rounded up before being constrained by constraints.
        float min = Math.min(measurement.intrinsics.maxWidth(), measurement.width);
        ScaleSource density = this.density;
        Preconditions.checkNotNull(density);
        return new LayoutResult(new LayoutInput(this.text, this.style, this.placeholders == null ? EmptyList.INSTANCE : this.placeholders, this.maxLines, this.softWrap, this.overflow, density, layoutDirection, this.fontFamilyResolver, constraints), measurement, ConstraintBits.constrain(constraints, SizeUtils.pack(Numerics.ceilToInt(min), Numerics.ceilToInt(measurement.height))));
    }
}
