/*
 * A cleanup action that, for eligible on-demand playback, saves the player's position and duration
 * in a background task on the app scope, then releases the player.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.PulseApp;
import com.calnotro.tv.data.model.PlayContext;

public final class ProgressSaver implements CleanupAction {
    public final PlayContext playContext;
    public final ExoPlayer player;
    public final boolean isLive;


    public ProgressSaver(final PlayContext playContext, final ExoPlayer player, final boolean isLive) {
        this.playContext = playContext;
        this.player = player;
        this.isLive = isLive;
    }


    @Override
    public final void saveProgress() {
        // Assumes the ExoPlayer is a PlayerCore; any other player throws ClassCastException here.
        final PlayerCore core = (PlayerCore) this.player;
        // Progress is saved only for a non-null, non-live, non-adult context whose item id is
        // non-empty.
        if (this.playContext != null && !this.isLive && !this.playContext.isAdult() && this.playContext.getItemId().length() > 0) {
            final long posMs = core.currentPosition();
            // A negative duration is stored as 0, so -5 becomes 0.
            final long durationMs = kotlin.ranges.RangesKt.coerceAtLeast(core.duration(), 0L);
            TaskLauncher.launch(PulseApp.instance.appScope, null, null, new SaveProgressTask(this.playContext, posMs, durationMs, null), 3);
        }
        // Runs whether or not progress was saved, and only after the reads above, which use this
        // player.
        core.release();
    }
}
