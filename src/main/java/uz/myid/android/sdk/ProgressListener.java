/*
 * Declares one callback that receives a progress value as a float.
 */
package uz.myid.android.sdk;

public interface ProgressListener {
    void onProgress(float progress);
}
