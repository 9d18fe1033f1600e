package uz.myid.android.sdk

import androidx.camera.view.LifecycleCameraController

/** The capture screens' camera: CameraX's lifecycle camera controller. */
typealias FaceCameraController = LifecycleCameraController
