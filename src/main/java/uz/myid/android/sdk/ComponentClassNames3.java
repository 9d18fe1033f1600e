/*
 * Holds a fully qualified class name in a public static string that is not final.
 */
package uz.myid.android.sdk;

public abstract class ComponentClassNames3 {

    public static String componentClassName = "uz.myid.android.sdk.kki";
}
