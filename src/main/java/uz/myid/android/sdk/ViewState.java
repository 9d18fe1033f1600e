/*
 * Marker interface that adds nothing to BaseState; a type implements it to declare itself a
 * ViewState.
 */
package uz.myid.android.sdk;

public interface ViewState extends BaseState {
}
