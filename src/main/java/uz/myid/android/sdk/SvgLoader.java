/*
 * Loads images into an ImageView with Glide, preferring a bundled app asset when buildAssetUri
 * finds one and otherwise using the url. Urls ending in .svg get a PictureDrawable request with
 * SvgLayerListener and the svgScaleType option; other urls load through the plain request path.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import kotlin.text.StringsKt;

public abstract class SvgLoader {
    public static final Option svgScaleType = Option.of("uz.click.evo.utils.svg.SvgScaleType", ScaleType.START);

    // Points a CDN url at the bundled asset copy when the app ships one.
    public static final Uri buildAssetUri(String url, Context context) {
        // The asset path is derived from url and the CDN prefix by StringsKt.L0, and null is
        // returned when no asset exists at that path.
        String assetPath = StringsKt.L0(url, "https://cdn.vendor.example/app/mobile/");
        if (assetExists(assetPath, context)) {
            return Uri.parse("file:///android_asset/" + assetPath);
        }
        return null;
    }

    /**
     * Mask bit 2 selects null for errorRes and bit 4 selects ScaleType.START; for example, mask 6
     * uses both defaults.
     */
    public static void loadImage$default(ImageView imageView, String url, Integer errorRes, ScaleType scaleType, int mask, Object marker) {
        if ((mask & 2) != 0) {
            errorRes = null;
        }
        if ((mask & 4) != 0) {
            scaleType = ScaleType.START;
        }
        loadImage(imageView, url, errorRes, scaleType);
    }

    public static final Option getSvgScaleType() {
        return svgScaleType;
    }

    public static final boolean assetExists(String path, Context context) {
        AssetManager assets = context.getResources().getAssets();
        // Existence is tested by opening the asset: an IOException means absent and gives false,
        // while any other throwable propagates.
        boolean exists = false;
        InputStream inputStream = null;
        try {
            inputStream = assets.open(path);
            exists = true;
        } catch (IOException ignored) {
        } catch (Throwable error) {
            throw error;
        }
        // A stream that did open is closed before returning, and a failure to close does not
        // change the answer.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            return exists;
        }
        return exists;
    }

    public static final void loadImage(ImageView imageView, String url, Integer errorRes, ScaleType scaleType) {
        // A null url becomes an empty string only for the asset lookup, so the .svg test below
        // still sees null and skips the SVG branch.
        Uri assetUri = buildAssetUri(url != null ? url : "", imageView.getContext());
        if (url != null && StringsKt.f0(url, ".svg", false, 2, null)) {
            ImageRequestBuilder svgRequest = (ImageRequestBuilder) com.bumptech.glide.a.t(imageView.getContext()).a(PictureDrawable.class).D0(new SvgLayerListener()).a0(getSvgScaleType(), scaleType);
            // The bundled asset takes precedence over the url when one is found.
            if (assetUri != null) {
                svgRequest.E0(assetUri).u0(errorRes).B0(imageView);
                return;
            } else {
                svgRequest.H0(url).u0(errorRes).B0(imageView);
                return;
            }
        }
        if (assetUri != null) {
            com.bumptech.glide.a.t(imageView.getContext()).k(assetUri).u0(errorRes).B0(imageView);
        } else {
            com.bumptech.glide.a.t(imageView.getContext()).n(url).u0(errorRes).B0(imageView);
        }
    }
}
