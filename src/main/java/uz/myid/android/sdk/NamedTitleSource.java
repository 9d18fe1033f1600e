/*
 * Makes IDs by reading two successive values from a KeyRegistry and formatting the pair with
 * UuidFormatter.
 */
package uz.myid.android.sdk;

public final class NamedTitleSource implements IdSource {
    public final KeyRegistry profile;
    public NamedTitleSource(KeyRegistry profile) {
        this.profile = profile;
    }

    @Override
    public String nextId() {
        // Java evaluates arguments from left to right, so the first value read becomes the first
        // argument to format.
        return UuidFormatter.format(this.profile.nextValue(), this.profile.nextValue());
    }
}
