// Stand-in for a Stalker-style IPTV portal, as ProfileSession calls it: the handshake, the account, live
// genres and channels, links, EPG, VOD, series and search, and the timeshift redirect, all answered from a
// small catalogue file. Not a product server; for tests and local runs only.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.UUID

/** The path the portal answers on; the handshake's first guess, `/portal.php`, gets a 404. */
const val PORTAL_PATH = "/stalker_portal/server/load.php"

/**
 * Serves [catalog] (the format of portal-catalog.json) on [server]. Requests must carry one of the
 * catalogue's `macs` in the `mac` cookie, and every request but the handshake a token it handed out.
 */
class PortalStandIn(private val server: StandInServer, private val catalog: JsonObject) {
    private val gson = Gson()
    private val tokens = Collections.synchronizedSet(mutableSetOf<String>())
    private val playTokens = Collections.synchronizedSet(mutableSetOf<String>())
    /** The devices let in; the provisioning stand-in adds one when it sets a device's portal to this one. */
    val macs: MutableSet<String> = Collections.synchronizedSet(catalog.getAsJsonArray("macs").map { it.asString }.toMutableSet())
    private val pageSize = catalog.get("pageSize").asInt

    init {
        server.handle(PORTAL_PATH, ::portal)
        server.handle("/play/", ::play)
        server.handle("/stream/", ::stream)
    }

    private fun portal(exchange: HttpExchange) {
        val mac = exchange.requestHeaders.getFirst("Cookie").orEmpty()
            .split(';').map { it.trim() }.firstOrNull { it.startsWith("mac=") }?.removePrefix("mac=")
        val q = exchange.query()
        val call = q["type"] + "/" + q["action"]
        if (mac !in macs) return refuse(exchange)
        if (call == "stb/handshake") {
            val token = UUID.randomUUID().toString().replace("-", "").uppercase()
            tokens.add(token)
            return js(exchange, mapOf("token" to token))
        }
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (bearer == null || bearer !in tokens) return refuse(exchange)
        val account = catalog.getAsJsonObject("account")
        when (call) {
            "stb/get_profile" -> js(exchange, mapOf("id" to "1", "parent_password" to account.get("parent_password").asString))
            "account_info/get_main_info" -> js(exchange, mapOf("mac" to mac, "phone" to "", "end_date" to account.get("end_date").asString))
            "itv/get_genres" -> js(exchange, categories("genres"))
            "vod/get_categories" -> js(exchange, categories("vod_categories"))
            "series/get_categories" -> js(exchange, categories("series_categories"))
            "itv/get_ordered_list" -> js(exchange, page(channels(q["genre"]), q))
            "itv/create_link" -> js(exchange, liveLink(q["cmd"].orEmpty()))
            "itv/get_short_epg" -> js(exchange, shortEpg(q["ch_id"]))
            "itv/get_simple_data_table" -> js(exchange, mapOf("data" to dayTable(q["ch_id"], q["date"].orEmpty())))
            "vod/get_ordered_list" -> js(exchange, page(movies(q), q))
            "vod/create_link" -> js(exchange, vodLink(q["cmd"].orEmpty(), q["series"].orEmpty()))
            "series/get_ordered_list" -> js(exchange, page(seriesRows(q), q))
            else -> exchange.reply(404, gson.toJson(mapOf("js" to mapOf("error" to "unknown_action"))))
        }
    }

    private fun refuse(exchange: HttpExchange) =
        exchange.reply(401, gson.toJson(mapOf("js" to mapOf("error" to "Authorization failed"))))

    private fun js(exchange: HttpExchange, value: Any) = exchange.reply(200, gson.toJson(mapOf("js" to value)))

    private fun list(name: String): List<JsonObject> = catalog.getAsJsonArray(name).map { it.asJsonObject }

    private fun JsonObject.text(key: String): String = get(key)?.asString.orEmpty()

    /** The "All" row first, as portals send it, then the catalogue's rows. */
    private fun categories(name: String): List<Map<String, String>> =
        listOf(mapOf("id" to "*", "title" to "All", "censored" to "0")) +
            list(name).map { mapOf("id" to it.text("id"), "title" to it.text("title"), "censored" to (it.text("censored").ifEmpty { "0" })) }

    /** One page `p` of [rows], `pageSize` rows to a page, with the portal's paging fields. */
    private fun page(rows: List<Map<String, Any?>>, q: Map<String, String>): Map<String, Any> {
        val p = q["p"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return mapOf(
            "total_items" to rows.size,
            "max_page_items" to pageSize,
            "cur_page" to p,
            "data" to rows.drop((p - 1) * pageSize).take(pageSize),
        )
    }

    private fun channels(genre: String?): List<Map<String, Any?>> =
        list("channels").filter { genre == null || genre == "*" || it.text("genre") == genre }.map { ch ->
            mapOf(
                "id" to ch.text("id"),
                "name" to ch.text("name"),
                "number" to ch.text("number"),
                "tv_genre_id" to ch.text("genre"),
                "logo" to ch.text("logo"),
                "cmd" to "ffrt http://localhost/ch/" + ch.text("id"),
                "archive" to ch.text("archive").ifEmpty { "0" },
                "enable_tv_archive" to ch.text("enable_tv_archive").ifEmpty { "0" },
                "tv_archive_duration" to ch.text("tv_archive_duration").ifEmpty { "0" },
            )
        }

    private fun channel(id: String?) = list("channels").firstOrNull { it.text("id") == id }

    private fun newPlayToken() = UUID.randomUUID().toString().replace("-", "").also { playTokens.add(it) }

    private fun liveLink(cmd: String): Map<String, String> {
        val ch = channel(cmd.substringAfterLast("/ch/", ""))
            ?: return mapOf("cmd" to "", "error" to "nothing_to_play")
        return mapOf("id" to ch.text("id"), "cmd" to "ffmpeg ${server.baseUrl}/play/live.php?stream=${ch.text("id")}&extension=ts&play_token=${newPlayToken()}")
    }

    /** Hour-long programmes from local midnight of the day of [startMs], titles taken in turn from the channel's `epg`. */
    private fun programmes(ch: JsonObject, dayStartMs: Long, count: Int, fromSlot: Long = 0): List<Map<String, String>> {
        val titles = ch.getAsJsonArray("epg")?.map { it.asString }?.takeIf { it.isNotEmpty() } ?: listOf("Programme")
        return (fromSlot until fromSlot + count).map { slot ->
            val start = dayStartMs / 1000 + slot * 3600
            mapOf(
                "ch_id" to ch.text("id"),
                "name" to titles[((start / 3600) % titles.size).toInt()],
                "descr" to "",
                "start_timestamp" to start.toString(),
                "stop_timestamp" to (start + 3600).toString(),
            )
        }
    }

    /** The programme on now and the one after it. */
    private fun shortEpg(chId: String?): List<Map<String, String>> {
        val ch = channel(chId) ?: return emptyList()
        val hourMs = System.currentTimeMillis() / 3_600_000 * 3_600_000
        return programmes(ch, hourMs, 2)
    }

    /** The day's programmes of a channel with an archive; `date` is yyyy-MM-dd in this machine's zone. */
    private fun dayTable(chId: String?, date: String): List<Map<String, String>> {
        val ch = channel(chId)?.takeIf { it.text("archive") == "1" || it.text("enable_tv_archive") == "1" } ?: return emptyList()
        val day = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) }.getOrNull() ?: return emptyList()
        return programmes(ch, day.time, 24)
    }

    private fun movieRow(m: JsonObject) = mapOf(
        "id" to m.text("id"),
        "name" to m.text("name"),
        "category_id" to m.text("category"),
        "cover" to m.text("cover"),
        "rating_imdb" to m.text("rating_imdb"),
        "year" to m.text("year"),
        "description" to m.text("description"),
        "cmd" to m.text("cmd"),
        "added" to m.text("added"),
        "is_series" to "0",
    )

    /** A category's movies (newest first), a search across them, or the one file row of `movie_id`. */
    private fun movies(q: Map<String, String>): List<Map<String, Any?>> {
        val all = list("movies")
        q["movie_id"]?.let { id -> return all.filter { it.text("id") == id }.map(::movieRow) }
        val category = q["category"]
        val search = q["search"]?.lowercase()
        return all
            .filter { category == null || category == "*" || it.text("category") == category }
            .filter { search == null || it.text("name").lowercase().contains(search) }
            .sortedByDescending { it.text("added") }
            .map(::movieRow)
    }

    /** A category's series (or a search across them), or with `movie_id` the seasons of one series. */
    private fun seriesRows(q: Map<String, String>): List<Map<String, Any?>> {
        val all = list("series")
        q["movie_id"]?.let { id ->
            val series = all.firstOrNull { it.text("id") == id } ?: return emptyList()
            return series.getAsJsonArray("seasons").map { it.asJsonObject }.map { season ->
                mapOf(
                    "id" to season.text("id"),
                    "name" to season.text("name"),
                    "cmd" to season.text("cmd"),
                    "series" to season.getAsJsonArray("episodes").map { it.asInt },
                )
            }
        }
        val category = q["category"]
        val search = q["search"]?.lowercase()
        return all
            .filter { category == null || category == "*" || it.text("category") == category }
            .filter { search == null || it.text("name").lowercase().contains(search) }
            .sortedByDescending { it.text("added") }
            .map { s ->
                mapOf(
                    "id" to s.text("id"),
                    "name" to s.text("name"),
                    "category_id" to s.text("category"),
                    "cover" to s.text("cover"),
                    "description" to s.text("description"),
                    "added" to s.text("added"),
                )
            }
    }

    /**
     * A movie's link for its own cmd or `/media/file_<id>.mpg`, or an episode's link for its season's
     * cmd and the episode number in `series`; an "auto " prefix is accepted.
     */
    private fun vodLink(rawCmd: String, episode: String): Map<String, String> {
        val cmd = rawCmd.removePrefix("auto ")
        val movie = list("movies").firstOrNull { cmd == it.text("cmd") || cmd == "/media/file_${it.text("id")}.mpg" }
        if (movie != null) {
            return mapOf("cmd" to "ffmpeg ${server.baseUrl}/stream/movie/${movie.text("id")}.mp4?play_token=${newPlayToken()}")
        }
        for (series in list("series")) {
            val season = series.getAsJsonArray("seasons").map { it.asJsonObject }.firstOrNull { it.text("cmd") == cmd } ?: continue
            if (season.getAsJsonArray("episodes").none { it.asInt.toString() == episode }) break
            return mapOf("cmd" to "ffmpeg ${server.baseUrl}/stream/series/${season.text("id")}/$episode.mp4?play_token=${newPlayToken()}")
        }
        return mapOf("cmd" to "", "error" to "nothing_to_play")
    }

    /** live.php and timeshift.php redirect a valid play_token to the stream. */
    private fun play(exchange: HttpExchange) {
        val q = exchange.query()
        val path = exchange.requestURI.path
        if (q["play_token"] !in playTokens) return exchange.reply(403, "")
        val kind = if (path.endsWith("/timeshift.php")) "timeshift" else if (path.endsWith("/live.php")) "live" else return exchange.reply(404, "")
        exchange.responseHeaders.set("Location", "/stream/$kind/${q["stream"]}.ts?" + exchange.requestURI.rawQuery)
        exchange.reply(302, "")
    }

    /** Any stream: one byte for a Range request, which is all a probe asks for; timeshift wants a `start` that has aired. */
    private fun stream(exchange: HttpExchange) {
        val q = exchange.query()
        if (q["play_token"] !in playTokens) return exchange.reply(403, "")
        if (exchange.requestURI.path.startsWith("/stream/timeshift/")) {
            val start = runCatching { SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).parse(q["start"].orEmpty()) }.getOrNull()
            if (start == null || start.time > System.currentTimeMillis()) return exchange.reply(404, "")
        }
        exchange.responseHeaders.set("Content-Range", "bytes 0-0/1")
        exchange.reply(206, "\u0000", "video/mp2t")
    }
}

/** Loads a catalogue file in the format of portal-catalog.json. */
fun loadCatalog(file: File): JsonObject = JsonParser.parseString(file.readText()).asJsonObject

/** Serves the portal and the provisioning stand-in on [port] of 127.0.0.1 (0: a free one) from the files in stubs/standin. */
fun startStandIns(port: Int, catalogue: File = File("stubs/standin/portal-catalog.json")): ProvisioningStandIn {
    val server = StandInServer(port)
    val portal = PortalStandIn(server, loadCatalog(catalogue))
    val provisioning = ProvisioningStandIn(server, loadCatalog(File("stubs/standin/update.json")), File("target"), portal)
    server.start()
    return provisioning
}

/** `main <port> [catalogue file]`: serves the portal and the provisioning stand-in at `http://127.0.0.1:<port>` until stopped. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: error("usage: PortalStandIn <port> [catalogue.json]")
    val file = File(args.getOrNull(1) ?: "stubs/standin/portal-catalog.json")
    val server = startStandIns(port, file).server
    println("Portal and provisioning stand-ins at ${server.baseUrl} (catalogue ${file.path})")
}
