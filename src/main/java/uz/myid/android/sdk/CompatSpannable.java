/*
 * Wraps a Spannable and forwards every read to it. The first setSpan or removeSpan call first runs
 * prepareForWrite. If the wrapped text is precomputed, prepareForWrite swaps it for a plain
 * SpannableString copy, so all later writes change that copy. createCompat picks the
 * precomputed-text check that matches the device's API level, and the prepared flag makes sure the
 * check runs only once.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.stream.IntStream;

public class CompatSpannable implements Spannable {
    public Spannable spannable;
    /**
     * Set to true after the first write, whether or not a copy was made, so later writes skip the
     * check entirely.
     */
    public boolean prepared = false;

    public static SpanCompat createCompat() {
        // PrecomputedText exists only from API 28 on. Older devices therefore get a checker that
        // never touches that class and only recognises PrecomputedMarker.
        return (Build.VERSION.SDK_INT < 28) ? new SpanCompat() : new PrecomputedSpanCompat();
    }

    public CompatSpannable(CharSequence source) {
        spannable = new SpannableString(source);
    }

    public CompatSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    // Replaces precomputed text with a plain copy before the first modification.
    public final void prepareForWrite() {
        if (!prepared) {
            final SpanCompat spanCompat = createCompat();

            if (spanCompat.isCompatible(spannable)) {
                // From here on, the wrapper holds the copy. Spans set through it no longer reach
                // the original object, and getSpannable returns the copy.
                spannable = new SpannableString(spannable);
            }
        }

        prepared = true;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    @Override
    public char charAt(int index) {
        return spannable.charAt(index);
    }

    @Override
    public IntStream chars() {
        // Goes through CharSequenceStreams, which calls the CharSequence stream methods on the
        // wrapped text. The streams therefore reflect the copy if one has been made.
        return CharSequenceStreams.charStream(spannable);
    }

    @Override
    public IntStream codePoints() {
        return CharSequenceStreams.codePointStream(spannable);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return spannable.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return spannable.getSpanFlags(tag);
    }

    @Override
    public int getSpanStart(Object tag) {
        return spannable.getSpanStart(tag);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return spannable.getSpans(start, end, type);
    }

    @Override
    public int length() {
        return spannable.length();
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return spannable.nextSpanTransition(start, limit, type);
    }

    @Override
    public void removeSpan(Object what) {
        // Must run before the mutation so the change lands on the plain copy rather than on
        // precomputed text.
        prepareForWrite();
        spannable.removeSpan(what);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        prepareForWrite();
        spannable.setSpan(what, start, end, flags);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return spannable.subSequence(start, end);
    }

    @Override
    public String toString() {
        return spannable.toString();
    }

    public abstract static class CharSequenceStreams {
        public static IntStream charStream(CharSequence chs) {
            return chs.chars();
        }

        public static IntStream codePointStream(CharSequence chs) {
            return chs.codePoints();
        }
    }

    public static class SpanCompat {
        public boolean isCompatible(CharSequence source) {
            return source instanceof PrecomputedMarker;
        }
    }

    public static class PrecomputedSpanCompat extends SpanCompat {
        @Override
        public boolean isCompatible(CharSequence source) {
            return source instanceof PrecomputedText || source instanceof PrecomputedMarker;
        }
    }
}
