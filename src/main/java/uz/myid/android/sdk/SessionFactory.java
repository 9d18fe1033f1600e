/*
 * Turns annotated text into TransformedText. The default factory, reachable through
 * Factory.instance, returns the given text unchanged, paired with OffsetMapping's none mapping.
 */
package uz.myid.android.sdk;

public interface SessionFactory {
    public static final Factory factory = Factory.instance;

    TransformedText createSession(AnnotatedText annotatedString);

    public static final class Factory {
        public static final SessionFactory defaultFactory = Factory::createDefault;
        public static final Factory instance = new Factory();

        public final SessionFactory getDefaultFactory() {
            return defaultFactory;
        }

        public static TransformedText createDefault(AnnotatedText annotatedString) {
            return new TransformedText(annotatedString, OffsetMapping.Companion.getNone());
        }
    }
}
