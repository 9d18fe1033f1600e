/*
 * Keeps one fully qualified class name in a mutable static string field.
 */
package uz.myid.android.sdk;

public abstract class ConfirmationClassNames {
    public static String className = "uz.click.evo.ui.confirmation.b";

}
