/*
 * Applies a format pattern to text with a caret. The constructor turns a pattern string and a list
 * into a chain of nodes. parse feeds each input character to the current node, appending inserted
 * characters to the formatted text and value characters to the extracted value while moving the
 * caret. Caret gravity may then autocomplete forward or undo recorded steps before the ParseResult
 * is built.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.List;

public class PatternParser {
    public static final HashMap cache = new HashMap<>();
    public final PatternNode startNode;

    public PatternParser(String str, List list) {
        this.startNode = new NodeBuilder(list).build(str);
    }

    /**
     * srt is the formatted text, alt the extracted value and i the caret; affinity gains one per
     * consumed character and loses one per non-consuming step or rejected character.
     */
    public ParseResult parse(CaretString caretString) {
        InputCursor cursor = newCursor(caretString);
        int i = caretString.caretPosition;
        PatternNode patternNode = this.startNode;
        OperationStack operationStack = new OperationStack();
        boolean affectsCaret = cursor.insertionAffectsCaret();
        boolean beforeCaret = cursor.index < cursor.caretString.caretPosition;
        Character character = cursor.next();
        int affinity = 0;
        String srt = "";
        String alt = "";
        while (character != null) {
            ParseStep step = patternNode.accept(character.charValue());
            if (step != null) {
                // Steps accepted before the caret record the node's autocomplete step for the
                // backtracking loop.
                if (beforeCaret) {
                    operationStack.pushStep(patternNode.autocomplete());
                }
                patternNode = step.nextNode;
                srt = srt + (step.insert != null ? step.insert : "");
                alt += step.value != null ? step.value : "";
                if (step.consume) {
                    affectsCaret = cursor.insertionAffectsCaret();
                    beforeCaret = cursor.index < cursor.caretString.caretPosition;
                    character = cursor.next();
                    affinity++;
                    continue;
                }
                // A non-consuming step emits text without reading input, so the same character
                // meets the next node; the caret shifts right only if this insertion affects it.
                if (affectsCaret && step.insert != null) {
                    i++;
                }
            } else {
                // A rejected character is dropped; if it lay before the caret, the caret moves
                // left, so caret 3 with index 1 rejected gives caret 2.
                if (beforeCaret) {
                    i--;
                }
                affectsCaret = cursor.insertionAffectsCaret();
                beforeCaret = cursor.index < cursor.caretString.caretPosition;
                character = cursor.next();
            }
            affinity--;
        }
        // Autocompletes only under enabled QuantifierFlag gravity when the last read affected the
        // caret; each inserted character moves the caret right, and the loop stops at the first
        // node without a step.
        while (true) {
            AbstractBase gravity = caretString.caretGravity;
            if (!(gravity instanceof QuantifierFlag) || !((QuantifierFlag) gravity).enabled || !affectsCaret) {
                break;
            }
            ParseStep step = patternNode.autocomplete();
            if (step == null) {
                break;
            }
            patternNode = step.nextNode;
            srt = srt + (step.insert != null ? step.insert : "");
            alt += step.value != null ? step.value : "";
            if (step.insert != null) {
                i++;
            }
        }
        // Under enabled BooleanArgument gravity, pops recorded steps; with the caret at the end of
        // srt, a matching insert shortens srt through D1 and moves the caret left, and a matching
        // value shortens alt.
        while (true) {
            AbstractBase gravity = caretString.caretGravity;
            if ((gravity instanceof BooleanArgument) && ((BooleanArgument) gravity).enabled && !operationStack.empty()) {
                ParseStep step = (ParseStep) operationStack.pop();
                if (srt.length() == i) {
                    Character insert = step.insert;
                    if (insert != null && insert.charValue() == kotlin.text.k.H1(srt)) {
                        srt = kotlin.text.k.D1(srt, 1);
                        i--;
                    }
                    Character value = step.value;
                    if (value != null && value.charValue() == kotlin.text.k.H1(alt)) {
                        alt = kotlin.text.k.D1(alt, 1);
                    }
                } else if (step.insert != null) {
                    i--;
                }
            } else {
                return new ParseResult(new CaretString(srt, i, caretString.caretGravity), alt, affinity, isOptional(patternNode));
            }
        }
    }

    public InputCursor newCursor(CaretString caretString) {
        return new InputCursor(caretString, 0);
    }

    /**
     * Recurses along nextState until a StartAnchor (true), a GroupNode (true only for a
     * CaptureNode kind) or a CharTransition (false).
     */
    public static boolean isOptional(PatternNode patternNode) {
        if (patternNode instanceof StartAnchor) {
            return true;
        }
        if (patternNode instanceof GroupNode) {
            return ((GroupNode) patternNode).kind instanceof CaptureNode;
        }
        if (patternNode instanceof CharTransition) {
            return false;
        }
        return isOptional(patternNode.nextState());
    }

    public final int countGroups() {
        PatternNode patternNode = this.startNode;
        int i = 0;
        // Walks child links until null or a StartAnchor, counting only the four listed node kinds.
        while (patternNode != null && !(patternNode instanceof StartAnchor)) {
            if ((patternNode instanceof CharTransition) || (patternNode instanceof CharClassNode) || (patternNode instanceof GroupNode) || (patternNode instanceof DotNode)) {
                i++;
            }
            patternNode = patternNode.child;
        }
        return i;
    }
}
