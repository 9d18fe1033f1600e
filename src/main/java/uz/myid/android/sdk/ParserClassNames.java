/*
 * Holds one mutable static field with a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class ParserClassNames {

    public static String className = "uz.myid.android.sdk.zf2";
}
