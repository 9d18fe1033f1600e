/*
 * Bitmap resource decoder for ParcelFileDescriptor sources that delegates decoding to a
 * downsampler. handles accepts a descriptor only when its size is allowed on the current device
 * and the downsampler accepts it. The Object overloads cast to ParcelFileDescriptor and forward to
 * the typed methods.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
    public final BitmapDownsampler downsampler;

    public ParcelFileDescriptorDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) {
        return handlesDescriptor((ParcelFileDescriptor) source, options);
    }

    @Override
    public SizedHolder decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        return decodeDescriptor((ParcelFileDescriptor) source, width, height, options);
    }

    public SizedHolder decodeDescriptor(ParcelFileDescriptor parcel, int width, int height, DecodeOptions options) throws IOException {
        return this.downsampler.decode(parcel, width, height, options);
    }

    public boolean handlesDescriptor(ParcelFileDescriptor source, DecodeOptions options) {
        return isSizeSupported(source) && this.downsampler.handles(source);
    }

    // Huawei and Honor devices only accept descriptors up to 512 MiB.
    public final boolean isSizeSupported(ParcelFileDescriptor fd) {
        // The manufacturer comparison ignores case. Every other manufacturer passes at any size,
        // and a size of exactly 536870912 bytes still passes.
        String str = Build.MANUFACTURER;
        return (!"HUAWEI".equalsIgnoreCase(str) && !"HONOR".equalsIgnoreCase(str)) || fd.getStatSize() <= 536870912L;
    }
}
