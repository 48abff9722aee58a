/*
 * Appends a BackgroundElement at alpha 1.0f to a modifier, built either from a brush or from a
 * solid color.
 */
package androidx.compose.foundation;

import unnamed.Brush;
import unnamed.Modifier;
import unnamed.Shape;
import unnamed.ShapeDefaults;

public abstract class BackgroundKt {
    public static Modifier background(Modifier modifier, Brush brush, Shape shape, int mask) {
        // A mask with bit value 2 set discards the passed shape and uses the rectangle default.
        if ((mask & 2) != 0) {
            shape = ShapeDefaults.rectangle;
        }
        return modifier.then(new BackgroundElement(0L, brush, 1.0f, shape, 1));
    }

    public static final Modifier background(Modifier modifier, long color, Shape shape) {
        return modifier.then(new BackgroundElement(color, null, 1.0f, shape, 2));
    }
}
