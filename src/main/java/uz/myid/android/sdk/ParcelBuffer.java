/*
 * Buffer of two parallel streams, ints and objects, each with its own write and read cursor. Write
 * calls append, read calls return values in the order written, rewind replays them, and reset
 * empties both. It also owns reusable scratch storage: two byte-array pools, a list pool and an
 * identity-map pool, all of which reset sends back to the start. A per-token object cache, keyed
 * by globally unique SequenceToken ids, survives reset.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class ParcelBuffer {
    /**
     * Shared by all buffers, so token ids are unique process-wide and a buffer's cache array grows
     * to the largest id it is asked for.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();
    /**
     * Indexed by SequenceToken id; reset leaves this array untouched, so cached objects outlive
     * reset.
     */
    public Object[] ownedObjects = new Object[16];
    public final boolean isWriting;
    public final ByteArrayPool largeBytePool;
    public final ValueWriter registry;

    public static class ByteArrayPool {
        public int index;
        public final List buffers = new ArrayList();
        public final int bufferSize;

        public ByteArrayPool(int bufferSize) {
            this.bufferSize = bufferSize;
        }

        /**
         * Reuses pooled arrays in order and allocates only when all of them are out. For example,
         * two obtains allocate two arrays, and after reset the next obtain returns the first one
         * again. Contents are not cleared.
         */
        public byte[] obtain() {
            byte[] bytes;
            if (this.index < buffers.size()) {
                bytes = (byte[]) buffers.get(index++);
            } else {
                bytes = new byte[bufferSize];
                buffers.add(bytes);
                index++;
            }
            return bytes;
        }

        public void reset() {
            index = 0;
        }
    }

    public static class ObjectPool {
        public int index;
        public final List objects = new ArrayList();
        public final Supplier factory;
        public final Consumer recycler;

        public ObjectPool(Supplier factory, Consumer recycler) {
            this.factory = factory;
            this.recycler = recycler;
        }

        public Object obtain() {
            Object obj;
            if (index < objects.size()) {
                obj = objects.get(index++);
            } else {
                obj = factory.get();
                objects.add(obj);
                index++;
            }
            return obj;
        }

        /**
         * Only objects handed out since the last release are recycled, with lists and maps cleared
         * before reuse.
         */
        public void releaseAll() {
            for (int i = 0; i < index; i++) {
                recycler.accept(objects.get(i));
            }
            index = 0;
        }
    }

    public static class SequenceToken {
        public final int id;

        public SequenceToken() {
            this.id = ParcelBuffer.getIdCounter().getAndIncrement();
        }
    }

    public ParcelBuffer(boolean writing) {
        this.isWriting = writing;
        this.smallBytePool = new ByteArrayPool(UuidFormatter.getByteCount() / 2);
        this.largeBytePool = new ByteArrayPool(LongHexCodec.getByteCount() / 2);
        this.registry = ValueWriter.getDefault();
    }

    public static AtomicInteger getIdCounter() {
        return idCounter;
    }

    public static SequenceToken newToken() {
        return new SequenceToken();
    }

    public final void writeInt(int value) {
        // Grows on demand: the 17th write doubles the array from 16 to 32 slots.
        ensureIntCapacity();
        ints[writeIntIndex++] = value;
    }

    public final int readInt() {
        return ints[readIntIndex++];
    }

    public final void setInt(int index, int value) {
        ints[index] = value;
    }

    /**
     * Reserves a slot to fill later through setInt, for a value known only after later writes;
     * setInt moves no cursor.
     */
    public final int reserveIntSlot() {
        ensureIntCapacity();
        return writeIntIndex++;
    }

    public final void ensureIntCapacity() {
        if (writeIntIndex == ints.length) {
            int[] newInts = new int[ints.length * 2];
            System.arraycopy(ints, 0, newInts, 0, ints.length);
            ints = newInts;
        }
    }

    public final void writeObject(Object value) {
        ensureObjectCapacity();
        objects[writeObjectIndex++] = value;
    }

    public final Object readObject(Class cls) {
        // cast throws ClassCastException if the stored value is not of type cls; null passes
        // through.
        return cls.cast(objects[readObjectIndex++]);
    }

    public final void ensureObjectCapacity() {
        if (writeObjectIndex == objects.length) {
            Object[] newObjects = new Object[objects.length * 2];
            System.arraycopy(objects, 0, newObjects, 0, objects.length);
            objects = newObjects;
        }
    }

    public final byte[] obtainSmallBytes() {
        return smallBytePool.obtain();
    }

    public final byte[] obtainLargeBytes() {
        return largeBytePool.obtain();
    }

    public final Map obtainMap() {
        return (Map) mapPool.obtain();
    }

    public final List obtainList() {
        return (List) listPool.obtain();
    }

    public final Object getOrCreateCached(SequenceToken sequenceToken, Supplier supplier) {
        // Example: with 16 slots, id 40 gives max(32, 41) = 41 slots, while id 20 gives 32.
        if (sequenceToken.id >= ownedObjects.length) {
            // Token ids are global, so grow far enough to hold the token's slot
            Object[] newOwnedObjects = new Object[Math.max(ownedObjects.length * 2, sequenceToken.id + 1)];
            System.arraycopy(ownedObjects, 0, newOwnedObjects, 0, ownedObjects.length);
            ownedObjects = newOwnedObjects;
        }
        Object obj = ownedObjects[sequenceToken.id];
        // If the supplier returns null the slot stays empty, so the supplier runs again on the
        // next call.
        if (obj == null) {
            Object obj2 = supplier.get();
            ownedObjects[sequenceToken.id] = obj2;
            return obj2;
        }
        return obj;
    }

    public boolean isWriting() {
        return isWriting;
    }

    public ValueWriter getRegistry() {
        return registry;
    }

    /**
     * Resets only the read cursors, so written data can be read again from the start.
     */
    public final void rewind() {
        readIntIndex = 0;
        readObjectIndex = 0;
    }

    public final void reset() {
        readIntIndex = 0;
        writeIntIndex = 0;
        // Written object slots are nulled to drop their references; int slots are simply
        // overwritten later.
        for (int i = 0; i < writeObjectIndex; i++) {
            objects[i] = null;
        }
        readObjectIndex = 0;
        writeObjectIndex = 0;
        smallBytePool.reset();
        largeBytePool.reset();
        mapPool.releaseAll();
        listPool.releaseAll();
    }

    /**
     * Field initializers run before the constructor body even though they are declared below it,
     * so these arrays and pools exist when the constructor runs.
     */
    public final ObjectPool listPool = new ObjectPool(ArrayList::new, (Consumer<List>) List::clear);
    public final ObjectPool mapPool = new ObjectPool(IdentityHashMap::new, (Consumer<Map>) Map::clear);
    public int[] ints = new int[16];
    public int readIntIndex;
    public int readObjectIndex;
    public final ByteArrayPool smallBytePool;
    public int writeIntIndex;
    public Object[] objects = new Object[16];
    public int writeObjectIndex;

    public ParcelBuffer() {
        this(true);
    }
}
