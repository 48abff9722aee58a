/*
 * Binds an ExoPlayer and a resize mode to a PlayerView in one of two ways chosen by mode. Mode 0
 * inflates R.layout.pulse_player from a Context and returns the configured view; any other mode
 * updates a PlayerView passed in and returns Unit. Both paths look up the resize mode in
 * PlayerModes.RESIZE_MODES by resizeModeIndex.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.calnotro.tv.R

class PlayerViewFactory : IndexCallback {
    @JvmField val mode: Int
    @JvmField val player: ExoPlayer?
    @JvmField val resizeModeIndex: Int

    constructor(player: ExoPlayer?, resizeModeIndex: Int, mode: Int) {
        this.mode = mode
        this.player = player
        this.resizeModeIndex = resizeModeIndex
    }

    override fun invoke(obj: Any?): Any {
        when (this.mode) {
            0 -> {
                val context = obj as Context
                // The inflated root is cast to PlayerView, so the layout root must be one; passing
                // a null parent leaves it unattached.
                return LayoutInflater.from(context).inflate(R.layout.pulse_player, null).let {
                    val playerView = it as PlayerView
                    playerView.setPlayer(this.player)
                    // resizeModeIndex must be a valid index into PlayerModes.RESIZE_MODES.
                    playerView.setResizeMode(PlayerModes.RESIZE_MODES[this.resizeModeIndex])
                    playerView
                }
            }
            else -> {
                // Reapplies the same player and resize mode to a view that already exists.
                val playerView = obj as PlayerView
                playerView.setPlayer(this.player)
                playerView.setResizeMode(PlayerModes.RESIZE_MODES[this.resizeModeIndex])
                return Unit
            }
        }
    }
}
