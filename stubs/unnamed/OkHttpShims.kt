// Stand-in names for OkHttp 4 pieces that the decompiled code calls by other names; each one hands on to the
// real okhttp3 code (MediaType parsing, the charset, the offset check, the byte-array RequestBody of toRequestBody).
@file:Suppress("unused")

package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

object ContentTypes {
    @JvmStatic fun parse(value: String): MediaType = value.toMediaType()
    @JvmStatic fun parseOrNull(value: String): MediaType? = value.toMediaTypeOrNull()
}

object TextCharsets {
    @JvmField val UTF_8 = Charsets.UTF_8
}

/** okhttp3.internal.checkOffsetAndCount. */
object ByteChecks {
    @JvmStatic fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
        if (offset or count < 0L || offset > arrayLength || arrayLength - offset < count) throw ArrayIndexOutOfBoundsException()
    }
}

/** The RequestBody that ByteArray.toRequestBody makes. */
class ByteArrayBody(private val type: MediaType?, private val length: Int, private val bytes: ByteArray, private val offset: Int) : RequestBody() {
    override fun contentType(): MediaType? = type
    override fun contentLength(): Long = length.toLong()
    override fun writeTo(sink: BufferedSink) { sink.write(bytes, offset, length) }
}
