/*
 * Immutable event value holding one home id. Equality, hash code and string form all come from
 * homeId alone, so two instances with the same id behave as one key in maps and sets.
 */
package uz.myid.android.sdk;

public final class HomeAccessRemovedNotify {
    public final long homeId;
    
    public HomeAccessRemovedNotify(long homeId) {
        this.homeId = homeId;
    }
    
    public final long getHomeId() {
        return this.homeId;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The class is final, so this check rejects null and every other type, and only then is
        // the cast safe.
        if (!(other instanceof HomeAccessRemovedNotify))
            return false;
        return (this.homeId == ((HomeAccessRemovedNotify)other).homeId);
    }
    
    @Override
    public int hashCode() {
        return Long.hashCode(this.homeId);
    }
    
    @Override
    public String toString() {
        return "HomeAccessRemovedNotify(homeId=" + this.homeId + ")";
    }
}
