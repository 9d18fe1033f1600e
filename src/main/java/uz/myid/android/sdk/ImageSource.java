/*
 * Three image origins; $values returns them in declaration order.
 */
package uz.myid.android.sdk;

public enum ImageSource {
    SOURCE,
    TRANSFORMED,
    NONE;

    public static ImageSource[] $values() {
        return new ImageSource[]{SOURCE, TRANSFORMED, NONE};
    }

}
