// Stand-in for Media3's ExoPlayer: only the declaration the code names so far; the player stand-in fills it.
package androidx.media3.exoplayer

interface ExoPlayer {
    fun play()
    fun pause()
}
