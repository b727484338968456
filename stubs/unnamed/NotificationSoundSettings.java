// Stand-in for the OneSignal SDK's sound switch, which the app names under package unnamed: whether
// the pushes the SDK shows next play a sound. setSoundEnabled stages the choice and apply() makes it
// the one in force.
package unnamed;

public class NotificationSoundSettings {
    private static boolean pending = true;
    public static boolean soundEnabled = true;

    public static void setSoundEnabled(boolean enabled) {
        pending = enabled;
    }

    public static void apply() {
        soundEnabled = pending;
    }
}
