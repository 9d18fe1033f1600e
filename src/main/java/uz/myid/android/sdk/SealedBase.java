/*
 * Empty abstract base class that declares no members of its own.
 */
package uz.myid.android.sdk;

public abstract class SealedBase {
}
