/*
 * Resolves AppState by unwrapping provideAppState's result through requireResult, then casting it.
 */
package uz.myid.android.sdk;

public abstract class ServiceProvider implements InstanceProvider {
    public static AppState resolveDefault() {
        return (AppState) ResponseUnwrapper.requireResult(AppStateModule.INSTANCE.provideAppState());
    }
}
