package uz.myid.android.sdk;

/**
 * Float resource ids, read from the generated R (read with Resources.getValue as plain numbers).
 */
public abstract class FloatValues {
    /** Text size, in dp, of the key-value rows that CodeRenderer builds. */
    public static int textSize = R.dimen.row_text_size;
}
