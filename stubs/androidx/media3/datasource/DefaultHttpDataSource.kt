// Stand-in for Media3's DefaultHttpDataSource: its factory keeps the user agent and the request headers, and
// opens a URI with them as the data source would.
package androidx.media3.datasource

import java.net.HttpURLConnection
import java.net.URL

class DefaultHttpDataSource private constructor() {
    class Factory {
        private var agent: String? = null
        private var properties: Map<String, String> = emptyMap()

        fun setUserAgent(userAgent: String?): Factory = apply { agent = userAgent }

        fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { properties = defaultRequestProperties }

        /** A GET of [uri] with the headers and the user agent; redirects are followed. */
        fun open(uri: String): HttpURLConnection {
            val connection = URL(uri).openConnection() as HttpURLConnection
            connection.connectTimeout = 8000
            connection.readTimeout = 8000
            for ((name, value) in properties) connection.setRequestProperty(name, value)
            agent?.let { connection.setRequestProperty("User-Agent", it) }
            return connection
        }
    }
}
