package uz.myid.android.sdk

import uz.myid.android.sdk.ui.component.FaceGraphicView

/** Builds FaceGraphicView's face frame overlay, filling the view. */
class AppChecks(private val view: FaceGraphicView) : () -> CameraOverlayView {
    override fun invoke(): CameraOverlayView = CameraOverlayView(view.context, null, 0).also {
        it.layoutParams = LayoutParamsFactory.defaultParams(it.context)
    }
}
