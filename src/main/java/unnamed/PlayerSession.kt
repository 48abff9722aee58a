package unnamed

import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem

/** What the player plays next: the item and its context, set by the screen that opens the player. */
object PlayerSession {
    var playbackItem: PlaybackItem? = null
    var playContext: PlayContext? = null
}
