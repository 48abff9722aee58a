// Stand-in: androidx.lifecycle names LifecycleObserverAdapter uses (DefaultLifecycleObserver, the
// Lifecycle it removes itself from) and emoji2's deferred load.
package unnamed

/** DefaultLifecycleObserver. */
interface DefaultLifecycleObserver {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}

/** Lifecycle, as an observer's registry. */
interface Registry {
    fun removeObserver(observer: DefaultLifecycleObserver)
}

/** EmojiCompatInitializer.LoadEmojiCompatRunnable: the stand-in has no EmojiCompat, so there is nothing to load. */
class DeferredLoadRunnable : Runnable {
    override fun run() {}
}
