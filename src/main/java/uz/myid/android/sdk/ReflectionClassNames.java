/*
 * Holds one mutable static string naming a class in this package by its full name.
 */
package uz.myid.android.sdk;

public abstract class ReflectionClassNames {
  public static String targetClassName = "uz.myid.android.sdk.ybr";
}
