/*
 * Contract for verification, registration, session and profile calls, each taking a Continuation
 * and returning Object in the Kotlin coroutine calling convention.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface VerificationApi {
    /**
     * Bit 0 of mask replaces profileId with the default 0. With mask 1 and profileId 7 the call
     * gets 0, and with mask 0 it gets 7. A non-null superCall goes to UnsupportedCalls.fail
     * instead.
     */
    static Object callVerificationIVR$default(VerificationApi api, int profileId, Continuation continuation, int mask, Object superCall) {
        if (superCall == null) {
            return api.callVerificationIVR((mask & 1) != 0 ? 0 : profileId, continuation);
        }
        UnsupportedCalls.fail("Super calls with default arguments not supported in this target, function: callVerificationIVR");
        return null;
    }

    Object callVerificationIVR(int profileId, Continuation continuation);

    Object confirmPhone(String body, Continuation continuation);

    Object refreshToken(Continuation continuation);

    Object registerUser(String firstName, String lastName, String mobileNumber, String email, String passportNumber, Continuation continuation);

    Object fetchProfile(Continuation continuation);

    Object submitRegistration(Long profileId, String nickname, Gender gender, String birthDate, String passportSerialNumber, String passportNumber, String pinfl, String address, String kybRegion, boolean generalTerms, Continuation continuation);


    Object createSession(String mobileNumber, String sessionType, String deviceId, boolean activeSession, Continuation continuation);

    Object submitDocument(String fromCardList, long profileId, String passportSerialNumber, String passportNumber, String pinfl, Continuation continuation);

}
