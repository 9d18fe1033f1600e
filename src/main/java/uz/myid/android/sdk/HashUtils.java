package uz.myid.android.sdk;

public abstract class HashUtils {
    public static int hashOf(Object value) {
        // A null object hashes as 0, and mixHash(0) is 0.
        return mixHash(value == null ? 0 : value.hashCode());
    }


    // Scrambles the hash bits with the Murmur3 constants
    public static int mixHash(int value) {
        return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
    }
}
