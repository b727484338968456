package unnamed;

import java.util.EnumMap;

/**
 * Resolves values for encoding.
 */
public interface ValueResolver {
    /**
     * Maps value and width to a BitMatrix; failure throws ResolveException.
     */
    BitMatrix resolve(String value, int width, EnumMap hints) throws ResolveException;
}
