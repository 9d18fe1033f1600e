/*
 * An empty final class with no members.
 */
package uz.myid.android.sdk;

public final class SdkHolder4 {}
