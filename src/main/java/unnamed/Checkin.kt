package unnamed

import com.calnotro.tv.PulseApp
import com.calnotro.tv.R
import com.calnotro.tv.data.model.Category
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The provisioning server (check-in and updates): the `server_base_url` setting, by default the string resource. */
fun serverBaseUrl(): String {
    val app = PulseApp.instance
    return app.prefs.prefs.getString("server_base_url", null) ?: app.getString(R.string.server_base_url)
}

/** Checks the device in with its id and, once known, the account's expiry; null when the server refuses. */
fun provisionStream(expiry: String? = null): CheckinResult? =
    PulseFunction(PulseApp.instance.prefs.getDeviceMac(), 0, expiry).invoke(serverBaseUrl()) as CheckinResult?

/** The check-in before connecting: it brings the device code and the portal address. */
class Hh(val kind: Int, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> CheckinResult? {
    override suspend fun invoke(scope: CoroutineScope): CheckinResult? = provisionStream()
}

/** The check-in after connecting, which reports the account's expiry. */
class Ih(val session: AccountInfo, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> CheckinResult? {
    override suspend fun invoke(scope: CoroutineScope): CheckinResult? = provisionStream(session.expiresAt)
}

/** The handshake and the account of the portal. */
class Fh(val source: TvDataSource, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> AccountInfo {
    override suspend fun invoke(scope: CoroutineScope): AccountInfo = source.verifyAccountAndDownloadContent()
}

/** The portal's live genres; none means the account is not active. */
class Gh(val source: TvDataSource, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> List<Category> {
    override suspend fun invoke(scope: CoroutineScope): List<Category> = source.fetchLiveCategories()
}
