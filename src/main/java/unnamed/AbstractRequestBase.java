/*
 * Abstract Dispatcher subclass that declares no members of its own.
 */
package unnamed;

public abstract class AbstractRequestBase extends Dispatcher {}
