/*
 * Creates one SharedObject when the class loads and returns it on every call.
 */
package uz.myid.android.sdk;

public abstract class SharedObjectHolder {

    public static final SharedObject instance=new SharedObject();

    public static SharedObject getInstance() {
        return instance;
    }

}
