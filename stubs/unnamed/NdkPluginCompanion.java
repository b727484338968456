// Stand-in for the companion object of the Bugsnag SDK's NdkPlugin, which the app carries under
// this name (see stubs/com/bugsnag/android/NdkPlugin).
package unnamed;

public final class NdkPluginCompanion {
}
