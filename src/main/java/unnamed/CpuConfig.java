/*
 * Holds the processor count, read once when the class loads and not refreshed later.
 */
package unnamed;

public abstract class CpuConfig {
  public static final int cpuCount = Runtime.getRuntime().availableProcessors();
}
