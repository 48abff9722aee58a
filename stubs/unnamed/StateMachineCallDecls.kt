// Stand-in for names the decompiled state machines use: a Compose Boolean state read.
package unnamed

/** A Boolean state's value. */
object StateFlags {
    @JvmStatic fun isSet(state: MutableStateRef<Any?>): Boolean = state.value as Boolean
}
