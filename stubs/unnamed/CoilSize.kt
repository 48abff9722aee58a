// Stand-in: Coil's request size (coil.size.Size, Dimension), only what ContentMapper calls.
package unnamed

/** A side of a request size: Pixels holds pixels, Dimension.Undefined leaves it undefined. */
open class Dimension {
    companion object {
        @JvmField
        val Undefined = Dimension()
    }
}

class Pixels(@JvmField val px: Int) : Dimension()

/** A request size; RequestSize.ORIGINAL (both sides undefined) asks for the original size. */
class RequestSize(@JvmField val width: Dimension, @JvmField val height: Dimension) {
    companion object {
        @JvmField
        val ORIGINAL = RequestSize(Dimension.Undefined, Dimension.Undefined)
    }
}
