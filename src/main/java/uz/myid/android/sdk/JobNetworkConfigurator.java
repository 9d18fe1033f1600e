/*
 * Sets the network a scheduled job requires on the given JobInfo.Builder, through
 * setRequiredNetwork.
 */
package uz.myid.android.sdk;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public abstract class JobNetworkConfigurator {
    public static final void setNetwork(JobInfo.Builder builder, NetworkRequest network) {
        builder.setRequiredNetwork(network);
    }
}
