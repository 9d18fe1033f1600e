/*
 * Throws UnexpectedStateException unconditionally, so no code after a call to it runs.
 */
package unnamed;

import uz.myid.android.sdk.UnexpectedStateException;

public final class UnsupportedThrower {
    public static void throwUnsupported() {
        throw new UnexpectedStateException();
    }
}
