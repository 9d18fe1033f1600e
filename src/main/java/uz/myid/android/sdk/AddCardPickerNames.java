/*
 * Holds one fully qualified class name in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class AddCardPickerNames {

  public static String pickerClassName = "uz.click.evo.ui.mycards.addcard.pickcard.c";
}
