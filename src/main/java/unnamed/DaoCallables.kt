/*
 * Callables that read and write the favorites, resume and catalog tables of PulseDatabase, each
 * choosing its statement or row mapping from an integer kind given at construction. databaseOf
 * takes the database from a FavoriteDao or a CatalogDao, and any other dao type fails its cast.
 * Reads go through query and a Cursor closed by use, and writes go through the open helper's
 * writable database with bound arguments, so no callable keeps state between calls.
 */
package unnamed

import android.database.Cursor
import com.calnotro.tv.data.db.CatalogEntity
import com.calnotro.tv.data.db.FavoriteEntity
import com.calnotro.tv.data.db.PulseDatabase
import com.calnotro.tv.data.db.ResumeEntity
import java.util.concurrent.Callable

// The bodies of the DAO methods, as Room generates them, run by RoomCalls on the database's executor.

private fun databaseOf(dao: Any): PulseDatabase = if (dao is FavoriteDao) dao.database else (dao as CatalogDao).database

/**
 * Runs [query]. Kind 1 reads the first column of the first row as a Long (null without a row), 2 reads favorites,
 * 3 resume rows, 4 the first catalogue entry (null without one).
 */
class QueryCallable(private val dao: Any, private val query: SqlQuery, private val kind: Int) : Callable<Any?> {
    /**
     * The cursor is closed when the when block returns or throws. Every kind other than 1, 2 and 3
     * takes the catalogue branch.
     */
    override fun call(): Any? = databaseOf(dao).query(query, null).use { c ->
        when (kind) {
            1 -> if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else null
            // generateSequence stops at the first null, so each remaining row is mapped once, in
            // cursor order, and an empty result gives an empty list.
            2 -> generateSequence { if (c.moveToNext()) favorite(c) else null }.toList()
            3 -> generateSequence { if (c.moveToNext()) resume(c) else null }.toList()
            else -> if (c.moveToFirst()) CatalogEntity(c.text("cacheKey"), c.long("profileId"), c.long("updatedAt"), c.text("json")) else null
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent from the
     * result.
     */
    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    /**
     * logo is read with getString directly, not through text, so its value can stay null.
     */
    private fun favorite(c: Cursor) = FavoriteEntity(
        c.long("profileId"), c.text("kind"), c.text("itemId"), c.text("name"), c.getString(c.getColumnIndexOrThrow("logo")),
        c.text("payload"), c.long("addedAt"),
    )

    private fun resume(c: Cursor) = ResumeEntity(
        c.long("profileId"), c.text("kind"), c.text("itemId"), c.text("name"), c.getString(c.getColumnIndexOrThrow("logo")),
        c.text("payload"), c.long("positionMs"), c.long("durationMs"), c.long("updatedAt"),
    )
}

/** Deletes one item's row: kind 0 from favorites, 1 from resume. */
class DeleteCallable(
    private val dao: Any,
    private val profileId: Long,
    private val itemKind: String,
    private val itemId: String,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() {
        // Any kind other than 0 deletes from resume.
        val table = if (kind == 0) "favorites" else "resume"
        databaseOf(dao).getOpenHelper().getWritableDatabase()
            .execute("DELETE FROM $table WHERE profileId = ? AND kind = ? AND itemId = ?", arrayOf(profileId, itemKind, itemId))
    }
}

/** Inserts or replaces [entity]: kind 2 a FavoriteEntity, 3 a ResumeEntity, 4 a CatalogEntity. */
class InsertCallable(private val dao: Any, private val kind: Int, private val entity: Any) : Callable<Unit> {
    override fun call() {
        val db = databaseOf(dao).getOpenHelper().getWritableDatabase()
        when (kind) {
            // Inside with, kind and the other names resolve to the entity's properties, not to
            // this callable's kind field.
            2 -> with(entity as FavoriteEntity) {
                db.execute(
                    "INSERT OR REPLACE INTO `favorites` (`profileId`,`kind`,`itemId`,`name`,`logo`,`payload`,`addedAt`) VALUES (?,?,?,?,?,?,?)",
                    arrayOf(profileId, kind, itemId, name, logo, payload, addedAt),
                )
            }
            3 -> with(entity as ResumeEntity) {
                db.execute(
                    "INSERT OR REPLACE INTO `resume` (`profileId`,`kind`,`itemId`,`name`,`logo`,`payload`,`positionMs`,`durationMs`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)",
                    arrayOf(profileId, kind, itemId, name, logo, payload, positionMs, durationMs, updatedAt),
                )
            }
            else -> with(entity as CatalogEntity) {
                db.execute(
                    "INSERT OR REPLACE INTO `catalog` (`profileId`,`cacheKey`,`json`,`updatedAt`) VALUES (?,?,?,?)",
                    arrayOf(profileId, cacheKey, json, updatedAt),
                )
            }
        }
    }
}

/** Keeps only the [KEEP] most recently saved resume rows of one profile and kind. */
class TrimResumeCallable(private val dao: Any, private val profileId: Long, private val kind: String) : Callable<Unit> {
    override fun call() {
        // The subquery keeps the itemIds of the KEEP newest rows by updatedAt, and every other row
        // of that profile and kind is deleted. For example, 25 rows leave the 20 newest, and 20 or
        // fewer remove nothing.
        databaseOf(dao).getOpenHelper().getWritableDatabase().execute(
            "DELETE FROM resume WHERE profileId = ? AND kind = ? AND itemId NOT IN " +
                "(SELECT itemId FROM resume WHERE profileId = ? AND kind = ? ORDER BY updatedAt DESC LIMIT ?)",
            arrayOf(profileId, kind, profileId, kind, KEEP),
        )
    }

    companion object {
        const val KEEP = 20
    }
}
