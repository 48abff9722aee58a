// Stand-in for the provisioning server Pulse checks in with, on the shared stand-in server: POST /checkin
// keeps a record per device id and hands out a short device code with the portal address set for that
// device (none until one is set); POST /admin/portal?code=..&url=.. sets it, as a dealer would; GET /latest
// names the newest app version from its data, and the APK file it names is served under /apk/. Setting a device's
// portal to the portal stand-in lets that device's id in there, as a dealer registers it with the provider.
// Not a product server; for tests and local runs only.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

/** A device the server has seen, by its id (the `mac` it checks in with). */
class DeviceRecord(val code: String) {
    @Volatile var portalUrl: String? = null
    @Volatile var expiry: String? = null
    @Volatile var version: Int? = null
}

/**
 * [latest] is the newest release as `{versionCode, versionName, apkFile, notes?}`; its `apkFile` is read
 * from [apkDir] and served at `<base>/apk/<name>`.
 */
class ProvisioningStandIn(
    val server: StandInServer,
    private val latest: JsonObject,
    private val apkDir: File,
    val portal: PortalStandIn? = null,
) {
    val devices = ConcurrentHashMap<String, DeviceRecord>()
    private val random = SecureRandom()

    init {
        server.handle("/checkin", ::checkin)
        server.handle("/admin/portal", ::setPortal)
        server.handle("/latest", ::latest)
        server.handle("/apk/", ::apk)
    }

    private fun newCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..6).map { letters[random.nextInt(letters.length)] }.joinToString("")
    }

    private fun checkin(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return exchange.reply(405, "")
        val body = runCatching { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }.getOrNull()
        val mac = body?.get("mac")?.asString
        if (mac.isNullOrBlank()) return exchange.reply(400, """{"error":"mac required"}""")
        val device = devices.computeIfAbsent(mac) { DeviceRecord(newCode()) }
        body.get("expiry")?.let { device.expiry = it.asString }
        body.get("v")?.let { device.version = it.asInt }
        val reply = JsonObject()
        reply.addProperty("code", device.code)
        device.portalUrl?.let { reply.addProperty("portalUrl", it) }
        exchange.reply(200, reply.toString())
    }

    /** Sets the portal address of the device with the given code, or takes it away with an empty url. */
    fun setPortal(code: String, url: String?): Boolean {
        val (mac, device) = devices.entries.firstOrNull { it.value.code == code } ?: return false
        device.portalUrl = url?.takeIf { it.isNotBlank() }
        if (portal != null && device.portalUrl == server.baseUrl) portal.macs.add(mac)
        return true
    }

    private fun setPortal(exchange: HttpExchange) {
        val q = exchange.query()
        if (exchange.requestMethod != "POST") return exchange.reply(405, "")
        if (setPortal(q["code"].orEmpty(), q["url"])) exchange.reply(200, """{"ok":true}""")
        else exchange.reply(404, """{"error":"unknown code"}""")
    }

    private fun latest(exchange: HttpExchange) {
        val reply = JsonObject()
        reply.add("versionCode", latest.get("versionCode"))
        reply.add("versionName", latest.get("versionName"))
        reply.addProperty("apkUrl", server.baseUrl + "/apk/" + latest.get("apkFile").asString)
        latest.get("notes")?.let { reply.add("notes", it) }
        exchange.reply(200, reply.toString())
    }

    private fun apk(exchange: HttpExchange) {
        val file = File(apkDir, exchange.requestURI.path.removePrefix("/apk/"))
        if (file.parentFile != apkDir || !file.isFile) return exchange.reply(404, "")
        val bytes = file.readBytes()
        exchange.responseHeaders.set("Content-Type", "application/vnd.android.package-archive")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
