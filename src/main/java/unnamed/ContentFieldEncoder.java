/*
 * Encodes a content item by writing its content under the "content" key of the given encoder
 * context, using one shared stateless instance.
 */
package unnamed;

import java.io.IOException;

public final class ContentFieldEncoder implements Encoder2 {
    public static final ContentFieldEncoder INSTANCE = new ContentFieldEncoder();

    public static final EncodeTarget CONTENT_EXPORT_KEY = EncodeTarget.of("content");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException when the arguments are of other types.
        ContentItemImpl item = (ContentItemImpl) ((ContentItem) obj);
        ((EncoderContext) obj2).add(CONTENT_EXPORT_KEY, item.content);
    }
}
