/*
 * Immutable value describing one file-extraction checkpoint: a status, a path, a byte offset, a
 * remaining byte count and the previous chunk. Equality compares all five fields, with a null path
 * equal only to another null path. hashCode mixes the same five fields, so equal checkpoints
 * always hash equally.
 */
package unnamed;

public final class SliceCheckpoint {
    public final int fileExtractionStatus;
    public final String filePath;
    public final long fileOffset;
    public final long remainingBytes;
    public final int previousChunk;

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SliceCheckpoint)) {
            return false;
        }
        SliceCheckpoint other = (SliceCheckpoint) obj;
        String path = this.filePath;
        return this.fileExtractionStatus == other.fileExtractionStatus && (path == null ? other.filePath == null : path.equals(other.filePath)) && this.fileOffset == other.fileOffset && this.remainingBytes == other.remainingBytes && this.previousChunk == other.previousChunk;
    }

    public final int hashCode() {
        String path = this.filePath;
        int pathHash = path == null ? 0 : path.hashCode();
        int status = this.fileExtractionStatus;
        long offset = this.fileOffset;
        // Folds the long into an int by XORing its upper 32 bits into the lower ones. For example,
        // an offset of 2^32+5 gives 1 XOR 5 = 4.
        int offsetHash = (int) (offset ^ (offset >>> 32));
        long remaining = this.remainingBytes;
        // Each field is XORed into the running value, which is then multiplied by 1000003, so
        // swapping two field values changes the hash.
        return ((((((((status ^ 1000003) * 1000003) ^ pathHash) * 1000003) ^ offsetHash) * 1000003) ^ ((int) (remaining ^ (remaining >>> 32)))) * 1000003) ^ this.previousChunk;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SliceCheckpoint{fileExtractionStatus=");
        builder.append(this.fileExtractionStatus);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", fileOffset=");
        builder.append(this.fileOffset);
        builder.append(", remainingBytes=");
        builder.append(this.remainingBytes);
        builder.append(", previousChunk=");
        // DeliveryStatusMapper.finish gets the builder, the chunk and the closing brace, and
        // produces the returned text.
        return DeliveryStatusMapper.finish(builder, this.previousChunk, "}");
    }
}
