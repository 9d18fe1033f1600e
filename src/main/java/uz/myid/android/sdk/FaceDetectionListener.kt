package uz.myid.android.sdk

/**
 * What FaceGraphicView tells the capture screen: hide the scan indicator, show a guidance message,
 * and take the picture once the face has held still in the frame.
 */
interface FaceDetectionListener {
    fun hideIndicator()

    fun showMessage(message: String)

    fun startCapture()
}
