// Stand-in: Room's runtime and androidx.sqlite (RoomOpenHelper, FrameworkSQLiteOpenHelper, SupportSQLiteDatabase,
// SupportSQLiteQuery, RoomSQLiteQuery, InvalidationTracker, TableInfo, CoroutinesRoom, the entity adapters ...),
// under the names the first commit uses, working over android.database.sqlite.
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import android.os.CancellationSignal
import com.calnotro.tv.data.db.PulseDatabase
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

/** Room's DatabaseConfiguration: the context and the database file's name. */
class DatabaseConfiguration(@JvmField val context: Context, @JvmField val name: String?)

/** SupportSQLiteOpenHelper. */
interface OpenHelper {
    fun getWritableDatabase(): DbConnection
}

/** An open helper that wraps another one. */
interface DelegatingOpenHelper {
    fun getDelegate(): OpenHelper
}

/** SupportSQLiteQuery: SQL and the binding of its arguments. */
interface SupportQuery {
    fun getSql(): String
    fun bindTo(program: SQLiteProgram)
}

/**
 * SupportSQLiteDatabase over an SQLiteDatabase.
 */
open class DbConnection(@JvmField val db: SQLiteDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)
    fun execute(sql: String, args: Array<Any?>) = db.execSQL(sql, args)
    fun isWriteAheadLogging(): Boolean = db.isWriteAheadLoggingEnabled
    fun beginTransaction() = db.beginTransaction()
    fun beginTransactionNonExclusive() = db.beginTransactionNonExclusive()
    fun setTransactionSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()
    fun inTransaction(): Boolean = db.inTransaction()
    fun isOpen(): Boolean = db.isOpen
    fun query(query: SupportQuery): Cursor = query(query, null)
    fun query(query: SupportQuery, signal: CancellationSignal?): Cursor =
        db.rawQueryWithFactory({ _, driver, table, program ->
            query.bindTo(program)
            SQLiteCursor(driver, table, program)
        }, query.getSql(), arrayOf(), "", signal)
}


/** RoomSQLiteQuery: a query whose arguments are bound as (value, 1-based index). */
class SqlQuery private constructor(private val sql: String, argCount: Int) : SupportQuery {
    private val args = arrayOfNulls<Any>(argCount)

    fun bindLong(value: Long, index: Int) { args[index - 1] = value }

    fun bindString(value: String, index: Int) { args[index - 1] = value }

    override fun getSql() = sql

    override fun bindTo(program: SQLiteProgram) {
        args.forEachIndexed { i, value ->
            when (value) {
                is Long -> program.bindLong(i + 1, value)
                is String -> program.bindString(i + 1, value)
                else -> program.bindNull(i + 1)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(sql: String, argCount: Int) = SqlQuery(sql, argCount)
    }
}

/** RoomOpenHelper.ValidationResult. */
open class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

/** Two merged roles: the schema check's result (message, ok) and Media3's FlagSet.Builder (`a` adds a flag). */
class Tl : ValidationResult {
    private val flags = HashSet<Int>()

    constructor(message: String?, ok: Boolean) : super(ok, message)

    constructor(unused: Int) : super(false, null)

    fun a(flag: Int) { flags.add(flag) }
}

/** TableInfo: a table's columns, foreign keys and indices; `read(db, name)` reads them from the database. */
class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<Any?>,
    @JvmField val indices: Set<Any?>,
) {
    override fun equals(other: Any?) = other is TableInfo && name == other.name && columns == other.columns &&
        foreignKeys == other.foreignKeys && indices == other.indices

    override fun hashCode() = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString() = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    /** (primary-key position, created from, name, type, default, not null). */
    class Column(
        @JvmField val primaryKeyPosition: Int,
        @JvmField val createdFrom: Int,
        @JvmField val name: String,
        @JvmField val type: String,
        @JvmField val defaultValue: String?,
        @JvmField val notNull: Boolean,
    ) {
        /** SQLite's type affinity, which is what Room compares. */
        private val affinity: String = type.uppercase().let {
            when {
                "INT" in it -> "INTEGER"
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
                "BLOB" in it || it.isEmpty() -> "BLOB"
                "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
                else -> "NUMERIC"
            }
        }

        override fun equals(other: Any?) = other is Column && name == other.name && notNull == other.notNull &&
            primaryKeyPosition == other.primaryKeyPosition && affinity == other.affinity

        override fun hashCode() = (name.hashCode() * 31 + affinity.hashCode()) * 31 + (if (notNull) 1231 else 1237) + primaryKeyPosition

        override fun toString() = "Column{name='$name', type='$type', affinity='$affinity', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
    }

    companion object {
        private const val CREATED_FROM_DATABASE = 2

        @JvmStatic
        fun read(db: DbConnection, table: String): TableInfo {
            val columns = HashMap<String, Column>()
            db.db.rawQuery("PRAGMA table_info(`$table`)", null).use {
                while (it.moveToNext()) {
                    val name = it.getString(it.getColumnIndexOrThrow("name"))
                    columns[name] = Column(
                        it.getInt(it.getColumnIndexOrThrow("pk")), CREATED_FROM_DATABASE, name,
                        it.getString(it.getColumnIndexOrThrow("type")),
                        it.getString(it.getColumnIndexOrThrow("dflt_value")),
                        it.getInt(it.getColumnIndexOrThrow("notnull")) != 0,
                    )
                }
            }
            val foreignKeys = HashSet<Any?>()
            db.db.rawQuery("PRAGMA foreign_key_list(`$table`)", null).use {
                while (it.moveToNext()) {
                    foreignKeys.add(it.getString(it.getColumnIndexOrThrow("table")) + "(" + it.getString(it.getColumnIndexOrThrow("from")) + ")")
                }
            }
            val indices = HashSet<Any?>()
            db.db.rawQuery("PRAGMA index_list(`$table`)", null).use {
                while (it.moveToNext()) {
                    val index = it.getString(it.getColumnIndexOrThrow("name"))
                    if (!index.startsWith("sqlite_autoindex_")) indices.add(index)
                }
            }
            return TableInfo(table, columns, foreignKeys, indices)
        }
    }
}

/**
 * RoomOpenHelper with its schema delegate, the kind-7 ProfileDbHelper whose `values` is the database. The first
 * open creates the tables, which records the identity hash; every later open checks the recorded hash and
 * validates the tables against the entities. Each open hands the connection to the database and starts its
 * invalidation tracker.
 */
class RoomOpenHelper(@JvmField val configuration: DatabaseConfiguration, @JvmField val delegate: ProfileDbHelper) {
    private var created = false

    fun onCreate(db: DbConnection) {
        ProfileDbHelper.createSchema(db)
        created = true
    }

    fun onUpgrade(db: DbConnection, oldVersion: Int, newVersion: Int) {
        throw IllegalStateException("A migration from $oldVersion to $newVersion was required but not found.")
    }

    fun onOpen(db: DbConnection) {
        if (!created) {
            val expected = SQLiteDatabase.create(null).use { identityHash(DbConnection(it).also(ProfileDbHelper::createSchema)) }
            val found = identityHash(db)
            check(found == expected) { "Room cannot verify the data integrity. Expected identity hash: $expected, found: $found" }
            val result = ProfileDbHelper.validateSchema(db)
            check(result.isValid) { "The database has an invalid schema: " + result.expectedFoundMsg }
        }
        val database = delegate.values as PulseDatabase
        database.database = db
        database.invalidationTracker.syncTriggers(db)
    }

    /** The identity hash recorded in room_master_table (the schema delegate writes it with the tables). */
    private fun identityHash(db: DbConnection): String? =
        db.db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null).use { if (it.moveToFirst()) it.getString(0) else null }

    companion object {
        const val VERSION = 1
    }
}

/** The framework open helper: an SQLiteOpenHelper whose callbacks go to the RoomOpenHelper. */
class FrameworkSQLiteOpenHelper(context: Context, name: String?, private val callback: RoomOpenHelper) : OpenHelper {
    @Volatile
    private var connection: DbConnection? = null

    private val helper = object : SQLiteOpenHelper(context, name, null, RoomOpenHelper.VERSION) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(wrap(db), oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(wrap(db))
    }

    private fun wrap(db: SQLiteDatabase): DbConnection =
        connection?.takeIf { it.db === db } ?: DbConnection(db).also { connection = it }

    override fun getWritableDatabase(): DbConnection = wrap(helper.writableDatabase)
}

/**
 * InvalidationTracker: triggers on the observed tables mark them in a temporary log; after a write, the refresh
 * reads and clears the log and tells the observers of the changed tables.
 */
class InvalidationTracker(
    @JvmField val database: PulseDatabase,
    shadowTables: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    /** Observes a set of tables; [onInvalidated] gets those that changed. */
    class Observer(@JvmField val tables: Array<String>, private val onInvalidated: (Set<String>) -> Unit) {
        fun onInvalidated(tables: Set<String>) = onInvalidated.invoke(tables)
    }

    private val tables = tableNames.map { it.lowercase() }
    private val observers = java.util.concurrent.CopyOnWriteArrayList<Observer>()
    private var triggersOn: DbConnection? = null

    @JvmField
    val pendingRefresh = AtomicBoolean(false)

    @JvmField
    val refreshRunnable = Runnable {
        if (!pendingRefresh.compareAndSet(true, false)) return@Runnable
        val db = database.getOpenHelper().getWritableDatabase().db
        val changed = HashSet<String>()
        db.beginTransactionNonExclusive()
        try {
            db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null).use {
                while (it.moveToNext()) changed.add(tables[it.getInt(0)])
            }
            if (changed.isNotEmpty()) db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        if (changed.isNotEmpty()) {
            for (observer in observers) {
                val hit = observer.tables.map { it.lowercase() }.filterTo(HashSet()) { it in changed }
                if (hit.isNotEmpty()) observer.onInvalidated(hit)
            }
        }
    }

    /** Creates the log and the triggers on a connection once. */
    @Synchronized
    fun syncTriggers(db: DbConnection) {
        if (triggersOn === db) return
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        tables.forEachIndexed { id, table ->
            db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES($id, 0)")
            for (op in listOf("INSERT", "UPDATE", "DELETE")) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$op` AFTER $op ON `$table` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $id AND invalidated = 0; END")
            }
        }
        triggersOn = db
    }

    fun addObserver(observer: Observer) { observers.add(observer) }

    fun removeObserver(observer: Observer) { observers.remove(observer) }
}

/** Room's EntityInsertionAdapter for the generated DAO adapter numbered [kind]. */
class EntityInsertAdapter(@JvmField val database: PulseDatabase, @JvmField val kind: Int)

/** Room's EntityDeletionOrUpdateAdapter for the generated DAO adapter numbered [kind]. */
class EntityAdapter(@JvmField val database: PulseDatabase, @JvmField val kind: Int)

/** CoroutinesRoom: runs DAO work on the database's query executor; writes run in a transaction. */
object RoomCalls {
    private fun dispatcher(db: PulseDatabase) = db.queryExecutor.asCoroutineDispatcher()

    suspend fun query(db: PulseDatabase, signal: CancellationSignal, callable: Callable<*>): Any? = try {
        withContext(dispatcher(db)) { callable.call() }
    } catch (e: CancellationException) {
        signal.cancel()
        throw e
    }

    /** Room's runInTransaction, through PulseDatabase's begin, success and end calls. */
    suspend fun execute(db: PulseDatabase, callable: Callable<*>): Any? = withContext(dispatcher(db)) {
        db.beginTransaction()
        try {
            callable.call().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    /** A flow that runs [callable] now and again each time one of [tables] changes. */
    fun <T> createFlow(db: PulseDatabase, tables: Array<String>, callable: Callable<T>): Flow<T> = channelFlow {
        val invalidated = Channel<Unit>(Channel.CONFLATED)
        val observer = InvalidationTracker.Observer(tables) { invalidated.trySend(Unit) }
        invalidated.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        try {
            for (signal in invalidated) send(withContext(dispatcher(db)) { callable.call() })
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }
}
