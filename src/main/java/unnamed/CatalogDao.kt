package unnamed

import android.database.sqlite.SQLiteDatabase
import com.calnotro.tv.data.db.CatalogEntity

/**
 * Temporary: the catalog table's DAO as CachedCatalogRepository calls it, over the `catalog` table of [db].
 * The database branch's CatalogDao takes its place.
 */
class CatalogDao(private val db: SQLiteDatabase) {
    fun find(profileId: Long, cacheKey: String): CatalogEntity? =
        db.rawQuery(
            "SELECT json, updatedAt FROM catalog WHERE profileId = ? AND cacheKey = ?",
            arrayOf(profileId.toString(), cacheKey),
        ).use { cursor ->
            if (cursor.moveToFirst()) CatalogEntity(cacheKey, profileId, cursor.getLong(1), cursor.getString(0)) else null
        }

    fun upsert(entity: CatalogEntity) {
        db.execSQL(
            "INSERT OR REPLACE INTO catalog (profileId, cacheKey, json, updatedAt) VALUES (?, ?, ?, ?)",
            arrayOf<Any>(entity.profileId, entity.cacheKey, entity.json, entity.updatedAt),
        )
    }
}
