/*
 * Comparator over cookie objects with two orderings, picked by the mode given at construction.
 * Mode 0 sorts by name, then by domain ignoring case, then by path, after first filling in missing
 * domains and paths so that equivalent cookies compare as zero. Any other mode compares paths only
 * and puts a path before any path that extends it, so more specific paths sort first. Both
 * arguments are cast to ActivitySchedule and then to BasicCookie, so any other argument type
 * throws ClassCastException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class CookieOrder implements Serializable, Comparator {
    /**
     * 0 selects the name, domain and path ordering; every other value selects the path-specificity
     * ordering.
     */
    public final int mode;

    public CookieOrder(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch(mode) {
            case 0:
                {
                    // Orders by name, then domain, then path
                    ActivitySchedule first = (ActivitySchedule)obj;
                    ActivitySchedule second = (ActivitySchedule)obj2;
                    BasicCookie firstCookie = (BasicCookie)first;
                    BasicCookie secondCookie = (BasicCookie)second;
                    int result = firstCookie.name.compareTo(secondCookie.name);
                    if(result==0) {
                        // A domain without a dot counts as a ".local" domain
                        String firstDomain = firstCookie.domain;
                        // A null domain becomes the empty string, so it sorts before any named
                        // domain.
                        if(firstDomain==null) {
                            firstDomain = "";
                        } else if(firstDomain.indexOf('.')==-1) {
                            // For example, "localhost" becomes "localhost.local", so it compares
                            // equal to an explicit "localhost.local" domain.
                            firstDomain = firstDomain + ".local";
                        }
                        String secondDomain = secondCookie.domain;
                        if(secondDomain==null) {
                            secondDomain = "";
                        } else if(secondDomain.indexOf('.')==-1) {
                            secondDomain = secondDomain + ".local";
                        }
                        result = firstDomain.compareToIgnoreCase(secondDomain);
                    }
                    if(result==0) {
                        String firstPath = firstCookie.path;
                        // A missing path is treated as the root "/" on both sides.
                        if(firstPath==null) {
                            firstPath = "/";
                        }
                        String secondPath = secondCookie.path;
                        if(secondPath==null) {
                            secondPath = "/";
                        }
                        result = firstPath.compareTo(secondPath);
                    }
                    return result;
                }
            default:
                {
                    // Longer, more specific paths come first
                    int order;
                    ActivitySchedule first = (ActivitySchedule)obj;
                    ActivitySchedule second = (ActivitySchedule)obj2;
                    String firstPath = ((BasicCookie)first).path;
                    if(firstPath==null) {
                        firstPath = "/";
                    }
                    // The trailing slash makes "/a" and "/a/" equal, and it stops "/ab" from
                    // counting as an extension of "/a", because "/ab/" does not start with "/a/".
                    if(!firstPath.endsWith("/")) {
                        firstPath = firstPath + "/";
                    }
                    String secondPath = ((BasicCookie)second).path;
                    if(secondPath==null) {
                        secondPath = "/";
                    }
                    if(!secondPath.endsWith("/")) {
                        secondPath = secondPath + "/";
                    }
                    if(firstPath.equals(secondPath)) {
                        return 0;
                    }
                    // Example: "/a/b/" starts with "/a/", so the first path is more specific and
                    // sorts first with -1.
                    if(firstPath.startsWith(secondPath)) {
                        order = -1;
                    }
                    else {
                        if(secondPath.startsWith(firstPath)) {
                            order = 1;
                        }
                        else {
                            // Unrelated paths such as "/x/" and "/y/" compare as 0, which leaves
                            // their relative order to the sorting algorithm.
                            order = 0;
                        }
                    }
                    return order;
                }
        }
    }
}
