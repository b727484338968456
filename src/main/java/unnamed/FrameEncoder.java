/*
 * A stateless encoder, shared through INSTANCE, that writes a stack frame's pc, symbol, file,
 * offset and importance into an encoder context under fixed field descriptors.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements Encoder2 {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final FieldDescriptor PC_KEY = FieldDescriptor.a("pc");
    public static final FieldDescriptor SYMBOL_KEY = FieldDescriptor.a("symbol");
    public static final FieldDescriptor FILE_KEY = FieldDescriptor.a("file");
    public static final FieldDescriptor OFFSET_KEY = FieldDescriptor.a("offset");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.a("importance");

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // Both arguments are cast, so only a StackFrame and an ObjectEncoderContext are accepted.
        // pc and offset go through f, symbol and file through a, and importance through e.
        StackFrame frame = (StackFrame) ((Frame) o);
        ObjectEncoderContext writer = (ObjectEncoderContext) o2;
        writer.f(FrameEncoder.PC_KEY, frame.pc);
        writer.a(FrameEncoder.SYMBOL_KEY, frame.symbol);
        writer.a(FrameEncoder.FILE_KEY, frame.file);
        writer.f(FrameEncoder.OFFSET_KEY, frame.offset);
        writer.e(FrameEncoder.IMPORTANCE_KEY, frame.importance);
    }
}
