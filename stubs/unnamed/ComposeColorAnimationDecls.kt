// Stand-in: Compose animation pieces that ColorAnimationKt uses (AnimationSpec and spring(), Color and its
// VectorConverter, AnimationVector4D, TwoWayConverter, animateValueAsState). The stand-in does not animate:
// the state holds the target at once.
package unnamed

import android.graphics.Color
import android.graphics.ColorSpace

/** AnimationSpec. */
interface AnimSpec

/** SpringSpec. */
class SpringSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Any?) : AnimSpec

/** spring() with its defaults (damping 1, stiffness 1500) where [defaults] marks them; ComposeUtils.defaultSpring. */
fun defaultSpring(dampingRatio: Float, visibilityThreshold: Any?, defaults: Int): SpringSpec =
    SpringSpec(if (defaults and 1 != 0) 1f else dampingRatio, 1500f, if (defaults and 2 != 0) null else visibilityThreshold)

/** Color: a colour long (the same packing as android.graphics.Color's). */
class PackedColor(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun colorSpaceOf(color: Long): ColorSpace = Color.colorSpace(color)
    }
}

/** AnimationVector4D. */
class Vector4(private val values: FloatArray = FloatArray(4)) : AnimationVector() {
    override val size: Int get() = 4
    override fun get(index: Int): Float = values[index]
    override fun set(index: Int, value: Float) { values[index] = value }
    override fun newVector(): AnimationVector = Vector4()
}

/** Color.VectorConverter, colour to vector: alpha, red, green, blue in the colour's own space. */
class StaticLambdas private constructor() : (Any?) -> Any? {
    override fun invoke(color: Any?): Any? {
        val value = (color as PackedColor).value
        return Vector4(floatArrayOf(Color.alpha(value), Color.red(value), Color.green(value), Color.blue(value)))
    }

    companion object {
        @JvmField
        val COLOR_TO_VECTOR = StaticLambdas()

        /** The placement blocks that place nothing. */
        @JvmField
        val PLACE_NOTHING: (Any?) -> Any? = { }

        @JvmField
        val PLACE_EMPTY: (Any?) -> Any? = { }
    }
}

/**
 * R8's merged lambdas: kind 8, Color.VectorConverter's vector back to a colour in the captured colour space;
 * kind 3, the cursor handle's semantics (SelectionHandleInfo of the captured offset provider).
 */
class PropertyLambda(private val kind: Int, private val captured: Any?) : IndexCallback {
    override fun invoke(vector: Any?): Any? {
        if (kind == 3) {
            (vector as SelectionReceiver).put(SelectionKeys.selectionHandle, SelectionInfo(Anchor.Cursor, (captured as OffsetProvider).provide(), 2, true))
            return Unit
        }
        val v = vector as AnimationVector
        return PackedColor(Color.pack(v[1], v[2], v[3], v[0], captured as ColorSpace))
    }
}

/** TwoWayConverterImpl. */
class ValueConverter(@JvmField val convertToVector: (Any?) -> Any?, @JvmField val convertFromVector: (Any?) -> Any?)

/** The sRGB colour converter. */
object ConverterDefaults {
    @JvmField
    val DEFAULT = ValueConverter(StaticLambdas.COLOR_TO_VECTOR, PropertyLambda(8, ColorSpace.get(ColorSpace.Named.SRGB)))
}

/** animateValueAsState: the stand-in does not animate, so the state is the target. */
object ValueAnimations {
    @JvmStatic
    fun animate(
        target: Any?, converter: ValueConverter, spec: AnimSpec?, visibilityThreshold: Any?, label: String,
        finishedListener: Any?, composer: Composer, changed: Int, defaults: Int,
    ): ValueState = object : ValueState {
        override val value: Any? = target
    }
}
