/*
 * Stand-in for OneSignal's in-app message content under the name the app's shrinker gave it: name
 * holds the message's HTML, which ResponseHandler has the controller fill in before display.
 */
package unnamed;

public final class ConfigValues {
    public String name;
}
