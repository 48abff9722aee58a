// Stand-in for Compose UI's AndroidCompositionLocals: LocalContext under the field name R8 gave it (b).
@file:JvmName("AndroidCompositionLocals_androidKt")

package androidx.compose.ui.platform

@JvmField val b = unnamed.LocalContext
