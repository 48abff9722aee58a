package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.calnotro.tv.PulseApp;
import com.calnotro.tv.data.model.PlayContext;

public final class ProgressSaver implements CleanupAction {
    public final PlayContext playContext;
    public final ExoPlayer player;
    public final boolean isLocal;


    public ProgressSaver(final PlayContext playContext, final ExoPlayer player, final boolean isLocal) {
        this.playContext = playContext;
        this.player = player;
        this.isLocal = isLocal;
    }


    @Override
    public final void saveProgress() {
        // player must also be a PlayerCore, or the cast throws before anything is saved or
        // released.
        final PlayerCore core = (PlayerCore) this.player;
        // Progress is saved only for a non-null, non-local, non-adult context whose item id is
        // non-empty.
        if (this.playContext != null && !this.isLocal && !this.playContext.isAdult() && this.playContext.getItemId().length() > 0) {
            // Position and duration are read before release, so the launched task gets values
            // captured while the player is still live.
            final long posMs = core.currentPosition();
            final long durationMs = kotlin.ranges.RangesKt.coerceAtLeast(core.duration(), 0L);
            PulseApp instance = PulseApp.instance;
            PulseApp app = instance;
            SaveProgressTask task = new SaveProgressTask(this.playContext, posMs, durationMs, null);
            TaskLauncher.launch(app.appScope, null, null, task, 3);
        }
        // The player is always released, whether or not progress was saved.
        core.release();
    }
}
