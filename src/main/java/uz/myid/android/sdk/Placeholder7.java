package uz.myid.android.sdk;

/**
 * Empty final class with no fields or methods.
 */
public final class Placeholder7 {}
