package unnamed

import com.calnotro.tv.data.model.PlayContext
import com.calnotro.tv.data.model.PlaybackItem

/** The player's input: what to play and its context (resume position, adult flag ...), filled by the movie and episode loaders before they open the player route. */
object PlayerSession {
    @JvmField @Volatile var playbackItem: PlaybackItem? = null

    @JvmField @Volatile var playContext: PlayContext? = null
}
