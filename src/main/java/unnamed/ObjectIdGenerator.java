/*
 * Builds a 32-character uppercase hex id. The first 20 characters are 10 bytes: seconds since the
 * epoch, milliseconds, a process-wide counter and the process id, all big-endian. The last 12
 * characters come from the first 6 bytes of a SHA-1 hash of the identity source's id. Each new
 * instance also copies its id into the static generatedId.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectIdGenerator {
  public static final AtomicLong counter = new AtomicLong(0L);
  /**
   * Static, so each new instance overwrites it with the latest id.
   */
  public static String generatedId;
  private final String id;

  public ObjectIdGenerator(IdentitySource identitySource) {
    Date date = new Date();
    // The time is split into whole seconds and the leftover milliseconds. For example, a getTime
    // of 5,432 gives epoch 5 and ms 432.
    long epoch = date.getTime() / 1000;
    long ms = date.getTime() % 1000;

    byte[] timestamp = ByteBuffer.allocate(4).putInt((int) epoch).order(ByteOrder.BIG_ENDIAN).array();
    byte[] millisecond = toShortBytes(ms);
    // Only the low 16 bits of the counter are kept, so values wrap. For example, 65,537 encodes as
    // 0x0001.
    byte[] count = toShortBytes(counter.incrementAndGet());
    // The process id is narrowed to its low 16 bits as well.
    byte[] pid = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());

    byte[] encoded = {
            timestamp[0], timestamp[1], timestamp[2], timestamp[3],
            millisecond[0], millisecond[1],
            count[0], count[1],
            pid[0], pid[1]
    };

    String hex = "";
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      digest.update(identitySource.getSourceId().getBytes());
      hex = TypeUtils.bytesToHex(digest.digest());
    } catch (NoSuchAlgorithmException e1) {
      // do nothing
    }

    String hexfied = TypeUtils.bytesToHex(encoded);
    // The three substrings together cover all 20 hex characters of encoded. Adding 12 hash
    // characters gives 32.
    id = String.format(
            Locale.US,
            "%s%s%s%s",
            hexfied.substring(0, 12),
            hexfied.substring(12, 16),
            hexfied.subSequence(16, 20),
            hex.substring(0, 12)
    ).toUpperCase(Locale.US);
    generatedId = id;
  }

  public static byte[] toShortBytes(long v) {
    // Keeps the low 16 bits in big-endian order. For example, 432 (0x01B0) becomes {0x01, 0xB0}.
    return ByteBuffer.allocate(2).putShort((short) v).order(ByteOrder.BIG_ENDIAN).array();
  }

  public String toString() {
    return id;
  }
}
