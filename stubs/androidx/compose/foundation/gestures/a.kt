// Stand-in for Compose foundation's Scrollable.kt facade (androidx.compose.foundation.gestures.a): the stand-in's
// lazy lists scroll as views, so Modifier.scrollable adds nothing to the chain.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package androidx.compose.foundation.gestures

import unnamed.Modifier

object a {
    @JvmStatic fun b(modifier: Modifier, state: Any?, orientation: Any?, overscroll: Any?, enabled: Boolean, reverseDirection: Boolean,
                     flingBehavior: Any?, interactionSource: Any?, bringIntoView: Any?): Modifier = modifier
}
