/*
 * Three selection states with integer keys 0, 1 and 2, exposed through getKey.
 */
package uz.myid.android.sdk;

public enum SelectionState implements KeyedEnum {
    NOT_SELECTED(0),
    SELECTED(1),
    READ(2);

    public int key;


    SelectionState(int key) {
        this.key = key;
    }

    public static SelectionState[] allValues() {
        // Builds a fresh array in declaration order on each call.
        return new SelectionState[]{NOT_SELECTED, SELECTED, READ};
    }

    @Override
    public int getKey() {
        return key;
    }
}
