/*
 * Storage contract for card application bank data: blocking and suspending queries by key and
 * range, a flow of directory data, and suspending save and delete of requests.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto;
import uz.click.evo.data.local.entity.CardApplicationBank;

import kotlin.coroutines.Continuation;

public interface LocalDataSource2 {
    
    List<CardApplicationBank> queryEntries(String key, long from, long to);
    
    /**
     * Suspending form of queryEntries. Following Kotlin convention, it returns the list or the
     * suspended marker and resumes the continuation later.
     */
    Object fetchEntry(String key, long from, long to, Continuation<? super List<CardApplicationBank>> $completion);
    
    Object fetchList(List<String> keys, long from, long to, Continuation<? super kotlin.Unit> $completion);
    
    Flow<CardApplicationDirectoryDto> observeAll();
    
    Object saveRecord(AddCardApplicationRequest request, Continuation $completion);
    
    Object deleteRecord(AddCardApplicationRequest request, Continuation $completion);
}
