/*
 * Measures how large text will be once laid out. The text is laid out with no width or height
 * limit, and the rounded width and height are returned packed into one long.
 */
package unnamed;

public abstract class TextMeasurer {
    /**
     * Built once when the class loads and reused for every measurement of the default label.
     */
    public static final String DEFAULT_LABEL = NumberParser.repeat("H", 10);

    public static final long measureTextSize(TextStyle style, Density density, FontFamilyResolver resolver, String text, int maxLines) {
        // The minimum is 0 and the maximum is infinity in both directions, so lines break only at
        // explicit line breaks, up to maxLines.
        TextLayoutResult layoutResult = TextLayouter.layout(text, style, ConstraintBits.pack(0, ConstraintBits.INFINITY, 0, ConstraintBits.INFINITY), density, resolver, EmptyList.INSTANCE, maxLines, 64);
        // The width and height are each rounded to an int before packing, so fractional sizes lose
        // their fraction.
        return SizeUtils.pack(Measure.roundToInt(layoutResult.layout.getWidth()), Measure.roundToInt(layoutResult.getHeight()));
    }

    public static long measureDefaultText(TextStyle style, Density density, FontFamilyResolver fontFamilyResolver) {
        // Measures the default label on one line.
        return measureTextSize(style, density, fontFamilyResolver, DEFAULT_LABEL, 1);
    }
}
