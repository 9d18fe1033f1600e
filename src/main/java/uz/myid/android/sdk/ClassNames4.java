/*
 * Holds one mutable static field naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ClassNames4 {
    
    public static String targetClassName = "uz.myid.android.sdk.eae";
}
