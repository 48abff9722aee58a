// Stand-in: androidx.lifecycle's ViewModelProvider pieces (ViewModelStore Ii0, Factory Gi0/KN, CreationExtras t9/Vj,
// ViewModelProviderImpl qd, ViewModelStoreOwner Ji0, HasDefaultViewModelProviderFactory Gx, ViewModel Di0), Kotlin's
// ClassReference (se), and androidx.core's SoftwareKeyboardControllerCompat API 30 form (h60) and show runnable (k2),
// as ProfileDbHelper uses them.
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

open class Di0

/** Holds the view models by key. */
class Ii0 {
    private val models = HashMap<String, Di0>()

    operator fun get(key: String): Di0? = models[key]

    operator fun set(key: String, model: Di0) { models[key] = model }
}

/** Extra values for creating a view model; Vj.b is the empty set. */
open class t9

object Vj {
    @JvmField
    val b = t9()
}

/** Creates view models. */
interface Gi0 {
    fun create(modelClass: se, extras: t9): Di0
}

interface KN : Gi0

interface Ji0 {
    fun d(): Ii0
}

interface Gx {
    fun a(): t9
}

/** A Kotlin class reference: `a` is the Java class, `c` maps Java primitive names to Kotlin ones. */
class se(@JvmField val a: Class<*>) {
    companion object {
        @JvmField
        val c: Map<String, String> = listOf("Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double")
            .associateBy { if (it == "Int") "int" else if (it == "Char") "char" else it.lowercase() }
            .mapValues { "kotlin." + it.value }
    }
}

/** Gets the model stored under a key, creating and storing it first when absent. */
class qd(private val store: Ii0, private val factory: Gi0, private val extras: t9) {
    fun N(modelClass: se, key: String): Di0 = store[key] ?: factory.create(modelClass, extras).also { store[key] = it }
}

/** The keyboard controller for API 30 and later, keeping its view in [t]. */
class h60(kind: Int, view: View?) : ProfileDbHelper(kind, view) {
    @JvmField
    var t: View? = null
}

/** Shows the soft keyboard for [target]. */
class k2(private val kind: Int, private val target: View) : Runnable {
    override fun run() {
        (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(target, 0)
    }
}
