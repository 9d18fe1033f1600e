/*
 * Suspending storage contract for last-seen menu entries: look one up by key, or save one.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.LastSeenMenuService;

public abstract class LastSeenRepository {
    public abstract Object findMenuByKey(String key, Continuation continuation);

    public abstract Object saveMenu(LastSeenMenuService lastSeenMenuService, Continuation continuation);
}
