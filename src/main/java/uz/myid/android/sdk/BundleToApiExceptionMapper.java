package uz.myid.android.sdk;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;

/**
 * Interface for mapping a {@link Bundle} to an {@link ApiException}.
 */
public interface BundleToApiExceptionMapper {
  /**
   * Converts a Bundle to an ApiException.
   */
  public ApiException toApiException(Bundle bundle);
}
