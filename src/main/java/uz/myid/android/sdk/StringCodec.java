/*
 * Converts strings to and from UTF-8 bytes, where invalid input bytes decode to replacement
 * characters, and creates new ReentrantLock instances.
 */
package uz.myid.android.sdk;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.Charsets;

public abstract class StringCodec {

    public static final byte[] toUtf8Bytes(String text) {
        return text.getBytes(Charsets.UTF_8);
    }

    public static final ReentrantLock newReentrantLock() {
        return new ReentrantLock();
    }

    public static final String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, Charsets.UTF_8);
    }
}
