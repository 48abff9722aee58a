package unnamed

import android.os.CancellationSignal
import com.calnotro.tv.data.db.FavoriteEntity
import com.calnotro.tv.data.db.PulseDatabase
import kotlinx.coroutines.flow.Flow

/** The favorites DAO: rows of the `favorites` table, per profile and kind. */
class FavoriteDao(@JvmField val database: PulseDatabase) {

    /** The favorites of one kind, newest first, emitted again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeByKind(profileId: Long, kind: String): Flow<List<FavoriteEntity>> {
        val query = SqlQuery.create("SELECT * FROM favorites WHERE profileId = ? AND kind = ? ORDER BY addedAt DESC", 2)
        query.bindLong(profileId, 1)
        query.bindString(kind, 2)
        return RoomCalls.createFlow(database, arrayOf("favorites"), QueryCallable(this, query, 2)) as Flow<List<FavoriteEntity>>
    }

    suspend fun isFavorite(profileId: Long, kind: String, itemId: String): Boolean {
        val query = SqlQuery.create("SELECT EXISTS(SELECT 1 FROM favorites WHERE profileId = ? AND kind = ? AND itemId = ?)", 3)
        query.bindLong(profileId, 1)
        query.bindString(kind, 2)
        query.bindString(itemId, 3)
        return RoomCalls.query(database, CancellationSignal(), QueryCallable(this, query, 1)) == 1L
    }
}
