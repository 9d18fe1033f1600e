/*
 * Flexjson transformer that reports itself as inline and writes no output for any object.
 */
package cardwallet;

import flexjson.transformer.AbstractTransformer;

public class InlineTransformer extends AbstractTransformer{

    @Override
    public Boolean isInline() {
        return true;
    }

    @Override
    public void transform(Object object) {
    }
}
