package uz.myid.android.sdk;

import android.media.CamcorderProfile;

/**
 * Provides the camcorder profiles available for a camera.
 */
public interface CamcorderProfileProvider {

  /**
   * Checks whether the given profile quality of the specified camera can be supported.
   *
   * @param cameraId The camera ID to check.
   * @param quality  The desired profile quality.
   * @return {@code true} if the given profile quality is supported, otherwise {@code false}.
   */
  boolean hasCamcorderProfile(int cameraId, int quality);

  /**
   * Gets a {@link android.media.CamcorderProfile} with given profile quality of the specified
   * camera ID.
   *
   * @param cameraId The camera ID.
   * @param quality  The desired profile quality.
   * @return A {@link android.media.CamcorderProfile} object.
   */
  CamcorderProfile getCamcorderProfile(int cameraId, int quality);

}
