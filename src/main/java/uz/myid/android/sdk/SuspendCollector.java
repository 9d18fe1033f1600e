package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;

/**
 * Java view of a flow: collect is a suspend function, the continuation is passed as the last argument.
 */
public interface SuspendCollector<T> extends Flow<T> {
}
