/*
 * One-method factory that builds an object from a CreationContext.
 */
package uz.myid.android.sdk;

public interface Creator {
    Object create(CreationContext creationContext);
}
