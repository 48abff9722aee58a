// Stand-in: androidx.lifecycle's ViewModelProvider pieces (ViewModelStore, Factory Gi0/KN, CreationExtras and its
// empty set Vj, ViewModelProviderImpl, ViewModelStoreOwner, HasDefaultViewModelProviderFactory, ViewModel), Kotlin's
// ClassReference (se), and androidx.core's SoftwareKeyboardControllerCompat API 30 form and show runnable,
// as ProfileDbHelper uses them.
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

open class ViewModel

/** Holds the view models by key. */
class ViewModelStore {
    private val models = HashMap<String, ViewModel>()

    operator fun get(key: String): ViewModel? = models[key]

    operator fun set(key: String, model: ViewModel) { models[key] = model }
}

/** Extra values for creating a view model; Vj.b is the empty set. */
open class CreationExtras

object Vj {
    @JvmField
    val b = CreationExtras()
}

/** Creates view models. */
interface Gi0 {
    fun create(modelClass: se, extras: CreationExtras): ViewModel
}

interface KN : Gi0

interface ViewModelStoreOwner {
    fun getViewModelStore(): ViewModelStore
}

interface HasDefaultViewModelProviderFactory {
    fun getDefaultViewModelCreationExtras(): CreationExtras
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
class ViewModelProviderImpl(private val store: ViewModelStore, private val factory: Gi0, private val extras: CreationExtras) {
    fun N(modelClass: se, key: String): ViewModel = store[key] ?: factory.create(modelClass, extras).also { store[key] = it }
}

/** The keyboard controller for API 30 and later, keeping its view in [view]. */
class SoftwareKeyboardControllerImpl30(kind: Int, view: View?) : ProfileDbHelper(kind, view) {
    @JvmField
    var view: View? = null
}

/** Shows the soft keyboard for [target]. */
class ShowSoftInputRunnable(private val kind: Int, private val target: View) : Runnable {
    override fun run() {
        (target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(target, 0)
    }
}
