/*
 * Builds one camera configuration per call. createConfig fills a fresh extras bag with
 * image-capture and preview configs made from templates chosen by mode and capture index, a
 * capture option, an optional preview size, the current display rotation and a streaming flag. It
 * then turns the bag into an EffectiveConfig. The CameraProvider fetched once in the constructor
 * supplies both the preview size and the display.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.util.Size;

public final class CameraUseCaseConfigProvider implements CameraUseCase {

    public final CameraProvider cameraProvider;

    public CameraUseCaseConfigProvider(Context context) {
        this.cameraProvider = CameraProvider.getInstance(context);
    }

    @Override
    public EffectiveConfig createConfig(CameraUseCase.CaptureMode captureMode, int captureIndex) {
        ImageRequestExtras extras = ImageRequestExtras.create();
        ImageCaptureConfig.ImageCaptureConfigBuilder imageCaptureConfigBuilder = new ImageCaptureConfig.ImageCaptureConfigBuilder();
        imageCaptureConfigBuilder.setTemplate(CaptureConfigUtils.imageCaptureTemplate(captureMode, captureIndex));
        extras.insertOption(CameraOptionKeys.IMAGE_CAPTURE_CONFIG, imageCaptureConfigBuilder.build());
        extras.insertOption(CameraOptionKeys.REQUEST_CONFIGURER, ImageRequestConfigurerImpl.INSTANCE);
        PreviewConfig.PreviewConfigBuilder previewConfigBuilder = new PreviewConfig.PreviewConfigBuilder();
        previewConfigBuilder.setTemplate(CaptureConfigUtils.previewTemplate(captureMode, captureIndex));
        extras.insertOption(CameraOptionKeys.PREVIEW_CONFIG, previewConfigBuilder.build());
        // Only IMAGE_CAPTURE gets ImageCaptureOption; every other mode, PREVIEW and video
        // included, gets DefaultCaptureOption.
        extras.insertOption(CameraOptionKeys.CAPTURE_OPTION, captureMode == CameraUseCase.CaptureMode.IMAGE_CAPTURE ? ImageCaptureOption.INSTANCE : DefaultCaptureOption.INSTANCE);
        if (captureMode == CameraUseCase.CaptureMode.PREVIEW) {
            Size size = this.cameraProvider.getPreviewSize();
            extras.insertOption(TargetOptionKeys.PREVIEW_SIZE, size);
        }
        // Rotation is read on every call, so a config built after the display turns picks up the
        // new orientation.
        int rotation = this.cameraProvider.getDisplay(true).getRotation();
        extras.insertOption(TargetOptionKeys.TARGET_ROTATION, rotation);
        // Video capture and stream sharing are both marked as streaming; other modes leave the
        // flag unset rather than setting it false.
        if (captureMode == CameraUseCase.CaptureMode.VIDEO_CAPTURE || captureMode == CameraUseCase.CaptureMode.STREAM_SHARING) {
            extras.insertOption(CameraOptionKeys.STREAMING_FLAG, Boolean.TRUE);
        }
        return ConfigFactory.fromConfig(extras);
    }
}
