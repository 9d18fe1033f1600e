/*
 * Provides the shared base for serialisable messages and the bulk-add helpers their builders use.
 * writeTo sizes an output buffer from getSerializedSize, writes through the coded writer, then
 * flushes. addAllTo picks a path by the source type: element-by-element copying into a
 * LazyStringList, a direct addAll for DirectAddCollection sources, or the checked addAllToList
 * loop. Both copying loops reject null elements by removing what they added in this call before
 * failing, so the target list keeps its earlier contents.
 */
package uz.myid.android.sdk;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMessage implements MessageType {

    protected int memoizedHashCode = 0;

    public static void addAll(Iterable iterable, List list) {
        AbstractBuilder.addAllTo(iterable, list);
    }

    public void writeTo(OutputStream outputStream) {
        int serializedSize = getSerializedSize();
        CodedSizes output = CodedSizes.newInstance(outputStream, CodedSizes.computePreferredBufferSize(serializedSize));
        writeTo(output);
        // Without the flush, bytes still held in the coded writer's buffer would not reach
        // outputStream.
        output.flush();
    }

    public UninitializedMessageException toBuilder() {
        return new UninitializedMessageException(this);
    }

    public abstract int computeSize(Schema schema);

    public abstract static class AbstractBuilder implements MessageType.Builder {

        public static void addAllTo(Iterable iterable, List list) {
            MessageChecks.checkNotNull(iterable);
            if (iterable instanceof LazyStringList) {
                List<?> elements = ((LazyStringList) iterable).getUnderlyingElements();
                // The target list must itself be a LazyStringList on this path, or this cast
                // throws ClassCastException.
                LazyStringList lazyStringList = (LazyStringList) list;
                int startSize = list.size();
                for (Object obj : elements) {
                    if (obj == null) {
                        // The index counts elements added in this call: with 2 earlier entries and
                        // source [a, null], size is 3 at the null, so the message reports index 1
                        // and index 2 is removed.
                        String message = "Element at index " + (lazyStringList.size() - startSize) + " is null.";
                        for (int i = lazyStringList.size() - 1; i >= startSize; i--) {
                            lazyStringList.remove(i);
                        }
                        Errors.fail(message);
                        return;
                    }
                    // ByteString elements are added as is, byte arrays are copied into a
                    // ByteString first, and anything else is cast to String.
                    if (obj instanceof ByteString) {
                        lazyStringList.addByteString((ByteString) obj);
                    } else if (obj instanceof byte[]) {
                        lazyStringList.addByteString(ByteString.copyFrom((byte[]) obj));
                    } else {
                        lazyStringList.add((String) obj);
                    }
                }
                return;
            }
            if (iterable instanceof DirectAddCollection) {
                list.addAll((Collection) iterable);
            } else {
                addAllToList(iterable, list);
            }
        }

        public static void addAllToList(Iterable iterable, List list) {
            if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
                ((ArrayList) list).ensureCapacity(list.size() + ((Collection) iterable).size());
            }
            int startSize = list.size();
            for (Object obj : iterable) {
                if (obj == null) {
                    String message = "Element at index " + (list.size() - startSize) + " is null.";
                    for (int i = list.size() - 1; i >= startSize; i--) {
                        list.remove(i);
                    }
                    Errors.fail(message);
                    return;
                }
                list.add(obj);
            }
        }

        public static UninitializedMessageException toBuilderFor(MessageType messageType) {
            return new UninitializedMessageException(messageType);
        }
    }
}
