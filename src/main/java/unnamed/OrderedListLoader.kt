/*
 * Loads all items of a paginated ordered list from the session's endpoint, up to a page cap. After
 * a handshake, page 1 is fetched alone to learn the total count and page size. Later pages are
 * then requested in parallel batches and appended in page order. Items are deduplicated by their
 * id field, keeping the first one seen.
 */
package unnamed

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class OrderedListLoader(
    private val session: ProfileSession,
    private val maxPages: Int,
    private val type: String,
    private val filterKey: String,
    private val filterValue: String?,
    private val sortBy: String,
    private val extraParams: Map<String, String>,
) {
    suspend fun load(): List<JsonObject> {
        val endpoint = session.handshake()

        // A missing first page or data array yields an empty list rather than an error.
        val firstResponse = requestOrderedList(1, endpoint) ?: return emptyList()
        val firstData = firstResponse.getAsJsonArray("data") ?: return emptyList()

        val allItems = mutableListOf<JsonObject>()
        firstData.forEach { allItems.add(it.asJsonObject) }

        // Falls back to the count already loaded when total_items is absent or not numeric, so no
        // further pages are fetched.
        val totalItems = with(session) { firstResponse.str("total_items") }
            ?.toIntOrNull() ?: allItems.size

        val itemsPerPage = firstData.size().coerceAtLeast(1)
        // Ceiling division: 95 items at 20 per page gives (95+19)/20 = 5 pages; coerceAtLeast
        // keeps an empty first page from dividing by zero.
        val totalPages = (totalItems + itemsPerPage - 1) / itemsPerPage
        // maxPages caps how many pages load in total; later pages are never requested.
        val lastPage = totalPages.coerceAtMost(maxPages)

        if (lastPage <= 1 || allItems.size >= totalItems) {
            return allItems.distinctBy { with(session) { it.str("id") } }
        }

        // Pages 2..lastPage are split into groups of six, and each group finishes before the next
        // starts.
        val remainingPages = (2..lastPage).chunked(6)
        remainingPages.forEach { batch ->
            coroutineScope {
                val deferreds = batch.map { page ->
                    async(Dispatchers.IO) {
                        val response = requestOrderedList(page, endpoint) ?: return@async null
                        val parsed = response.getAsJsonArray("data") ?: return@async null

                        parsed.map { it.asJsonObject }
                    }
                }
                // Pages whose response or data array is missing are skipped.
                deferreds.map { it.await() }.filterNotNull().forEach { pageItems ->
                    allItems.addAll(pageItems)
                }
            }
        }

        return allItems.distinctBy { with(session) { it.str("id") } }
    }

    private suspend fun requestOrderedList(
        page: Int, endpoint: String
    ): JsonObject? {
        val baseParams = mapOf(
            "type" to type,
            "action" to "get_ordered_list",
            filterKey to (filterValue ?: "*"),
            "p" to page.toString(),
            "sortby" to sortBy,
            "fav" to "0"
        )

        // Extra params replace base params with the same key, because the right-hand map wins in
        // plus.
        val params = baseParams + extraParams

        return with(session) { request(endpoint, params).unwrapJs() } as? JsonObject
    }
}
