package uz.myid.android.sdk;

/**
 * Theme attribute ids, read from the generated R.
 */
public abstract class AttrIds {
    public static int dialog_button_text_color = R.attr.dialog_button_text_color;
}
