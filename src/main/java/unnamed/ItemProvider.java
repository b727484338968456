/*
 * Contract for an item source: accept and execute act on a schedule and an entity, while fetch and
 * transform load and convert item lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemProvider {
    void execute(ActivitySchedule activitySchedule, stopDownloadEntity stopDownloadEntity) throws ActionException;

    boolean accept(ActivitySchedule activitySchedule, stopDownloadEntity stopDownloadEntity);

    ParameterSet getQuery();

    List transform(ArrayList arrayList);

    List fetch(ParameterSet parameterSet, stopDownloadEntity stopDownloadEntity) throws InvalidCookieException;

    int getCount();
}
