/*
 * Two-way classification of a type as primitive or constructed.
 */
package uz.myid.android.sdk;

public enum TypeKind {
    PRIMITIVE,
    CONSTRUCTED
}
