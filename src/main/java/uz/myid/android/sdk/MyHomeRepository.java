/*
 * Repository contract for homes and their services: suspend-style operations take a Continuation,
 * and the observe methods return collectors. addHomeWithDefaults replaces omitted optional
 * arguments with their defaults before delegating to addHome.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface MyHomeRepository {
    // each set bit of i marks an omitted argument whose default is used instead
    static Object addHomeWithDefaults(MyHomeRepository myHomeRepository, String str, String str2, String str3, Long l, Long l2, Long l3, boolean z, Continuation continuation, int i, Object obj) {
        boolean z2;
        // A non-null final argument marks a super call, which is reported as unsupported and
        // yields null.
        if (obj == null) {
            // Bit 1 is never tested, so the first string always passes through; for example i = 6
            // sets bits 2 and 4, replacing only the second and third strings with null.
            String str4 = (i & 2) != 0 ? null : str2;
            String str5 = (i & 4) != 0 ? null : str3;
            Long l4 = (i & 8) != 0 ? null : l;
            Long l5 = (i & 16) != 0 ? null : l2;
            Long l6 = (i & 32) != 0 ? null : l3;
            // Bit 64 forces the boolean to false whatever the caller passed.
            if ((i & 64) != 0) {
                z2 = false;
            } else {
                z2 = z;
            }
            return myHomeRepository.addHome(str, str4, str5, l4, l5, l6, z2, continuation);
        }
        Logger6.reportUnsupported("Super calls with default arguments not supported in this target, function: addHome");
        return null;
    }

    Object deleteHome(long j, Continuation continuation);

    Object getHome(long j, Continuation continuation);

    Object refreshHome(long j, Continuation continuation);

    Object insertHomes(List list, Continuation continuation);

    Object renameHome(long j, String str, Continuation continuation);

    Object addHome(String str, String str2, String str3, Long l, Long l2, Long l3, boolean z, Continuation continuation);

    SuspendCollector observeHome(long j);

    void selectHome(long j);

    Object loadHomeServices(long j, Continuation continuation);

    SuspendCollector observeHomes();

    Object deleteHomes(List list, Continuation continuation);

    Object updateHomeAddress(long j, String str, Continuation continuation);

    SuspendCollector observeHomeServices(long j);

    Object getHomeServices(long j, Continuation continuation);

    Object saveHomeServices(long j, List list, Continuation continuation);

    Object clearHomes(Continuation continuation);

    Object clearHomeServices(long j, Continuation continuation);

    Object updateHome(long j, String str, String str2, String str3, Long l, Long l2, Long l3, boolean z, Continuation continuation);

    Object syncHome(long j, Continuation continuation);

    SuspendCollector observeSelectedHome();

    Object updateServiceBalance(long j, long j2, BigDecimal bigDecimal, Continuation continuation);

    Object fetchHomes(Continuation continuation);

    Object removeServiceFromHome(long j, long j2, Continuation continuation);

    Object updateHomeBalance(long j, BigDecimal bigDecimal, Continuation continuation);

    void cacheHomes(List list);

    void saveHomeAddress(long j, String str);

    SuspendCollector observeHomeCount();
}
