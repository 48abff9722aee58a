package unnamed

import kotlinx.coroutines.DisposableHandle

suspend fun completionRunner(interactionSource: ScrollStateHolder, interaction: Interaction, handle: DisposableHandle?) {
    interactionSource.a(interaction)
    // Runs only after interactionSource.a returns normally; skipped when handle is null.
    handle?.dispose()
}
