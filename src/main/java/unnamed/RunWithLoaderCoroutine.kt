/*
 * Wraps the source and handler in a LoaderBlock and passes it to suspendAndRun.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runWithLoader(
    source: Source,
    handler: HandlerBlock
) {
    suspendAndRun(
        LoaderBlock(source, handler, null)
    )
}
