/*
 * Builds the UI state for a suspicious app by copying its icon, name, application id and reason in
 * that order.
 */
package uz.myid.android.sdk;

public abstract class AppInfoMapper {
    public static final SuspiciousAppUiState toAppInfo(SuspiciousApp app) {
        return new SuspiciousAppUiState(app.getIcon(), app.getName(), app.getApplicationId(), app.getReason());
    }
}
