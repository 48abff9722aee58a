/*
 * Immutable value record of a playback position for one item of a profile. It holds the item's
 * kind, id, name, optional logo and payload, plus position, duration and update time. Every field
 * takes part in equals, hashCode and toString, so a changed position gives an unequal record.
 */
package com.calnotro.tv.data.db;

import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeEntity {
    public final long durationMs;
    public final String itemId;
    public final String kind;
    public final String logo;
    public final String name;
    public final long positionMs;
    public final String payload;
    public final long profileId;
    public final long updatedAt;

    /**
     * Hashing runs in declaration order: profileId folded by XOR of its halves, then the strings
     * via HashUtil.combine with logo null-checked to 0, then each long folded and added after
     * multiplying by 31.
     */
    @Override
    public final int hashCode() {
        long id = this.profileId;
        int combined = HashUtil.combine(HashUtil.combine(HashUtil.combine(((int) (id ^ (id >>> 32))) * 31, 31, this.kind), 31, this.itemId), 31, this.name);
        String logoValue = this.logo;
        int combinedWithPayload = HashUtil.combine((combined + (logoValue == null ? 0 : logoValue.hashCode())) * 31, 31, this.payload);
        long position = this.positionMs;
        // E.g. with running value h, positionMs 90000 and durationMs 3600000 this gives (h +
        // 90000) * 31 + 3600000; both fit in 32 bits, so their folds equal themselves.
        int result = ((combinedWithPayload + ((int) (position ^ (position >>> 32)))) * 31) + ((int) (this.durationMs ^ (this.durationMs >>> 32)));
        long time = this.updatedAt;
        return (result * 31) + ((int) (time ^ (time >>> 32)));
    }

    /**
     * No timestamp default exists here: the caller supplies updatedAt along with position and
     * duration, and no check ties positionMs to durationMs.
     */
    public ResumeEntity(long profileId, String kind, String itemId, String name, String logo, String payload, long positionMs, long durationMs, long updatedAt) {
        this.profileId = profileId;
        this.kind = kind;
        this.itemId = itemId;
        this.name = name;
        this.logo = logo;
        this.payload = payload;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }

    /**
     * Identical references return true at once; otherwise the first differing field returns false,
     * with strings compared null-safely.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ResumeEntity)) {
                return false;
            }
            ResumeEntity resumeEntity = (ResumeEntity) obj;
            if (this.profileId != resumeEntity.profileId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.kind, resumeEntity.kind)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.itemId, resumeEntity.itemId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, resumeEntity.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logo, resumeEntity.logo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.payload, resumeEntity.payload)) {
                return false;
            }
            if (this.positionMs != resumeEntity.positionMs) {
                return false;
            }
            if (this.durationMs != resumeEntity.durationMs) {
                return false;
            }
            if (this.updatedAt != resumeEntity.updatedAt) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ResumeEntity(profileId=" + this.profileId + ", kind=" + this.kind + ", itemId=" + this.itemId + ", name=" + this.name + ", logo=" + this.logo + ", payload=" + this.payload + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", updatedAt=" + this.updatedAt + ")";
    }
}
