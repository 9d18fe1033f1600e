/*
 * Decides whether a span of text should be treated as right-to-left. A heuristic pairs an optional
 * DirectionAlgorithm, which scans characters and answers STATE_TRUE (RTL), STATE_FALSE (LTR) or
 * STATE_UNKNOWN, with a defaultRtl fallback. The fallback is used when there is no algorithm or
 * the scan ends unknown. FixedDirection fixes the fallback to a boolean, LocaleDirection takes it
 * from the default locale, and HeuristicBase.isRtl checks the range before either path runs.
 */
package uz.myid.android.sdk;

import java.util.Locale;

/**
 * Utility class for heuristic text direction detection.
 */
public abstract class TextDirectionHeuristics2 {

    /**
     * RTL if any strong right-to-left character appears in the span; otherwise LTR, whether strong
     * LTR text was seen or the fallback of false applies.
     */
    public static final TextDirectionHeuristic ANYRTL_LTR =
            new TextDirectionHeuristics2.FixedDirection(AnyStrongAlgorithm.RTL_INSTANCE, false);
    /**
     * LTR and RTL have no algorithm, so isRtl returns their fixed flag for any valid range without
     * reading the text.
     */
    public static final TextDirectionHeuristic LTR =
            new TextDirectionHeuristics2.FixedDirection(null, false);
    public static final TextDirectionHeuristic RTL =
            new TextDirectionHeuristics2.FixedDirection(null, true);
    /**
     * Shared heuristic that never scans and takes its answer from the default locale.
     */
    public static final TextDirectionHeuristic LOCALE =
            TextDirectionHeuristics2.LocaleDirection.INSTANCE;
    /**
     * Scan results returned by checkRun; STATE_TRUE means right-to-left and STATE_UNKNOWN means no
     * character decided.
     */
    private static final int STATE_TRUE = 0;
    private static final int STATE_FALSE = 1;
    private static final int STATE_UNKNOWN = 2;
    /**
     * The first strong character decides the direction; a span with none falls back to LTR for
     * FIRSTSTRONG_LTR and to RTL for FIRSTSTRONG_RTL.
     */
    public static final TextDirectionHeuristic FIRSTSTRONG_LTR =
            new TextDirectionHeuristics2.FixedDirection(
                    TextDirectionHeuristics2.FirstStrongAlgorithm.INSTANCE,
                    false);
    public static final TextDirectionHeuristic FIRSTSTRONG_RTL =
            new TextDirectionHeuristics2.FixedDirection(
                    TextDirectionHeuristics2.FirstStrongAlgorithm.INSTANCE,
                    true);

    public interface DirectionAlgorithm {

        /**
         * Scans count characters starting at start; isRtl has already checked that this range lies
         * inside the text.
         */
        int checkRun(CharSequence text, int start, int count);
    }

    public static class FixedDirection extends TextDirectionHeuristics2.HeuristicBase {

        /**
         * Fallback answer used when the algorithm is null or returns STATE_UNKNOWN.
         */
        public final boolean alwaysRtl;

        public FixedDirection(TextDirectionHeuristics2.DirectionAlgorithm algorithm, boolean alwaysRtl) {
            super(algorithm);
            this.alwaysRtl = alwaysRtl;
        }

        @Override
        public boolean defaultRtl() {
            return alwaysRtl;
        }
    }

    public static class FirstStrongAlgorithm implements TextDirectionHeuristics2.DirectionAlgorithm {

        public static final TextDirectionHeuristics2.FirstStrongAlgorithm INSTANCE =
                new TextDirectionHeuristics2.FirstStrongAlgorithm();

        @Override
        public int checkRun(CharSequence text, int start, int count) {
            // The loop stops at the first character whose class maps to a definite state. For
            // example, two digits and a space followed by an Arabic letter give UNKNOWN three
            // times, then STATE_TRUE.
            final int end = start + count;
            int state = TextDirectionHeuristics2.STATE_UNKNOWN;
            for (int i = start; i < end && state == TextDirectionHeuristics2.STATE_UNKNOWN; i++) {
                state = TextDirectionHeuristics2.toExitDirectionResult(Character.getDirectionality(
                        text.charAt(i)));
            }
            return state;
        }
    }

    public static class AnyStrongAlgorithm implements TextDirectionHeuristics2.DirectionAlgorithm {

        public static final TextDirectionHeuristics2.AnyStrongAlgorithm RTL_INSTANCE =
                new TextDirectionHeuristics2.AnyStrongAlgorithm(true);

        /**
         * When true, one RTL character settles the answer as RTL; when false, one LTR character
         * settles it as LTR.
         */
        public final boolean alwaysRtl;

        public AnyStrongAlgorithm(boolean alwaysRtl) {
            this.alwaysRtl = alwaysRtl;
        }

        @Override
        public int checkRun(CharSequence text, int start, int count) {
            // With alwaysRtl false, the text "abc" returns STATE_FALSE at 'a'. Text holding only
            // RTL letters sets haveStrong and ends as STATE_TRUE.
            final int end = start + count;
            boolean haveStrong = false;
            for (int i = start; i < end; i++) {
                // Uses toDirectionResult, so embedding and override marks count as neutral here,
                // unlike in FirstStrongAlgorithm.
                switch (TextDirectionHeuristics2.toDirectionResult(Character.getDirectionality(text.charAt(i)))) {
                    case TextDirectionHeuristics2.STATE_TRUE:
                        if (alwaysRtl) {
                            return TextDirectionHeuristics2.STATE_TRUE;
                        } else {
                            haveStrong = true;
                            // This break leaves the switch, not the for loop, so scanning goes on
                            // to look for the deciding direction.
                            break;
                        }
                    case TextDirectionHeuristics2.STATE_FALSE:
                        if (alwaysRtl) {
                            haveStrong = true;
                            break;
                        } else {
                            return TextDirectionHeuristics2.STATE_FALSE;
                        }
                    default:
                        break;
                }
            }

            // Reached only when no deciding character appeared. Strong characters of the other
            // direction give the opposite answer; with alwaysRtl true, "abc" ends here as
            // STATE_FALSE.
            if (haveStrong) {
                return alwaysRtl ? TextDirectionHeuristics2.STATE_FALSE : TextDirectionHeuristics2.STATE_TRUE;
            }
            return TextDirectionHeuristics2.STATE_UNKNOWN;
        }
    }

    public static class LocaleDirection extends TextDirectionHeuristics2.HeuristicBase {

        public static final TextDirectionHeuristics2.LocaleDirection INSTANCE = new TextDirectionHeuristics2.LocaleDirection();

        public LocaleDirection() {
            super(null /* no algorithm, use default */);
        }

        @Override
        public boolean defaultRtl() {
            // 1 is the right-to-left layout direction
            return LayoutDirections.fromLocale(Locale.getDefault()) == 1;
        }
    }

    public abstract static class HeuristicBase implements TextDirectionHeuristic {
        /**
         * When null, isRtl skips scanning and returns defaultRtl directly.
         */
        public final TextDirectionHeuristics2.DirectionAlgorithm algorithm;

        public HeuristicBase(TextDirectionHeuristics2.DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            // Rejects null text, a negative start or count, and ranges past the end. Writing
            // length - count < start avoids the int overflow that start + count could hit: with
            // length 5, start 3 and count 3, 2 < 3 rejects the range.
            if (text == null || start < 0 || count < 0 || text.length() - count < start) {
                ArgumentErrors.report();
                // If ArgumentErrors.report returns, an invalid range is answered as not RTL.
                return false;
            }
            if (algorithm == null) {
                return defaultRtl();
            }
            return checkAlgorithm(text, start, count);
        }

        public final boolean checkAlgorithm(final CharSequence text, final int start, final int count) {
            // Maps the scan result to a boolean, so only STATE_UNKNOWN reaches the fallback.
            switch (algorithm.checkRun(text, start, count)) {
                case TextDirectionHeuristics2.STATE_TRUE:
                    return true;
                case TextDirectionHeuristics2.STATE_FALSE:
                    return false;
                default: // case STATE_UNKNOWN:
                    return defaultRtl();
            }
        }

        public abstract boolean defaultRtl();
    }

    /**
     * Narrow mapping used by AnyStrongAlgorithm: only the plain left-to-right, right-to-left and
     * Arabic classes count as strong.
     */
    public static int toDirectionResult(int dir) {
        switch (dir) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return TextDirectionHeuristics2.STATE_FALSE;  // exit from RTL
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            // fall through
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return TextDirectionHeuristics2.STATE_TRUE;  // now in RTL
            default:
                return TextDirectionHeuristics2.STATE_UNKNOWN;  // no change
        }
    }

    /**
     * Wider mapping used by FirstStrongAlgorithm: left-to-right embedding and override also count
     * as LTR, and right-to-left embedding and override as RTL.
     */
    public static int toExitDirectionResult(int dir) {
        switch (dir) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            // fall through
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            // fall through
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return TextDirectionHeuristics2.STATE_FALSE;  // exit from RTL
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            // fall through
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                // fall through
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            // fall through
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return TextDirectionHeuristics2.STATE_TRUE;  // now in RTL
            default:
                return TextDirectionHeuristics2.STATE_UNKNOWN;  // no change
        }
    }
}
