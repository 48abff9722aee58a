package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings

suspend fun animatorScaleObserver(
    resolver: ContentResolver,
    uri: Uri,
    observer: android.database.ContentObserver,
    scaleFlow: kotlinx.coroutines.channels.Channel<Unit>,
    flow: kotlinx.coroutines.flow.FlowCollector<Float>,
    context: Context
) {
    // Register before reading, so a change made while collecting starts is not missed.
    resolver.registerContentObserver(uri, false, observer)
    try {
        val iter = scaleFlow.iterator()
        while (iter.hasNext()) {
            iter.next()
            // Each item re-reads the global setting. 1.0 is used when the setting is absent.
            flow.emit(
                Settings.Global.getFloat(
                    context.getContentResolver(),
                    "animator_duration_scale",
                    1.0f
                )
            )
        }
    } finally {
        // Runs even when the collector is cancelled.
        resolver.unregisterContentObserver(observer)
    }
}
