/*
 * OkHttp interceptor that fails every request it sees. It never calls chain.proceed and always
 * throws ApiResponseException with a message in the language that the LocalizationManager reports.
 */
package uz.myid.android.sdk;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UnsafeSoftwareInterceptor implements Interceptor {

    public final LocalizationManager languageProvider;

    public UnsafeSoftwareInterceptor(LocalizationManager languageProvider) {
        this.languageProvider = languageProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws ApiResponseException {
        String message;
        Language config = this.languageProvider.getConfig();
        switch (config) {
            case ENGLISH:
                message = "We can't launch the app because unsafe software is installed on the device";
                break;
            case RUSSIAN:
                message = "Не можем запустить приложение из-за того, что на устройстве установлено небезопасное программное обеспечение";
                break;
            case UZBEK:
                message = "Qurilmada xavfli dasturiy ta’minot o‘rnatilgani sababli ilovani ishga tushira olmaymiz";
                break;
            // A language other than the three handled here throws UnexpectedStateException
            // instead, so no ApiResponseException is produced.
            default:
                throw new UnexpectedStateException();
        }
        // Only the message varies by language; every other ErrorInfo2 argument is fixed.
        throw new ApiResponseException(new ErrorInfo2(0, message, null, null, false, null, 61, null));
    }
}
