/*
 * Interface for adding ActivitySchedule entries and reading them back as a List.
 */
package unnamed;

import java.util.List;

public interface CookieStore {
    void addCookie(ActivitySchedule activitySchedule);

    List getCookies();
}
