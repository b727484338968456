package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;

/**
 * Unlike verify(String, SSLSession), this form reports a mismatch by throwing SSLException instead
 * of returning false.
 */
public interface PinnedHostnameVerifier extends HostnameVerifier {

    /**
     * Verifies <tt>host</tt> against the given common names and subject alternative names.
     *
     * @param host The peer host to verify.
     * @param cns The Common Names.
     * @param subjectAlts The Subject Alternative Names.
     */
    void verifyCertificates(final String host, final String[] cns, final String[] subjectAlts)
            throws SSLException;
}
