// Stand-in for Compose UI's FocusOwnerImpl (androidx.compose.ui.focus.b), the focus manager: a(...) is clearFocus,
// which takes the focus from the view that holds it in the activity.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package androidx.compose.ui.focus

import android.app.Activity
import android.content.Context

class b(private val context: Context) : unnamed.FocusManager {
    fun a(direction: Int, force: Boolean, refreshFocusEvents: Boolean): Boolean {
        (context as? Activity)?.currentFocus?.clearFocus()
        return true
    }
}
