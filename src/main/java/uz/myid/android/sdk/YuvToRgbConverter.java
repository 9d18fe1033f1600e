/*
 * Converts an image proxy by writing its data bytes into a new image through ImageProcessingUtil
 * and an image reader sized to the source. It then wraps the result with the source's metadata,
 * crop rectangle, rotation, format and timestamp.
 */
package uz.myid.android.sdk;

import androidx.camera.core.ImageProcessingUtil;

import java.util.Objects;

public class YuvToRgbConverter implements Converter {
    public ImageProxyBase convert(ImageProxyBase imageProxy) {
        androidx.camera.core.f imageReader = new androidx.camera.core.f(ImageReaderFactory.create(imageProxy.getImage().getWidth(), imageProxy.getImage().getHeight(), 256, 2));
        androidx.camera.core.d_2 result = ImageProcessingUtil.e(imageReader, (byte[]) imageProxy.getData());
        imageReader.j();
        // A null result or null metadata throws NullPointerException here.
        Objects.requireNonNull(result);
        androidx.camera.core.d_2 image = (androidx.camera.core.d_2) result;
        ImageInfoRgb metadata = imageProxy.getMetadata();
        Objects.requireNonNull(metadata);
        return ImageProxyBase.create(image, metadata, imageProxy.getCropRect(), imageProxy.getRotationDegrees(), imageProxy.getFormat(), imageProxy.getTimestamp());
    }

    @Override
    public Object apply(Object obj) {
        return convert((ImageProxyBase) obj);
    }
}
