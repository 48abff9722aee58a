/*
 * Passes 16-bit PCM through a TimeStretcher. configure checks and records the input format and the
 * target output format. flush makes those formats current and builds a new stretcher or clears the
 * old one. queueInput copies samples in and processes them. getOutput drains stretcher output into
 * a reused direct buffer. queueEndOfStream pads with silence to flush the tail. isActive decides
 * whether anything is changed at all.
 */
package unnamed;

import android.media.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Changes speed, pitch and sample rate of ENCODING_PCM_16BIT audio. Samples are handled as 16-bit
 * shorts, 2 bytes per sample per channel.
 */
public final class SpeedAudioProcessor implements AudioStage {
    /**
     * 1.0 means unchanged. isActive treats values within 1e-4 of 1.0 as unchanged.
     */
    public float speed;

    public float pitch;

    public SampleFormat pendingOutputFormat;

    /**
     * Input format made current at flush; the stretcher is built from its rate and channel count.
     */
    public SampleFormat activeInputFormat;

    public SampleFormat inputAudioFormat;

    public SampleFormat outputAudioFormat;

    /**
     * Null until a flush while active. queueInput needs it to be set.
     */
    public TimeStretcher stretchProcessor;

    public ByteBuffer pendingOutput;

    /**
     * Direct buffer in native order, reused and replaced only when a larger output is needed.
     */
    public ByteBuffer outputBuffer;

    /**
     * Short view over outputBuffer; it is recreated whenever outputBuffer is replaced.
     */
    public ShortBuffer shortOutputBuffer;

    public boolean inputEnded;

    /**
     * Set by configure so that the next flush builds a fresh stretcher instead of clearing the
     * current one.
     */
    public boolean needsReset;

    /**
     * -1 means the output keeps the input rate.
     */
    public int outputSampleRate;

    /**
     * Byte totals since the last flush or reset.
     */
    public long inputBytes;

    public long outputBytes;

    public SpeedAudioProcessor() {
        reset();
    }

    @Override
    public final ByteBuffer getOutput() {
        TimeStretcher stretcher = this.stretchProcessor;
        if (stretcher != null) {
            // Bytes are frames × channels × 2, e.g. 100 stereo frames need 400 bytes.
            int outputSize = stretcher.outputFrameCount * stretcher.channelCount * 2;
            if (outputSize > 0) {
                if (this.outputBuffer.capacity() < outputSize) {
                    this.outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    this.shortOutputBuffer = this.outputBuffer.asShortBuffer();
                } else {
                    this.outputBuffer.clear();
                    this.shortOutputBuffer.clear();
                }

                ShortBuffer shortBuffer = this.shortOutputBuffer;
                // Copies whole frames only. Any frames left over are shifted to the front of the
                // array and stay queued.
                int framesToCopy = Math.min(shortBuffer.remaining() / stretcher.channelCount, stretcher.outputFrameCount);
                shortBuffer.put(stretcher.outputSamples, 0, framesToCopy * stretcher.channelCount);
                int remainingFrames = stretcher.outputFrameCount - framesToCopy;
                stretcher.outputFrameCount = remainingFrames;
                short[] samples = stretcher.outputSamples;
                int copiedSamples = framesToCopy * stretcher.channelCount;
                System.arraycopy(samples, copiedSamples, samples, 0, remainingFrames * stretcher.channelCount);
                this.outputBytes += outputSize;
                // Writes through the short view do not move the byte buffer, so after clear its
                // position is 0. The limit then exposes exactly the bytes just written.
                this.outputBuffer.limit(outputSize);
                this.pendingOutput = this.outputBuffer;
            }
        }

        // Each output is handed out once. Later calls return EMPTY_BUFFER until more is produced.
        ByteBuffer outputBuffer = this.pendingOutput;
        this.pendingOutput = AudioStage.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final SampleFormat configure(SampleFormat inputAudioFormat) throws UnhandledFormatException {
        // Throws for any encoding other than ENCODING_PCM_16BIT.
        if (inputAudioFormat.encoding == AudioFormat.ENCODING_PCM_16BIT) {
            int outputSampleRateHz = this.outputSampleRate;
            // E.g. with outputSampleRate -1 and a 44100 Hz input, the output is 44100 Hz.
            final int minimumOutputSampleRateHz = ((outputSampleRateHz == -1) ? inputAudioFormat.sampleRate : outputSampleRateHz);

            this.inputAudioFormat = inputAudioFormat;
            this.outputAudioFormat = new SampleFormat(minimumOutputSampleRateHz, inputAudioFormat.channelCount, AudioFormat.ENCODING_PCM_16BIT);
            // The formats are only recorded here; they take effect at the next flush.
            this.needsReset = true;
            return this.outputAudioFormat;
        } else {
            throw new UnhandledFormatException(inputAudioFormat);
        }
    }

    @Override
    public final void queueEndOfStream() {
        TimeStretcher stretcher = this.stretchProcessor;
        if (stretcher != null) {
            int remainingFrameCount = stretcher.inputFrameCount;
            float speed = stretcher.speed;
            double rate = stretcher.rate * stretcher.pitch;
            int remainingToCopy = stretcher.remainingInputToCopy;
            // Predicts the output the remaining input should give. Unprocessed frames are scaled
            // by speed/pitch, leftovers are added, and the sum is divided by rate × pitch and
            // rounded. E.g. 1000 frames, speed 2, pitch 1, rate 1 and nothing pending add 500
            // frames.
            int expectedOutputFrames = stretcher.outputFrameCount + (int)(((double)(remainingFrameCount - remainingToCopy) / (double)(speed / stretcher.pitch) + remainingToCopy + stretcher.accumulatedAdjustment + stretcher.pitchFrameCount) / rate + 0.5);
            stretcher.accumulatedAdjustment = 0.0;
            // 2 × maxRequiredFrames frames of zeros are appended so processing runs over all the
            // real input. Any extra output they cause is cut back to the prediction below.
            int padding = stretcher.maxRequiredFrames * 2;
            stretcher.inputSamples = stretcher.ensureSpace(stretcher.inputSamples, remainingFrameCount, padding + remainingFrameCount);

            // silence the padding appended after the remaining input
            for(int index = 0; index < padding * stretcher.channelCount; ++index) {
                stretcher.inputSamples[remainingFrameCount * stretcher.channelCount + index] = 0;
            }

            stretcher.inputFrameCount = padding + stretcher.inputFrameCount;
            stretcher.processStreamInput();
            if (stretcher.outputFrameCount > expectedOutputFrames) {
                stretcher.outputFrameCount = expectedOutputFrames;
            }

            // Input state is cleared so nothing is processed twice after end of stream.
            stretcher.inputFrameCount = 0;
            stretcher.remainingInputToCopy = 0;
            stretcher.pitchFrameCount = 0;
        }

        this.inputEnded = true;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        // An empty buffer returns before the stretcher is touched, so it is allowed even when no
        // stretcher exists.
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        TimeStretcher stretcher = this.stretchProcessor;
        // Throws NullPointerException when no stretcher has been built yet.
        stretcher.getClass();
        ShortBuffer shortInput = inputBuffer.asShortBuffer();
        int remaining = inputBuffer.remaining();
        this.inputBytes += remaining;
        // Frames are shorts / channels, e.g. 4096 bytes of stereo give 2048 shorts, which is 1024
        // frames.
        int frameCount = shortInput.remaining() / stretcher.channelCount;
        stretcher.inputSamples = stretcher.ensureSpace(stretcher.inputSamples, stretcher.inputFrameCount, frameCount);
        // (frames × channels × 2) / 2 is the count of shorts, frames × channels.
        shortInput.get(stretcher.inputSamples, stretcher.inputFrameCount * stretcher.channelCount, (frameCount * stretcher.channelCount * 2) / 2);
        stretcher.inputFrameCount += frameCount;
        stretcher.processStreamInput();
        // asShortBuffer does not move the source buffer, so the byte position is advanced by hand
        // to mark the input as consumed.
        inputBuffer.position(inputBuffer.position() + remaining);
    }

    @Override
    public final void flush() {
        // When inactive, the formats and stretcher stay as they are; only the counters and pending
        // output are cleared.
        if (this.isActive()) {
            this.activeInputFormat = this.inputAudioFormat;
            this.pendingOutputFormat = this.outputAudioFormat;
            if (this.needsReset) {
                // The source rate and channel count come from the current input, and the target
                // rate from the output format.
                this.stretchProcessor = new TimeStretcher(this.speed, this.pitch, this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.pendingOutputFormat.sampleRate);
            } else {
                TimeStretcher stretcher = this.stretchProcessor;
                if (stretcher != null) {
                    // Clears all buffered counts and rate tracking but keeps the stretcher's
                    // arrays, speed and pitch.
                    stretcher.inputFrameCount = 0;
                    stretcher.outputFrameCount = 0;
                    stretcher.pitchFrameCount = 0;
                    stretcher.oldRatePosition = 0;
                    stretcher.newRatePosition = 0;
                    stretcher.remainingInputToCopy = 0;
                    stretcher.previousPeriod = 0;
                    stretcher.previousMinDiff = 0;
                    stretcher.minDiff = 0;
                    stretcher.maxDiff = 0;
                    stretcher.accumulatedAdjustment = 0.0;
                }
            }
        }

        this.pendingOutput = AudioStage.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public final boolean isActive() {
        // Active only once configured, i.e. the output rate is not -1, and something changes. That
        // means speed or pitch is at least 1e-4 away from 1.0, or the output rate differs from the
        // input, e.g. 48000 to 44100.
        return this.outputAudioFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.outputAudioFormat.sampleRate != this.inputAudioFormat.sampleRate);
    }

    @Override
    public final boolean isEnded() {
        if (this.inputEnded) {
            TimeStretcher stretcher = this.stretchProcessor;
            // Ended once end of stream is queued and no stretcher output remains. With no
            // stretcher it counts as ended at once.
            return stretcher == null || stretcher.outputFrameCount * stretcher.channelCount * 2 == 0;
        }
        return false;
    }

    @Override
    public final void reset() {
        // Back to the unconfigured state, so configure and then flush must run again before input.
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.inputAudioFormat = SampleFormat.NOT_SET;
        this.outputAudioFormat = SampleFormat.NOT_SET;
        this.activeInputFormat = SampleFormat.NOT_SET;
        this.pendingOutputFormat = SampleFormat.NOT_SET;
        ByteBuffer empty = AudioStage.EMPTY_BUFFER;
        this.outputBuffer = empty;
        this.shortOutputBuffer = empty.asShortBuffer();
        this.pendingOutput = empty;
        this.outputSampleRate = -1;
        this.needsReset = false;
        this.stretchProcessor = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }
}
