package uz.myid.android.sdk;

/**
 * Looks up a ClassAdapter by class, with a separate existence check.
 */
public interface TypeRegistry {
    ClassAdapter getAdapter(Class cls);

    boolean hasAdapter(Class cls);
}
