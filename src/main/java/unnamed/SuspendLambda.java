/*
 * Base class for suspend lambdas that records their arity. toString gives the continuation's own
 * form once a completion is attached, and otherwise a rendered lambda signature.
 */
package unnamed;

public abstract class SuspendLambda extends ContinuationImpl2 implements FunctionBase {
    public final int arity;

    public SuspendLambda(int arity, Continuation2 continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        PrimitiveMapper.INSTANCE.getClass();
        String renderLambdaToString = LambdaRenderer.renderLambdaToString(this);
        // Throws if rendering yields null, naming the expression.
        Preconditions2.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(...)");
        return renderLambdaToString;
    }
}
