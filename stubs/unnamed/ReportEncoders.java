// Plain stand-in for the crash-report encoders of the crash vendor (Firebase Crashlytics' report
// model and its generated ObjectEncoders), which is not served: ComponentHelper.registerFactories
// registers each report part's type, its implementation and its encoder. The parts carry no fields
// here, so the encoders write nothing.
package unnamed;

public final class ReportEncoders {
    private ReportEncoders() {
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportHeader {
    }

    public static final class ReportHeaderImpl implements ReportHeader {
    }

    public static final class ReportHeaderEncoder implements Encoder2 {
        public static final ReportHeaderEncoder INSTANCE = new ReportHeaderEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportBody {
    }

    public static final class ReportBodyImpl implements ReportBody {
    }

    public static final class ReportBodyEncoder implements Encoder2 {
        public static final ReportBodyEncoder INSTANCE = new ReportBodyEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportSection {
    }

    public static final class ReportSectionImpl implements ReportSection {
    }

    public static final class ReportSectionEncoder implements Encoder2 {
        public static final ReportSectionEncoder INSTANCE = new ReportSectionEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportEntry {
    }

    public static final class ReportEntryImpl implements ReportEntry {
    }

    public static final class ReportEntryEncoder implements Encoder2 {
        public static final ReportEntryEncoder INSTANCE = new ReportEntryEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportItem {
    }

    public static final class ReportItemImpl implements ReportItem {
    }

    public static final class ReportItemEncoder implements Encoder2 {
        public static final ReportItemEncoder INSTANCE = new ReportItemEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportNode {
    }

    public static final class ReportNodeImpl implements ReportNode {
    }

    public static final class ReportNodeEncoder implements Encoder2 {
        public static final ReportNodeEncoder INSTANCE = new ReportNodeEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportPart {
    }

    public static final class ReportPartImpl implements ReportPart {
    }

    public static final class ReportPartEncoder implements Encoder2 {
        public static final ReportPartEncoder INSTANCE = new ReportPartEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportRecord {
    }

    public static final class ReportRecordImpl implements ReportRecord {
    }

    public static final class ReportRecordEncoder implements Encoder2 {
        public static final ReportRecordEncoder INSTANCE = new ReportRecordEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportField {
    }

    public static final class ReportFieldImpl implements ReportField {
    }

    public static final class ReportFieldEncoder implements Encoder2 {
        public static final ReportFieldEncoder INSTANCE = new ReportFieldEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportDetail {
    }

    public static final class ReportDetailImpl implements ReportDetail {
    }

    public static final class ReportDetailEncoder implements Encoder2 {
        public static final ReportDetailEncoder INSTANCE = new ReportDetailEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportSummary {
    }

    public static final class ReportSummaryImpl implements ReportSummary {
    }

    public static final class ReportSummaryEncoder implements Encoder2 {
        public static final ReportSummaryEncoder INSTANCE = new ReportSummaryEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportMeta {
    }

    public static final class ReportMetaImpl implements ReportMeta {
    }

    public static final class ReportMetaEncoder implements Encoder2 {
        public static final ReportMetaEncoder INSTANCE = new ReportMetaEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportContext {
    }

    public static final class ReportContextImpl implements ReportContext {
    }

    public static final class ReportContextEncoder implements Encoder2 {
        public static final ReportContextEncoder INSTANCE = new ReportContextEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportSource {
    }

    public static final class ReportSourceImpl implements ReportSource {
    }

    public static final class ReportSourceEncoder implements Encoder2 {
        public static final ReportSourceEncoder INSTANCE = new ReportSourceEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportTarget {
    }

    public static final class ReportTargetImpl implements ReportTarget {
    }

    public static final class ReportTargetEncoder implements Encoder2 {
        public static final ReportTargetEncoder INSTANCE = new ReportTargetEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportValue {
    }

    public static final class ReportValueImpl implements ReportValue {
    }

    public static final class ReportValueEncoder implements Encoder2 {
        public static final ReportValueEncoder INSTANCE = new ReportValueEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportUnit {
    }

    public static final class ReportUnitImpl implements ReportUnit {
    }

    public static final class ReportUnitEncoder implements Encoder2 {
        public static final ReportUnitEncoder INSTANCE = new ReportUnitEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportBlock {
    }

    public static final class ReportBlockImpl implements ReportBlock {
    }

    public static final class ReportBlockEncoder implements Encoder2 {
        public static final ReportBlockEncoder INSTANCE = new ReportBlockEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportChunk {
    }

    public static final class ReportChunkImpl implements ReportChunk {
    }

    public static final class ReportChunkEncoder implements Encoder2 {
        public static final ReportChunkEncoder INSTANCE = new ReportChunkEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportElement {
    }

    public static final class ReportElementImpl implements ReportElement {
    }

    public static final class ReportElementEncoder implements Encoder2 {
        public static final ReportElementEncoder INSTANCE = new ReportElementEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }

    /** A part of a crash report (stand-in: no fields). */
    public interface ReportSegment {
    }

    public static final class ReportSegmentImpl implements ReportSegment {
    }

    public static final class ReportSegmentEncoder implements Encoder2 {
        public static final ReportSegmentEncoder INSTANCE = new ReportSegmentEncoder();

        @Override
        public void encode(Object value, Object context) {
            // The stand-in part has no fields to write.
        }
    }
}
