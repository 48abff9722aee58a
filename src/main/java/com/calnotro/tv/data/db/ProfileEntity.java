package com.calnotro.tv.data.db;

import unnamed.Objects2;

/**
 * Declares no fields, so toString returns a fixed string and equals rests only on the type check
 * and the null comparisons below.
 */
public final class ProfileEntity {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProfileEntity)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
            if (!Objects2.areEqual(null, null)) {
                return false;
            }
        }
        // Identical references return true without running any checks.
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "ProfileEntity(id=0, name=null, type=null, portalUrl=null, username=null, password=null, macAddress=null, serialNumber=null, createdAt=0)";
    }
}
