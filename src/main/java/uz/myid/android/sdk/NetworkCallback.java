/*
 * Listener that joins connection and date-change callbacks with notices for received ids, sync
 * results, failures, errors, messages, resolved addresses, exceptions and timeouts.
 */
package uz.myid.android.sdk;

import java.net.InetAddress;
import java.util.List;

public interface NetworkCallback extends ConnectionListener, DateChangeListener {
    void onIdsReceived(long[] jArr);

    void onResult(SyncConfig syncConfig);

    void onFailure(Exception exc);

    void onError(Throwable th);

    void onMessage(String str, List list);

    void onAddressResolved(InetAddress inetAddress);

    void onException(Exception exc);

    void onTimeout(long j);
}
