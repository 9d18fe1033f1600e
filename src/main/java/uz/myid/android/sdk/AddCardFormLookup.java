package uz.myid.android.sdk;

/**
 * Holds the class name used for the add-card form.
 */
public abstract class AddCardFormLookup {
  /**
   * The two literals join into one class name. The split has no effect.
   */
  public static String className = "uz.click.evo.ui.mycards.addcard" +
      ".addcardform.b";
}
