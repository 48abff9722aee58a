/*
 * Click handler that starts an update check. Unless a check is already running, it clears the
 * download flag and status message, sets the checking flag, and launches an UpdateCheckJob in the
 * given scope with the same three state references.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateCheckAction implements ClickCallback {
    public final CoroutineScope scope;
    public final MutableStateRef isChecking;
    public final MutableStateRef isDownloading;
    public final MutableStateRef statusMessage;
    public final Context context;

    public UpdateCheckAction(CoroutineScope scope, MutableStateRef isChecking, MutableStateRef isDownloading, MutableStateRef statusMessage, Context context) {
        this.scope = scope;
        this.isChecking = isChecking;
        this.isDownloading = isDownloading;
        this.statusMessage = statusMessage;
        this.context = context;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        // isChecking is set to true before the launch, so a second click during a running check
        // does nothing.
        if (!((Boolean) isChecking.getValue()).booleanValue()) {
            isDownloading.setValue(Boolean.FALSE);
            statusMessage.setValue("");
            isChecking.setValue(Boolean.TRUE);
            UpdateCheckJob job = new UpdateCheckJob(this.context, isChecking, isDownloading, statusMessage, null);
            Dispatch.launch(this.scope, null, null, job, 3);
        }
        return Unit.INSTANCE;
    }
}
