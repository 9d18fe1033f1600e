package uz.myid.android.sdk;

/**
 * Creates one SharedInstance at class load and returns that same object from getInstance.
 */
public abstract class SharedInstanceHolder {
    public static final SharedInstance instance = new SharedInstance();

    public static SharedInstance getInstance() {
        return instance;
    }
}
