/*
 * Empty abstract base type with no fields or methods of its own.
 */
package uz.myid.android.sdk;

public abstract class BaseEntity {
}
