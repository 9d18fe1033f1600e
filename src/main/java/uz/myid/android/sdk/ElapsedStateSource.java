/*
 * Read access to settings, elapsed time in milliseconds, and a FeatureSetting state.
 */
package uz.myid.android.sdk;

public interface ElapsedStateSource {

    Attributes getSettings();
    long getElapsedMillis();
    FeatureSetting getState();

}
