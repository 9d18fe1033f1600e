/*
 * Lists node types by wire number, 0 and 1, with UNRECOGNIZED at -1. getNumber hands UNRECOGNIZED
 * to ArgumentFailer.fail and returns 0 only if that call returns.
 */
package uz.myid.android.sdk;

public enum NodeType implements ProtoEnums.NumberedEnum {
    DEFAULT_IDENTITY(0),
    BACKGROUND_NODE(1),
    UNRECOGNIZED(-1);

    public static final ProtoEnums.NumberedEnumMap internalValueMap = new ProtoEnums.NumberedEnumMap() {};
    public final int number;

    NodeType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        unnamed.ArgumentFailer.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
