/*
 * SizedSource whose size is always the length of ProgressSteps.STEPS.
 */
package uz.myid.android.sdk;

public abstract class ProgressIndicatorBase extends SizedSource {
    @Override // uz.myid.android.sdk.SizedSource
    public int getSize() {
        return ProgressSteps.STEPS.length;
    }
}
