/*
 * Declares suspend-style operations that delete, save or upsert an autocomplete hint, keyed by
 * service id and field name.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.AutoCompleteHint;

public interface AutoCompleteHintDao3 {
    Object deleteHint(int serviceId, String fieldName, Continuation continuation);

    Object saveHint(int serviceId, String fieldName, String hint, Continuation continuation);

    Object upsertHint(AutoCompleteHint autoCompleteHint, Continuation continuation);
}
