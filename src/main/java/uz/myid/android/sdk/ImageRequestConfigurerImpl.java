/*
 * Fills a capture request builder from a camera configuration. It starts from the configuration's
 * default image config, or from empty options and the global default template when there is none.
 * It then applies resizing for ResizableRequest configs, resolves the template, callbacks, camera
 * id and stream use case through ImageOptionsResolver, and finally appends extras and the
 * resolver's request options.
 */
package uz.myid.android.sdk;

import android.util.Size;

public final class ImageRequestConfigurerImpl implements ImageCaptureConfig.ImageRequestConfigurer {
    public static final ImageRequestConfigurerImpl INSTANCE = new ImageRequestConfigurerImpl();

    @Override
    public void configure(Size size, CameraOptionKeys cameraConfig, ImageCaptureConfig.ImageCaptureConfigBuilder configBuilder) {
        ImageCaptureConfig selectedImageConfig = cameraConfig.getDefaultConfig(null);
        CameraConfig2 selectedImageResizeOption = ConfigFactory.empty();
        // The fallback template, replaced below when a default config exists. It feeds
        // resolveTemplate as that method's default.
        int selectedFlashMode = ImageCaptureConfig.defaultConfig().getTemplate();
        if (selectedImageConfig != null) {
            selectedFlashMode = selectedImageConfig.getTemplate();
            configBuilder.addDeviceCallbacks(selectedImageConfig.getDeviceCallbacks());
            configBuilder.addSessionCallbacks(selectedImageConfig.getSessionCallbacks());
            configBuilder.addRepeatingCallbacks(selectedImageConfig.getRepeatingCallbacks());
            selectedImageResizeOption = selectedImageConfig.getOptions();
        }

        // This is set before resizing and before addOptions, so the extras and request options
        // added later go on top of these base options.
        configBuilder.setOptions(selectedImageResizeOption);
        if (cameraConfig instanceof ResizableRequest) {
            ImageResizeUtil.apply(size, configBuilder);
        }

        // Each resolve call receives a fallback: the chosen template, no-op callbacks, a null
        // camera id and a stream use case of -1.
        ImageOptionsResolver options = new ImageOptionsResolver(cameraConfig);
        configBuilder.setTemplate(options.resolveTemplate(selectedFlashMode));
        configBuilder.addDeviceCallback(options.resolveDeviceCallback(DeviceCallbacks.noOp()));
        configBuilder.addSessionCallback(options.resolveSessionCallback(SessionCallbacks.noOp()));
        // The resolved capture callback is passed through CaptureCallbackWrapper.wrap before it is
        // registered, unlike the device and session callbacks.
        configBuilder.addCaptureCallback(CaptureCallbackWrapper.wrap(options.resolveCaptureCallback(CaptureCallbacks.noOp())));
        configBuilder.setVideoStabilizationMode(cameraConfig.getVideoStabilizationMode());
        configBuilder.setPreviewStabilizationMode(cameraConfig.getPreviewStabilizationMode());

        ImageRequestExtras extras = ImageRequestExtras.create();
        extras.put(ImageOptionsResolver.CAMERA_ID_OPTION, options.resolveCameraId(null));
        extras.put(ImageOptionsResolver.STREAM_USE_CASE_OPTION, options.resolveStreamUseCase(-1L));
        configBuilder.addOptions(extras);
        configBuilder.addOptions(options.getRequestOptions());
    }
}
