// Stand-in for Media3's PlayerView: a plain view holding its player and resize mode.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

open class PlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    var player: ExoPlayer? = null
    var resizeMode: Int = 0
}
