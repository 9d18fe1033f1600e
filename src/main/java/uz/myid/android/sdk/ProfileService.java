package uz.myid.android.sdk;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface ProfileService {
    /**
     * Bridge for default arguments. Each mask bit nulls one argument, from bit 0 for firstName up
     * to 0x20 for email. For example, mask 0x5 nulls firstName and middleName. A non-null handler
     * logs an error and returns null without calling the service.
     */
    static Object changeProfileInfo$default(ProfileService service, String firstName, String lastName, String middleName, Long birthDate, String gender, String email, Continuation continuation,
            int mask, Object handler) {
        if (handler == null) {
            return service.changeProfileInfo((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : middleName,
                    (mask & 8) != 0 ? null : birthDate, (mask & 0x10) != 0 ? null : gender, (mask & 0x20) != 0 ? null : email, continuation);
        }
        Logger6.error("Super calls with default arguments not supported in this target, function: changeProfileInfo");
        return null;
    }

    SuspendCollector getState();

    Object loadById(long id, Continuation continuation);

    Object setEnabled(boolean enabled, Continuation continuation);

    Object uploadPhoto(File file, Continuation continuation);

    Object removeById(long id, Continuation continuation);

    Object changeProfileInfo(String firstName, String lastName, String middleName, Long birthDate, String gender, String email, Continuation continuation);

    Object updatePreference(boolean value, Continuation continuation);

    Object updateValue(String value, Continuation continuation);

    Object refreshProfile(Continuation continuation);

    Object loadProfile(Continuation continuation);

    Object logout(Continuation continuation);

    SuspendCollector getProfileFlow();

    Object getAccessToken(Continuation continuation);

    Object clearData(Continuation continuation);

    Object syncProfile(Continuation continuation);

    Object confirm(String first, String second, String third, Continuation continuation);

    Object login(String str, String str2, Continuation continuation);

    Object fetchDetails(Continuation continuation);

    SuspendCollector getUpdatesFlow();
}
