/*
 * Empty abstract base type with no members; subclasses share only the type.
 */
package uz.myid.android.sdk;

public abstract class BaseState3 {
}
