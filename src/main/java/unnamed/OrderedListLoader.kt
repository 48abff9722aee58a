package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class OrderedListLoader(
    private val profile: ProfileSession,
    private val maxParallel: Int,
    private val type: String,
    private val key: String,
    private val value: String?,
    private val sortBy: String,
    private val extraParams: Map<String, String>,
) {
    suspend fun load(): List<uC> {
        val token = profile.handshake()

        val firstResponse = requestOrderedList(1, token) ?: return emptyList()
        val firstData = firstResponse.e() ?: return emptyList()

        val allItems = mutableListOf<uC>()
        firstData.r.forEach { allItems.add(it.b()) }

        val totalItemsStr = with(profile) { firstResponse.str("total_items") }
        // A missing or non-numeric total_items falls back to the first page's count, so only one
        // page loads.
        val totalItems = totalItemsStr
            ?.let { it.toIntOrNull() } ?: allItems.size

        val itemsPerPage = firstData.r.size.coerceAtLeast(1)
        // Ceiling division, e.g. 95 items at 20 per page gives 5 pages.
        val totalPages = (totalItems + itemsPerPage - 1) / itemsPerPage
        // maxParallel caps how many pages load in total; later pages are never requested.
        val maxPages = totalPages.coerceAtMost(maxParallel)

        if (maxPages <= 1 || allItems.size >= totalItems) {
            return allItems.distinctBy { with(profile) { it.str("id") } }
        }

        // Six pages at a time; each batch finishes before the next, and failed pages are skipped.
        val remainingPages = (2..maxPages).chunked(6)
        remainingPages.forEach { batch ->
            coroutineScope {
                val deferreds = batch.map { page ->
                    async(Dispatchers.IO) {
                        val response = requestOrderedList(page, token) ?: return@async null
                        val parsed = response.e() ?: return@async null

                        parsed.r.map { it.b() }
                    }
                }
                deferreds.map { it.await() }.filterNotNull().forEach { pageItems ->
                    allItems.addAll(pageItems)
                }
            }
        }

        // Pages may overlap; the first item per id is kept.
        return allItems.distinctBy { with(profile) { it.str("id") } }
    }

    private suspend fun requestOrderedList(
        page: Int, token: String
    ): uC? {
        val baseParams = mapOf(
            "type" to type,
            "action" to "get_ordered_list",
            key to (value ?: "*"),
            "p" to page.toString(),
            "sortby" to sortBy,
            "fav" to "0"
        )

        // On a key clash, extraParams replaces the base value.
        val params = baseParams + extraParams

        val body = profile.request(token, params)

        return with(profile) { body.unwrapJs() } as? uC
    }
}
