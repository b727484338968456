// Stand-in for the OneSignal SDK's sound switch, which the app names under package unnamed
// (setSoundEnabled stages whether the SDK's next pushes play a sound, apply() puts it in force).
// The stand-in SDK shows no pushes of its own, so the switch keeps nothing.
package unnamed;

public class NotificationSoundSettings {
    public static void setSoundEnabled(boolean enabled) {
    }

    public static void apply() {
    }
}
