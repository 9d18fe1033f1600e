/*
 * Zero-argument function object that captures a face detection screen and, each time it is
 * invoked, returns a new camera controller built from that screen.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen;

public final class FaceDetectionViewModelFactory extends Lambda implements
		Function0 {
	public final FaceDetectionScreen screen;

	public FaceDetectionViewModelFactory(FaceDetectionScreen screen) {
		super(0);
		this.screen = screen;
	}

	@Override
	public final Object invoke() {
		// A fresh controller is created on every call; nothing is cached.
		return new androidx.camera.view.LifecycleCameraController(this.screen);
	}
}
