/*
 * Converts the decoded drawable to a bitmap, then applies each transformation in list order, each
 * call either returning a new bitmap or suspending. Progress lives in index, count and the saved
 * fields. A resume at label 1 takes outcome as the latest bitmap and continues from index + 1, and
 * a transformation that returns at once re-enters invokeSuspend with its bitmap. The final bitmap
 * is wrapped in a BitmapDrawable built with the request context's resources.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Turns a decoded drawable into a bitmap, steps through the transformations list, and returns a
 * BitmapDrawable that keeps isSampled, dataSource and cacheKey.
 */
class DrawableToBitmapCoroutine  (val interceptor: EngineInterceptor, val result: ExecuteResult, val options: ImageOptions, val transformations: List<Any?>, val request: RequestInfo, val imageRequest: ImageRequest, completion: Continuation<Any?>) : SuspendLambda(2, completion), BiCallback {
    /**
     * Scope from create, whose context is checked with Jobs.ensureActive after every
     * transformation result.
     */
    var savedScope: Any? = null
    var savedTransformations: List<Any?>? = null
    var savedOptions: ImageOptions? = null
    /**
     * Position of the transformation in progress; count is the list size captured on the first
     * run.
     */
    var index: Int = 0
    var count: Int = 0
    var label: Int = 0

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = DrawableToBitmapCoroutine(interceptor, result, options, transformations, request, imageRequest, completion)
        coroutine.savedScope = value
        return coroutine
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScope
        return (create(second as Continuation<Any?>, scope) as DrawableToBitmapCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val label = this.label
        val original = result
        val total: Int
        val options: ImageOptions
        val transformations: List<Any?>
        val scope: CoroutineScope
        var bitmap: Bitmap
        val position: Int
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            total = count
            val previous = index
            options = savedOptions!!
            transformations = savedTransformations!!
            scope = savedScope as CoroutineScope
            CoreUtils.throwOnFailure(outcome)
            bitmap = outcome as Bitmap
            // The context check runs before moving on to the next index, including when a
            // transformation returned without suspending.
            Jobs.ensureActive(scope.context())
            position = previous + 1
        } else {
            CoreUtils.throwOnFailure(outcome)
            scope = savedScope as CoroutineScope
            val source = original.drawable
            options = this.options
            if (source is BitmapDrawable) {
                bitmap = source.bitmap
                val config = bitmap.config
                // A null config is treated as ARGB_8888 for the support check.
                val safeConfig = config ?: Bitmap.Config.ARGB_8888
                // redraw bitmaps whose config is not supported
                if (!ArrayUtils.contains(BitmapConfigs.SUPPORTED, safeConfig)) {
                    // Redrawing uses the requested config, size, scale and allowInexactSize from
                    // options.
                    bitmap = Utils.toBitmap(source, options.config, options.size, options.scale, options.allowInexactSize)
                }
            } else {
                // Any drawable that is not a BitmapDrawable is rendered into a new bitmap.
                bitmap = Utils.toBitmap(source, options.config, options.size, options.scale, options.allowInexactSize)
            }
            transformations = this.transformations
            total = transformations.size
            position = 0
        }
        // With an empty transformations list, the first bitmap is returned right away.
        if (position >= total) {
            val resources = imageRequest.context.resources
            val converted = BitmapDrawable(resources, bitmap)
            val sampled = original.isSampled
            return ExecuteResult(converted, sampled, original.dataSource, original.cacheKey)
        }
        // Support.checkItem runs on the item before it is cast to ImageTransformation.
        Support.checkItem(transformations[position])
        // Fields are saved before the call, because a suspended transform resumes through
        // invokeSuspend with only outcome in hand.
        savedScope = scope
        savedTransformations = transformations
        savedOptions = options
        index = position
        count = total
        this.label = 1
        // Transformation.transform(bitmap, size): a suspended call resumes here with label 1,
        // and a finished one goes on to the next item the same way.
        val transformed = (transformations[position] as ImageTransformation).transform(bitmap, options.size, this)
        if (transformed === COROUTINE_SUSPENDED) return transformed
        return invokeSuspend(transformed)
    }
}
