/*
 * Sends registration and activation requests to fixed paths through the inherited postAsync, with
 * results and failures passed back through the caller's callbacks. The methods differ only in
 * path, request type and the class the response is read as.
 */
package cardwallet;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;

public final class ActivationService extends HttpApiClient {
  public ActivationService(final HTTPClient httpClient, final ServiceConfig config) {
    super(httpClient, config);
  }

  public void register(final RegistrationRequest request, final ObjectCallback onSuccess,
      final FailureCallback onError) {
    postAsync("/v2/register", request, RegistrationResponse.class, onSuccess, onError);
  }

  public void activate(final ActivationRequest request, final ObjectCallback onSuccess,
      final FailureCallback onError) {
    postAsync("/v2/activate", request, Object.class, onSuccess, onError);
  }

  public void activateWithDetails(final ActivationV2Request request, final ObjectCallback onSuccess, final FailureCallback onError) {
    // Uses the same path as activate but asks for the reply as ServiceRequestInfo rather than a
    // plain Object.
    postAsync("/v2/activate", request, ServiceRequestInfo.class, onSuccess, onError);
  }
}
