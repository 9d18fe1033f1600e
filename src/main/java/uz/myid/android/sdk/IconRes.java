package uz.myid.android.sdk;

public abstract class IconRes {

  /**
   * Fixed resource ID; it holds only while the generated resource table is unchanged.
   */
  public static int iconResId = 2131231435;

  public static int rowEnd = R.drawable.ic_row_end;

}
