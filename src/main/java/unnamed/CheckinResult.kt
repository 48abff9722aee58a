package unnamed

import okhttp3.OkHttpClient

/** What the check-in returns: the portal address set for the device (if any) and its device code. */
data class CheckinResult(val portalUrl: String?, val code: String?)

/** The HTTP client the check-in posts with. */
object CheckinService {
    @JvmField val client: Lazy<OkHttpClient> = lazy { OkHttpClient() }
}

/** The form of a device code the check-in accepts. */
object CodeFormat {
    @JvmField val pattern = Regex("[A-Za-z0-9-]{4,32}")
}
