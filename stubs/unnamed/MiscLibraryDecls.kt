// Stand-in: library names ProfileDbHelper's other roles use: Media3's MediaCodecBufferEnqueuer and its
// CryptoInfo holder (bk), profileinstaller's DiagnosticsCallback, and unidentified holders (pK, Jl, DM, yn,
// Ht, J60, Ym, oo, ho).
package unnamed

import android.media.MediaCodec
import android.os.Bundle
import java.io.Serializable

/** Queues input buffers to a codec. */
interface MediaCodecBufferEnqueuer {
    fun start()
    fun setParameters(bundle: Bundle)
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun c()
    fun queueSecureInputBuffer(index: Int, buffer: bk, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun g()
}

/** Receives profile installation results. */
interface DiagnosticsCallback {
    fun onResultReceived(resultCode: Int, data: Serializable?)
}

interface pK

/** A decoder input buffer's crypto data. */
class bk {
    @JvmField
    val i = MediaCodec.CryptoInfo()
}


class Jl(@JvmField val a: Int)

class DM(@JvmField val a: Int)

interface yn

class J60 {
    companion object {
        @JvmField
        val a = J60()
    }
}

class Ht(@JvmField val a: J60, @JvmField val b: yn)

/** The lock-holding owner of openConnection: `d` is the lock, `b` the key holder; d(Boolean) marks it. */
abstract class Ym {
    @JvmField
    var b: Any? = null

    @JvmField
    var d: Any? = null

    abstract fun d(flag: Boolean)
}

/** Looks up a connection by key. */
abstract class oo {
    abstract fun g(key: Any?): android.database.sqlite.SQLiteDatabase?
}

class ho(@JvmField val a: Any?)

/** Unidentified types that DispatchFunction's kinds 0 (a no-op) and 1 (an identity) cast their argument to. */
interface Arg

interface Result
