/*
 * Persistent list for more than 32 elements. Full 32-slot leaf buffers sit in a trie under root,
 * and the last 1 to 32 elements sit in a separate tail buffer. shift is the bit offset of the root
 * level; each level down uses 5 fewer bits, and index & 31 picks the slot in a leaf. Every update
 * copies only the arrays on the path it touches and returns a new TrieVector, leaving this one's
 * arrays unchanged.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public final class TrieVector extends PersistentListBase implements ImmutableList {

    public final Object[] root;
    /**
     * 0 when root is itself a leaf, 5 when root points at leaves, and so on in steps of 5.
     */
    public final int shift;

    public final Object[] tail;
    public final int elementCount;

    public TrieVector(Object[] root, Object[] tail, int elementCount, int shift) {
        this.root = root;
        this.tail = tail;
        this.elementCount = elementCount;
        this.shift = shift;
        int size = size();
        boolean fallback = false;
        // Counts of 32 or fewer are rejected.
        if (!(size > 32)) {
            ArgumentChecks.failArgument("Trie-based persistent vector should have at least 33 elements, got " + size());
        }
        Assertions.assertCondition(size() - TrieUtils.rootSize(size()) <= kotlin.ranges.e.l(tail.length, 32) ? true : fallback);
    }

    @Override
    public ImmutableList addElementAt(int index, Object element) {
        IndexChecks.checkPositionIndex(index, size());
        if (index == size()) {
            return addElement(element);
        }
        int rootSize = rootSize();
        // Positions inside the tail only shift tail elements, so root is reused as is.
        if (index >= rootSize) {
            return insertIntoTail(this.root, index - rootSize, element);
        }
        // Inserting inside the root pushes every later root element one slot right. The element
        // pushed out of the root's last leaf comes back in tailHolder and is inserted at tail
        // position 0.
        TailHolder tailHolder = new TailHolder(null);
        return insertIntoTail(insertIntoRoot(this.root, this.shift, index, element, tailHolder), 0, tailHolder.getValue());
    }

    @Override
    public ImmutableList removeAt(int index) {
        IndexChecks.checkElementIndex(index, size());
        int rootSize = rootSize();
        Object[] root = this.root;
        if (index >= rootSize) {
            return removeFromTailAt(root, rootSize, this.shift, index - rootSize);
        }
        // Removing inside the root shifts later root elements left, with tail[0] fed in to refill
        // the root's final slot; that element is then removed from the tail.
        return removeFromTailAt(removeFromRootAt(root, this.shift, index, new TailHolder(this.tail[0])), rootSize, this.shift, 0);
    }

    // Returns the leaf buffer that holds the element at the given index.
    public final Object[] bufferFor(int index) {
        if (rootSize() <= index) {
            return this.tail;
        }
        Object[] buffer = this.root;
        // Each level consumes another segment of the index until shift reaches 0, where buffer is
        // the leaf.
        for (int level = this.shift; level > 0; level -= 5) {
            Object child = buffer[TrieUtils.indexSegment(index, level)];
            buffer = (Object[]) child;
        }
        return buffer;
    }

    @Override
    public PersistentVectorBuilder builder() {
        return new PersistentVectorBuilder(this, this.root, this.tail, this.shift);
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, size());
        // Example: index 70 reads slot 70 & 31 = 6 of whichever buffer holds it.
        return bufferFor(index)[index & 31];
    }

    @Override
    public int getSize() {
        return this.elementCount;
    }

    /**
     * Returns a copy of node's subtree with element inserted at index. The element displaced from
     * each leaf's slot 31 travels in tailHolder to the front of the next leaf, and the last one
     * displaced stays there for the caller.
     */
    public final Object[] insertIntoRoot(Object[] node, int shift, int index, Object element, TailHolder tailHolder) {
        int segment = TrieUtils.indexSegment(index, shift);
        if (shift == 0) {
            // At segment 0 every slot is written below (1 to 31 by the copy, 0 by element), so a
            // blank array is enough.
            Object[] newNode = segment == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArrayUtils.copyInto(node, newNode, segment + 1, segment, 31);
            tailHolder.setValue(node[31]);
            newNode[segment] = element;
            return newNode;
        }
        Object[] newNode = Arrays.copyOf(node, 32);
        int lowerShift = shift - 5;
        Object child = node[segment];
        newNode[segment] = insertIntoRoot((Object[]) child, lowerShift, index, element, tailHolder);
        // Each later sibling receives the carried element at its position 0; the loop stops at the
        // first empty child, past the stored leaves.
        while (++segment < 32 && newNode[segment] != null) {
            Object nextChild = node[segment];
            newNode[segment] = insertIntoRoot((Object[]) nextChild, lowerShift, 0, tailHolder.getValue(), tailHolder);
        }
        return newNode;
    }

    /**
     * Example: with 32 tail elements, inserting at 5 moves slots 5 to 30 up by one. The old slot
     * 31 starts a new one-element tail, and the full modified tail is pushed into root.
     */
    public final TrieVector insertIntoTail(Object[] root, int tailIndex, Object element) {
        int tailSize = size() - rootSize();
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        Object[] tail = this.tail;
        if (tailSize < 32) {
            ArrayUtils.copyInto(tail, newTail, tailIndex + 1, tailIndex, tailSize);
            newTail[tailIndex] = element;
            return new TrieVector(root, newTail, size() + 1, this.shift);
        }
        Object lastElement = tail[31];
        tailSize--;
        ArrayUtils.copyInto(tail, newTail, tailIndex + 1, tailIndex, tailSize);
        newTail[tailIndex] = element;
        return pushFilledTail(root, newTail, TrieUtils.bufferWith(lastElement));
    }

    /**
     * Detaches the leaf holding index and stores it in tailHolder. Returns null when this node is
     * left with no children, so the parent clears its slot as well.
     */
    public final Object[] pullLastBufferFromRoot(Object[] node, int shift, int index, TailHolder tailHolder) {
        int segment = TrieUtils.indexSegment(index, shift);
        Object[] newChild;
        if (shift == 5) {
            tailHolder.setValue(node[segment]);
            newChild = null;
        } else {
            Object child = node[segment];
            newChild = pullLastBufferFromRoot((Object[]) child, shift - 5, index, tailHolder);
        }
        if (newChild == null && segment == 0) {
            return null;
        }
        Object[] newNode = Arrays.copyOf(node, 32);
        newNode[segment] = newChild;
        return newNode;
    }

    /**
     * Rebuilds the vector after the root's last leaf becomes the new tail.
     */
    public final ImmutableList pullLastBuffer(Object[] root, int newSize, int shift) {
        if (shift == 0) {
            // A root that is itself a leaf becomes a flat PersistentVectorList.
            Object[] buffer = root.length == 33 ? Arrays.copyOf(root, 32) : root;
            return new PersistentVectorList(buffer);
        }
        TailHolder tailHolder = new TailHolder(null);
        Object[] newRoot = pullLastBufferFromRoot(root, shift, newSize - 1, tailHolder);
        Object lastBuffer = tailHolder.getValue();
        Object[] newTail = (Object[]) lastBuffer;
        // With only one child left, that child becomes the root and the trie loses a level.
        if (newRoot[1] == null) {
            Object firstChild = newRoot[0];
            Object[] lowerRoot = (Object[]) firstChild;
            return new TrieVector(lowerRoot, newTail, newSize, shift - 5);
        }
        return new TrieVector(newRoot, newTail, newSize, shift);
    }

    @Override
    public ListIterator listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        // The last argument is the trie height; for example, shift 10 gives 3 levels counting the
        // leaves.
        return new VectorListIterator(this.root, this.tail, index, size(), (this.shift / 5) + 1);
    }

    public final TrieVector pushFilledTail(Object[] root, Object[] filledTail, Object[] newTail) {
        // Leaves needed after the push, while the root addresses at most 1 << shift leaves.
        // Example: at shift 5 the root holds 32 leaves, so pushing a full tail on a 1056-element
        // vector gives 1056 >> 5 = 33, and the old root is wrapped in a new top node with shift
        // 10.
        int rootBuffers = size() >> 5;
        int shift = this.shift;
        if (rootBuffers > 1 << shift) {
            Object[] grownRoot = TrieUtils.bufferWith(root);
            int newShift = this.shift + 5;
            Object[] newRoot = pushTail(grownRoot, newShift, filledTail);
            return new TrieVector(newRoot, newTail, size() + 1, newShift);
        }
        Object[] newRoot = pushTail(root, shift, filledTail);
        return new TrieVector(newRoot, newTail, size() + 1, this.shift);
    }

    public final Object[] pushTail(Object[] node, int shift, Object[] tail) {
        // size() - 1 is the last index in the full tail being pushed, so its segments trace where
        // that leaf belongs.
        int segment = TrieUtils.indexSegment(size() - 1, shift);
        Object[] newNode;
        if (node != null) {
            newNode = Arrays.copyOf(node, 32);
        } else {
            // Inner nodes missing on the new path are created empty.
            newNode = new Object[32];
        }
        if (shift == 5) {
            newNode[segment] = tail;
            return newNode;
        }
        newNode[segment] = pushTail((Object[]) newNode[segment], shift - 5, tail);
        return newNode;
    }

    /**
     * Returns node's subtree with index removed. Each leaf takes the carried value into slot 31
     * and passes back its removed or first element through tailHolder.
     */
    public final Object[] removeFromRootAt(Object[] node, int shift, int index, TailHolder tailHolder) {
        int segment = TrieUtils.indexSegment(index, shift);
        int lastSegment = 31;
        if (shift == 0) {
            Object[] newNode;
            if (segment == 0) {
                newNode = new Object[32];
            } else {
                newNode = Arrays.copyOf(node, 32);
            }
            ArrayUtils.copyInto(node, newNode, segment, segment + 1, 32);
            newNode[31] = tailHolder.getValue();
            tailHolder.setValue(node[segment]);
            return newNode;
        }
        // A partly filled inner node works only up to its last occupied child, found from the last
        // root index.
        if (node[31] == null) {
            lastSegment = TrieUtils.indexSegment(rootSize() - 1, shift);
        }
        Object[] newNode = Arrays.copyOf(node, 32);
        int lowerShift = shift - 5;
        int nextSegment = segment + 1;
        // Children after segment are handled from last to first so each one's first element
        // carries left into its predecessor; the child at segment comes last.
        if (nextSegment <= lastSegment) {
            while (true) {
                Object child = newNode[lastSegment];
                newNode[lastSegment] = removeFromRootAt((Object[]) child, lowerShift, 0, tailHolder);
                if (lastSegment == nextSegment) {
                    break;
                }
                lastSegment--;
            }
        }
        Object child = newNode[segment];
        newNode[segment] = removeFromRootAt((Object[]) child, lowerShift, index, tailHolder);
        return newNode;
    }

    public final ImmutableList removeFromTailAt(Object[] root, int rootSize, int shift, int index) {
        int tailSize = size() - rootSize;
        Assertions.assertCondition(index < tailSize);
        // Emptying the tail would leave it with no elements, so the root's last leaf becomes the
        // new tail instead.
        if (tailSize == 1) {
            return pullLastBuffer(root, rootSize, shift);
        }
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        int lastIndex = tailSize - 1;
        if (index < lastIndex) {
            ArrayUtils.copyInto(this.tail, newTail, index, index + 1, tailSize);
        }
        // The vacated last slot is cleared.
        newTail[lastIndex] = null;
        return new TrieVector(root, newTail, rootSize + tailSize - 1, shift);
    }

    public final int rootSize() {
        return TrieUtils.rootSize(size());
    }

    /**
     * Copies each node on the path to index and replaces the leaf slot, sharing every other
     * subtree.
     */
    public final Object[] setInRoot(Object[] node, int shift, int index, Object element) {
        int segment = TrieUtils.indexSegment(index, shift);
        Object[] newNode = Arrays.copyOf(node, 32);
        if (shift == 0) {
            newNode[segment] = element;
            return newNode;
        }
        Object child = newNode[segment];
        newNode[segment] = setInRoot((Object[]) child, shift - 5, index, element);
        return newNode;
    }

    @Override
    public ImmutableList setElement(int index, Object element) {
        IndexChecks.checkElementIndex(index, size());
        if (rootSize() <= index) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            // Example: if the root holds 32 elements, index 40 lands in tail slot 40 & 31 = 8.
            newTail[index & 31] = element;
            return new TrieVector(this.root, newTail, size(), this.shift);
        }
        return new TrieVector(setInRoot(this.root, this.shift, index, element), this.tail, size(), this.shift);
    }

    @Override
    public ImmutableList update(Function1 function) {
        // The function runs against a mutable builder seeded with these arrays, and build freezes
        // the result.
        PersistentVectorBuilder vectorBuilder = builder();
        vectorBuilder.applyFunction(function);
        return vectorBuilder.build();
    }

    @Override
    public ImmutableList addElement(Object element) {
        int tailSize = size() - rootSize();
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            newTail[tailSize] = element;
            return new TrieVector(this.root, newTail, size() + 1, this.shift);
        }
        // A full tail moves into the root and the new element starts a fresh one-element tail.
        Object[] newTail = TrieUtils.bufferWith(element);
        return pushFilledTail(this.root, this.tail, newTail);
    }
}
