/*
 * Abstract view-model base that holds an AppThemeConfiguration and a SystemInteractor and passes
 * the LoggingManager to BaseViewModel2. It exposes the interactor as its repository and the
 * configuration's name as the source name.
 */
package uz.myid.android.sdk;

public abstract class BaseSourceDelegate extends BaseViewModel2 {
    public final AppThemeConfiguration source;
    public final SystemInteractor config;

    public BaseSourceDelegate(AppThemeConfiguration appThemeConfiguration, SystemInteractor systemInteractor, LoggingManager loggingManager) {
        super(loggingManager);
        this.source = appThemeConfiguration;
        this.config = systemInteractor;
    }

    @Override // uz.myid.android.sdk.BaseViewModel2
    public SystemInteractor getRepository() {
        return this.config;
    }

    public final String getSourceName() {
        return this.source.getName();
    }
}
