/*
 * Creates a WorkDataFactory by reflection through a class's no-argument constructor. Any failure,
 * including a missing class or an instance of the wrong type, is logged and returns null.
 */
package uz.myid.android.sdk;

public abstract class InputMergerFactories {
    public static final String TAG = Logs.createTag("InputMerger");

    public static final WorkDataFactory createInputMerger(String className) {
        try {
            Object obj = Class.forName(className).getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            return (WorkDataFactory) obj;
        } catch (Exception exception) {
            Logs.get().error(TAG, "Trouble instantiating " + className, exception);
            return null;
        }
    }
}
