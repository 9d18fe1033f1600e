/*
 * Exposes the transition_current_scene resource id through a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ViewIdHolder {

    public static int viewId = R.id.transition_current_scene;
}
