package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    /**
     * Suspend-style methods: each returns either its result or the coroutine suspension marker,
     * resuming through the continuation.
     */
    Object deleteRecord(long j, Continuation continuation);

    Object fetchResult(String str, Continuation continuation);

    SuspendCollector getConfig();

    List getItems();

    Object loadPage(int i, Continuation continuation);

    void saveToken(String str);

    Object submitForm(String str, HashMap hashMap, HashMap hashMap2, Continuation continuation);

    Object updateRecord(long j, HashMap hashMap, Continuation continuation);
}
