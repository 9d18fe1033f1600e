/*
 * Static factory methods for sinks and sources over files, streams and sockets, plus buffered
 * wrappers. Each method forwards its arguments unchanged to RepositoryFactory2, SinkWrappers or
 * StreamAdapters and returns that result, so all behavior, including error handling, lives in
 * those classes.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class OkioKt {
   
   public static final ClosableSink blackholeSink() {
      return RepositoryFactory2.createDefaultStore();
   }
   
   /**
    * Returns a buffered sink that writes to the given sink.
    */
   public static final ByteSink bufferedSink(ClosableSink sink) {
      return RepositoryFactory2.wrapStore(sink);
   }
   
   /**
    * Returns a buffered source that reads from the given source.
    */
   public static final ByteSource bufferedSource(ByteSource2 source) {
      return RepositoryFactory2.wrapStoreAdapter(source);
   }
   
   public static final okio.a wrapSink(okio.a sink, okio.e onError) {
      return SinkWrappers.wrap(sink, onError);
   }
   
   public static final ClosableSink fileSink(File file, boolean append) {
      return StreamAdapters.fileSink(file, append);
   }
   
   public static final ClosableSink outputStreamSink(OutputStream stream) {
      return StreamAdapters.outputStreamSink(stream);
   }
   
   // Default-argument bridge for fileSink.
   public static ClosableSink fileSinkDefault(File file, boolean append, int mask, Object marker) {
      // mask and marker are passed through unread; StreamAdapters alone decides which defaults
      // they select.
      return StreamAdapters.fileSinkDefault(file, append, mask, marker);
   }
   
   public static final SocketSink socketSink(Socket socket) throws IOException {
      return StreamAdapters.socketSink(socket);
   }
   
   public static final ByteSource2 fileSource(File file) {
      return StreamAdapters.fileSource(file);
   }
   
   public static final ByteSource2 inputStreamSource(InputStream stream) {
      return StreamAdapters.inputStreamSource(stream);
   }
   
}
