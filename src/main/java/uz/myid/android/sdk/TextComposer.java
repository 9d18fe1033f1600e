/*
 * Interface of four operations on text, a placeholder and an item list; apply maps one progress
 * value to the next.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Pair;

public interface TextComposer {
    NextProgress apply(PreviousProgress progress, int index, List items, int count);

    Pair coloredPlaceholder(CharSequence text, CharSequence placeholder, int offset, List items);

    void finish(CharSequence text, CharSequence placeholder, List items);

    void reset();
}
