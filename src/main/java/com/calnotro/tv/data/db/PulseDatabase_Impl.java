/*
 * Concrete database that wires the open helper, the invalidation tracker over four tables and
 * lazily created DAOs. Each DAO getter uses double-checked locking on this instance with a
 * volatile field, so concurrent first calls still end up sharing one DAO.
 */
package com.calnotro.tv.data.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDao;
import unnamed.CatalogDao;
import unnamed.DatabaseConfiguration;
import unnamed.EntityAdapter;
import unnamed.EntityInsertAdapter;
import unnamed.FrameworkSQLiteOpenHelper;
import unnamed.InvalidationTracker;
import unnamed.FavoriteDao;
import unnamed.OpenHelper;
import unnamed.ProfileDao;
import unnamed.ProfileDbHelper;
import unnamed.RoomOpenHelper;

public final class PulseDatabase_Impl extends PulseDatabase {
    public volatile FavoriteDao _favoriteDao;
    public volatile ProfileDao _profileDao;
    public volatile CatalogDao _catalogDao;

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // ProfileDbHelper, bound to this database, is wrapped by RoomOpenHelper, and that in turn
        // by FrameworkSQLiteOpenHelper using the configured context and name.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new ProfileDbHelper(7, this));
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, roomOpenHelper);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker gets no table or view mappings, only the four listed
        // table names.
        HashMap tableMap = new HashMap(0);
        HashMap viewMap = new HashMap(0);
        return new InvalidationTracker(this, tableMap, viewMap, "profiles", "favorites", "resume", "catalog");
    }

    @Override
    public final ProfileDao getProfileDao() {
        ProfileDao result;
        // Fast path without locking once the DAO has been published through the volatile field.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the first check and entering synchronized.
            if (this._profileDao == null) {
                // The field is assigned only after the database and all three adapters are set, so
                // other threads never see a half-wired DAO on the fast path.
                ProfileDao profileDao = new ProfileDao();
                profileDao.database = this;
                profileDao.insertionAdapter = new EntityInsertAdapter(this, 2);
                profileDao.deletionAdapter = new EntityAdapter(this, 3);
                profileDao.updateAdapter = new EntityAdapter(this, 4);
                this._profileDao = profileDao;
            }
            result = this._profileDao;
        }
        return result;
    }

    @Override
    public final FavoriteDao getFavoriteDao() {
        FavoriteDao favoriteDao;
        if (this._favoriteDao != null) {
            return this._favoriteDao;
        }
        synchronized (this) {
            if (this._favoriteDao == null) {
                this._favoriteDao = new FavoriteDao(this);
            }
            favoriteDao = this._favoriteDao;
        }
        return favoriteDao;
    }

    @Override
    public final CatalogDao getCatalogDao() {
        CatalogDao catalogDao;
        if (this._catalogDao != null) {
            return this._catalogDao;
        }
        synchronized (this) {
            if (this._catalogDao == null) {
                this._catalogDao = new CatalogDao(this);
            }
            catalogDao = this._catalogDao;
        }
        return catalogDao;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Every DAO class, AppDao included, maps to an empty list, so none of them requires a type
     * converter.
     */
    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppDao.class, Collections.emptyList());
        hashMap.put(FavoriteDao.class, Collections.emptyList());
        hashMap.put(ProfileDao.class, Collections.emptyList());
        hashMap.put(CatalogDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns a fresh mutable empty list, as getRequiredAutoMigrationSpecs returns a fresh empty
     * set: this database declares no automatic migrations.
     */
    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }
}
