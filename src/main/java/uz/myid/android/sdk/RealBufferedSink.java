/*
 * Buffered byte sink that collects writes in its own Buffer2 and hands them on to a wrapped
 * ClosableSink. Each write method checks the closed flag, appends to the buffer, then calls
 * emitCompleteSegments, which forwards only full segments and keeps the partial tail. emit and
 * flush forward everything, and flush also flushes the wrapped sink. close drains the buffer,
 * closes the wrapped sink and sets the flag; after that, writes, emit and flush raise a closed
 * error. outputStream2 exposes the same buffer as an OutputStream.
 */
package uz.myid.android.sdk;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements ByteSink {
   public final Buffer2 buffer;
   /**
    * Set only by close; once it is true, close does nothing, and the write, emit and flush paths
    * raise closed instead.
    */
   public boolean closed;
   public final ClosableSink sink;

   public RealBufferedSink(ClosableSink sink) {
      this.sink = sink;
      this.buffer = new Buffer2();
   }

   @Override
   public ByteSink writeDecimalLong(long v) {
      // Appending first and emitting only complete segments means small writes pile up in the
      // buffer instead of each one reaching the wrapped sink.
      if (!this.closed) {
         this.buffer.writeDecimalLong(v);
         return this.emitCompleteSegments();
      } else {
         unnamed.StateErrors.raise("closed");
         return null;
      }
   }

   @Override
   public ByteSink writeDecimalInt(int i) {
      if (!this.closed) {
         this.buffer.writeDecimalInt(i);
         return this.emitCompleteSegments();
      } else {
         unnamed.StateErrors.raise("closed");
         return null;
      }
   }

   @Override
   public ByteSink writeLongLe(long v) {
      if (!this.closed) {
         this.buffer.writeLongLe(v);
         return this.emitCompleteSegments();
      } else {
         unnamed.StateErrors.raise("closed");
         return null;
      }
   }

   @Override
   public ByteSink writeLongHex(long v) {
      if (!this.closed) {
         this.buffer.writeLongHex(v);
         return this.emitCompleteSegments();
      } else {
         unnamed.StateErrors.raise("closed");
         return null;
      }
   }

   @Override
   public long writeAll(ByteSource2 source) {
      // Reads up to 8192 bytes at a time into the buffer until the source reports -1, adding up
      // each count; a 20000-byte source read in full chunks gives 8192, 8192 and 3616, and the
      // method returns 20000. The closed check happens only in emitCompleteSegments, after each
      // read.
      long totalBytesRead = 0L;

      while(true) {
         long readCount = source.read(this.buffer, 8192L);
         if (readCount != -1L) {
            totalBytesRead += readCount;
            this.emitCompleteSegments();
         } else {
            return totalBytesRead;
         }
      }
   }

   @Override
   public ByteSink emitCompleteSegments() {
      if (!this.closed) {
         // Only bytes in full segments are counted, so a trailing partial segment stays buffered
         // for later writes.
         long byteCount = this.buffer.completeSegmentByteCount();
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         unnamed.StateErrors.raise("closed");
         return null;
      }
   }

   @Override
   public void close() {
      try {
         if (!this.closed) {
            Throwable thrown = null;

            // Buffered bytes are written before the wrapped sink is closed, and the sink is closed
            // even if that write fails; when both steps fail, the write error is the one thrown.
            try {
               if (this.buffer.size() > 0L) {
                  ClosableSink target = this.sink;
                  Buffer2 source = this.buffer;
                  target.write(source, source.size());
               }
            } catch (Throwable writeError) {
               thrown = writeError;
            }

            try {
               this.sink.close();
            } catch (Throwable tx) {
               if (thrown == null) {
                  thrown = tx;
               }
            }

            // The flag is set before rethrowing, so a failed close still counts as closed and a
            // second close does nothing.
            this.closed = true;
            if (thrown != null) {
               throw thrown;
            }
         }
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   @Override
   public OutputStream outputStream2() {
      return new OutputStream() {
         @Override
         public void close() {
            RealBufferedSink.this.close();
         }

         @Override
         public void flush() {
            // Flushing a closed stream is silently ignored, while the stream's write methods throw
            // an IOException.
            if (!RealBufferedSink.this.closed) {
               RealBufferedSink.this.flush();
            }

         }

         @Override
         public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(RealBufferedSink.this);
            sb.append(".outputStream()");
            return sb.toString();
         }

         @Override
         public void write(int b) {
            if (!RealBufferedSink.this.closed) {
               RealBufferedSink.this.buffer.writeByte((byte)b);
               RealBufferedSink.this.emitCompleteSegments();
            } else {
               SneakyThrower.throwIoException("closed");
            }
         }

         @Override
         public void write(byte[] data, int offset, int byteCount) {
            if (!RealBufferedSink.this.closed) {
               RealBufferedSink.this.buffer.write(data, offset, byteCount);
               RealBufferedSink.this.emitCompleteSegments();
            } else {
               SneakyThrower.throwIoException("closed");
            }
         }
      };
   }

   @Override
   public Buffer2 buffer2() {
      return this.buffer;
   }

   /**
    * Unlike emitCompleteSegments, this forwards the whole buffer, partial tail included, before
    * flushing the wrapped sink.
    */
   @Override
   public void flush() {
      if (!this.closed) {
         if (this.buffer.size() > 0L) {
            ClosableSink target = this.sink;
            Buffer2 source = this.buffer;
            target.write(source, source.size());
         }

         this.sink.flush();
         return;
      }
      unnamed.StateErrors.raise("closed");
   }

   @Override
   public boolean isOpen() {
      return !this.closed;
   }

   @Override
   public Timeout timeout() {
      // Timeouts are those of the wrapped sink; this class keeps none of its own.
      return this.sink.timeout();
   }

   @Override
   public String toString() {
      return "buffer(" + this.sink + ")";
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
      // The cast to T is unchecked, so the throwable passes out unchanged; the RuntimeException
      // return type only lets callers write throw rethrow(e).
      throw (T) e;
   }

   @Override
   public ByteSink writeByteString(ByteInput byteString) {
      if (!this.closed) {
         buffer.writeByteString(byteString);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeByte(int b) {
      if (!this.closed) {
         buffer.writeByte(b);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeInt(int i) {
      if (!this.closed) {
         buffer.writeInt(i);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeShort(int s) {
      if (!this.closed) {
         buffer.writeShort(s);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public void write(Buffer2 sourceBuffer, long offset) {
      if (!this.closed) {
         buffer.write(sourceBuffer, offset);
         this.emitCompleteSegments();
         return;
      }
      unnamed.StateErrors.raise("closed");
   }

   @Override
   public ByteSink write(byte[] bb, int off, int len) {
      if (!this.closed) {
         buffer.write(bb, off, len);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink emit() {
      // Forwards every buffered byte, as flush does, but does not call flush on the wrapped sink.
      if (!this.closed) {
         long v = buffer.size();
         if (v > 0L) {
            sink.write(buffer, v);
         }
         return this;
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeCodePoint(int codePoint) {
      if (!this.closed) {
         buffer.writeCodePoint(codePoint);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeUtf8Range(String s, int beginIndex, int endIndex) {
      if (!this.closed) {
         buffer.writeUtf8Range(s, beginIndex, endIndex);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink writeUtf8(String v) {
      if (!this.closed) {
         buffer.writeUtf8(v);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public ByteSink write(byte[] bytes) {
      if (!this.closed) {
         buffer.write(bytes);
         return this.emitCompleteSegments();
      }
      unnamed.StateErrors.raise("closed");
      return null;
   }

   @Override
   public int write(ByteBuffer source) {
      if (!this.closed) {
         // The count comes from the buffer write, not from what reached the wrapped sink.
         int i = buffer.write(source);
         this.emitCompleteSegments();
         return i;
      }
      unnamed.StateErrors.raise("closed");
      return 0;
   }
}
