/*
 * Replacement for OneSignal's result of processing an FCM message bundle, under the name the
 * app's shrinker gave it: b the message was OneSignal's, d it was handled (shown or a duplicate),
 * in which cases the broadcast is not passed on to other receivers.
 */
package unnamed;

public class mi0 {
    public boolean b;
    public boolean d;
}
