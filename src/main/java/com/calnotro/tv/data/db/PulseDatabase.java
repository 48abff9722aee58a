/*
 * Base class for the app's SQLite database. A subclass supplies the open helper, invalidation
 * tracker and three DAOs, while this class runs the checks and transaction calls around them. The
 * helper must be stored in internalOpenHelper before any query or transaction, since getOpenHelper
 * throws otherwise. A write follows beginTransaction, setTransactionSuccessful and endTransaction
 * on the same thread, and closing the outermost transaction asks the invalidation tracker to
 * refresh.
 */
package com.calnotro.tv.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.CatalogDao;
import unnamed.DatabaseConfiguration;
import unnamed.DbConnection;
import unnamed.DelegatingOpenHelper;
import unnamed.EmptyList;
import unnamed.EmptyMap;
import unnamed.EmptySet;
import unnamed.InvalidationTracker;
import unnamed.FavoriteDao;
import unnamed.OpenHelper;
import unnamed.ProfileDao;
import unnamed.SupportQuery;
import unnamed.ValidationResult;
import kotlin.jvm.internal.Intrinsics;

public abstract class PulseDatabase {
    public List callbacks;
    public volatile DbConnection database;
    /**
     * This initializer calls the abstract createInvalidationTracker while the base constructor
     * runs, before any subclass field is set, so an override must not read its own fields.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public OpenHelper internalOpenHelper;
    public boolean allowMainThreadQueries;
    public Executor queryExecutor;
    public ValidationResult validationResult;
    public final LinkedHashMap typeConverters = new LinkedHashMap();
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();
    public final Map backingFieldMap = Collections.synchronizedMap(new LinkedHashMap());
    public final LinkedHashMap autoMigrationSpecs = new LinkedHashMap();

    // Unwraps delegating helpers until one of the requested type is found.
    public static Object findOpenHelperDelegate(Class cls, OpenHelper openHelper) {
        if (cls.isInstance(openHelper)) {
            return openHelper;
        }
        if (openHelper instanceof DelegatingOpenHelper) {
            return findOpenHelperDelegate(cls, ((DelegatingOpenHelper) openHelper).getDelegate());
        }
        // Returns null when the chain ends without a helper of the requested class.
        return null;
    }

    // Throws when called on the main thread unless the flag allows it.
    public final void assertNotMainThread() {
        boolean onMainThread;
        if (this.allowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            onMainThread = true;
        } else {
            onMainThread = false;
        }
        // The double negation reduces to onMainThread, so the exception fires only on the main
        // thread and only with allowMainThreadQueries false.
        if (!(!onMainThread)) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        assertNotMainThread();
        DbConnection writableDatabase = getOpenHelper().getWritableDatabase();
        this.invalidationTracker.syncTriggers(writableDatabase);
        // With write-ahead logging, a non-exclusive transaction lets other connections keep
        // reading; otherwise a regular exclusive transaction is opened.
        if (writableDatabase.isWriteAheadLogging()) {
            writableDatabase.beginTransactionNonExclusive();
        } else {
            writableDatabase.beginTransaction();
        }
    }

    /**
     * Default hooks return empty collections; a subclass overrides them to declare migrations and
     * converters.
     */
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return EmptyList.INSTANCE;
    }

    public final OpenHelper getOpenHelper() {
        OpenHelper openHelper = this.internalOpenHelper;
        if (openHelper != null) {
            return openHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        throw null;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return EmptySet.INSTANCE;
    }

    public Map getRequiredTypeConverters() {
        return EmptyMap.INSTANCE;
    }

    public final void endTransaction() {
        getOpenHelper().getWritableDatabase().endTransaction();
        // Nested transactions leave inTransaction true after an inner endTransaction, so only the
        // outermost end reaches the refresh; e.g. two nested begins need two ends before it runs.
        if (!getOpenHelper().getWritableDatabase().inTransaction()) {
            InvalidationTracker tracker = this.invalidationTracker;
            // compareAndSet lets only the caller that flips pendingRefresh from false to true
            // queue refreshRunnable, so back-to-back transactions do not queue duplicate refreshes
            // while one is pending.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                Executor executor = tracker.database.queryExecutor;
                if (executor != null) {
                    executor.execute(tracker.refreshRunnable);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
            }
        }
    }

    /**
     * Returns false when no connection has been assigned yet or when the assigned one reports
     * closed.
     */
    public final boolean isOpen() {
        boolean open;
        DbConnection dbConnection = this.database;
        if (dbConnection != null) {
            if (dbConnection.isOpen()) {
                open = true;
            } else {
                open = false;
            }
            if (open) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads through the writable connection; the cancellation signal is optional, and null picks
     * the plain query overload.
     */
    public final Cursor query(SupportQuery supportQuery, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        // Throws when this thread carries a suspending transaction id but no transaction is open
        // on the connection.
        if (!getOpenHelper().getWritableDatabase().inTransaction() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        DbConnection writableDatabase = getOpenHelper().getWritableDatabase();
        if (cancellationSignal != null) {
            return writableDatabase.query(supportQuery, cancellationSignal);
        }
        return writableDatabase.query(supportQuery);
    }

    public final void setTransactionSuccessful() {
        getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    }

    public abstract CatalogDao getCatalogDao();

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract OpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration);

    public abstract FavoriteDao getFavoriteDao();

    public abstract ProfileDao getProfileDao();
}
