/*
 * Contract that fetches a flag through a continuation-style suspend call, or exposes flagFlow.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface FlagRepository {
    Object fetchFlag(boolean flag, Continuation continuation);

    MutableCollector5 flagFlow(boolean flag);
}
