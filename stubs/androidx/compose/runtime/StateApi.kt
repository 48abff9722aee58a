// Stand-in: Compose runtime's public MutableState, mutableStateOf and neverEqualPolicy, over the UI stand-in's state.
package androidx.compose.runtime

import unnamed.EqualityPolicy
import unnamed.MutableStateRef

typealias MutableState<T> = MutableStateRef<T>

fun <T> mutableStateOf(value: T, policy: EqualityPolicy): MutableState<T> = unnamed.mutableStateOf(value, policy)

fun neverEqualPolicy(): EqualityPolicy = EqualityPolicy.NEVER
