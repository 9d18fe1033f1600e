/*
 * Builds Kotlin sequences from a coroutine block. Each iterator() call makes a new
 * SequenceBuilderIterator whose next step is a coroutine created from the block, so every
 * iteration runs the block afresh.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public class SequenceFactory {
    public static Iterator iteratorOf(Function2 block) {
        SequenceBuilderIterator it = new SequenceBuilderIterator();
        it.setNextStep(CoroutineCreation.createUnintercepted(block, it, it));
        return it;
    }

    public static Sequence sequenceOf(final Function2 block) {
        return new Sequence() {
            @Override
            public Iterator iterator() {
                return SequenceFactory.iteratorOf(block);
            }
        };
    }
}
