// Stand-in: androidx.lifecycle and core names LifecycleObserverAdapter uses (DefaultLifecycleObserver, the
// Lifecycle it removes itself from, HandlerCompat.createAsync) and emoji2's deferred load.
package unnamed

import android.os.Handler
import android.os.Looper

/** DefaultLifecycleObserver. */
interface LifecycleCallbacks {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}

/** Lifecycle, as an observer's registry. */
interface Registry {
    fun removeObserver(observer: LifecycleCallbacks)
}

/** HandlerCompat.createAsync. */
object AsyncHandlers {
    @JvmStatic
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}

/** EmojiCompatInitializer.LoadEmojiCompatRunnable: the stand-in has no EmojiCompat, so there is nothing to load. */
class DeferredLoadRunnable : Runnable {
    override fun run() {}
}
