/*
 * Passes the event to the owner's onEvent callback; nothing happens when that callback is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.notifyOwner(owner: Owner, event: Event) {
    owner.onEvent?.invoke(event)
}
