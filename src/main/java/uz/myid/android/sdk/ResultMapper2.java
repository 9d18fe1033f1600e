/*
 * Singleton one-argument function that casts its input to a ResultMapping and returns that
 * mapping's map() result; any other input type throws ClassCastException.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class ResultMapper2 extends ArityLambda implements Function1 {
    public static final ResultMapper2 INSTANCE = new ResultMapper2();

    public ResultMapper2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ResultMappings.ResultMapping mapping = (ResultMappings.ResultMapping) obj;
        return mapping.map();
    }
}
