// Stand-in: Media3's audio processing names SpeedAudioProcessor uses: AudioProcessor (AudioStage) with its
// AudioFormat (SampleFormat) and UnhandledAudioFormatException, and Sonic (TimeStretcher), the pitch-synchronous
// overlap-add time stretcher with linear-interpolation rate change, over 16-bit interleaved samples.
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

interface AudioStage {
    fun getOutput(): ByteBuffer

    @Throws(UnhandledFormatException::class)
    fun configure(inputAudioFormat: SampleFormat): SampleFormat

    fun queueEndOfStream()

    fun queueInput(inputBuffer: ByteBuffer)

    fun flush()

    fun isActive(): Boolean

    fun isEnded(): Boolean

    fun reset()

    companion object {
        @JvmField
        val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
    }
}

/** AudioProcessor.AudioFormat; NOT_SET has every field -1. */
class SampleFormat(@JvmField val sampleRate: Int, @JvmField val channelCount: Int, @JvmField val encoding: Int) {
    /**
     * Unlike Media3's AudioFormat, this class has no bytesPerFrame and no equals, so two formats
     * with the same rate, channel count and encoding do not compare equal.
     */
    override fun toString() = "AudioFormat[sampleRate=$sampleRate, channelCount=$channelCount, encoding=$encoding]"

    companion object {
        @JvmField
        val NOT_SET = SampleFormat(-1, -1, -1)
    }
}

class UnhandledFormatException(@JvmField val inputAudioFormat: SampleFormat) : Exception("Unhandled input format: $inputAudioFormat")

/** Sonic: speed changes by skipping or repeating pitch periods, then the rate (pitch, resampling) by interpolation. */
class TimeStretcher(
    @JvmField val speed: Float,
    @JvmField val pitch: Float,
    inputSampleRate: Int,
    @JvmField val channelCount: Int,
    outputSampleRate: Int,
) {
    @JvmField val rate: Float = inputSampleRate.toFloat() / outputSampleRate
    private val minPeriod = inputSampleRate / 400
    private val maxPeriod = inputSampleRate / 65
    @JvmField val maxRequiredFrames = 2 * maxPeriod
    @JvmField var inputSamples = ShortArray(maxRequiredFrames * channelCount)
    @JvmField var outputSamples = ShortArray(maxRequiredFrames * channelCount)
    private var pitchSamples = ShortArray(maxRequiredFrames * channelCount)
    @JvmField var inputFrameCount = 0
    @JvmField var outputFrameCount = 0
    @JvmField var pitchFrameCount = 0
    @JvmField var oldRatePosition = 0
    @JvmField var newRatePosition = 0
    @JvmField var remainingInputToCopy = 0
    @JvmField var previousPeriod = 0
    @JvmField var previousMinDiff = 0
    @JvmField var minDiff = 0
    @JvmField var maxDiff = 0
    /** Fractional frames left over by period skipping and insertion. */
    @JvmField var accumulatedAdjustment = 0.0

    fun ensureSpace(buffer: ShortArray, frameCount: Int, additionalFrameCount: Int): ShortArray {
        val capacityFrames = buffer.size / channelCount
        return if (frameCount + additionalFrameCount <= capacityFrames) buffer
        else buffer.copyOf((capacityFrames * 3 / 2 + additionalFrameCount) * channelCount)
    }

    fun processStreamInput() {
        val originalOutputFrameCount = outputFrameCount
        val s = speed / pitch
        val r = rate * pitch
        if (s > 1.00001f || s < 0.99999f) {
            changeSpeed(s)
        } else {
            appendOutput(inputSamples, 0, inputFrameCount)
            inputFrameCount = 0
        }
        if (r != 1.0f) adjustRate(r, originalOutputFrameCount)
    }

    private fun appendOutput(samples: ShortArray, positionFrames: Int, frameCount: Int) {
        outputSamples = ensureSpace(outputSamples, outputFrameCount, frameCount)
        System.arraycopy(samples, positionFrames * channelCount, outputSamples, outputFrameCount * channelCount, frameCount * channelCount)
        outputFrameCount += frameCount
    }

    private fun changeSpeed(s: Float) {
        if (inputFrameCount < maxRequiredFrames) return
        var position = 0
        do {
            if (remainingInputToCopy > 0) {
                val count = minOf(maxRequiredFrames, remainingInputToCopy)
                appendOutput(inputSamples, position, count)
                remainingInputToCopy -= count
                position += count
            } else {
                val period = findPitchPeriod(position)
                position += if (s > 1f) period + skipPitchPeriod(s, position, period) else insertPitchPeriod(s, position, period)
            }
        } while (position + maxRequiredFrames <= inputFrameCount)
        val remaining = inputFrameCount - position
        System.arraycopy(inputSamples, position * channelCount, inputSamples, 0, remaining * channelCount)
        inputFrameCount = remaining
    }

    /** The period (in frames) whose shift gives the least average difference, by the first channel. */
    private fun findPitchPeriod(position: Int): Int {
        var best = 0
        var bestDiff = 1L
        var worst = 0
        var worstDiff = 0L
        for (period in minPeriod..maxPeriod) {
            var diff = 0L
            for (i in 0 until period) {
                diff += abs(inputSamples[(position + i) * channelCount] - inputSamples[(position + period + i) * channelCount])
            }
            if (best == 0 || diff * best < bestDiff * period) {
                bestDiff = diff
                best = period
            }
            if (worst == 0 || diff * worst > worstDiff * period) {
                worstDiff = diff
                worst = period
            }
        }
        minDiff = (bestDiff / best).toInt()
        maxDiff = (worstDiff / worst).toInt()
        previousPeriod = best
        previousMinDiff = minDiff
        return best
    }

    private fun takeFrames(expected: Double): Int {
        val frames = (expected + accumulatedAdjustment).toInt()
        accumulatedAdjustment += expected - frames
        return frames
    }

    /** Drops one period: the next two overlap-add into one. */
    private fun skipPitchPeriod(s: Float, position: Int, period: Int): Int {
        val newFrameCount: Int
        if (s >= 2f) {
            newFrameCount = takeFrames(period / (s - 1.0))
        } else {
            newFrameCount = period
            remainingInputToCopy = takeFrames(period * (2.0 - s) / (s - 1.0))
        }
        outputSamples = ensureSpace(outputSamples, outputFrameCount, newFrameCount)
        overlapAdd(newFrameCount, outputFrameCount, position, position + period)
        outputFrameCount += newFrameCount
        return newFrameCount
    }

    /** Repeats one period: it is copied, then overlap-added with the next. */
    private fun insertPitchPeriod(s: Float, position: Int, period: Int): Int {
        val newFrameCount: Int
        if (s < 0.5f) {
            newFrameCount = takeFrames(period * s / (1.0 - s))
        } else {
            newFrameCount = period
            remainingInputToCopy = takeFrames(period * (2.0 * s - 1.0) / (1.0 - s))
        }
        outputSamples = ensureSpace(outputSamples, outputFrameCount, period + newFrameCount)
        System.arraycopy(inputSamples, position * channelCount, outputSamples, outputFrameCount * channelCount, period * channelCount)
        overlapAdd(newFrameCount, outputFrameCount + period, position + period, position)
        outputFrameCount += period + newFrameCount
        return newFrameCount
    }

    /** Fades [frameCount] frames from the samples at [rampDown] into those at [rampUp], into the output. */
    private fun overlapAdd(frameCount: Int, outPosition: Int, rampDown: Int, rampUp: Int) {
        for (c in 0 until channelCount) {
            for (t in 0 until frameCount) {
                val down = inputSamples[(rampDown + t) * channelCount + c]
                val up = inputSamples[(rampUp + t) * channelCount + c]
                outputSamples[(outPosition + t) * channelCount + c] = ((down * (frameCount - t) + up * t) / frameCount).toShort()
            }
        }
    }

    /** Resamples the output written since [originalOutputFrameCount] by [r], interpolating linearly. */
    private fun adjustRate(r: Float, originalOutputFrameCount: Int) {
        if (outputFrameCount == originalOutputFrameCount) return
        var newRate = (outputSampleRateOf(r)).toInt()
        // Media3's Sonic starts this ratio from the input sample rate and that rate divided by r.
        // This stub always starts from 4096 and 4096 divided by r, so its interpolation steps
        // differ from the library's.
        var oldRate = 1 shl 12
        while (newRate > 16384 || oldRate > 16384) {
            newRate /= 2
            oldRate /= 2
        }
        val frames = outputFrameCount - originalOutputFrameCount
        pitchSamples = ensureSpace(pitchSamples, pitchFrameCount, frames)
        System.arraycopy(outputSamples, originalOutputFrameCount * channelCount, pitchSamples, pitchFrameCount * channelCount, frames * channelCount)
        outputFrameCount = originalOutputFrameCount
        pitchFrameCount += frames
        var position = 0
        while (position < pitchFrameCount - 1) {
            while ((oldRatePosition + 1) * newRate > newRatePosition * oldRate) {
                outputSamples = ensureSpace(outputSamples, outputFrameCount, 1)
                val fraction = (newRatePosition * oldRate - oldRatePosition * newRate).toDouble() / newRate
                for (c in 0 until channelCount) {
                    val a = pitchSamples[position * channelCount + c]
                    val b = pitchSamples[(position + 1) * channelCount + c]
                    outputSamples[outputFrameCount * channelCount + c] = (a + (b - a) * fraction).toInt().toShort()
                }
                newRatePosition++
                outputFrameCount++
            }
            oldRatePosition++
            if (oldRatePosition == oldRate) {
                oldRatePosition = 0
                newRatePosition = 0
            }
            position++
        }
        val remaining = pitchFrameCount - position
        System.arraycopy(pitchSamples, position * channelCount, pitchSamples, 0, remaining * channelCount)
        pitchFrameCount = remaining
    }

    /** Output frames per 4096 input frames at rate [r]. */
    private fun outputSampleRateOf(r: Float): Float = (1 shl 12) / r
}
