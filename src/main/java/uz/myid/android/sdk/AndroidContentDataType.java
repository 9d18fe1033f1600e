/*
 * Wraps one int autofill type in an immutable object whose equality, hash and text form depend
 * only on that int. The static *Impl helpers do the work on a raw int, and the instance methods
 * delegate to them, so code holding an unboxed int gets the same results. box creates the wrapper
 * and constructorImpl returns the int unchanged.
 */
package uz.myid.android.sdk;

public final class AndroidContentDataType implements s66 {
    public final int androidAutofillType;

    public AndroidContentDataType(int i) {
        this.androidAutofillType = i;
    }

    public static final AndroidContentDataType box(int i) {
        return new AndroidContentDataType(i);
    }

    public static int constructorImpl(int androidAutofillType) {
        return androidAutofillType;
    }

    /**
     * Only another AndroidContentDataType can be equal: box(3) equals box(3), but never the
     * Integer 3.
     */
    public static boolean equalsImpl(int androidAutofillType, Object other) {
        if (!(other instanceof AndroidContentDataType)) {
            return false;
        }
        return androidAutofillType == ((AndroidContentDataType) other).getAndroidAutofillType();
    }

    public static int hashCodeImpl(int androidAutofillType) {
        return Integer.hashCode(androidAutofillType);
    }

    public static String toStringImpl(int androidAutofillType) {
        return "AndroidContentDataType(androidAutofillType=" + androidAutofillType + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.androidAutofillType, other);
    }

    public final int getAndroidAutofillType() {
        return this.androidAutofillType;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.androidAutofillType);
    }

    @Override
    public String toString() {
        return toStringImpl(this.androidAutofillType);
    }
}
