package uz.myid.android.sdk;

public abstract class IconRes {

  /**
   * Fixed resource ID; it holds only while the generated resource table is unchanged.
   */
  public static int iconResId = 2131231435;

  /** The arrow at the end of a details row. */
  public static int rowEnd = R.drawable.ic_arrow_right;
  /** The home screen's back arrow (chosen). */
  public static int back = R.drawable.ic_arrow_back;
  /** The icon a nearby place shows until its own loads. */
  public static int indoorPlaceholder = R.drawable.ic_service_placeholder;
  /** A home's picture on the home screen until its own loads (chosen). */
  public static int homePlaceholder = R.drawable.ic_my_home;
  /** The toasts' status icons. */
  public static final int toastSuccess = R.drawable.ic_success;
  public static final int toastInfo = R.drawable.ic_info;
  public static final int toastWarning = R.drawable.ic_warning;
  public static final int toastError = R.drawable.ic_error;
  /** The assistant's menu: its logo, the new chat and history buttons (chosen). */
  public static final int aiMenuLogo = R.drawable.ic_ai_assistant;
  public static final int newChatIcon = R.drawable.ic_add;
  public static final int historyIcon = R.drawable.history_icon;

}
