/*
 * Declares four lookups that each take a string key and return a different entry type.
 */
package uz.myid.android.sdk;

public interface KeyedProvider {
    ApiRequestBuilder getEntryByKey(String key);

    DescriptorEntry getDescriptorByKey(String key);

    ItemCollection getHandleByKey(String key);

    RecordEntry getRecordByKey(String key);
}
