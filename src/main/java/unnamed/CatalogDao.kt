package unnamed

import android.os.CancellationSignal
import com.calnotro.tv.data.db.CatalogEntity
import com.calnotro.tv.data.db.PulseDatabase
import com.calnotro.tv.data.db.ResumeEntity
import kotlinx.coroutines.flow.Flow

/**
 * The DAO that PulseDatabase hands out as `getCatalogDao()`: the resume positions of the `resume` table for
 * FavoriteRepository, and the cached catalogue entries of the `catalog` table for CachedCatalogRepository.
 */
class CatalogDao(@JvmField val database: PulseDatabase) {

    /** The resume rows of one kind, most recently saved first, emitted again whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeByKind(profileId: Long, kind: String): Flow<List<ResumeEntity>> {
        val query = SqlQuery.create("SELECT * FROM resume WHERE profileId = ? AND kind = ? ORDER BY updatedAt DESC", 2)
        query.bindLong(profileId, 1)
        query.bindString(kind, 2)
        return RoomCalls.createFlow(database, arrayOf("resume"), QueryCallable(this, query, 3)) as Flow<List<ResumeEntity>>
    }

    suspend fun find(profileId: Long, cacheKey: String): CatalogEntity? {
        val query = SqlQuery.create("SELECT * FROM catalog WHERE profileId = ? AND cacheKey = ? LIMIT 1", 2)
        query.bindLong(profileId, 1)
        query.bindString(cacheKey, 2)
        return RoomCalls.query(database, CancellationSignal(), QueryCallable(this, query, 4)) as CatalogEntity?
    }

    suspend fun upsert(entity: CatalogEntity) {
        RoomCalls.execute(database, InsertCallable(this, 4, entity))
    }
}
