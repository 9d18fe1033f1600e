/*
 * Holds a class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class NavigatorNames {
    public static String navigatorClassName = "uz.click.evo.ui.yandex.navigator.b";
}
