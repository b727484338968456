/*
 * Keeps a map from attribute name to cj handler and uses it to validate, match and build cookies.
 * i registers handlers. a runs a cookie past every handler. b is true only when every handler
 * accepts. h turns each ha element into an aa cookie, taking its g path from the origin and
 * applying its attributes through the matching handlers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public abstract class hj implements gj {
    /**
     * Keys are the names given to i. h looks handlers up by lowercase attribute name, so a handler
     * registered under a name with uppercase letters is never found there.
     */
    public final HashMap a = new HashMap(10);

    public static String g(ej origin) {
        String path = origin.c;
        // Takes the part before the last '/' (code 47), keeping "/" when that slash is the first
        // character. For example, "/a/b/c" gives "/a/b", "/x" gives "/", and "abc" gives "abc".
        int lastSlash = path.lastIndexOf(47);
        String result;
        if (lastSlash >= 0) {
            int end = lastSlash;
            if (lastSlash == 0) {
                end = 1;
            }

            result = path.substring(0, end);
        } else {
            result = path;
        }

        return result;
    }

    @Override
    public void a(bj cookie, ej origin) throws fj {
        dm.t(cookie, "Cookie");
        Iterator iterator = this.a.values().iterator();

        while (iterator.hasNext()) {
            ((cj) iterator.next()).a(cookie, origin);
        }

    }

    @Override
    public boolean b(bj cookie, ej origin) {
        Iterator iterator = this.a.values().iterator();

        cj handler;
        // Stops at the first handler that rejects and returns false. An empty map returns true.
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            handler = (cj) iterator.next();
        } while (handler.b(cookie, origin));

        return false;
    }


    public ArrayList h(ha[] elements, ej origin) throws ub0 {
        ArrayList cookies = new ArrayList(elements.length);

        for (int index = 0; index < elements.length; ++index) {
            ha element = elements[index];
            String name = element.c;
            // A null or empty name stops the whole batch with ub0, and no cookies are returned.
            if (name == null || name.length() == 0) {
                throw new ub0("Cookie name may not be empty");
            }

            aa cookie = new aa(name, element.d);
            cookie.i = g(origin);
            cookie.e(origin.a);
            sa[] params = (sa[]) element.e.clone();

            // 按属性改变cookie属性
            for (int i = params.length - 1; i >= 0; --i) {
                sa param = params[i];
                String attributeName = param.c.toLowerCase(Locale.ENGLISH);
                cookie.d.put(attributeName, param.d);
                cj handler = (cj) this.a.get(attributeName);
                if (handler != null) {
                    handler.c(cookie, param.d);
                }
            }

            cookies.add(cookie);
        }

        return cookies;
    }

    // 把handler放进a，a可以根据name取得handler
    public final void i(String name, cj handler) {
        // Registering a name that is already present replaces the earlier handler.
        this.a.put(name, handler);
    }
}
