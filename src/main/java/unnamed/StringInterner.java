/*
 * Holds one payload and one int, used in three ways depending on the constructor. With the
 * no-argument constructor it is a fixed-size string intern table. With a SessionStore2 payload and
 * a session id, call() deletes that session's files. With a StreamPatchUtils payload, toRequest()
 * wraps its map in a MultiValueMap. Calling a method that does not match the payload type fails
 * with ClassCastException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public final class StringInterner implements SessionAction {
    public final Object payload;
    public final int mask;

    public StringInterner(StreamPatchUtils scriptContents) {
        this.mask = 2;
        this.payload = scriptContents;
    }

    public StringInterner(int sessionId , Serializable invokable) {
        this.mask = sessionId;
        this.payload = invokable;
    }

    public StringInterner(Object object , int n) {
        this.payload = object;
        this.mask = n;
    }

    /**
     * The payload's map is reused as the backing map, and mask is passed to the ArrayListSupplier
     * used as the collection factory.
     */
    public MultiValueMap toRequest() {
        Map map = ((StreamPatchUtils)this.payload).asMap();
        ArrayListSupplier arrayListSupplier = new ArrayListSupplier(this.mask);
        MultiValueMap multiMap = new MultiValueMap();
        if(!map.isEmpty()) throw new IllegalArgumentException();
        multiMap.map = map;
        multiMap.collectionFactory = arrayListSupplier;
        return multiMap;
    }

    /** Deletes the files of a finished session (the action ExtractorLooper runs under the session lock). */
    @Override
    public Object call() {
        int n = this.mask;
        SessionStore2 sessionRepository = (SessionStore2)this.payload;
        int sessionId = n;
        Session sessionParts = sessionRepository.getSession(sessionId);
        SessionState sessionInfo = sessionParts.state;
        int n2 = sessionInfo.status;
        // Only statuses 4, 5 and 6 are accepted; any other status throws ErrorCodeException
        // carrying the session id.
        if(n2 != 5 && n2 != 6 && n2 != 4){
            throw new ErrorCodeException(String.format("Could not safely delete session %d because it is not in a terminal state." , n) , n);
        }
        AssetStorage storage = sessionRepository.sessions;
        String packageName = sessionInfo.packageName;
        int sessionId2 = sessionParts.sessionId;
        long timestamp = sessionInfo.timestamp;
        if(storage.getSessionFile(sessionId2 , timestamp , packageName).exists()){
            AssetStorage.deleteFile(storage.getSessionFile(sessionId2 , timestamp , packageName));
        }
        int n3 = sessionInfo.status;
        // The output file is removed only for statuses 5 and 6, so a session in status 4 keeps its
        // output.
        if((n3 == 5 || n3 == 6) && storage.getOutputFile(sessionId2 , timestamp , packageName).exists()){
            AssetStorage.deleteFile(storage.getOutputFile(sessionId2 , timestamp , packageName));
        }
        return null;
    }

    public String intern(char[] charArray , int n) {
        // FNV-1a hash over the low byte of each char
        long n2 = -2128831035L;
        for (int i = 0; i < n; ++i) {
            // The cast keeps only the char's low 8 bits, sign-extended, so chars differing only
            // above bit 7 hash alike.
            n2 ^= (long)((byte)charArray[i]);
            n2 *= 0x1000193L;
        }
        // Masking with a table size that is a power of two acts as a modulo; with the default
        // table of 1024 the slot lies in 0..1023.
        int n3 = this.mask & (int)n2;
        String[] stringArray = (String[])this.payload;
        String string2 = stringArray[n3];
        // n must not exceed charArray.length. Each slot holds one string, and an empty slot just
        // takes the new one.
        if (string2 == null) {
            stringArray[n3] = new String(charArray, 0, n);
            return stringArray[n3];
        }
        // On a collision, the newer string replaces the old one in its slot, so the returned
        // string always has the requested content.
        if (string2.length() != n) {
            stringArray[n3] = new String(charArray, 0, n);
            return stringArray[n3];
        }
        int n4 = 0;
        while (n4 < string2.length()) {
            if (string2.charAt(n4) != charArray[n4]) {
                stringArray[n3] = new String(charArray, 0, n);
                return stringArray[n3];
            }
            ++n4;
        }
        return string2;
    }

    /**
     * n goes 2, 4, … up to 2 times 2 to the 9th, which is 1024, so the mask is 1023 and there are
     * 1024 slots.
     */
    public StringInterner() {
        int n = 2;
        for (int i = 1; i < 10; ++i) {
            n *= 2;
        }
        this.mask = n - 1;
        this.payload = new String[n];
    }
}
