/*
 * Static pass-throughs to newer platform APIs for text, media sessions and notifications; each
 * forwards its arguments to one constructor or builder call and returns the result unchanged.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class CompatApi {

    public static PrecomputedText.Params.Builder createParams(
            TextPaint paint
    ) {
        return new PrecomputedText.Params.Builder(paint);
    }


    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(
            int pid,
            int uid,
            String name
    ) {

        // The platform constructor takes the name first, so the arguments are reordered from (pid,
        // uid, name) to (name, pid, uid).
        return new MediaSessionManager.RemoteUserInfo(name, pid, uid);
    }

    public static void setSemanticAction(
            Notification.Action.Builder actionBuilder,
            int semantics
    ) {
        actionBuilder.setSemanticAction(semantics);
    }

    public static void addPerson(
            Notification.Builder builder,
            Person person
    ) {

        builder.addPerson(person);
    }




}
