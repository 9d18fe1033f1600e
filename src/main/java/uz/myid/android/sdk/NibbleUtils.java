/*
 * Masks an int down to its lowest four bits, so 0x3A gives 0xA.
 */
package uz.myid.android.sdk;

public abstract class NibbleUtils {
    
    public static int lowNibble(int v) {
        return v & 0x0F;
    }
}
