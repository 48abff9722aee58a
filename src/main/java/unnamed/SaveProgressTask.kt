package unnamed

import com.calnotro.tv.data.model.PlayContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves [context]'s position and duration to the resume table; launched by ProgressSaver when the player is left. */
class SaveProgressTask(
    private val context: PlayContext,
    private val positionMs: Long,
    private val durationMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FavoriteRepository.saveResume(context.kind, context.itemId, context.name, context.logo, context.payloadJson, positionMs, durationMs)
    }
}
