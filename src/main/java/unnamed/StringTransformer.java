/*
 * Single-method interface that maps one string expression to another string.
 */
package unnamed;

public interface StringTransformer {
    String transform(final String expression);
}
