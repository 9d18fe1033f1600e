package uz.myid.android.sdk;

public final class IllegalStateThrower3 {
    public static void throwIllegalState(int i, Object obj, int i2) {
        // i only sizes the builder. The message is obj followed by i2.
        StringBuilder sb = new StringBuilder(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalStateException(sb.toString());
    }
}
