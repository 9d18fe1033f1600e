/*
 * Builds a name@hash string for any object, using the given name or, when that is null, the
 * object's class name.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public abstract class ObjectStrings {
    public static final String identityToString(Object obj, String str) {
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        if (str == null) {
            if (obj.getClass().isAnonymousClass()) {
                str = obj.getClass().getName();
            } else {
                str = obj.getClass().getSimpleName();
            }
        }
        StringBuilder append = new StringBuilder(str).append('@');
        ConstantsHolder2 constantsHolder2 = ConstantsHolder2.INSTANCE;
        int identityHashCode = System.identityHashCode(obj);
        // The identity hash is printed as lowercase hex padded to at least seven digits; for
        // example 255 gives 00000ff.
        return append.append(String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(identityHashCode)}, 1))).toString();
    }
}
