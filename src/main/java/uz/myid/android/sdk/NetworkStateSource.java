/*
 * Repository contract that reports the current NetworkState and receives NetworkChange events. It
 * also offers shared constant states for no available network and for an unknown transport.
 */
package uz.myid.android.sdk;

public interface NetworkStateSource extends Repository {
    public static final Companion COMPANION = Companion.INSTANCE;
    public static final NetworkState NO_NETWORK_STATE = new NetworkState(NetworkStatus.NO_NETWORK_AVAILABLE, null, null, 6, null);
    public static final NetworkState UNKNOWN_TRANSPORT_STATE = new NetworkState(NetworkStatus.TRANSPORT_UNKNOWN, null, null, 6, null);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    NetworkState getNetworkState();

    void onNetworkChanged(NetworkChange networkChange);
}
