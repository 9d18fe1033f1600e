/*
 * Implements the "all" operation for a template evaluator. It evaluates the first argument to an
 * array. It then evaluates the second argument once per element, with that element as the data,
 * and returns Boolean.TRUE only when every result is truthy. Its key is "all".
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public class AllFunction implements KeyedOperation {
    public static final AllFunction INSTANCE = new AllFunction();

    @Override
    public Object apply(TemplateContext templateContext, TemplateArguments templateArguments, Object data) throws SdkException8 {
        // Any argument count other than two is rejected before anything is evaluated.
        if (templateArguments.size() != 2) {
            throw new SdkException8("all expects exactly 2 arguments");
        }
        Object arrayValue = templateContext.evaluate(templateArguments.get(0), data);
        if (!IterableValues.isArray(arrayValue)) {
            throw new SdkException8("first argument to all must be a valid array");
        }
        IterableValues iterableValues = new IterableValues(arrayValue);
        // An empty array yields FALSE, not TRUE.
        if (iterableValues.size() < 1) {
            return Boolean.FALSE;
        }
        Iterator<Object> it = iterableValues.iterator();
        while (it.hasNext()) {
            // The first falsy result ends the loop, so later elements are never evaluated.
            if (!Truthiness.isTruthy(templateContext.evaluate(templateArguments.get(1), it.next()))) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public String key() {
        return "all";
    }
}
