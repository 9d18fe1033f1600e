/*
 * Forwards a string to StringSink.write together with the long 0.
 */
package uz.myid.android.sdk;

public abstract class Utf8Writer {
    public static void writeUtf8(StringSink sink, String value) {
        sink.write(value, 0L);
    }
}
