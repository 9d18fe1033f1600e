/*
 * Contract for objects that report their TypeKind through getType.
 */
package uz.myid.android.sdk;

public interface Typed {
    TypeKind getType();
}
