/*
 * Declares one operation: writing the object into a StreamSink.
 */
package unnamed;

public interface Streamable {
	
	public void toStream(StreamSink bo);
	
}
