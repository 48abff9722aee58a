// Stand-in: androidx.profileinstaller's ProfileInstallReceiver, a BroadcastReceiver; declared for ProfileDbHelper.
package androidx.profileinstaller

import android.content.BroadcastReceiver

abstract class ProfileInstallReceiver : BroadcastReceiver()
