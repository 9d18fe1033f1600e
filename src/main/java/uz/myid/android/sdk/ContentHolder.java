package uz.myid.android.sdk;

/**
 * Tracker callbacks that also expose the screen model.
 */
public interface ContentHolder extends TrackerCallbacks {

    ScreenModel getScreenModel();

}
