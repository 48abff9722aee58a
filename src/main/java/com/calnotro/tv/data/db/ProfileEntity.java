/*
 * Immutable value record of one profile: id, display name, type, portal URL, login credentials,
 * MAC address, serial number and creation time. All nine fields take part in equals, hashCode and
 * toString, so two profiles with the same settings but a different id or createdAt are different
 * values.
 */
package com.calnotro.tv.data.db;

import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileEntity {
    public final long id;
    public final String name;
    public final String type;
    public final String portalUrl;
    public final String username;
    public final String password;
    public final String macAddress;
    public final String serialNumber;
    public final long createdAt;

    /**
     * Takes every field and applies no defaults or checks; createdAt comes from the caller, unlike
     * the timestamping constructors of CatalogEntity and FavoriteEntity.
     */
    public ProfileEntity(long id, String name, String type, String portalUrl, String username, String password, String macAddress, String serialNumber, long createdAt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.portalUrl = portalUrl;
        this.username = username;
        this.password = password;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.createdAt = createdAt;
    }

    /**
     * An identical reference skips all comparisons; otherwise fields are checked in declaration
     * order and the first mismatch returns false. String fields go through Intrinsics.areEqual, so
     * null matches only null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProfileEntity)) {
                return false;
            }
            ProfileEntity profileEntity = (ProfileEntity) obj;
            if (this.id != profileEntity.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, profileEntity.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, profileEntity.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portalUrl, profileEntity.portalUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.username, profileEntity.username)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, profileEntity.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.macAddress, profileEntity.macAddress)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.serialNumber, profileEntity.serialNumber)) {
                return false;
            }
            if (this.createdAt != profileEntity.createdAt) {
                return false;
            }
        }
        return true;
    }

    /**
     * The id and createdAt longs are each folded to an int by XOR of their high and low halves,
     * and the seven strings are mixed in between through HashUtil.combine, each passed along with
     * 31.
     */
    @Override
    public final int hashCode() {
        int combined = HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.combine(((int) (this.id ^ (this.id >>> 32))) * 31, 31, this.name), 31, this.type), 31, this.portalUrl), 31, this.username), 31, this.password), 31, this.macAddress), 31, this.serialNumber);
        return combined + ((int) (this.createdAt ^ (this.createdAt >>> 32)));
    }

    /**
     * Lists all nine fields in declaration order, username and password included.
     */
    @Override
    public final String toString() {
        return "ProfileEntity(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", portalUrl=" + this.portalUrl + ", username=" + this.username + ", password=" + this.password + ", macAddress=" + this.macAddress + ", serialNumber=" + this.serialNumber + ", createdAt=" + this.createdAt + ")";
    }
}
