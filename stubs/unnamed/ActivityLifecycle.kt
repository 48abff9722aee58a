// Stand-in for androidx.activity and androidx.lifecycle: ComponentActivity with its lifecycle and back
// handlers (what BackHandler registers with), the view-tree owner lookups MainActivity makes, and the
// activity-compose content layout params.
@file:Suppress("unused")

package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calnotro.tv.R

/** Lifecycle.Event. */
enum class LifecycleEvent { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

/** LifecycleEventObserver. */
interface LifecycleEventObserver {
    fun onStateChanged(owner: LifecycleHolder, event: LifecycleEvent)
}

/** Lifecycle: tells its observers each event of its owner. */
class Lifecycle(private val owner: LifecycleHolder) {
    private val observers = ArrayList<LifecycleEventObserver>()
    var last: LifecycleEvent? = null
        private set

    fun addObserver(observer: LifecycleEventObserver) { observers.add(observer) }
    fun removeObserver(observer: LifecycleEventObserver) { observers.remove(observer) }

    fun handle(event: LifecycleEvent) {
        last = event
        for (o in observers.toList()) o.onStateChanged(owner, event)
    }
}

/** LifecycleOwner. */
interface LifecycleHolder {
    fun lifecycle(): Lifecycle
}

/** ComponentActivity: an Activity that owns a lifecycle and hands Back to the last enabled back handler. */
open class ComponentActivity : Activity(), LifecycleHolder {
    private val registry = Lifecycle(this)
    val backCallbacks = ArrayList<BackCallback>()

    override fun lifecycle(): Lifecycle = registry

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); registry.handle(LifecycleEvent.ON_CREATE) }
    override fun onStart() { super.onStart(); registry.handle(LifecycleEvent.ON_START) }
    override fun onResume() { super.onResume(); registry.handle(LifecycleEvent.ON_RESUME) }
    override fun onPause() { registry.handle(LifecycleEvent.ON_PAUSE); super.onPause() }
    override fun onStop() { registry.handle(LifecycleEvent.ON_STOP); super.onStop() }
    override fun onDestroy() { registry.handle(LifecycleEvent.ON_DESTROY); super.onDestroy() }

    @Deprecated("Back goes through the registered back handlers first")
    override fun onBackPressed() {
        val handler = backCallbacks.lastOrNull { it.enabled }
        if (handler != null) handler.onBack?.invoke() else @Suppress("DEPRECATION") super.onBackPressed()
    }
}

private const val TAG_LIFECYCLE_OWNER = 0x7f0f0002
private const val TAG_SAVED_STATE_OWNER = 0x7f0f0003

object ViewTreeLifecycleOwner {
    @JvmStatic fun get(view: View): Any? = findTag(view, TAG_LIFECYCLE_OWNER)
    @JvmStatic fun set(view: View, owner: Any?) = view.setTag(TAG_LIFECYCLE_OWNER, owner)
}

object MathUtil {
    /** Offset.isSpecified: a packed offset is specified unless it is the NaN pair. */
    /** kotlin.ranges' coerceAtLeast / coerceAtMost. */
    @JvmStatic fun coerceAtLeast(value: Float, minimum: Float): Float = if (value < minimum) minimum else value
    @JvmStatic fun coerceAtLeast(value: Long, minimum: Long): Long = if (value < minimum) minimum else value
    @JvmStatic fun coerceAtMost(value: Float, maximum: Float): Float = if (value > maximum) maximum else value
    @JvmStatic fun toPosition(offset: Long): Boolean = (offset and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L

    /** rememberScrollState(). */
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollPosition {
        composer.startReplaceGroup(-1464256199)
        var v = composer.rememberedValue()
        if (v === ComposerSentinels.EMPTY) {
            v = ScrollPosition()
            composer.updateRememberedValue(v)
        }
        composer.end(false)
        return v as ScrollPosition
    }

    /** Modifier.verticalScroll(state). */
    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollPosition): Modifier = modifier.then(VerticalScrollElement(state))
}

object ViewTreeViewModelStoreOwner {
    @JvmStatic fun get(view: View): Any? = findTag(view, R.id.view_tree_view_model_store_owner)
}

object ViewTreeSavedStateRegistryOwner {
    @JvmStatic fun get(view: View): Any? = findTag(view, TAG_SAVED_STATE_OWNER)
    @JvmStatic fun set(view: View, owner: Any?) = view.setTag(TAG_SAVED_STATE_OWNER, owner)
}

/** The owner set on [view] or the nearest parent that has one. */
private fun findTag(view: View, key: Int): Any? {
    var v: View? = view
    while (v != null) {
        v.getTag(key)?.let { return it }
        v = v.parent as? View
    }
    return null
}

object LayoutParamsDefaults {
    @JvmField val MatchParent = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

/** androidx.core's Api33Impl: the flags object of PackageManager.getPackageInfo on API 33 and later. */
object Api33Support {
    @JvmStatic fun packageInfoFlags(): android.content.pm.PackageManager.PackageInfoFlags =
        android.content.pm.PackageManager.PackageInfoFlags.of(0)
}
