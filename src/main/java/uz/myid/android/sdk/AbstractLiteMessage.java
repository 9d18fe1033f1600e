/*
 * Base for lite messages. It holds static helpers that append an iterable's elements to a list,
 * and a stream writer. addAll and addAllChecked choose a path by the source's type: a
 * LazyStringCollection is copied element by element, a ListMarker goes through list.addAll, and
 * anything else falls to addAllGeneric. The element-by-element paths undo their own additions at
 * the first null before calling ErrorReporter.report.
 */
package uz.myid.android.sdk;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractLiteMessage implements LiteMessage {
    protected int memoizedHashCode = 0;

    public static abstract class AbstractBuilder implements LiteMessage.Builder {
        public static void addAllChecked(Iterable iterable, List list) {
            ProtoUtil.checkNotNull(iterable);
            if (iterable instanceof LazyStringCollection) {
                List elements = ((LazyStringCollection) iterable).getUnderlyingElements();
                // When the source is a LazyStringCollection the target is cast to one too, so a
                // target of another type throws ClassCastException here.
                LazyStringCollection lazyList = (LazyStringCollection) list;
                // Starting size marks where this call's additions begin, which is the point the
                // rollback trims back to.
                int size = list.size();
                for (Object obj : elements) {
                    if (obj == null) {
                        // The index counts elements added so far in this call: a list that held 3
                        // and has taken 2 more reports index 2 at the next element.
                        String str = "Element at index " + (lazyList.size() - size) + " is null.";
                        // Removing from the end down to the starting size leaves the list as it
                        // was before the call.
                        for (int size2 = lazyList.size() - 1; size2 >= size; size2--) {
                            lazyList.remove(size2);
                        }
                        ErrorReporter.report(str);
                        return;
                    }
                    // ByteChunk elements are added as they are and byte arrays are wrapped by
                    // ByteChunk.copyFrom; anything else is cast to String, so other types throw
                    // ClassCastException.
                    if (obj instanceof ByteChunk) {
                        lazyList.addBytes((ByteChunk) obj);
                    } else if (obj instanceof byte[]) {
                        lazyList.addBytes(ByteChunk.copyFrom((byte[]) obj));
                    } else {
                        lazyList.add((String) obj);
                    }
                }
                return;
            }
            if (iterable instanceof ListMarker) {
                // ListMarker sources are appended with one addAll call, with no null scan here.
                list.addAll((Collection) iterable);
            } else {
                addAllGeneric(iterable, list);
            }
        }

        public static void addAllGeneric(Iterable iterable, List list) {
            // Capacity is grown ahead only when the target is an ArrayList and the source is a
            // Collection whose size is known.
            if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
                ((ArrayList) list).ensureCapacity(list.size() + ((Collection) iterable).size());
            }
            int size = list.size();
            for (Object obj : iterable) {
                // A null undoes every element added in this call, then reports and returns without
                // throwing.
                if (obj == null) {
                    String str = "Element at index " + (list.size() - size) + " is null.";
                    for (int size2 = list.size() - 1; size2 >= size; size2--) {
                        list.remove(size2);
                    }
                    ErrorReporter.report(str);
                    return;
                }
                list.add(obj);
            }
        }

        public static UninitializedError newUninitializedErrorFor(LiteMessage message) {
            return new UninitializedError(message);
        }
    }

    public static void addAll(Iterable iterable, List list) {
        AbstractBuilder.addAllChecked(iterable, list);
    }

    public abstract int computeSerializedSize(MessageSchema schema);

    public UninitializedError newUninitializedError() {
        return new UninitializedError(this);
    }

    public void writeToStream(OutputStream stream) {
        // The buffer size comes from getSerializedSize, so the size is computed before any byte is
        // written.
        CodedOutput output = CodedOutput.newInstance(stream, CodedOutput.computePreferredBufferSize(getSerializedSize()));
        writeTo(output);
        // Flush pushes the buffered bytes into the stream and leaves the stream open.
        output.flush();
    }
}
