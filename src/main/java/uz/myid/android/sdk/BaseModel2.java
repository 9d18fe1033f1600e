/*
 * Empty abstract class that declares no fields or methods itself.
 */
package uz.myid.android.sdk;

public abstract class BaseModel2 {
}
