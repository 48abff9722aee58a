// Stand-in for Compose UI's AndroidCompositionLocals: LocalContext under the field name R8 gave it (b), in an object
// so that Kotlin callers reach it by the facade's name as Java ones do.
@file:Suppress("ClassName")

package androidx.compose.ui.platform

object AndroidCompositionLocals_androidKt {
    @JvmField val b = unnamed.LocalContext
}
