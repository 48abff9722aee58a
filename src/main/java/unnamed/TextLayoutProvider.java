package unnamed;

import java.util.List;

public final class TextLayoutProvider {
    public LineConstrainer constrainer;
    public ScaleSource subtitle;
    public LayoutResult cachedLayout;
    public RequestBuilder cachedLayoutInfo;
    public LayoutDirection cachedFontMetrics;
    public long cachedTimestamp;
    public int cachedLineCountKey;
    public int cachedLineCount;
    public SourceText context;
    public TextStyle textDirection;
    public FontFamilyResolver styleInfo;
    public int maxLines;
    public boolean isRtl;
    public int alignment;
    public int lineSpacing;
    public List spans;

    /**
     * Both line-count cache fields start at -1, meaning nothing is cached yet.
     */
    public TextLayoutProvider(SourceText context, TextStyle textDirection, FontFamilyResolver styleInfo, int maxLines, boolean isRtl, int alignment, int lineSpacing, List spans) {
        this.context = context;
        this.textDirection = textDirection;
        this.styleInfo = styleInfo;
        this.maxLines = maxLines;
        this.isRtl = isRtl;
        this.alignment = alignment;
        this.lineSpacing = lineSpacing;
        this.spans = spans;
        this.cachedTimestamp = DensityKey.UNSPECIFIED;
        this.cachedLineCountKey = -1;
        this.cachedLineCount = -1;
    }

    public final int getLineCount(int maxWidth, LayoutDirection fontMetrics) {
        int cachedKey = this.cachedLineCountKey;
        int cachedValue = this.cachedLineCount;
        // The cache holds a single entry keyed by maxWidth. A key of -1 is never treated as a hit.
        if (maxWidth == cachedKey && cachedKey != -1) {
            return cachedValue;
        }
        // Measures with unbounded height, then rounds the measured height up to an int.
        int lineCount = Numerics.ceilToInt(createMeasurement(ConstraintBits.pack(0, maxWidth, 0, Integer.MAX_VALUE), fontMetrics).height);
        this.cachedLineCountKey = maxWidth;
        this.cachedLineCount = lineCount;
        return lineCount;
    }

    public final ParagraphMeasurement createMeasurement(long timestamp, LayoutDirection fontMetrics) {
        RequestBuilder requestBuilder = getLayoutInfo(fontMetrics);
        long constraints = ConstraintMath.adjust(timestamp, this.isRtl, this.maxLines, requestBuilder.maxWidth());
        boolean rtl = this.isRtl;
        int maxLines = this.maxLines;
        int lineLimit = this.alignment;
        // lineLimit comes from alignment and is at least 1. It is forced to 1 when isRtl is false
        // and maxLines is 2.
        if (!rtl && Numerics.sameInt(maxLines, 2)) {
            lineLimit = 1;
        } else if (lineLimit < 1) {
            lineLimit = 1;
        }
        return new ParagraphMeasurement(requestBuilder, constraints, lineLimit, Numerics.sameInt(this.maxLines, 2));
    }

    public final void setSubtitle(ScaleSource subtitle) {
        ScaleSource previous = this.subtitle;
        long key;
        if (subtitle != null) {
            int marker = DensityKey.MARKER;
            key = DensityKey.pack(subtitle.primaryScale(), subtitle.secondaryScale());
        } else {
            key = DensityKey.UNSPECIFIED;
        }
        // The first subtitle only records its key. Later, a null subtitle or a changed key clears
        // every cached layout and line count.
        if (previous == null) {
            this.subtitle = subtitle;
            this.cachedTimestamp = key;
        } else if (subtitle == null || this.cachedTimestamp != key) {
            this.subtitle = subtitle;
            this.cachedTimestamp = key;
            this.cachedLayoutInfo = null;
            this.cachedLayout = null;
            this.cachedLineCount = -1;
            this.cachedLineCountKey = -1;
        }
    }

    public final RequestBuilder getLayoutInfo(LayoutDirection fontMetrics) {
        RequestBuilder requestBuilder = this.cachedLayoutInfo;
        // fontMetrics is compared by reference, so an equal but distinct instance still forces a
        // rebuild.
        if (requestBuilder == null || fontMetrics != this.cachedFontMetrics || requestBuilder.isStale()) {
            this.cachedFontMetrics = fontMetrics;
            ScaleSource subtitle = this.subtitle;
            // A subtitle must already be set through setSubtitle before any layout info can be
            // built.
            Objects2.requireValue(subtitle);
            RequestBuilder requestBuilder2 = new RequestBuilder(this.context, StyleResolver.resolve(this.textDirection, fontMetrics), this.spans == null ? EmptyList.INSTANCE : this.spans, subtitle, this.styleInfo);
            requestBuilder = requestBuilder2;
        }
        this.cachedLayoutInfo = requestBuilder;
        return requestBuilder;
    }

    public final LayoutResult createLayout(LayoutDirection fontMetrics, long timestamp, ParagraphMeasurement measurement) {
        // The width is the smaller of the intrinsic max width and the measured width. Both it and
        // the height are rounded up before being constrained by timestamp.
        float min = Math.min(measurement.intrinsics.maxWidth(), measurement.width);
        ScaleSource subtitle = this.subtitle;
        Objects2.requireValue(subtitle);
        return new LayoutResult(new LayoutInput(this.context, this.textDirection, this.spans == null ? EmptyList.INSTANCE : this.spans, this.alignment, this.isRtl, this.maxLines, subtitle, fontMetrics, this.styleInfo, timestamp), measurement, ConstraintBits.constrain(timestamp, SizeUtils.pack(Numerics.ceilToInt(min), Numerics.ceilToInt(measurement.height))));
    }
}
