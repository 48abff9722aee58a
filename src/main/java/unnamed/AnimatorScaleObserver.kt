/*
 * Emits the global animator duration scale once per signal received on the changes channel,
 * re-reading the setting each time. The observer is registered before the loop and unregistered in
 * finally, whether the loop ends normally, fails or is cancelled.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings

suspend fun animatorScaleObserver(
    resolver: ContentResolver,
    uri: Uri,
    observer: android.database.ContentObserver,
    changes: kotlinx.coroutines.channels.Channel<Unit>,
    collector: kotlinx.coroutines.flow.FlowCollector<Float>,
    context: Context
) {
    resolver.registerContentObserver(uri, false, observer)
    try {
        val iterator = changes.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            // Falls back to 1.0f when the setting is unset.
            collector.emit(
                Settings.Global.getFloat(
                    context.getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
            )
        }
    } finally {
        resolver.unregisterContentObserver(observer)
    }
}
