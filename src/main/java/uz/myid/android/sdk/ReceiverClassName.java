package uz.myid.android.sdk;

public abstract class ReceiverClassName {
    /**
     * Public and non-final, so any code can change the name before it is read.
     */
    public static String className = "uz.myid.android.sdk.o9f";
}
