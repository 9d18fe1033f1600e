/*
 * Empty abstract class: it declares no fields or methods of its own.
 */
package uz.myid.android.sdk;

public abstract class SuggestionBase {}
