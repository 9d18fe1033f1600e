/*
 * Holds a class-name string in a public, non-final static field that callers can reassign.
 */
package uz.myid.android.sdk;

public abstract class ScreenNames {
   public static String pickCardScreenName = "uz.click.evo.ui.mycards.addcard.pickcard.c";
}
