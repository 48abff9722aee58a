package unnamed

import androidx.media3.exoplayer.ExoPlayer

/** Pauses the player while the activity is paused and plays it again on resume. */
class PlayerObserver(val kind: Int, val player: ExoPlayer) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleHolder, event: LifecycleEvent) {
        when (event) {
            LifecycleEvent.ON_PAUSE -> player.pause()
            LifecycleEvent.ON_RESUME -> player.play()
            else -> {}
        }
    }
}

/** The DisposableEffect results; kind 5 takes the observer off the holder's lifecycle. */
class IndexedDisposable(val holder: Any?, val kind: Int, val target: Any?) : DisposableResult {
    override fun dispose() {
        if (kind == 5) (holder as LifecycleHolder).lifecycle().removeObserver(target as LifecycleEventObserver)
    }
}

/** The aspect setting: its index into [PlayerModes.RESIZE_MODES] (Fit, Zoom, Fill). */
class VideoScale(private val index: Int) {
    fun modeIndex(): Int = index
}

object PlayerModes {
    /** AspectRatioFrameLayout's RESIZE_MODE_FIT, RESIZE_MODE_ZOOM and RESIZE_MODE_FILL. */
    @JvmField val RESIZE_MODES = intArrayOf(0, 4, 3)
}
