package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import uz.click.evo.data.local.entity.AutoCompleteHint;

/**
 * Autocomplete hint storage; each operation takes a Continuation and returns its result as an
 * Object.
 */
public interface AutoCompleteHintDao3 {
    Object deleteHint(int i, String str, Continuation continuation);

    Object saveHint(int i, String str, String str2, Continuation continuation);

    Object upsertHint(AutoCompleteHint autoCompleteHint, Continuation continuation);
}
