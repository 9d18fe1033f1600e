/*
 * Value type for one ZipEntry record whose equality, hash and text form cover every stored field,
 * with the header bytes compared by content rather than by reference.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public final class ZipEntryImpl extends ZipEntry {
    public final int compressionMethod;
    public final boolean endOfArchive;
    public final byte[] headerBytes;
    public final String name;
    public final boolean partial;
    public final long size;

    public ZipEntryImpl(String str, long j, int i, boolean z, boolean z2, byte[] bArr) {
        this.name = str;
        this.size = j;
        this.compressionMethod = i;
        this.partial = z;
        this.endOfArchive = z2;
        // The header array is stored as given, so later changes to it by the caller alter this
        // entry's equality and hash.
        this.headerBytes = bArr;
    }

    @Override
    public final int getCompressionMethod() {
        return this.compressionMethod;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEndOfArchive() {
        return this.endOfArchive;
    }

    @Override
    public final boolean isPartial() {
        return this.partial;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ZipEntry) {
            ZipEntry other = (ZipEntry) obj;
            String str = this.name;
            // Any ZipEntry implementation can compare equal; for another ZipEntryImpl the header
            // array is read directly instead of through getHeaderBytes.
            if ((str == null ? other.getName() == null : str.equals(other.getName())) && this.size == other.getSize() && this.compressionMethod == other.getCompressionMethod() && this.partial == other.isPartial() && this.endOfArchive == other.isEndOfArchive() && Arrays.equals(this.headerBytes, other instanceof ZipEntryImpl ? ((ZipEntryImpl) other).headerBytes : other.getHeaderBytes())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing in the
        // field's hash; the long size is reduced to an int by XOR-ing its two halves.
        int nameHash = (str == null ? 0 : str.hashCode()) ^ 1000003;
        long j = this.size;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so both flags
        // hash as a Boolean would.
        int i = (((((((((nameHash * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.compressionMethod) * 1000003) ^ (true != this.partial ? 1237 : 1231)) * 1000003) ^ (true == this.endOfArchive ? 1231 : 1237)) * 1000003);
        int headerHash = Arrays.hashCode(this.headerBytes);
        return i ^ headerHash;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the header bytes element by element, or "null" for a null array.
        String headerString = Arrays.toString(this.headerBytes);
        return "ZipEntry{name=" + this.name + ", size=" + this.size + ", compressionMethod=" + this.compressionMethod + ", isPartial=" + this.partial + ", isEndOfArchive=" + this.endOfArchive + ", headerBytes=" + headerString + "}";
    }
}
