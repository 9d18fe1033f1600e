package uz.myid.android.sdk;

import java.util.List;

public interface DetectorApi {

  void release();

  /**
   * isReady and detect both declare CameraCaptureException; release declares none.
   */
  boolean isReady() throws CameraCaptureException;

  List detect(InputImage img) throws CameraCaptureException;
}
