/*
 * Immutable value holding a pack storage method, a path and an assets path, with equality, hashing
 * and toString built from all three.
 */
package uz.myid.android.sdk;

public final class AssetPackLocation extends LocationBase {
    public final String assetsPath;
    public final int packStorageMethod;
    public final String path;

    public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final String getAssetsPath() {
        return this.assetsPath;
    }

    @Override
    public final int getPackStorageMethod() {
        return this.packStorageMethod;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final boolean equals(Object o) {
        String str;
        if (o == this) {
            return true;
        }
        // Accepts any LocationBase, not only this class, and compares through the getters. A
        // different LocationBase subclass with the same three values therefore counts as equal.
        if (!(o instanceof LocationBase)) {
            return false;
        }
        LocationBase assetPackLocation = (LocationBase) o;
        // A null path or assetsPath matches only a null counterpart; otherwise String.equals
        // decides.
        return this.packStorageMethod == assetPackLocation.getPackStorageMethod() && ((str = this.path) != null ? str.equals(assetPackLocation.getPath()) : assetPackLocation.getPath() == null) && ((str = this.assetsPath) != null ? str.equals(assetPackLocation.getAssetsPath()) : assetPackLocation.getAssetsPath() == null);
    }

    @Override
    public final int hashCode() {
        // i stays 0 when assetsPath is null, just as a null path contributes 0.
        int i = 0;
        int hashCode = this.path == null ? 0 : this.path.hashCode();
        int storageMethod = this.packStorageMethod;
        String str = this.assetsPath;
        if (str != null) {
            i = str.hashCode();
        }
        // Multiplication binds tighter than ^, so this computes ((pathHash ^ ((storageMethod ^
        // 1000003) * 1000003)) * 1000003) ^ assetsHash, with int overflow wrapping silently.
        return (hashCode ^ (storageMethod ^ 1000003) * 1000003) * 1000003 ^ i;
    }

    @Override
    public final String toString() {
        int i = this.packStorageMethod;
        String str = this.path;
        return "AssetPackLocation{packStorageMethod=" + i + ", path=" + str + ", assetsPath=" + this.assetsPath + "}";
    }
}
