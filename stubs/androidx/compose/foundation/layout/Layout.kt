// Stand-in for Compose foundation-layout's Padding.kt and Size.kt facades under the names R8 gave them
// (androidx.compose.foundation.layout.a and .c) and the FillElement class.
@file:Suppress("ClassName")

package androidx.compose.foundation.layout

import unnamed.FillModifier
import unnamed.Modifier
import unnamed.PaddingElement
import unnamed.SizeElement

/** fillMaxWidth / fillMaxHeight / fillMaxSize. */
class FillElement(width: Float, height: Float) : FillModifier(width, height)

/** Padding.kt. */
object a {
    /** padding(all). */
    @JvmStatic fun f(modifier: Modifier, all: Float): Modifier = modifier.then(PaddingElement(all, all, all, all))

    /** padding(horizontal, vertical). */
    @JvmStatic fun g(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))
}

/** Size.kt. */
object c {
    /** fillMaxSize(). */
    @JvmField val c = FillElement(1f, 1f)

    /** fillMaxHeight(). */
    @JvmField val b = FillElement(0f, 1f)

    /** fillMaxWidth(fraction). */
    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.then(FillElement(fraction, 0f))

    /** height(dp). */
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.then(SizeElement(-1f, height))

    /** width(dp). */
    @JvmStatic fun k(modifier: Modifier, width: Float): Modifier = modifier.then(SizeElement(width, -1f))

    /** size(width, height). */
    @JvmStatic fun i(modifier: Modifier, width: Float, height: Float): Modifier = modifier.then(SizeElement(width, height))
}
