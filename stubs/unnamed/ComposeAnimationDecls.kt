// Stand-in: Compose animation-core pieces that ProfileDbHelper's spring roles use: AnimationVector (AnimationVector),
// FloatAnimationSpec, FloatSpringSpec, Animations (and Ix), VectorizedAnimationSpec (oh0),
// VectorizedFiniteAnimationSpec and VectorizedFloatAnimationSpec.
package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/** An animated vector of floats. */
abstract class AnimationVector {
    abstract val size: Int
    abstract operator fun get(index: Int): Float
    abstract operator fun set(index: Int, value: Float)
    abstract fun newVector(): AnimationVector
}

/** An animation of one float. */
interface FloatAnimationSpec {
    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
}

/** One float animation per vector component. */
interface Animations {
    fun get(index: Int): FloatAnimationSpec
}

/** A vector animation: e is infinite, h velocity, j value, k end velocity, l duration. */
interface oh0 {
    fun e(): Boolean
    fun h(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
    fun j(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
    fun k(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
    fun l(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long
}

/** A vector animation of finite length. */
interface VectorizedFiniteAnimationSpec : oh0

/** A damped spring of one float that settles within [visibilityThreshold] of its target. */
class FloatSpringSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Float) : FloatAnimationSpec {
    /** Displacement from the target and velocity after [nanos], by the spring's closed form. */
    private fun state(nanos: Long, initial: Float, target: Float, velocity: Float): Pair<Double, Double> {
        val t = nanos / 1_000_000_000.0
        val omega = sqrt(stiffness.toDouble())
        val zeta = dampingRatio.toDouble()
        val x0 = (initial - target).toDouble()
        val v0 = velocity.toDouble()
        return when {
            zeta > 1 -> {
                val root = omega * sqrt(zeta * zeta - 1)
                val plus = -zeta * omega + root
                val minus = -zeta * omega - root
                val b = (minus * x0 - v0) / (minus - plus)
                val a = x0 - b
                Pair(a * exp(minus * t) + b * exp(plus * t), a * minus * exp(minus * t) + b * plus * exp(plus * t))
            }
            zeta == 1.0 -> {
                val b = v0 + omega * x0
                val decay = exp(-omega * t)
                Pair((x0 + b * t) * decay, (x0 + b * t) * decay * -omega + b * decay)
            }
            else -> {
                val damped = omega * sqrt(1 - zeta * zeta)
                val sinCoeff = (zeta * omega * x0 + v0) / damped
                val decay = exp(-zeta * omega * t)
                val x = decay * (x0 * cos(damped * t) + sinCoeff * sin(damped * t))
                Pair(x, x * -zeta * omega + decay * (-damped * x0 * sin(damped * t) + damped * sinCoeff * cos(damped * t)))
            }
        }
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
        (state(playTimeNanos, initialValue, targetValue, initialVelocity).first + targetValue).toFloat()

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
        state(playTimeNanos, initialValue, targetValue, initialVelocity).second.toFloat()

    override fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float) = 0f

    /** The first millisecond at which the spring is within the threshold and nearly still. */
    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        // Here the duration is found by stepping one millisecond at a time from zero until both
        // the displacement and the velocity are under the threshold, and the search stops at 60
        // seconds. Compose instead estimates the duration from the spring's equation.
        var nanos = 0L
        while (nanos < 60_000_000_000L) {
            val (x, v) = state(nanos, initialValue, targetValue, initialVelocity)
            if (abs(x) < visibilityThreshold && abs(v) < visibilityThreshold) break
            nanos += 1_000_000L
        }
        return nanos
    }
}

/** Springs with one visibility threshold per component. */
class Ix(private val dampingRatio: Float, private val stiffness: Float, private val threshold: AnimationVector) : Animations {
    override fun get(index: Int): FloatAnimationSpec = FloatSpringSpec(dampingRatio, stiffness, threshold[index])
}

/** A vector animation that runs each component's float animation. */
class VectorizedFloatAnimationSpec(private val animations: Animations) : VectorizedFiniteAnimationSpec {
    private fun map(vector: AnimationVector, component: (Int) -> Float): AnimationVector {
        val result = vector.newVector()
        for (i in 0 until vector.size) result[i] = component(i)
        return result
    }

    override fun e() = false

    override fun h(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        map(initialValue) { animations.get(it).getVelocityFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    override fun j(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        map(initialValue) { animations.get(it).getValueFromNanos(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) }

    override fun k(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        map(initialValue) { animations.get(it).getEndVelocity(initialValue[it], targetValue[it], initialVelocity[it]) }

    override fun l(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        (0 until initialValue.size).maxOfOrNull { animations.get(it).getDurationNanos(initialValue[it], targetValue[it], initialVelocity[it]) } ?: 0L
}
