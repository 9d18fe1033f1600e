/*
 * Keeps the identification SDK's configuration in mutable static fields shared across the process.
 * The static block seeds them from MyIdDefaults; applyConfig overwrites them from a MyIdConfig and
 * resets the per-session flags. The remaining methods derive settings from the current values:
 * preview size and compression format from entryType, resolution and imageFormat; an orientation
 * code from screenOrientation; and whether residency is allowed from residency and
 * residentConfirmed. Unsupported combinations are routed to UnsupportedThrower.throwUnsupported.
 * Until applyConfig runs, these getters see the defaults.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.Locale;

import unnamed.UnsupportedThrower;
import uz.myid.android.sdk.capture.MyIdConfig;
import uz.myid.android.sdk.capture.MyIdException;
import uz.myid.android.sdk.capture.MyIdResult;
import uz.myid.android.sdk.capture.model.MyIdBuildMode;
import uz.myid.android.sdk.capture.model.MyIdCameraSelector;
import uz.myid.android.sdk.capture.model.MyIdCameraShape;
import uz.myid.android.sdk.capture.model.MyIdEntryType;
import uz.myid.android.sdk.capture.model.MyIdImageFormat;
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails;
import uz.myid.android.sdk.capture.model.MyIdResidentType;
import uz.myid.android.sdk.capture.model.MyIdResolution;
import uz.myid.android.sdk.capture.model.MyIdScreenOrientation;

public abstract class MyIdConfigHolder {
    public static String clientId = "";
    public static String clientHash = "";
    public static String clientHashId = "";
    public static String passportData = "";
    public static String dateOfBirth = "";
    /**
     * The defaults, 16 here and 0.55 for threshold below, hold until applyConfig copies the
     * config's values.
     */
    public static int minAge = 16;
    public static String sdkHash = "";
    public static String externalId = "";
    public static float threshold = 0.55F;

    public static MyIdBuildMode buildMode;
    public static MyIdEntryType entryType;
    public static MyIdResidentType residency;
    public static Locale locale;
    /**
     * Cleared back to an empty string by every applyConfig call.
     */
    public static String pendingText = "";
    public static boolean residentConfirmed = false;
    public static MyIdCameraShape cameraShape;
    public static MyIdCameraSelector cameraSelector;
    public static MyIdResolution resolution;
    public static MyIdImageFormat imageFormat;
    public static MyIdScreenOrientation screenOrientation;
    public static MyIdOrganizationDetails organizationDetails;
    /**
     * Seeded from MyIdDefaults.cameraScale and later replaced by config.getDistance().
     */
    public static float distance;
    public static DocumentType2 defaultState;
    /**
     * applyConfig never touches lastResult, lastException or capturedImage, so they survive a
     * reconfiguration.
     */
    public static MyIdResult lastResult;
    public static MyIdException lastException;
    public static Bitmap capturedImage;

    static {
        buildMode = MyIdDefaults.buildMode;
        entryType = MyIdDefaults.entryType;
        residency = MyIdDefaults.residentType;
        locale = MyIdDefaults.locale;
        cameraShape = MyIdDefaults.cameraShape;
        cameraSelector = MyIdDefaults.cameraSelector;
        resolution = MyIdDefaults.resolution;
        imageFormat = MyIdDefaults.imageFormat;
        screenOrientation = MyIdDefaults.screenOrientation;
        organizationDetails = MyIdDefaults.organizationDetails;
        distance = MyIdDefaults.cameraScale;
        defaultState = MyIdDefaults.documentType;
    }

    public static void applyConfig(MyIdConfig config) {
        clientId = config.getClientId();
        clientHash = config.getClientHash();
        clientHashId = config.getClientHashId();
        passportData = config.getPassportData();
        dateOfBirth = config.getDateOfBirth();
        minAge = config.getMinAge();
        sdkHash = config.getSdkHash();
        externalId = config.getExternalId();
        threshold = config.getThreshold();

        buildMode = config.getBuildMode();
        entryType = config.getEntryType();
        residency = config.getResidency();
        locale = config.getLocale();
        cameraShape = config.getCameraShape();
        cameraSelector = config.getCameraSelector();
        resolution = config.getResolution();
        imageFormat = config.getImageFormat();
        screenOrientation = config.getScreenOrientation();
        organizationDetails = config.getOrganizationDetails();
        distance = config.getDistance();

        // These three are not taken from the config. Each applyConfig call resets them, so a new
        // session starts unconfirmed with the default document type.
        pendingText = "";
        defaultState = MyIdDefaults.documentType;
        residentConfirmed = false;
    }

    public static Size getPreviewSize() {
        // A switch on a null enum throws NullPointerException, so entryType, and for FACE also
        // resolution, must be non-null. FACE with RESOLUTION_720 yields portraitLarge; AUTH
        // ignores resolution and always yields portraitSmall.
        switch (entryType) {
            case FACE:
                switch (resolution) {
                    case RESOLUTION_480:
                        return CameraPreviewSizes.portraitSmall;
                    case RESOLUTION_720:
                        return CameraPreviewSizes.portraitLarge;
                    default:
                        UnsupportedThrower.throwUnsupported();
                        return null;
                }
            case AUTH:
                return CameraPreviewSizes.portraitSmall;
        }
        // Reached for entry types other than FACE and AUTH; the null return only follows the
        // throwUnsupported call.
        UnsupportedThrower.throwUnsupported();
        return null;
    }

    public static int getOrientationCode() {
        // Each supported orientation maps to a fixed code. Any other value goes to
        // throwUnsupported, with 0 as the formal return.
        switch (screenOrientation) {
            case FULL:
                return 10;
            case LANDSCAPE:
                return 6;
            case PORTRAIT:
                return 7;
            default:
                UnsupportedThrower.throwUnsupported();
                return 0;
        }
    }

    public static boolean isResidencyAllowed() {
        // For USER_DEFINED the result is true until residentConfirmed is set, then false. For any
        // other type only NON_RESIDENT gives false; a third type with residentConfirmed true still
        // gives true, because the flag is read only for USER_DEFINED.
        if (residency == MyIdResidentType.USER_DEFINED) return !residentConfirmed;
        else return residency != MyIdResidentType.NON_RESIDENT;
    }

    public static Bitmap.CompressFormat getCompressFormat() {
        // AUTH always compresses to PNG whatever imageFormat holds; FACE follows imageFormat,
        // mapping JPG to JPEG and PNG to PNG.
        switch (entryType) {
            case FACE:
                switch (imageFormat) {
                    case JPG:
                        return Bitmap.CompressFormat.JPEG;
                    case PNG:
                        return Bitmap.CompressFormat.PNG;
                    default:
                        UnsupportedThrower.throwUnsupported();
                        return null;
                }
            case AUTH:
                return Bitmap.CompressFormat.PNG;
        }
        UnsupportedThrower.throwUnsupported();
        return null;
    }
}
