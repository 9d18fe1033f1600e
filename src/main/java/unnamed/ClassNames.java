/*
 * Subtracts the length of a class's fully qualified name from a starting count.
 */
package unnamed;

public abstract class ClassNames {

    public static int subtractNameLength(Class classType, int initialLength) {
        // For java.lang.String (16 characters) and a start of 20 the result is 4; it goes negative
        // if the name is longer.
        return initialLength - classType.getName().length();
    }
}
