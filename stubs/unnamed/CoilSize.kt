// Stand-in: Coil's request size (coil.size.Size, Dimension), only what ContentMapper calls.
package unnamed

/** A side of a request size: Yn holds pixels, Zn.m is undefined. */
open class Zn {
    companion object {
        @JvmField
        val m = Zn()
    }
}

class Yn(@JvmField val px: Int) : Zn()

/** A request size; o50.c (both sides undefined) asks for the original size. */
class o50(@JvmField val width: Zn, @JvmField val height: Zn) {
    companion object {
        @JvmField
        val c = o50(Zn.m, Zn.m)
    }
}
