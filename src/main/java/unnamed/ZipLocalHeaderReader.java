/*
 * Parses ZIP headers incrementally from chunks of bytes. readHeader is called repeatedly with
 * successive chunks, buffering first until the fixed 30-byte part is present, then until the full
 * header with name and extra field is present, and finishEntry packages what was collected. The
 * buffer, counts and parsed fields persist across calls, so one reader follows one stream in
 * order. A signature other than the local header marks the record as central directory, and its
 * header stays at 30 bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ZipLocalHeaderReader {
    public byte[] buffer;
    public int bufferCount;

    public int expectedLength;
    public long dataDescriptor;
    public String entryName;
    public boolean isCentralDirectory;
    public int nameLength;

    public int compressionMethod;

    public long signature;

    public ZipLocalHeaderReader() {
        buffer = new byte[4096];
        bufferCount = 0;
        this.nameLength = -1;
        this.signature = -1;
        this.isCentralDirectory = false;
        this.expectedLength = 30;
        this.dataDescriptor = -1;
        this.compressionMethod = -1;
        this.entryName = null;
    }

    // Copies input into the buffer until it holds expectedLength bytes; returns the bytes taken, or -1 while still short
    public final int fillBuffer(int expectedLength, int delta, int length, byte[] array) {
        // Returns 0 when the buffer already holds enough, so a repeat call for the same target
        // consumes nothing. With 10 bytes buffered, a target of 30 and 50 bytes available, 20
        // bytes are copied and 20 is returned.
        if (bufferCount < expectedLength) {
            int copyLengthFromSmokingGun = Math.min(length, expectedLength - bufferCount);
            System.arraycopy(array, delta, buffer, bufferCount, copyLengthFromSmokingGun);
            bufferCount += copyLengthFromSmokingGun;
            return bufferCount < expectedLength ? -1 : copyLengthFromSmokingGun;
        }
        return 0;
    }

    public final ZipEntryHeader finishEntry() {
        boolean truncated;
        // A short buffer yields a header flagged truncated that holds only the bytes gathered so
        // far. The reader state is kept, so more input can still complete the header.
        if (bufferCount < expectedLength) {
            truncated = true;
            String str = entryName;
            long j = dataDescriptor;
            int i = compressionMethod;
            byte[] header = Arrays.copyOf(buffer, bufferCount);
            boolean z = isCentralDirectory;
            return new ZipEntryHeader(str, j, i, truncated, z, header);
        }
        truncated = false;
        String str = entryName;
        long j = dataDescriptor;
        int i = compressionMethod;
        byte[] header = Arrays.copyOf(buffer, expectedLength);
        boolean z = isCentralDirectory;
        ZipEntryHeader zipEntryHeader = new ZipEntryHeader(str, j, i, truncated, z, header);
        // After a complete header, the fields return to their constructor values so the next entry
        // starts fresh. The buffer keeps any enlarged size.
        bufferCount = 0;
        nameLength = -1;
        signature = -1;
        isCentralDirectory = false;
        expectedLength = 30;
        dataDescriptor = -1;
        compressionMethod = -1;
        entryName = null;
        return zipEntryHeader;
    }

    public final int readHeader(byte[] array, int pos, int length) {
        int n = fillBuffer(30, pos, length, array);
        // While fewer than 30 bytes have arrived, the chunk is buffered and -1 is returned.
        if (n == -1) {
            return -1;
        }
        // Fields are parsed only once per entry, when the signature is first seen; later calls
        // just keep filling the buffer.
        if (signature == -1) {
            byte[] buffer = this.buffer;
            int signatureLow = TypeUtils.readUnsignedShort(buffer, 0);
            int signatureHigh = TypeUtils.readUnsignedShort(buffer, 2);
            // Two little-endian 16-bit halves form the 32-bit signature, masked so it stays
            // non-negative.
            signature = (signatureHigh << 16 | signatureLow) & 0xffffffffL;
            // local file header signature 0x04034b50
            if (signature == 67324752L) {
                isCentralDirectory = false;
                int sizeLow = TypeUtils.readUnsignedShort(this.buffer, 18);
                int sizeHigh = TypeUtils.readUnsignedShort(this.buffer, 20);
                // In a local header, offset 18 holds the compressed size, and offsets 8, 26 and 28
                // hold the method, name length and extra field length. A name of 10 and extra of 4
                // give a 44-byte header.
                dataDescriptor = (sizeHigh << 16 | sizeLow) & 0xffffffffL;
                compressionMethod = TypeUtils.readUnsignedShort(this.buffer, 8);
                nameLength = TypeUtils.readUnsignedShort(this.buffer, 26);
                expectedLength = nameLength + 30 + TypeUtils.readUnsignedShort(this.buffer, 28);
                int bufLength = this.buffer.length;
                if (bufLength < expectedLength) {
                    // The buffer doubles until the whole header fits, so a 5000-byte header grows
                    // it from 4096 to 8192.
                    do {
                        bufLength += bufLength;
                    } while (bufLength < expectedLength);
                    this.buffer = Arrays.copyOf(this.buffer, bufLength);
                }
            } else {
                isCentralDirectory = true;
            }
        }
        // Reading resumes past the n bytes the first fill took from this chunk.
        int i = fillBuffer(expectedLength, pos + n, length - n, array);
        if (i == -1) {
            return -1;
        }
        // The return value is the number of bytes consumed from this chunk.
        int totalConsumed = n + i;
        if (!isCentralDirectory && entryName == null) {
            // The name is decoded once per entry from the bytes after the fixed part, using the
            // platform default charset.
            entryName = new String(buffer, 30, nameLength);
        }
        return totalConsumed;
    }
}
