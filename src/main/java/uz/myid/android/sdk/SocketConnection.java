/*
 * Adapts a java.net.Socket to StreamConnection. A source reads from the socket's input stream and
 * a sink writes to its output stream, each with its own SocketTimeout. Every blocking call runs
 * between that timeout's enter and exit; if exit reports the deadline passed, the error becomes
 * the timeout's exception. Both halves share the openStreams counter: closing one normally shuts
 * down only its direction, and StreamCloseState.markClosed decides when the whole socket closes.
 * Checked exceptions escape through sneakyThrow, because the overridden methods declare none.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class SocketConnection implements StreamConnection {
    public final Socket socket;
    public final ByteSource2 source;
    public final ClosableSink sink;
    /**
     * Counter shared by both halves and starting at 0. The sink passes 1 and the source 2 to
     * StreamCloseState.markClosed when they close.
     */
    public AtomicInteger openStreams;

    /**
     * The streams are fetched while source and sink are built. A socket whose streams can't be
     * obtained, such as an unconnected one, makes this constructor throw IOException.
     */
    public SocketConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.openStreams = new AtomicInteger(0);

        this.source = new SocketSource();
        this.sink = new SocketSink();
    }

    /**
     * Static accessor the inner halves use to reach the shared counter.
     */
    public static final AtomicInteger openStreamsOf(SocketConnection socketConnection) {
        return socketConnection.openStreams;
    }

    public final Socket getSocket() {
        return this.socket;
    }

    @Override
    public void cancel() {
        try {
            this.socket.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ClosableSink getSink() {
        return this.sink;
    }

    @Override
    public ByteSource2 getSource() {
        return this.source;
    }

    @Override
    public String toString() {
        return this.socket.toString();
    }

    /**
     * The cast is erased at runtime, so any throwable, checked or not, is thrown as is. The
     * declared return type lets callers write "throw sneakyThrow(e)" so the compiler sees the
     * branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class SocketSink implements ClosableSink {
        /**
         * Field initializers run in the constructor, so the output stream is fetched once, when
         * the sink is created.
         */
        public final OutputStream outputStream = getSocket().getOutputStream();
        public final SocketTimeout timeout = new SocketTimeout(getSocket());

        public SocketSink() throws IOException {
        }

        @Override
        public SocketTimeout timeout() {
            return this.timeout;
        }

        @Override
        public void close() {
            try {
                AsyncTimeout asyncTimeout = timeout;
                SocketConnection connection = SocketConnection.this;
                asyncTimeout.enter();
                alreadyClosed:
                {
                    nothingToShutDown:
                    {
                        try {
                            try {
                                // 0 means nothing is left to do, 3 closes the whole socket
                                int state = StreamCloseState.markClosed(SocketConnection.openStreamsOf(connection), 1);
                                if (state == 0) {
                                    // State 0 leaves the socket alone, so a repeated close is a
                                    // no-op.
                                    break alreadyClosed;
                                }
                                if (state != 3) {
                                    // An already closed socket or an output already shut down
                                    // needs no further work.
                                    if (connection.getSocket().isClosed() || connection.getSocket().isOutputShutdown()) {
                                        break nothingToShutDown;
                                    }
                                    // Flushed first so buffered bytes go out before the output
                                    // direction ends.
                                    this.outputStream.flush();
                                    try {
                                        // Half-closes: the peer sees end of stream while input
                                        // keeps working.
                                        connection.getSocket().shutdownOutput();
                                    } catch (UnsupportedOperationException e) {
                                        this.outputStream.close();
                                    }
                                } else {
                                    // State 3 closes the socket outright, ending both directions.
                                    connection.getSocket().close();
                                }
                                Unit unit = Unit.INSTANCE;
                            } catch (IOException e) {
                                // An IOException becomes the timeout's exception, with it as
                                // cause, when the deadline had passed; otherwise it propagates
                                // unchanged.
                                throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            asyncTimeout.exit();
                            throw e;
                        }
                        // Even when the work finished, a deadline that passed during it turns into
                        // a timeout exception with no cause.
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(null);
                        }
                        return;
                    }
                    asyncTimeout.exit();
                    return;
                }
                asyncTimeout.exit();
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public void flush() {
            try {
                AsyncTimeout asyncTimeout = timeout;
                asyncTimeout.enter();
                try {
                    try {
                        outputStream.flush();
                        Unit unit = Unit.INSTANCE;
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String toString() {
            return "sink(" + SocketConnection.this.getSocket() + ")";
        }

        @Override
        public void write(Buffer2 source, long byteCount) {
            try {
                // byteCount is validated against the buffer's size before anything is written.
                ByteBounds.checkOffsetAndCount(source.size(), 0L, byteCount);
                long remainingByteCount = byteCount;
                // Writes segment by segment from the head of the buffer until byteCount bytes have
                // gone out.
                while (remainingByteCount > 0) {
                    // Checked before each chunk, so a deadline passed between chunks stops the
                    // loop before the next write.
                    timeout.throwIfReached();

                    Segment head = source.head;
                    // Each chunk is the smaller of what remains and what the head holds. For
                    // example, 10000 bytes over a full 8192-byte head write 8192 now and 1808 from
                    // the next segment.
                    int index = (int) Math.min(remainingByteCount, head.limit - head.pos);

                    AsyncTimeout asyncTimeout = timeout;
                    asyncTimeout.enter();
                    try {
                        try {
                            outputStream.write(head.data, head.pos, index);
                            Unit unit = Unit.INSTANCE;
                        } catch (IOException e) {
                            throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.exit();
                        throw e;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }

                    // Bytes are removed from the buffer only after the write succeeded, so a
                    // failure leaves the unwritten chunk in place.
                    head.pos += index;
                    remainingByteCount -= index;
                    source.setSize(source.size() - index);
                    // A fully consumed head is unlinked, the result of pop becomes the new head,
                    // and the old segment returns to SegmentPool.
                    if (head.pos == head.limit) {
                        source.head = head.pop();
                        SegmentPool.recycle(head);
                    }
                }
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public final class SocketSource implements ByteSource2 {
        /**
         * Fetched once when the source is built, from the same socket as the sink.
         */
        public final InputStream inputStream = SocketConnection.this.getSocket().getInputStream();
        public final SocketTimeout timeout = new SocketTimeout(SocketConnection.this.getSocket());

        public SocketSource() throws IOException {
        }

        @Override
        public SocketTimeout timeout() {
            return this.timeout;
        }

        @Override
        public void close() {
            try {
                AsyncTimeout asyncTimeout = timeout;
                SocketConnection connection = SocketConnection.this;
                asyncTimeout.enter();
                alreadyClosed:
                {
                    nothingToShutDown:
                    {
                        try {
                            try {
                                // 0 means nothing is left to do, 3 closes the whole socket
                                int state = StreamCloseState.markClosed(SocketConnection.openStreamsOf(connection), 2);
                                if (state == 0) {
                                    break alreadyClosed;
                                }
                                if (state != 3) {
                                    if (connection.getSocket().isClosed() || connection.getSocket().isInputShutdown()) {
                                        break nothingToShutDown;
                                    }
                                    try {
                                        // Ends only the input direction; writes through the sink
                                        // still work afterwards.
                                        connection.getSocket().shutdownInput();
                                    } catch (UnsupportedOperationException e) {
                                        // Without half-close support, closing the stream closes
                                        // the socket.
                                        this.inputStream.close();
                                    }
                                } else {
                                    connection.getSocket().close();
                                }
                                Unit unit = Unit.INSTANCE;
                            } catch (IOException e) {
                                throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            asyncTimeout.exit();
                            throw e;
                        }
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(null);
                        }
                        return;
                    }
                    asyncTimeout.exit();
                    return;
                }
                asyncTimeout.exit();
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public long read(Buffer2 sink, long byteCount) {
            try {
                // A zero count returns at once, without checking the timeout or touching the
                // socket.
                if (byteCount == 0) {
                    return 0;
                }

                // A negative count goes to ArgumentChecks.fail below.
                if (byteCount >= 0) {
                    timeout.throwIfReached();

                    // The tail segment has at least one free byte to read into.
                    Segment tail = sink.writableSegment(1);
                    // Reads stop at the segment's 8192-byte end. For example, a tail with limit
                    // 8000 and a request of 1000 reads at most 192 bytes, so results may be
                    // shorter than requested.
                    long min = Math.min(byteCount, 8192 - tail.limit);
                    int read;
                    try {
                        int toRead = (int) min;
                        AsyncTimeout asyncTimeout = timeout;
                        asyncTimeout.enter();
                        try {
                            try {
                                read = inputStream.read(tail.data, tail.limit, toRead);
                            } catch (IOException e) {
                                throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable e) {
                            asyncTimeout.exit();
                            throw e;
                        }
                        if (asyncTimeout.exit()) {
                            throw asyncTimeout._access$newTimeoutException(null);
                        }
                    } catch (AssertionError e) {
                        if (SocketErrors.isSocketFailure(e)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }

                    if (read == -1) {
                        // At end of stream, a tail that holds no data is unlinked and recycled, so
                        // the buffer keeps no empty segment. The method then returns -1.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                        return -1;
                    }

                    // The bytes just read become part of both the segment and the buffer's size.
                    tail.limit += read;
                    sink.setSize(sink.size() + read);
                    return read;
                }

                ArgumentChecks.fail("byteCount < 0: ", byteCount);
                return 0;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String toString() {
            return "source(" + SocketConnection.this.getSocket() + ")";
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
