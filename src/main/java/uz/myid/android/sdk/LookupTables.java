/*
 * Shares one 91-entry float array, and any caller can change its contents.
 */
package uz.myid.android.sdk;

public abstract class LookupTables
{

    public static final float[] lookupTable = new float[91];

    public static final float[] getLookupTable()
    {
        return lookupTable;
    }
}
