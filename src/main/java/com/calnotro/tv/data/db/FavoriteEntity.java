/*
 * Immutable value record of one favorite item for a profile: kind, item id, display name, optional
 * logo, a payload string and the time it was added. equals and hashCode use all seven fields, so
 * the same item added at two different times gives two unequal records.
 */
package com.calnotro.tv.data.db;

import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteEntity {
    public final long addedAt;
    public final String itemId;
    public final String kind;
    public final String logo;
    public final String name;
    public final String payload;
    public final long profileId;

    /**
     * Convenience constructor that sets addedAt to the current wall-clock time in milliseconds.
     */
    public FavoriteEntity(long profileId, String kind, String itemId, String name, String logo, String payload) {
        this(profileId, kind, itemId, name, logo, payload, System.currentTimeMillis());
    }

    /**
     * logo is the only field hashed with an explicit null check, contributing 0 when null.
     */
    @Override
    public final int hashCode() {
        long id = this.profileId;
        int combined = HashUtil.combine(HashUtil.combine(HashUtil.combine(((int) (id ^ (id >>> 32))) * 31, 31, this.kind), 31, this.itemId), 31, this.name);
        String logoValue = this.logo;
        int combinedWithPayload = HashUtil.combine((combined + (logoValue == null ? 0 : logoValue.hashCode())) * 31, 31, this.payload);
        // addedAt is folded to an int by XOR of its two 32-bit halves; for 4294967297 (high half
        // 1, low half 1) the fold gives 0.
        long time = this.addedAt;
        return combinedWithPayload + ((int) (time ^ (time >>> 32)));
    }

    public FavoriteEntity(long profileId, String kind, String itemId, String name, String logo, String payload, long addedAt) {
        this.profileId = profileId;
        this.kind = kind;
        this.itemId = itemId;
        this.name = name;
        this.logo = logo;
        this.payload = payload;
        this.addedAt = addedAt;
    }

    /**
     * Compares the numeric profileId first, then the strings with Intrinsics.areEqual, which
     * treats two nulls as equal, and addedAt last.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteEntity)) {
            return false;
        }
        FavoriteEntity favoriteEntity = (FavoriteEntity) obj;
        if (this.profileId != favoriteEntity.profileId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, favoriteEntity.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, favoriteEntity.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, favoriteEntity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, favoriteEntity.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, favoriteEntity.payload)) {
            return false;
        }
        return this.addedAt == favoriteEntity.addedAt;
    }

    @Override
    public final String toString() {
        return "FavoriteEntity(profileId=" + this.profileId + ", kind=" + this.kind + ", itemId=" + this.itemId + ", name=" + this.name + ", logo=" + this.logo + ", payload=" + this.payload + ", addedAt=" + this.addedAt + ")";
    }
}
