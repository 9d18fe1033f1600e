/*
 * Provides one shared Sink instance built from SinkBase with no added behavior.
 */
package uz.myid.android.sdk;

public class NullSink2 extends SinkBase implements Sink, SinkMarker {
    /** The instance. */
    public static final Sink instance = new NullSink2();
}
