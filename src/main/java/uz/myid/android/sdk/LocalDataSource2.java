package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspending; queryEntries is the only direct call.
 */
public interface LocalDataSource2 {
    
    List queryEntries(String key, long from, long to);
    
    Object fetchEntry(String key, long from, long to, Continuation $completion);
    
    Object fetchList(List keys, long from, long to, Continuation $completion);
    
    SuspendCollector observeAll();
    
    Object saveRecord(AddCardApplicationRequest request, Continuation $completion);
    
    Object deleteRecord(AddCardApplicationRequest request, Continuation $completion);
}
