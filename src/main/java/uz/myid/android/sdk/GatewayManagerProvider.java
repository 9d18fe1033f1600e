/*
 * Interface for components that hand out a GatewayManager instance.
 */
package uz.myid.android.sdk;

import cloud.mindbox.mobile_sdk.managers.GatewayManager;

public interface GatewayManagerProvider {
    GatewayManager getGatewayManager();
}
