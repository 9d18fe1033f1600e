package uz.myid.android.sdk;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.Charsets;

public abstract class StringCodec {

    /**
     * Always UTF-8, whatever the platform default charset is.
     */
    public static final byte[] toUtf8Bytes(String str) {
        return str.getBytes(Charsets.UTF_8);
    }

    public static final ReentrantLock newReentrantLock() {
        return new ReentrantLock();
    }

    /**
     * Malformed byte sequences decode to replacement characters instead of throwing.
     */
    public static final String fromUtf8Bytes(byte[] bArr) {
        return new String(bArr, Charsets.UTF_8);
    }
}
