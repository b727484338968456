/*
 * Read-only view that layers several parameter sources. A lookup checks the stack, override,
 * default and base sources in that order and returns the first non-null value. Setting a value
 * always throws.
 */
package unnamed;

public final class ParameterStack extends HttpParamsExt {

    public final m00 defaultParams;
    public final m00 overrideParams;
    public final m00 baseParams = null;
    public final m00 stackParams = null;

    public ParameterStack(m00 defaults, m00 overrides) {
        this.defaultParams = defaults;
        this.overrideParams = overrides;
    }

    @Override
    public m00 a(Object value, String name) {
        throw new UnsupportedOperationException("Setting parameters in a stack is not supported.");
    }

    @Override
    public Object b(String name) {
        // A source that is null is skipped. A null result from one source falls through to the
        // next, so a value stored as null cannot hide a lower layer.
        Object found = stackParams != null ? stackParams.b(name) : null;
        if (found == null && overrideParams != null) {
            found = overrideParams.b(name);
        }

        if (found == null && defaultParams != null) {
            found = defaultParams.b(name);
        }

        if (found == null && baseParams != null) {
            found = baseParams.b(name);
        }

        return found;
    }
}
