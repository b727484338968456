/*
 * Checked exception for a failed configuration parse, with an optional cause.
 */
package unnamed;

public final class ConfigParseException extends Exception
{
    public ConfigParseException(String message) {
        super(message);
    }

    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
