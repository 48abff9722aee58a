/*
 * Applies one transfer function of an RGB color space to a value. Mode 0 uses the opto-electronic
 * function (OETF), and any other mode uses the electro-optical function (EOTF).
 */
package unnamed;

import android.graphics.ColorSpace;

public final class ColorSpaceTransfer implements DoubleTransform {
    public final int mode;
    public final ColorSpace rgbColorSpace;

    public ColorSpaceTransfer(ColorSpace rgbColorSpace, int mode) {
        this.mode = mode;
        this.rgbColorSpace = rgbColorSpace;
    }

    @Override
    public final double transfer(double x) {
        switch (this.mode) {
            case 0:
                // The stored color space must be a ColorSpace.Rgb. Any other kind makes this cast
                // throw ClassCastException.
                return ((ColorSpace.Rgb) this.rgbColorSpace).getOetf().applyAsDouble(x);
            default:
                return ((ColorSpace.Rgb) this.rgbColorSpace).getEotf().applyAsDouble(x);
        }
    }
}
