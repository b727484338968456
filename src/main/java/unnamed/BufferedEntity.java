/*
 * Wraps an HTTP entity in one of two modes fixed by the constructor used. In mode 0 a repeatable
 * entity with a known length is passed through as is, and any other entity has its whole content
 * read into a byte array, so later calls can replay it. In mode 1 nothing is buffered; data holds
 * a ResponseHolder whose consumed flag is set on getContent, writeTo and consumeContent. Every
 * accessor switches on mode and reads data according to the type that mode stores there.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BufferedEntity extends EntityWrapper {
    /**
     * Set once per constructor: 0 by the buffering constructor and 1 by the ResponseHolder one;
     * any other value would behave as 0.
     */
    public final int mode;
    
    // mode 0: buffered bytes (null when the wrapped entity is used directly); mode 1: the ResponseHolder
    public final Object data;

    public BufferedEntity(HttpEntity entity) throws IOException {
        super(entity);
        mode = 0;
        byte[] buffered = null;
    	// A repeatable entity with a non-negative length can already be read more than once, so
    	// data stays null and every accessor falls through to wrappedEntity.
    	if (entity.isRepeatable() && entity.getContentLength() >= 0L) {
    		data = null;
        } else {
            InputStream stream = entity.getContent();
            if (stream != null) {
                try {
                    // The length is checked against Integer.MAX_VALUE before the int cast below,
                    // which would otherwise wrap around.
                    Args.check("HTTP entity too large to be buffered in memory", entity.getContentLength() <= Integer.MAX_VALUE);
                    int length = (int) entity.getContentLength();
                    // An unknown length of -1 starts the builder at 4096 bytes; a declared length
                    // of 10000 starts it at exactly 10000, so no regrowth is needed.
                    ByteArrayBuilder builder = new ByteArrayBuilder(length < 0 ? 4096 : length);
                    byte[] chunk = new byte[4096];
                    while (true) {
                        int read = stream.read(chunk);
                        if (read == -1) {
                            break;
                        }
                        builder.append(0, read, chunk);
                    }
                    int size = builder.length;
                    // The builder's buffer can be larger than what was read, so only the first
                    // size bytes are copied into an array of exact length.
                    buffered = new byte[size];
                    if (size > 0) {
                        System.arraycopy(builder.buffer, 0, buffered, 0, size);
                    }
                } finally {
                    // The stream is closed even when reading or the size check throws. A null
                    // stream leaves data null, which also falls back to wrappedEntity.
                    stream.close();
                }
            }
            data = buffered;
    	}
    }

	@Override
	public void consumeContent() {
    	switch (mode) {
    	case 1:
    		((ResponseHolder) data).consumed = true;
    		super.consumeContent();
    		break;
    	case 0:
    	default:
    		super.consumeContent();
    		break;
    	}
	}
	
	@Override
	public final InputStream getContent() {
    	switch (mode) {
    	case 1:
    		((ResponseHolder) data).consumed = true;
    		return super.getContent();
    	case 0:
    	default:
    		byte[] content = (byte[]) data;
    		// A new ByteArrayInputStream is built on each call, so buffered content can be read
    		// any number of times.
    		return content != null ? new ByteArrayInputStream(content) : wrappedEntity.getContent();
    	}
	}
	
	@Override
	public long getContentLength() {
    	switch (mode) {
    	case 1:
    		return super.getContentLength();
    	case 0:
    	default:
    		byte[] content = (byte[]) data;
    		return content != null ? content.length : wrappedEntity.getContentLength();
    	}
	}
	
	@Override
	public boolean isChunked() {
    	switch (mode) {
    	case 1:
    		return super.isChunked();
    	case 0:
    	default:
    		// Buffered bytes have a known length, so chunked is reported only when nothing was
    		// buffered and the wrapped entity is chunked.
    		return ((byte[]) data == null) && super.isChunked();
    	}
	}
	
	@Override
	public boolean isRepeatable() {
    	switch (mode) {
    	case 1:
    		return super.isRepeatable();
    	case 0:
    	default:
    		return true;
    	}
	}
	
	@Override
	public boolean isStreaming() {
    	switch (mode) {
    	case 1:
    		return super.isStreaming();
    	case 0:
    	default:
    		return ((byte[]) data == null) && super.isStreaming();
    	}
	}
	
	@Override
	public final void writeTo(OutputStream outStream) throws IOException {
    	switch (mode) {
    	case 1:
    		 ((ResponseHolder) data).consumed = true; // mark consumed right before writing the content to the stream
			super.writeTo(outStream);
    		break;
    	case 0:
    	default:
    		Args.notNull(outStream, "Output stream");
    		byte[] content = (byte[]) data;
            if (content != null) {
            	outStream.write(content);
            } else {
            	super.writeTo(outStream);
            }
    		break;
    	}
	}
	
	
	/**
	 * No content is read here; the holder is stored so that reads and writes through this wrapper
	 * can mark the response consumed.
	 */
	public BufferedEntity(ResponseHolder response, HttpEntity origin) {
		super(origin);
		mode = 1;
		this.data = response;
	}
}
