package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a [LegacyTextInputMethodRequest] for the owner's view, hands it to [onEvent] and [holder], then runs it in [owner];
 * [holder] is cleared when that ends.
 */
class TextInputSessionJob(
    private val owner: InputHost,
    private val onEvent: SessionListener?,
    private val holder: SessionSlot,
    private val localToScreen: LocalToScreen
) {
    suspend fun run(scope: CoroutineScope) {
        val inputMethod = InputMethodManagerImpl(owner.view)
        val request = LegacyTextInputMethodRequest(owner.view, LocalToScreenCallback(localToScreen), inputMethod)
        if (InputFeatures.enabled)
            // Watcher is started before the session is published, only when the feature is on.
            scope.launch(block = SessionWatcher(holder, inputMethod, null) as suspend CoroutineScope.() -> Unit)
        onEvent?.onSession(request)
        holder.session = request
        try {
            // The finally clears the slot even when the session throws or is cancelled.
            owner.runSession(request)
        } finally {
            holder.session = null
        }
    }
}
