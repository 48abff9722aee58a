package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The newest release the provisioning server offers. */
data class UpdateInfo(val versionName: String, val apkUrl: String, val versionCode: Int, val notes: String?)

/** The update check's request: GET `<base>/latest` (DispatchFunction kind 2) on the provisioning server. */
class UpdateInfoRequest(val kind: Int) : () -> UpdateInfo? {
    override fun invoke(): UpdateInfo? = DispatchFunction(kind).invoke(serverBaseUrl()) as UpdateInfo?
}

/** Runs the update check's request off the main thread; a failed request counts as no update. */
object UpdateInfoSource {
    suspend fun load(request: UpdateInfoRequest): UpdateInfo? =
        withContext(Dispatchers.IO) { runCatching { request.invoke() }.getOrNull() }
}

/** What UpdateDownloader reports as it checks, downloads and hands the APK on. */
interface UpdateCallback {
    fun log(message: String)
    fun emitProgress(percent: Int)
    fun notifyUpToDate()
    fun notifyNoUpdate()
    fun notifyFailed()
    fun installUpdate(apk: File)
}

/**
 * The Settings update check: runs UpdateDownloader and shows what it reports in [statusMessage] (the status
 * line), with [isDownloading] set while the APK comes in; [isChecking] is cleared when it ends.
 */
class UpdateCheckJob(
    private val context: Context,
    private val isChecking: MutableStateRef<Boolean>,
    private val isDownloading: MutableStateRef<Boolean>,
    private val statusMessage: MutableStateRef<String>,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit, UpdateCallback {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) { UpdateDownloader(this@UpdateCheckJob).invoke(this) }
        } finally {
            isDownloading.value = false
            isChecking.value = false
        }
    }

    override fun log(message: String) {
        statusMessage.value = message
    }

    override fun emitProgress(percent: Int) {
        isDownloading.value = true
        statusMessage.value = "Downloading… $percent%"
    }

    override fun notifyUpToDate() {
        statusMessage.value = "Pulse is up to date"
    }

    override fun notifyNoUpdate() {
        statusMessage.value = "No update available"
    }

    override fun notifyFailed() {
        statusMessage.value = "Update failed"
    }

    /** Writes the APK into a PackageInstaller session; the system asks the user to confirm the install. */
    override fun installUpdate(apk: File) {
        statusMessage.value = "Installing…"
        val installer = context.packageManager.packageInstaller
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        val action = context.packageName + ".UPDATE_STATUS"
        context.registerReceiver(InstallStatusReceiver(), IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        val status = PendingIntent.getBroadcast(
            context, id, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_MUTABLE,
        )
        installer.openSession(id).use { session ->
            session.openWrite("pulse-update.apk", 0, apk.length()).use { out ->
                apk.inputStream().use { it.copyTo(out) }
                session.fsync(out)
            }
            session.commit(status.intentSender)
        }
    }
}

/** Opens the system's install confirmation when the installer asks for the user's action. */
class InstallStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            @Suppress("DEPRECATION")
            val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
