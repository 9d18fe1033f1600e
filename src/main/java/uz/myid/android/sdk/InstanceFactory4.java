/*
 * Factory whose createInstance builds a new AssetPackStateListenerRegistry on each call.
 */
package uz.myid.android.sdk;

public final class InstanceFactory4 implements Factory {
    @Override
    public final Object createInstance() {
        return new AssetPackStateListenerRegistry();
    }
}
