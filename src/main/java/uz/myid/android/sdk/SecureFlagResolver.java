/*
 * Resolves a mode to a boolean: SecureOff gives false, SecureOn gives true, Inherit returns
 * inherited, and any other value goes to Unreachable.throwUnsupported.
 */
package uz.myid.android.sdk;

public abstract class SecureFlagResolver {
    public static final boolean resolveSecure(LayoutDirectionMode mode, boolean inherited) {
        switch (mode) {
            case SecureOff:
                return false;
            case SecureOn:
                return true;
            case Inherit:
                return inherited;
            default:
                unnamed.Unreachable.throwUnsupported();
                return false;
        }
    }
}
