package unnamed;

public abstract class IntCombinerB {

    /** Returns base - factor * multiplier + addend. */
    public static int subtractProductAdd(int factor, int multiplier, int base, int addend) {
        return ((base - (factor * multiplier)) + addend);
    }

}
