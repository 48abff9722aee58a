/*
 * Exercises FavoriteRepository and the catalogue DAO on the app's database under Robolectric. It
 * covers favorites toggled per StreamKind, a flow of live favorites that emits again on change,
 * resume positions cleared near the start, trimming of recents per kind, and upserts replacing
 * catalogue rows. Every test body runs through io(), so the suspending calls run on Dispatchers.IO
 * while the test thread blocks.
 */
package com.calnotro.tv.data

import com.calnotro.tv.PulseApp
import com.calnotro.tv.data.db.CatalogEntity
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FavoriteModelFlow
import unnamed.FavoriteRepository
import unnamed.TrimResumeCallable

@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {
    private val channel = LiveChannel("101", "News", "http://logo", "7")
    private val movie = Movie("m1", "Film", null, "3")

    /**
     * Each test's last call is an assertion, so T is Unit and the test methods stay void as JUnit
     * 4 requires.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun favoritesAreAddedReadBackByKindAndRemoved() = io {
        // A toggle returns true when it adds; the second toggle of channel below returns false
        // because it removes.
        assertTrue(FavoriteRepository.toggleLiveFavorite(channel))
        assertTrue(FavoriteRepository.toggleMovieFavorite(movie))
        assertTrue(FavoriteRepository.toggleSeriesFavorite(Series("s1", "Show", null, "4")))

        assertEquals(setOf("101"), FavoriteRepository.loadFavoriteIds(StreamKind.LIVE))
        assertEquals(setOf("m1"), FavoriteRepository.loadFavoriteIds(StreamKind.MOVIE))
        assertEquals(setOf("s1"), FavoriteRepository.loadFavoriteIds(StreamKind.SERIES))

        // Removing the live favorite leaves the movie favorite in place.
        assertFalse(FavoriteRepository.toggleLiveFavorite(channel))
        assertEquals(emptySet<String>(), FavoriteRepository.loadFavoriteIds(StreamKind.LIVE))
        assertEquals(setOf("m1"), FavoriteRepository.loadFavoriteIds(StreamKind.MOVIE))
    }

    @Test
    fun observedFavoritesEmitAgainWhenTheTableChanges() = io {
        val emissions = mutableListOf<Any?>()
        withTimeout(10_000) {
            val observer = async {
                // first keeps collecting until a non-empty list arrives; every emission before it,
                // including the initial empty list, is kept in emissions.
                FavoriteRepository.liveFavoritesFlow().first { emissions.add(it); (it as List<*>).isNotEmpty() }
            }
            // Waiting for the first emission means the observer is subscribed, so the toggle below
            // must cause a new emission rather than be part of the first.
            while (emissions.isEmpty()) kotlinx.coroutines.delay(10)
            FavoriteRepository.toggleLiveFavorite(channel)
            assertEquals(listOf(channel), observer.await())
        }
        assertEquals(emptyList<LiveChannel>(), emissions.first())
    }

    @Test
    fun resumePositionIsSavedReadAndClearedNearTheStart() = io {
        // The sixth argument is the position read back below: 90 000 is kept.
        FavoriteRepository.saveResume(StreamKind.MOVIE, "m1", "Film", null, "{}", 90_000, 600_000)
        assertEquals(90_000L, FavoriteRepository.loadResumePosition(StreamKind.MOVIE, "m1"))
        // Positions are kept per kind: the same id under SERIES has none and reads as 0.
        assertEquals(0L, FavoriteRepository.loadResumePosition(StreamKind.SERIES, "m1"))

        FavoriteRepository.saveResume(StreamKind.MOVIE, "m1", "Film", null, "{}", 5_000, 600_000)
        // Saving 5 000, near the start, clears the entry, so the load gives 0, as for an item
        // never saved.
        assertEquals(0L, FavoriteRepository.loadResumePosition(StreamKind.MOVIE, "m1"))
    }

    @Test
    fun recentsKeepOnlyTheNewestOfAKind() = io {
        // Two more movies than KEEP are saved, so the two oldest, m0 and m1, must be trimmed.
        val count = TrimResumeCallable.KEEP + 2
        for (i in 0 until count) {
            val item = Movie("m$i", "Film $i", null, "3")
            FavoriteRepository.saveResume(StreamKind.MOVIE, item.id, item.name, null, FavoriteRepository.json.toJson(item), 60_000, 0)
            // The 2 ms pause keeps consecutive saves apart in time, so their order from oldest to
            // newest is m0 up to the last.
            Thread.sleep(2)
        }
        FavoriteRepository.saveResume(StreamKind.LIVE, "101", "News", null, FavoriteRepository.json.toJson(channel), 0, 0)

        @Suppress("UNCHECKED_CAST")
        val recents = FavoriteModelFlow(FavoriteRepository.resumeDao().observeByKind(FavoriteRepository.profileId(), "MOVIE"), 6).first() as List<Movie>
        // Newest first and only KEEP long, running from the last id down to m2; m0's position is
        // gone as well.
        assertEquals((count - 1 downTo 2).map { "m$it" }, recents.map { it.id })
        assertEquals(0L, FavoriteRepository.loadResumePosition(StreamKind.MOVIE, "m0"))
        // The live entry is still stored after the movies were trimmed.
        assertEquals(1, FavoriteRepository.resumeDao().observeByKind(FavoriteRepository.profileId(), "LIVE").first().size)
    }

    @Test
    fun catalogueEntriesAreStoredReplacedAndFound() = io {
        val catalog = PulseApp.instance.db.getCatalogDao()
        catalog.upsert(CatalogEntity("live_cats_v2", 1L, 1_000L, "[]"))
        val newer = CatalogEntity("live_cats_v2", 1L, 2_000L, "[{\"id\":\"7\"}]")
        // The same profile and key as the first row, so find below returns this newer entity
        // whole, showing it replaced the first.
        catalog.upsert(newer)

        assertEquals(newer, catalog.find(1L, "live_cats_v2"))
        // A lookup misses when either the profile or the key differs.
        assertNull(catalog.find(2L, "live_cats_v2"))
        assertNull(catalog.find(1L, "movie_cats_v2"))
    }
}
