/*
 * Media helpers for a passport flow: launching image and PDF pickers, handing the camera a
 * FileProvider Uri to write into, copying a picked content Uri into the app cache, and showing a
 * dialog that leads to the app's system settings. Both files sit in cache/images under fixed
 * names, image.jpg for copies and photo.jpg for camera output, so each new copy or capture
 * overwrites the last. copyUriToImageFile resolves the path with getImageFile and then streams the
 * content in with copyUriContent.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import uz.click.evo.utils.dialogs.EvoAlertDialog;

public final class ImageFileManager implements PassportPresenter {

    @Override
    public void applyImageType(ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        launcher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public File copyUriToImageFile(Context context, Uri sourceUri) {
        // A null Uri returns null before any file is created or touched.
        if (sourceUri == null) {
            return null;
        }
        // The target path is the same on every call, so an earlier copy is overwritten.
        File destFile = getImageFile(context);
        boolean copied = copyUriContent(context, sourceUri, destFile);
        // Returns null on failure; the file at destFile may still exist and hold partial data from
        // the failed copy.
        if (!copied) {
            return null;
        }
        return destFile;
    }

    public File getImageFile(Context context) {
        return new File(getImagePath(context));
    }

    public String getImagePath(Context context) {
        File imagesDir = new File(context.getCacheDir(), "images");
        // mkdirs creates the folder if it is missing; its result is ignored, so the path is
        // returned even if creation failed.
        imagesDir.mkdirs();
        return imagesDir.getAbsolutePath() + "/image.jpg";
    }

    public File getPhotoFile(Context context) {
        return new File(getPhotoPath(context));
    }

    @Override
    public String getPhotoPath(Context context) {
        File photoDir = new File(context.getCacheDir(), "images");
        photoDir.mkdirs();
        return photoDir.getAbsolutePath() + "/photo.jpg";
    }

    @Override
    public void applyPdfType(ActivityResultLauncher<String> launcher) {
        launcher.launch("application/pdf");
    }

    @Override
    public void provideImageUri(Context context, ActivityResultLauncher<Uri> launcher) {
        // The authority is the package name plus ".provider", which must match a FileProvider in
        // the manifest whose paths cover cache/images, or getUriForFile throws
        // IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getPhotoFile(context));
        launcher.launch(photoUri);
    }

    @Override
    public void showSettingsDialog(Context context, FragmentManager f) {
        // Title and the two button texts; the other arguments keep newInstance's defaults
        final EvoAlertDialog evoCroutonDialog = EvoAlertDialog.Companion.newInstance(
                context.getString(ResourceIds7.settingsDialogTitle), null, false, false,
                context.getString(ResourceIds7.settingsDialogPositive),
                context.getString(ResourceIds7.settingsDialogNegative),
                null, 0.0f, 0.0f, ColorIds.alertTitleText, true, true, false, Integer.MIN_VALUE, null);

        // The listener handles both buttons and dismisses the dialog it is given.
        evoCroutonDialog.setListener(new SettingsCallback(context, evoCroutonDialog));
        evoCroutonDialog.show(f, evoCroutonDialog.getTag());
    }

    public final boolean copyUriContent(Context context, Uri sourceUri, File destFile) {
        try {
            // A missing or unreadable source makes openInputStream throw, which the outer catch
            // turns into false.
            InputStream input = context.getContentResolver().openInputStream(sourceUri);
            // Nothing to copy is treated as success
            if (input == null) return true;
            try {
                FileOutputStream output = new FileOutputStream(destFile);
                try {
                    // Copies in 8192-byte chunks until the input is exhausted.
                    ByteStreamsKt.copyTo(input, output, 8192);
                } catch (Throwable copyError) {
                    // Closes the output, attaching any close failure as suppressed to copyError,
                    // then rethrows so the enclosing block also closes the input.
                    CloseableKt.closeFinally(output, copyError);
                    throw copyError;
                }
                CloseableKt.closeFinally(output, null);
            } catch (Throwable error) {
                CloseableKt.closeFinally(input, error);
                throw error;
            }
            // Reached only after the output closed cleanly; the input is closed last because it
            // was opened first.
            CloseableKt.closeFinally(input, null);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
