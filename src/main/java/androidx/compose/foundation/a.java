package androidx.compose.foundation;

import unnamed.Brush;
import unnamed.CommonUtils;
import unnamed.Modifier;
import unnamed.Shape;

public abstract class a {
    public static Modifier a(Modifier modifier, Brush brush, Shape shape, int mask) {
        // Bit 2 of mask marks the shape argument as omitted, so the default shape replaces
        // whatever was passed.
        if ((mask & 2) != 0) {
            shape = CommonUtils.THREAD_POOL_MARKER;
        }
        return modifier.then(new BackgroundElement(0L, brush, 1.0f, shape, 1));
    }

    public static final Modifier b(Modifier modifier, long color, Shape shape) {
        return modifier.then(new BackgroundElement(color, null, 1.0f, shape, 2));
    }
}
