/*
 * Reads signer data from a signing block located in a ZIP and records the outcome in a
 * VerificationResult. The locator finds the block by a fixed ID, and StampVerifier checks it using
 * an X.509 factory. Expected digests arrive as a map of ID to (algorithm to digest bytes) and are
 * re-encoded as lists sorted by algorithm ID.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CertificateParser {
    public static VerificationResult parseCertificates(DataSource schemas, ZipSections data, byte[] messages, Map certificates, int ignore, int i) throws IOException, NoSuchAlgorithmException, SdkException5 {
        VerificationResult certificates2 = new VerificationResult(0);
        parseCertificatesInto(SigningBlockUtils.findSignatureBlock(schemas, data, 1845461005).signatureBlock, messages, certificates, ignore, i, certificates2);
        return certificates2;
    }

    public static void parseCertificatesInto(ByteBuffer first, byte[] buffer, Map offset, int second, int remaining, VerificationResult out) throws NoSuchAlgorithmException {
        SignerInfo next = new SignerInfo();
        // The signer is added to the result before parsing, so an error recorded on it in the
        // catch below still appears in the returned result.
        out.signers.add(next);
        try {
            CertificateFactory x509 = CertificateFactory.getInstance("X.509");
            StampVerifier.verify(SigningBlockUtils.sliceBlock(first), x509, next, encodeMap(offset), buffer, second, remaining);
            // The result counts as verified only when no errors or warnings were collected
            // anywhere in it.
            out.verified = !out.containsErrors() && !out.containsWarnings();
        } catch (CertificateException e) {
            // A missing X.509 factory goes to Errors.fail, whereas malformed block data is
            // recorded on the signer as error code 20.
            Errors.fail("Failed to obtain X.509 CertificateFactory", e);
        } catch (InvalidBlockException | BufferUnderflowException e) {
            next.addError(20);
        }
    }

    /**
     * For each outer key, the inner algorithm-to-digest map is flattened into an ID-sorted list
     * and encoded into the value under that same key.
     */
    public static Map encodeMap(Map first) {
        Map data = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) first.entrySet()) {
            List l = toSortedList((Map) entry.getValue());
            data.put((Integer) entry.getKey(), SigningBlockUtils.encodePairs(l));
        }
        return data;
    }

    public static List toSortedList(Map data) {
        List result = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
            result.add(Pair2.of(Integer.valueOf(((ContentDigestAlgorithm) entry.getKey()).getId()), (byte[]) entry.getValue()));
        }
        // The list is sorted ascending by algorithm ID, so the encoding does not depend on HashMap
        // iteration order; for example, IDs 3 and 1 always encode as 1 then 3.
        Collections.sort(result, new Comparator() {
            public int compareEntries(Pair2 pair2, Pair2 pair22) {
                return ((Integer) pair2.getFirst()).intValue() - ((Integer) pair22.getFirst()).intValue();
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareEntries((Pair2) obj, (Pair2) obj2);
            }
        });
        return result;
    }
}
