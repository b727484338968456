/*
 * Abstract subclass of h60 that declares no members of its own.
 */
package unnamed;

public abstract class SchedulerTask extends h60 {}
