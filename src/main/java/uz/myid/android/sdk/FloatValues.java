package uz.myid.android.sdk;

/**
 * Resource holder of the numbers CodeRenderer's rows read with getValue: the rows' text size.
 */
public abstract class FloatValues {

  public static int textSize = R.dimen.details_row_text_size;

}
