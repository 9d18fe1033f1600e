/*
 * Holds a fully qualified class name in a non-final static field, so it can be replaced at
 * runtime.
 */
package uz.myid.android.sdk;

public abstract class ScannerClassNames {

    public static String scannerClassName = "uz.myid.android.sdk.ai7";
}
