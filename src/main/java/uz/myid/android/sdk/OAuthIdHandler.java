/*
 * Handles a successful response by taking the oauth2_id query parameter from its location header
 * and storing it on the identification view model. It then launches the photo submission coroutine
 * in that view model's scope with the captured context, bitmap, request code and source. If
 * anything in that sequence throws, the view model's state is updated with an "OAuth ID is empty"
 * error instead.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import io.ktor.http.Headers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OAuthIdHandler extends Lambda implements Function1 {
    public final IdentificationViewModel presenter;
    public final Context context;
    public final Bitmap bitmap;
    public final int requestCode;
    public final String source;

    public OAuthIdHandler(IdentificationViewModel identificationViewModel, Context context, Bitmap bitmap, int requestCode, String source) {
        super(1);
        this.presenter = identificationViewModel;
        this.context = context;
        this.bitmap = bitmap;
        this.requestCode = requestCode;
        this.source = source;
    }

    @Override
    public final Object invoke(Object result) {
        SuccessResult successResult = (SuccessResult) result;
        IdentificationViewModel identificationViewModel = this.presenter;
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        int requestCode = this.requestCode;
        String source = this.source;
        Headers headers = successResult.response.headers;
        try {
            String queryParameter = Uri.parse(headers.get("location")).getQueryParameter("oauth2_id");
            // An absent parameter becomes an empty string and the submission still starts; only a
            // thrown error reaches the error state.
            if (queryParameter == null) {
                queryParameter = "";
            }
            identificationViewModel.pendingMessage = queryParameter;
            // The launch happens inside the try, so a failure to start it also ends in the error
            // state.
            CoroutineLauncher.launch$default(ViewModelScopes.of(identificationViewModel), null, null, new PhotoSubmitCoroutine(requestCode, context, bitmap, source, null, identificationViewModel), 3, null);
        } catch (Throwable ignored) {
            IdentificationViewModel.updateState$default(identificationViewModel, false, null, ErrorMapper.createException("OAuth ID is empty", null), false, null, null, 59);
        }
        return Unit.INSTANCE;
    }
}
