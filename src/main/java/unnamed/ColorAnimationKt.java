/*
 * Animates a packed color toward a target. A two-way converter between PackedColor and animation
 * vectors is remembered, and ValueAnimations.animate drives the value under the label
 * ColorAnimation.
 */
package unnamed;

public abstract class ColorAnimationKt {
    static {
        ComposeUtils.defaultSpring(0.0F, null, 7);
    }

    public static final ValueState colorAnimation(long targetColor, AnimSpec animationSpec, Composer $composer) {
        // The key is the color space, not the color, so targets in the same space share one
        // converter. Only fromVector needs the space.
        boolean changed = $composer.changed(PackedColor.colorSpaceOf(targetColor));
        Object it = $composer.rememberedValue();
        if (changed || it == ComposerSentinels.EMPTY) {
            android.graphics.ColorSpace colorSpace = PackedColor.colorSpaceOf(targetColor);
            StaticLambdas toVector = StaticLambdas.COLOR_TO_VECTOR;
            PropertyLambda fromVector = new PropertyLambda(8, colorSpace);
            ValueConverter converter = new ValueConverter(toVector, fromVector);
            $composer.updateRememberedValue(converter);
            it = converter;
        }
        return ValueAnimations.animate(new PackedColor(targetColor), (ValueConverter) it, animationSpec, null, "ColorAnimation", null, $composer, 384, 8);
    }
}
