/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package uz.myid.android.sdk;

public abstract class AbstractSdkComponent {
}
