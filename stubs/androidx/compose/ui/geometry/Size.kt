// Stand-in: Compose UI's geometry Size, only what the code calls (width, height, Unspecified).
package androidx.compose.ui.geometry

/** A width and a height packed as two floats; Unspecified holds NaNs. */
@JvmInline
value class Size(val packedValue: Long) {
    constructor(width: Float, height: Float) : this((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))

    val width: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val height: Float get() = Float.fromBits(packedValue.toInt())

    companion object {
        val Unspecified = Size(Float.NaN, Float.NaN)
    }
}
