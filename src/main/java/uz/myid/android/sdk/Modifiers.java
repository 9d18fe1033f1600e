/*
 * Declares a modifier type derived from ComposeModifier.Modifier2 and one implementation,
 * BackgroundModifier, which only carries a ContextLongProvider for the background color and shows
 * it in toString.
 */
package uz.myid.android.sdk;

public interface Modifiers extends ComposeModifier.Modifier2 {
    final class BackgroundModifier implements Modifiers {

        public final ContextLongProvider colorProvider;

        public BackgroundModifier(ContextLongProvider contextLongProvider) {
            this.colorProvider = contextLongProvider;
        }

        public final ContextLongProvider getColorProvider() {
            return this.colorProvider;
        }

        @Override
        public String toString() {
            return "BackgroundModifier(colorProvider=" + this.colorProvider + ")";
        }
    }
}
