/*
 * Final subclass of InstanceHolder that adds no members of its own.
 */
package uz.myid.android.sdk;

public final class DefaultInstanceHolder extends InstanceHolder {
}
