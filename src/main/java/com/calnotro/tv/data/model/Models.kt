package com.calnotro.tv.data.model

/** What a catalogue item is; the name is stored as the `kind` column of favorites and resume. */
enum class StreamKind { LIVE, MOVIE, SERIES }

/** The protocol a saved portal speaks. */
enum class PortalType { STALKER }

/** A live genre or a VOD/series category; [censored] categories are locked behind the PIN. */
data class Category(
    val id: String,
    val name: String,
    val kind: StreamKind,
    val censored: Boolean = false,
)

/** A series in a category; [streamCmd] is the portal's command for VOD-typed series. */
data class Series(
    val id: String,
    val name: String,
    val poster: String?,
    val categoryId: String,
    val plot: String? = null,
    val streamCmd: String? = null,
    val added: String? = null,
)

/** An episode of a season; [cmd] is set when the portal hands the stream command with the season. */
data class Episode(
    val id: String,
    val title: String,
    val season: Int,
    val episode: Int,
    val seasonId: String,
    val cmd: String? = null,
)

/** A live channel of the genre [categoryId]; [archiveHours] is how far back catch-up reaches. */
data class LiveChannel(
    val id: String,
    val name: String,
    val logo: String?,
    val categoryId: String,
    val number: Int? = null,
    val cmd: String? = null,
    val archive: Boolean = false,
    val archiveHours: Int = 0,
)

/** One programme of a channel's guide, with its times in epoch milliseconds. */
data class EpgEntry(
    val title: String,
    val start: Long,
    val end: Long,
    val description: String? = null,
)

private val seriesWords = listOf("series", "serie", "séries", "tv show", "shows", "season", "episod")

/** Whether a category's name says that it holds series or TV shows rather than movies. */
fun looksLikeSeriesCategory(name: String): Boolean {
    val lower = name.lowercase()
    return seriesWords.any { lower.contains(it) }
}
