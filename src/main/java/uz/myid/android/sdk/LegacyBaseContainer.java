/*
 * Subclass of CollectionUtils2 that adds no members of its own.
 */
package uz.myid.android.sdk;

public class LegacyBaseContainer extends CollectionUtils2 {}
