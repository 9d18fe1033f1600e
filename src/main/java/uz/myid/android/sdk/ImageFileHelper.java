/*
 * Moves images between content URIs and two fixed files in the app's cache directory.
 * copyUriToCache copies a picked URI into images/image.jpg and returns that file, or returns null
 * when the URI is null or the copy fails. provideUri hands a FileProvider URI for images/photo.jpg
 * to a launcher, and onPermissionDenied launches the image-only media picker. Every call reuses
 * the same file names, so a new copy or capture overwrites the previous one.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class ImageFileHelper implements ImageFileProvider {
    /**
     * Returns false for any Exception thrown while opening, copying or closing. Errors are not
     * caught and propagate to the caller.
     */
    public final boolean copyStreamToFile(Context context, Uri uri, File file) {
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            // A missing input stream is still reported as success.
            if (input != null) {
                // The nested blocks close output and then input even when copying fails. They pass
                // the failure to closeFinally and then rethrow it, so the outer catch turns it
                // into false.
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    try {
                        // Opening the output stream truncates any earlier image.jpg, and copyTo
                        // then fills it using an 8192-byte buffer until the input ends.
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            CloseableKt.closeFinally(output, error);
                            throw rethrown;
                        }
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(input, error);
                        throw rethrown;
                    }
                }
                CloseableKt.closeFinally(input, null);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override // uz.myid.android.sdk.ImageFileProvider
    public File copyUriToCache(Context context, Uri uri) {
        // The path is built, and the images directory created, before the null check, so a null
        // uri still creates the directory.
        File imageFile = getImageFile(context);
        if (uri == null) {
            return null;
        }
        if (copyStreamToFile(context, uri, imageFile)) {
            return imageFile;
        }
        return null;
    }

    public File getImageFile(Context context) {
        return new File(getImagePath(context));
    }

    public String getImagePath(Context context) {
        File imagesDir = new File(context.getCacheDir(), "images");
        // The mkdirs result is ignored. If the directory cannot be made, opening the output stream
        // fails later and the copy returns false.
        imagesDir.mkdirs();
        return imagesDir.getAbsolutePath() + "/image.jpg";
    }

    @Override // uz.myid.android.sdk.ImageFileProvider
    public File getPhotoFile(Context context) {
        return new File(getPhotoPath(context));
    }

    public String getPhotoPath(Context context) {
        File imagesDir = new File(context.getCacheDir(), "images");
        imagesDir.mkdirs();
        return imagesDir.getAbsolutePath() + "/photo.jpg";
    }

    @Override // uz.myid.android.sdk.ImageFileProvider
    public void onPermissionDenied(ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override // uz.myid.android.sdk.ImageFileProvider
    public void provideUri(Context context, ActivityResultLauncher<Uri> launcher) {
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for this app, or getUriForFile throws IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getPhotoFile(context));
        launcher.launch(photoUri);
    }
}
