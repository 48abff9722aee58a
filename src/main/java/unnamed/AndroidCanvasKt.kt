/*
 * Provides a blank Canvas and unwraps a DrawCanvas's Android canvas.
 */
package unnamed

import android.graphics.Canvas

val EmptyCanvas: Canvas = Canvas()

fun nativeCanvas(canvas: DrawCanvas): Canvas {
    return (canvas as NativeCanvasHolder).internalCanvas
}
