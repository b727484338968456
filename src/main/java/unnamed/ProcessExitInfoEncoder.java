/*
 * Serializes a process-exit record field by field. encode casts the record to ExitInfoImpl and
 * writes pid, process name, reason code, importance, pss, rss, timestamp and trace file to the
 * writer under fixed static keys, in that order. One shared INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

public final class ProcessExitInfoEncoder implements Encoder2 {
    public static final ProcessExitInfoEncoder INSTANCE = new ProcessExitInfoEncoder();
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor reasonCodeKey = FieldDescriptor.of("reasonCode");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor pssKey = FieldDescriptor.of("pss");
    public static final FieldDescriptor rssKey = FieldDescriptor.of("rss");
    public static final FieldDescriptor timestampKey = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor traceFileKey = FieldDescriptor.of("traceFile");

    @Override
    public final void encode(Object obj, Object data) throws IOException {
        ExitInfo m = (ExitInfo) obj;
        FieldWriter writer = (FieldWriter) data;

        // An ExitInfo that is not an ExitInfoImpl makes this cast throw ClassCastException.
        ExitInfoImpl impl = (ExitInfoImpl)m;

        writer.writeInt(pidKey, impl.pid);
        writer.writeObject(processNameKey, impl.processName);
        writer.writeInt(reasonCodeKey, impl.reasonCode);
        writer.writeInt(importanceKey, impl.importance);
        // The two memory sizes and the timestamp are written as longs, while pid, reason code and
        // importance are written as ints.
        writer.writeLong(pssKey, impl.pss);
        writer.writeLong(rssKey, impl.rss);
        writer.writeLong(timestampKey, impl.timestamp);
        writer.writeObject(traceFileKey, impl.traceFile);
    }
}
