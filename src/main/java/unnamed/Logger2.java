package unnamed;

/**
 * An interface for a logging utility.
 */
public interface Logger2 {
    public void trace(String s);
    
    public void debug(String s);

    public void info(String s);

    /**
     * Only error, exception and warning carry a cause alongside the text.
     */
    public void error(String s, Throwable t);

    public void exception(String s, Exception e);

    public void warning(String s, Throwable t);
    
    public void fatal(String s);
}
