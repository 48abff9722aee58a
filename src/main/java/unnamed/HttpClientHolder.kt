package unnamed

import okhttp3.OkHttpClient

/** The one OkHttpClient the app shares: portal requests, stream probes, check-in and updates. */
object HttpClientHolder {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun get(): OkHttpClient = client
}
