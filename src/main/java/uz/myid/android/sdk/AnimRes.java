package uz.myid.android.sdk;

/**
 * Animation resource ids, read from the generated R.
 */
public abstract class AnimRes {
    /** A screen sliding in from the bottom edge. */
    public static int enterFromBottom = R.anim.myid_anim_slide_up;
    /** The cards list's rows fading in one after another. */
    public static int layoutAnimation = R.anim.layout_animation;
    public static int fragment_enter = R.anim.fragment_enter;
    public static int fragment_exit = R.anim.fragment_exit;
    /** The birth-date step's picker fading in and out (the platform's fades). */
    public static int fade_in = android.R.anim.fade_in;
    public static int fade_out = android.R.anim.fade_out;
}
