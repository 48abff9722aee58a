package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.calnotro.tv.PulseApp
import okhttp3.HttpUrl
import java.util.TimeZone

class TimeshiftOffsetLoader(
    private val portalUrl: String,
    private val session: ProfileSession,
    private val probeUrl: SuspendBlock
) {
    suspend fun load(scope: CoroutineScope): Int {
        val prefs = PulseApp.instance.prefs
        val now = System.currentTimeMillis()
        // Minutes east of UTC at this moment, including daylight saving, e.g. UTC+3 gives
        // 10_800_000 / 60_000 = 180.
        val localOffsetMin = TimeZone.getDefault().getOffset(now) / 60_000

        // Read cached offset (format: "portalUrl|found_offset_min|timestamp"), used for up to 12 hours
        val cacheKey = "timeshift_clock"
        val parts = prefs.prefs.getString(cacheKey, "")?.split("|")
        if (parts?.size == 3) {
            val cachedPortalUrl = parts[0]
            val cachedResolvedOffset = parts[1].toIntOrNull()
            val timestamp = parts[2].toLongOrNull() ?: 0L
            // 43_200_000 ms is 12 hours. A timestamp in the future gives a negative age and
            // misses, as does an unparsable one read as 0.
            if (cachedPortalUrl == portalUrl &&
                cachedResolvedOffset != null &&
                now - timestamp in 0L..43_200_000L) return cachedResolvedOffset
        }

        // Search at the current time
        val currentTs = now / 1000 - 60 // Current time -1 minute, in seconds
        // A failed search returns the local offset and writes nothing to the cache.
        val foundRaw = searchShift(scope, localOffsetMin, currentTs) ?: return localOffsetMin

        // Refine the found offset in 15-minute steps, keeping the largest one that is still available.
        val verifyShifts = listOf(foundRaw + 15, foundRaw + 30, foundRaw + 45)
        // Probes run concurrently; a throwing probe counts as unavailable, like false.
        val verifyResults = coroutineScope {
            verifyShifts.map { off ->
                scope.async {
                    try { session.checkStream(probeUrl(off, currentTs) as HttpUrl) } catch (e: Throwable) { null }
                }
            }.awaitAll()
        }
        // Largest step wins, e.g. foundRaw 120 with only +15 and +30 available gives 150.
        val resolved = when {
            verifyResults[2] == true -> foundRaw + 45
            verifyResults[1] == true -> foundRaw + 30
            verifyResults[0] == true -> foundRaw + 15
            else                     -> foundRaw
        }
        prefs.prefs.edit().putString(cacheKey, "$portalUrl|$resolved|$now").apply()
        return resolved
    }

    // Checks the local offset and the one an hour later; if only the local one is available it is used,
    // otherwise the largest available whole-hour offset between -12h and +14h is found by binary search.
    private suspend fun searchShift(scope: CoroutineScope, localOffsetMinutes: Int, timestampSeconds: Long): Int? {
        val shifts = intArrayOf(
            localOffsetMinutes,
            localOffsetMinutes + 60
        )

        val results = coroutineScope {
            shifts.map { off -> scope.async { checkOffset(session, probeUrl, timestampSeconds, off) } }.awaitAll()
        }
        // Local offset available and one hour later not, so local is the answer.
        if (results[0] == true && results[1] == false) return localOffsetMinutes
        // -12h is the lower bound of the search and must be available, or the search gives up.
        if(checkOffset(session, probeUrl, timestampSeconds, -720) != true) return null
        var lo = -12
        var hi = 14
        while (lo < hi) {
            // Rounding the midpoint up lets lo = mid always progress, e.g. lo -12, hi -11 gives
            // mid -11. This assumes hours are available up to some hour and none after it.
            val mid = (lo + hi + 1).floorDiv(2)
            val off = mid * 60
            // Any probe error aborts the whole search.
            val available = checkOffset(session, probeUrl, timestampSeconds, off) ?: return null
            if (available) {
                lo = mid
            } else {
                hi = mid - 1
            }
        }
        return lo * 60
    }

    /**
     * Null means the URL could not be built or checked, distinct from false.
     */
    private fun checkOffset(session: ProfileSession, probeUrl: SuspendBlock, timestampSeconds: Long, offsetMinutes: Int): Boolean? {
        return try {
            session.checkStream(probeUrl(offsetMinutes, timestampSeconds) as HttpUrl)
        } catch (e: Throwable) {
            null
        }
    }
}
