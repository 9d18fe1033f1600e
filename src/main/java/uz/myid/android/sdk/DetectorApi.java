/*
 * Detector contract: run detection on an ML Kit InputImage, check readiness, and release the
 * detector.
 */
package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface DetectorApi {

  void release();

  boolean isReady() throws CameraCaptureException;

  List detect(InputImage img) throws CameraCaptureException;
}
