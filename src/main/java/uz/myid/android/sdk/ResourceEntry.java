/*
 * Immutable record of a name, an index and a count, plus a size that the three-argument
 * constructor sets to -1.
 */
package uz.myid.android.sdk;

public class ResourceEntry {
    public final String name;
    public final int index;
    public final int count;
    public final int size;

    public ResourceEntry(String name, int index, int count) {
        this.name = name;
        this.index = index;
        this.count = count;
        this.size = -1;
    }

    public ResourceEntry(String name, int index, int count, int size) {
        this.name = name;
        this.index = index;
        this.count = count;
        this.size = size;
    }
}
