// Plain stand-in for Play Core's asset pack state holder that the asset pack services share (no
// Play Store service runs in this build, so no state ever arrives).
package unnamed;

public final class ModuleState {
}
