package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend-style calls: each returns its result or the coroutine-suspended marker.
 */
public interface ApiService2 {

    Object fetchSettings(Continuation continuation);

    Object fetchProfile(String phone, Continuation continuation);

    Object verifyCode(String token, String code, Continuation continuation);

    Object submitDocument(String documentType, int issueDate, String firstName, Continuation continuation);
}
