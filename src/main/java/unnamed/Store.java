/*
 * Accessors for a stored record's label, count, flags, payload and index.
 */
package unnamed;

public interface Store {
    String getLabel();

    boolean isEnabled();

    Long getCount();

    boolean isReady();

    Object getPayload();

    Integer getIndex();

    void setCount(Long count);

    void setLabel(String label);
}
