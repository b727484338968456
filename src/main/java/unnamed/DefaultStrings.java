/*
 * Lists the option names of one setting; only one exists.
 */
package unnamed;

/**
 * Option names of a MainPage setting; MainPage starts its selected option at the first.
 */
public final class DefaultStrings {
    public static final String[] values = {"default"};
}
