// Stand-in for the OneSignal SDK's in-app message controller, shrunk to com.onesignal.o (members under
// the shrunk names the app uses). No in-app messages are fetched on this device, so no controller is
// created and its steps do nothing.
package com.onesignal;

import unnamed.ConfigValues;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class o extends c {
    public ArrayList o = new ArrayList();
    public final Logger c_3 = new Logger();
    public final Set m = new HashSet();
    public Object p;
    public boolean t;
    public String r;
    /** Content of the message waiting to be shown; none here. */
    public ConfigValues s;

    o() {
    }

    public void F(Object message, List prompts) {
    }

    public void B(JSONArray messages) throws JSONException {
    }

    /** Fills in the message's variables. */
    public String G(String text) {
        return text;
    }

    public void u() {
    }

    public void p() {
    }

    public static final class Logger {
        Logger() {
        }
    }
}
