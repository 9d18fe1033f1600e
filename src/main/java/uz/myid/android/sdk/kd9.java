/*
 * Read-only, serializable List over an array of enum entries, stored as given by the constructor.
 * Lookups never scan: an element can only sit at its ordinal, so contains and the index methods
 * read that slot and compare by identity. Non-enum arguments and null get false or -1.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public final class kd9 extends AbstractImmutableList implements id9, Serializable {

    public final Enum[] entries;

    public kd9(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return containsEnum((Enum) element);
    }

    public boolean containsEnum(Enum element) {
        // Correct only if entries[i] has ordinal i, as in an enum's values array. For entries {A,
        // B}, containsEnum(B) reads index 1 and finds B; a reordered array would report present
        // elements as absent.
        return ((Enum) ByteUtils.elementOrNull(this.entries, element.ordinal())) == element;
    }

    @Override
    public Enum get(int index) {
        // The index is checked against the array length before the array is read.
        AbstractImmutableList.Companion.requireValidIndex(index, this.entries.length);
        return this.entries[index];
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public int indexOfEnum(Enum element) {
        int ordinal = element.ordinal();
        return ((Enum) ByteUtils.elementOrNull(this.entries, ordinal)) == element ? ordinal : -1;
    }

    public int lastIndexOfEnum(Enum element) {
        // Same as indexOfEnum, since only the ordinal slot is ever checked, so first and last
        // index coincide.
        return indexOfEnum(element);
    }

    @Override
    public final int indexOf(Object element) {
        // Non-enum arguments, including null, give -1.
        if (!(element instanceof Enum)) {
            return -1;
        }
        return indexOfEnum((Enum) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return lastIndexOfEnum((Enum) element);
    }
}
