/*
 * Exposes a fixed region of a file channel, starting at offset and size bytes long, as a chunk
 * source whose chunks are fed to message digests.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelSegment implements ChunkDigester {
    public final FileChannel channel;
    public final long offset;
    public final long size;

    public FileChannelSegment(FileChannel fileChannel, long j, long j2) {
        this.channel = fileChannel;
        this.offset = j;
        this.size = j2;
    }

    @Override
    public final long getTotalSize() {
        return this.size;
    }

    @Override
    public final void updateDigests(MessageDigest[] messageDigestArr, long j, int i) throws IOException {
        // j is relative to the segment start, and the chunk of i bytes is memory-mapped read-only;
        // for example, offset 100 and j 4096 map from file position 4196.
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + j, i);
        map.load();
        for (MessageDigest digest : messageDigestArr) {
            ((Buffer) map).position(0);
            digest.update(map);
        }
    }
}
