/*
 * Stateless encoder, shared through INSTANCE, that writes a ThreadEntry's name, importance and
 * frames into a FieldWriter under the three field keys.
 */
package unnamed;

import java.io.IOException;

public final class StackFrameEncoder implements Encoder2 {

    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so any other types throw ClassCastException.
        ThreadEntry reportThread = (ThreadEntry) obj;
        FieldWriter objectEncoderContext = (FieldWriter) obj2;
        ThreadEntry thread = reportThread;
        objectEncoderContext.add(NAME_KEY, thread.name);
        // importance is written through addInt, while name and frames go through the general add.
        objectEncoderContext.addInt(IMPORTANCE_KEY, thread.importance);
        objectEncoderContext.add(FRAMES_KEY, thread.frames);
    }
}
