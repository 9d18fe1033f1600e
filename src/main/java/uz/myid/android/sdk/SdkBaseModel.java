/*
 * Abstract base with no fields or methods beyond a no-arg constructor.
 */
package uz.myid.android.sdk;

public abstract class SdkBaseModel {

    public SdkBaseModel() {
        super();
    }
}
