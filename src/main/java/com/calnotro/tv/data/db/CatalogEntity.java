/*
 * Immutable value record holding one cached JSON string per profile and cache key, with the time
 * it was stored; equality and hashing cover all four fields.
 */
package com.calnotro.tv.data.db;

import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogEntity {
    public final String cacheKey;
    public final String json;
    public final long profileId;
    public final long updatedAt;

    /**
     * Stamps updatedAt with the current time, so two records built from the same arguments in
     * different milliseconds are not equal. The full constructor takes cacheKey before profileId,
     * the reverse of this one.
     */
    public CatalogEntity(long profileId, String cacheKey, String json) {
        this(cacheKey, profileId, System.currentTimeMillis(), json);
    }

    /**
     * The long id is folded into an int by XOR of its high and low halves, e.g. id 5 gives 5,
     * times 31 is 155, before cacheKey and json are mixed in; updatedAt is folded the same way and
     * added last.
     */
    @Override
    public final int hashCode() {
        long id = this.profileId;
        int combined = HashUtil.combine(HashUtil.combine(((int) (id ^ (id >>> 32))) * 31, 31, this.cacheKey), 31, this.json);
        long time = this.updatedAt;
        return combined + ((int) (time ^ (time >>> 32)));
    }

    public CatalogEntity(String cacheKey, long profileId, long updatedAt, String json) {
        this.profileId = profileId;
        this.cacheKey = cacheKey;
        this.json = json;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogEntity)) {
            return false;
        }
        CatalogEntity catalogEntity = (CatalogEntity) obj;
        if (this.profileId != catalogEntity.profileId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheKey, catalogEntity.cacheKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.json, catalogEntity.json)) {
            return false;
        }
        return this.updatedAt == catalogEntity.updatedAt;
    }

    @Override
    public final String toString() {
        return "CatalogEntity(profileId=" + this.profileId + ", cacheKey=" + this.cacheKey + ", json=" + this.json + ", updatedAt=" + this.updatedAt + ")";
    }
}
