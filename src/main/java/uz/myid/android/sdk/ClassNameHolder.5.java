/*
 * Holds one mutable static string naming a fully qualified class in this package.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder {

  public static String className = "uz.myid.android.sdk.t3f";
}
