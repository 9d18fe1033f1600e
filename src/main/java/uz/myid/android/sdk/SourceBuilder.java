/*
 * Builder that requires a Source to be set before build returns a SourceResultImpl wrapping it;
 * the constructor stores nothing.
 */
package uz.myid.android.sdk;

public final class SourceBuilder {

    public Source source;

    public SourceBuilder(final SourceConfig config) {

    }

    public final SourceBuilder setSource(final Source source) {
        this.source = source;
        return this;
    }

    public final SourceResult build() {
        final Source output = this.source;
        // Without a source, CoroutineGuard.fail receives a message naming Source, and if that call
        // returns, build returns null.
        if (output == null) {
            unnamed.CoroutineGuard.fail(Source.class.getCanonicalName() + " must be set");
            return null;
        }
        return new SourceResultImpl(output, null);
    }
}
