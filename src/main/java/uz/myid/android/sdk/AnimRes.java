package uz.myid.android.sdk;

/**
 * Animation resource ids, read from the generated R.
 */
public abstract class AnimRes {
    /** A screen sliding in from the bottom edge. */
    public static int enterFromBottom = R.anim.myid_anim_slide_up;
}
