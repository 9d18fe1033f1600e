/*
 * Subclasses MapUtils without adding any members.
 */
package uz.myid.android.sdk;

public class DefaultSnackBar extends MapUtils {}
