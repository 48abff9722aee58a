// Stand-in: kotlin.coroutines' CoroutineContext, Element, Key and EmptyCoroutineContext under the obfuscated
// names the CombinedContext fragment (CombinedContext.kt) uses, with the stdlib's evident behaviour.
package unnamed

/** Key. */
interface Bj

/** CoroutineContext. */
interface Cj {
    fun fold(initial: Any?, operation: dw): Any?

    fun plus(context: Cj): Cj = if (context === EmptyChain) this else context.fold(this, Bf(1)) as Cj

    fun get(key: Bj): Aj?

    fun minusKey(key: Bj): Cj
}

/** CoroutineContext.Element: a context of itself alone. */
interface Aj : Cj {
    fun getKey(): Bj

    override fun fold(initial: Any?, operation: dw): Any? = operation.k(initial, this)

    override fun get(key: Bj): Aj? = if (getKey() == key) this else null

    override fun minusKey(key: Bj): Cj = if (getKey() == key) EmptyChain else this
}

/** EmptyCoroutineContext. */
object EmptyChain : Cj {
    override fun fold(initial: Any?, operation: dw): Any? = initial

    override fun plus(context: Cj): Cj = context

    override fun get(key: Bj): Aj? = null

    override fun minusKey(key: Bj): Cj = this

    override fun toString() = "EmptyCoroutineContext"
}

/** The fold lambdas: kind 0 joins the elements' text with ", "; kind 1 is plus, adding an element in place of one of its key. */
class Bf(private val kind: Int) : dw {
    override fun k(first: Any?, second: Any?): Any? {
        if (kind == 0) {
            val text = first as String
            return if (text.isEmpty()) second.toString() else "$text, $second"
        }
        val element = second as Aj
        val rest = (first as Cj).minusKey(element.getKey())
        return if (rest === EmptyChain) element else CombinedContext(element, rest)
    }
}

/** A StringBuilder's text with a string and a closing character appended. */
object Ft {
    @JvmStatic
    fun B(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
