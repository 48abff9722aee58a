/*
 * Checks for a newer build of the running app, downloads its APK into the cache and hands the file
 * to the callback for installation. The steps run in order: load update metadata, compare its
 * versionCode with the installed one, stream the APK to a fixed file while reporting percent
 * progress, then report the result through the callback on the main dispatcher.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import com.calnotro.tv.PulseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

class UpdateDownloader(
    private val callback: UpdateCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        callback.log("Checking…")
        // A null result is reported as no update being available.
        val meta = UpdateInfoSource.load(UpdateInfoRequest(2))
        if (meta == null) {
            withContext(Dispatchers.Main) { callback.notifyNoUpdate() }
            return
        }

        val pm = PulseApp.instance.packageManager
        val pkg = PulseApp.instance.packageName
        // The PackageInfoFlags overload exists from API 33 (Tiramisu); older versions use the
        // deprecated int-flag call. longVersionCode is truncated to Int for the comparison.
        val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0)).longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(pkg, 0).versionCode
        }
        // An equal remote build counts as up to date; for example, remote 41 against installed 41.
        if (meta.versionCode <= currentVersion) {
            withContext(Dispatchers.Main) { callback.notifyUpToDate() }
            return
        }

        val dir = File(PulseApp.instance.cacheDir, "updates")
        dir.mkdirs()
        // The same name is reused on every run, so FileOutputStream overwrites any earlier
        // download.
        val target = File(dir, "pulse-update.apk")

        val req = Request.Builder().url(meta.apkUrl).build()
        // True only when the whole body was written; any failure counts as false.
        val downloaded = runCatching {
            HttpClientHolder.get().newCall(req).execute().use { resp ->
                val body = resp.body
                if (!resp.isSuccessful || body == null) {
                    return@use false
                }

                val total = body.contentLength()
                var written = 0L
                var lastPercent = -1
                FileOutputStream(target).use { out ->
                    body.source().inputStream().use { ins ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = ins.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            written += n
                            // contentLength is -1 when the size is unknown, and then no progress
                            // is sent. Otherwise progress is sent only when the integer percent
                            // changes; for example, 5 MB written of 20 MB gives 25.
                            if (total > 0) {
                                val pct = (written * 100 / total).toInt()
                                if (pct != lastPercent) {
                                    lastPercent = pct
                                    withContext(Dispatchers.Main) { callback.emitProgress(pct) }
                                }
                            }
                        }
                    }
                }
                true
            }
        }.getOrDefault(false)

        if (downloaded) {
            withContext(Dispatchers.Main) { callback.installUpdate(target) }
        } else {
            withContext(Dispatchers.Main) { callback.notifyFailed() }
        }
    }
}
