// Stand-in for the servers Pulse talks to (the portal, and later the provisioning server): one small
// HTTP server on 127.0.0.1 that each stand-in adds its paths to. Not a product server.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An HTTP server on the loopback address; [port] 0 picks a free port. */
class StandInServer(port: Int) {
    val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    /** The base URL clients are given, e.g. `http://127.0.0.1:8080`. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun handle(path: String, handler: (HttpExchange) -> Unit) {
        server.createContext(path) { exchange ->
            exchange.use { handler(it) }
        }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)
}

/** The decoded query parameters of a request; a repeated name keeps its last value. */
fun HttpExchange.query(): Map<String, String> =
    requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        val value = pair.substringAfter('=', "")
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

fun HttpExchange.reply(status: Int, body: String, contentType: String = "application/json; charset=utf-8") {
    val bytes = body.toByteArray()
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) responseBody.write(bytes)
}
