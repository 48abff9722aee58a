package unnamed

import kotlinx.coroutines.DisposableHandle

suspend fun completionRunner(interactionSource: MutableInteractionSource, interaction: Interaction, handle: DisposableHandle?) {
    interactionSource.emit(interaction)
    // Runs only after interactionSource.a returns normally; skipped when handle is null.
    handle?.dispose()
}
