package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface FeedbackApi {
    /**
     * A non-null marker means a super call, which is reported and yields null. Bit 4 of mask
     * defaults rating to null, while col and body are always passed as given.
     */
    static Object sendFeedbackWithDefaults(
            FeedbackApi $this,
            String col,
            String body,
            Integer rating,
            Continuation continuation,
            int mask,
            Object marker
    ) {
        if (marker == null) {
            if ((mask & 4) != 0) {
                rating = null;
            }
            return $this.sendFeedback(col, body, rating, continuation);
        } else {
            Logger6.report("Super calls with default arguments not supported in this target, function: sendFeedback");
            return null;
        }
    }

    CollectibleFlow getClient();
    SuspendCollector getPreferences();

    Object fetchCards(String str, Continuation continuation);

    Object fetchHistory(String str, Continuation continuation);

    Object fetchNotifications(String str, Continuation continuation);

    Object fetchTransactions(String str, Continuation continuation);

    Object fetchUserInfo(String str, Continuation continuation);

    Object logout(Continuation continuation);

    Object sendFeedback(String str, String str2, Integer num, Continuation continuation);
}
