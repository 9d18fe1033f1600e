/*
 * Template operator that evaluates its arguments in order with short-circuiting, as and or as or.
 * It returns the last value it evaluated rather than a boolean.
 */
package uz.myid.android.sdk;

public class LogicalOperator implements KeyedOperation {
    public static final LogicalOperator AND = new LogicalOperator(true);
    public static final LogicalOperator OR = new LogicalOperator(false);

    public final boolean isAnd;

    public LogicalOperator(boolean isAnd) {
        this.isAnd = isAnd;
    }

    @Override
    public Object apply(TemplateContext context, TemplateArguments arguments, Object source) throws SdkException8 {
        if (arguments.size() < 1) {
            throw new SdkException8("and operator expects at least 1 argument");
        }

        Object value = null;
        for (Typed expression : (Iterable<Typed>) arguments) {
            value = context.evaluate(expression, source);
            // AND stops at the first falsy value and OR at the first truthy one. If no argument
            // stops the loop, the last argument's value is returned; for example, or(a, b) with
            // both falsy returns b's value.
            if ((isAnd && !TruthyChecks.isTruthy(value))
                    || (!isAnd && TruthyChecks.isTruthy(value))) break;
        }

        return value;
    }

    @Override
    public String key() {
        return isAnd ? "and" : "or";
    }
}
