// Stand-in: Coil's engine names DrawableToBitmapCoroutine.kt uses (EngineInterceptor, ExecuteResult, Options,
// ImageRequest, Transformation, DrawableUtils.convertToBitmap, VALID_TRANSFORMATION_CONFIGS) and kotlinx.coroutines' ensureActive.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** EngineInterceptor. */
interface EngineInterceptor

/** ImageRequest: its context. */
interface ImageRequest {
    val context: Context
}

/** The request an interceptor chain runs. */
interface RequestInfo

/** Scale: FILL covers the target size, FIT fits inside it. */
enum class ImageScale { FILL, FIT }

/** Options: the bitmap config, target size and scale, and whether a bitmap may be of another size. */
class ImageOptions(
    @JvmField val config: Bitmap.Config,
    @JvmField val size: RequestSize,
    @JvmField val scale: ImageScale,
    @JvmField val allowInexactSize: Boolean,
)

/** ExecuteResult: the drawable, whether it was sampled, where it came from (DataSource) and its disk cache key. */
class ExecuteResult(
    @JvmField val drawable: Drawable,
    @JvmField val isSampled: Boolean,
    @JvmField val dataSource: Any?,
    @JvmField val cacheKey: String?,
)

object BitmapConfigs {
    /** The configs a transformation can take. */
    @JvmField
    val SUPPORTED = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
}

object ArrayUtils {
    @JvmStatic
    fun contains(array: Array<*>, value: Any?): Boolean = value in array
}

object Jobs {
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** Transformation: transform(input, size) as compiled, with the continuation last; it may suspend. */
interface ImageTransformation {
    fun transform(input: Bitmap, size: RequestSize, continuation: Continuation<Any?>): Any?
}

/** R8's trace of a transformation call: the element must be there. */
object Support {
    @JvmStatic
    fun checkItem(item: Any?) {
        checkNotNull(item)
    }
}

object Utils {
    /**
     * DrawableUtils.convertToBitmap: a bitmap drawable's own bitmap when its config matches and its size may be
     * kept; otherwise the drawable drawn into a new bitmap scaled to the size (its intrinsic size, 512 when it
     * has none, where a side is undefined).
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable, config: Bitmap.Config, size: RequestSize, scale: ImageScale, allowInexactSize: Boolean): Bitmap {
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 512
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 512
        val dstWidth = (size.width as? Pixels)?.px ?: srcWidth
        val dstHeight = (size.height as? Pixels)?.px ?: srcHeight
        if (drawable is BitmapDrawable && drawable.bitmap.config == config &&
            (allowInexactSize || drawable.bitmap.width == dstWidth && drawable.bitmap.height == dstHeight)
        ) {
            return drawable.bitmap
        }
        val ratioX = dstWidth.toDouble() / srcWidth
        val ratioY = dstHeight.toDouble() / srcHeight
        val multiplier = if (scale == ImageScale.FILL) max(ratioX, ratioY) else min(ratioX, ratioY)
        val width = (multiplier * srcWidth).roundToInt().coerceAtLeast(1)
        val height = (multiplier * srcHeight).roundToInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, if (config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config)
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap
    }
}

/** CoroutineScope.coroutineContext. */
fun CoroutineScope.context(): CoroutineContext = coroutineContext
