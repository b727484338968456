package unnamed;

import java.io.IOException;

public final class StackFrameEncoder implements Encoder2 {

    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.a("name");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.a("importance");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.a("frames");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ReportThread reportThread = (ReportThread) obj;
        FieldWriter objectEncoderContext = (FieldWriter) obj2;
        ReportThreadValue thread = (ReportThreadValue) reportThread;
        objectEncoderContext.add(NAME_KEY, thread.name);
        objectEncoderContext.addInt(IMPORTANCE_KEY, thread.importance);
        objectEncoderContext.add(FRAMES_KEY, thread.frames);
    }
}
