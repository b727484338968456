/*
 * Callback interface that receives a JsonWriter3 together with a value to handle.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(JsonWriter3 writer, Object value);
}
