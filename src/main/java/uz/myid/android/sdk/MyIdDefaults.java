/*
 * Holds the SDK's default launch settings as static constants exposed through getters: production
 * build mode, auth entry, resident type, an organization details record, the "uz" locale, a
 * circular front camera, 480 resolution, PNG images and portrait orientation. cameraScale and
 * documentType are not literals. The static initializer sets them from cameraShape once, when the
 * class loads.
 */
package uz.myid.android.sdk;

import java.util.Locale;

import unnamed.UnsupportedThrower;
import uz.myid.android.sdk.capture.model.MyIdBuildMode;
import uz.myid.android.sdk.capture.model.MyIdCameraSelector;
import uz.myid.android.sdk.capture.model.MyIdCameraShape;
import uz.myid.android.sdk.capture.model.MyIdEntryType;
import uz.myid.android.sdk.capture.model.MyIdImageFormat;
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails;
import uz.myid.android.sdk.capture.model.MyIdResidentType;
import uz.myid.android.sdk.capture.model.MyIdResolution;
import uz.myid.android.sdk.capture.model.MyIdScreenOrientation;

public abstract class MyIdDefaults {

    public static final MyIdBuildMode buildMode = MyIdBuildMode.PRODUCTION;
    public static final MyIdEntryType entryType = MyIdEntryType.AUTH;
    public static final MyIdResidentType residentType = MyIdResidentType.RESIDENT;
    public static final MyIdOrganizationDetails organizationDetails = new MyIdOrganizationDetails("700000000", null);
    public static final Locale locale = new Locale("uz");
    public static final MyIdCameraShape cameraShape = MyIdCameraShape.CIRCLE;
    public static final MyIdCameraSelector cameraSelector = MyIdCameraSelector.FRONT_CAMERA;
    /**
     * This field is not final because the static block assigns it. With the CIRCLE default it ends
     * up as 0.65.
     */
    public static float cameraScale;
    public static final MyIdResolution resolution = MyIdResolution.RESOLUTION_480;
    public static final MyIdImageFormat imageFormat = MyIdImageFormat.PNG;
    public static final MyIdScreenOrientation screenOrientation = MyIdScreenOrientation.PORTRAIT;
    /**
     * This field is also set only in the static block. Both handled shapes assign PASSPORT to it.
     */
    public static DocumentType2 documentType;

    static {
        float scale;
        // Static initializers run in the order they appear in the source, so this block must stay
        // below the cameraShape declaration. Because cameraShape is CIRCLE, only the first case
        // runs, giving cameraScale 0.65 and documentType PASSPORT. An ELLIPSE default would give
        // 0.6, and any other shape reaches UnsupportedThrower.throwUnsupported.
        switch (cameraShape) {
            case CIRCLE:
                scale = 0.65f;
                cameraScale = scale;
                documentType = DocumentType2.PASSPORT;
                break;
            case ELLIPSE:
                scale = 0.6f;
                cameraScale = scale;
                documentType = DocumentType2.PASSPORT;
                break;
            default:
                UnsupportedThrower.throwUnsupported();
                break;
        }
    }

    public static MyIdBuildMode getBuildMode() {
        return buildMode;
    }

    public static MyIdCameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public static MyIdCameraShape getCameraShape() {
        return cameraShape;
    }

    public static float getCameraScale() {
        return cameraScale;
    }

    public static MyIdEntryType getEntryType() {
        return entryType;
    }

    public static MyIdImageFormat getImageFormat() {
        return imageFormat;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static MyIdOrganizationDetails getOrganizationDetails() {
        return organizationDetails;
    }

    public static MyIdResidentType getResidentType() {
        return residentType;
    }

    public static MyIdResolution getResolution() {
        return resolution;
    }

    public static MyIdScreenOrientation getScreenOrientation() { return screenOrientation; }
}
