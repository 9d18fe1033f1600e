/*
 * Adapts MapKit search callbacks to Kotlin functions. A search error calls onError without passing
 * on any details, and a response goes unchanged to onResult. The adapter holds no other state.
 */
package uz.myid.android.sdk;

import com.yandex.mapkit.search.Response;
import com.yandex.mapkit.search.Session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchListenerAdapter implements Session.SearchListener {

    public final Function1 onResult;
    public final Function0 onError;

    public SearchListenerAdapter(Function1 onResult, Function0 onError) {
        this.onResult = onResult;
        this.onError = onError;
    }

    @Override
    public void onSearchError(com.yandex.runtime.Error error) {
        onError.invoke();
    }

    @Override
    public void onSearchResponse(Response response) {
        onResult.invoke(response);
    }
}
