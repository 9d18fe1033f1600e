package uz.myid.android.sdk;

/**
 * Single-method lookup that turns a name into a ResolvedItem.
 */
public interface Resolver {
    /**
     * Resolves the given name.
     *
     * @param name the name to resolve
     * @return the resolved item
     */
    ResolvedItem resolve(String name);
}
