/*
 * Stores one class name as a mutable public static string.
 */
package uz.myid.android.sdk;

public abstract class NavigatorRoutes {
    public static String navigatorClassName = "uz.click.evo.ui.yandex.navigator.b";
}
