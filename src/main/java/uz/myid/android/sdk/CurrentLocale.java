/*
 * Supplies the current language string through a singleton provider. get delegates to
 * getCurrentLanguage, which reads LocaleSource.language and passes it through
 * ProvisionChecks.checkProvidesNonNull before the cast.
 */
package uz.myid.android.sdk;

public final class CurrentLocale implements Provider4 {

    public static CurrentLocale getInstance() {
        return InstanceHolder.getInstance();
    }

    public static String getCurrentLanguage() {
        return (String) ProvisionChecks.checkProvidesNonNull(LocaleSource.language());
    }

    @Override
    public String get() {
        return getCurrentLanguage();
    }

    public abstract static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, so every getInstance call returns this
         * same object.
         */
        public static final CurrentLocale INSTANCE = new CurrentLocale();

        public static CurrentLocale getInstance() {
            return INSTANCE;
        }
    }

}
