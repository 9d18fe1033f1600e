/*
 * createDefaultProfile returns AppLogger's shared instance for whatever owner is passed.
 */
package uz.myid.android.sdk;

public abstract class ProfileFactory {
    public static final AppLogger createDefaultProfile(LoggerOwner owner) {
        return AppLogger.getInstance();
    }
}
