/*
 * Template operation keyed "map": it evaluates the first argument against the current input, then
 * evaluates the second argument once per element, with that element as input, and collects the
 * results in order.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MapFunction implements KeyedOperation {
    public static final MapFunction INSTANCE = new MapFunction();
    
    @Override
    public String key() {
        return "map";
    }
    
    @Override
    public Object apply(TemplateContext templateContext, TemplateArguments templateArguments, Object o) throws SdkException8 {
        // Any argument count other than two throws before anything is evaluated.
        if (templateArguments.size() != 2) {
            throw new SdkException8("map expects exactly 2 arguments");
        }
        Object value = templateContext.evaluate(templateArguments.get(0), o);
        // A first result that is not iterable yields the shared immutable empty list rather than
        // an error.
        if (!IterableValues.isIterable(value)) {
            return Collections.EMPTY_LIST;
        }
        IterableValues iterableValues = new IterableValues(value);
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableValues.iterator();
        while (it.hasNext()) {
            arrayList.add(templateContext.evaluate(templateArguments.get(1), it.next()));
        }
        return arrayList;
    }
}
