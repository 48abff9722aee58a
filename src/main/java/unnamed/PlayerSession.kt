package unnamed

import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem

/** The player route's input: the item to play (link, user agent, headers) and what it is. */
object PlayerSession {
    @JvmStatic
    var playbackItem: PlaybackItem? = null

    @JvmStatic
    var playContext: PlayContext? = null
}
