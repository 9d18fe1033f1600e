/*
 * Mutable flexjson data object for one service request, holding the request id, the service id and
 * the service data as text.
 */
package cardwallet;

import flexjson.JSON;

public final class ServiceRequestInfo {
    @JSON(name = "serviceRequestId")
    public String serviceRequestId;
    @JSON(name = "serviceId")
    public String serviceId;
    @JSON(name = "serviceData")
    public String serviceData;

    @Override
    public String toString() {
        return super.toString();
    }
}
