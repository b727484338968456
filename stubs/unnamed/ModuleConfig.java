// Plain stand-in for Play Core's asset pack service configuration (no Play Store service runs in
// this build).
package unnamed;

public final class ModuleConfig {
}
