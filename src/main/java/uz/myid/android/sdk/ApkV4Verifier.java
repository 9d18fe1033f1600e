/*
 * Verifies an APK against a separate v4 signature file. verifyFile reads the signature and the
 * stored tree from the file, parses the hashing info and the signer set, and then runs
 * verifySigner on the first signer and on each additional signer, stopping at the first reported
 * error. verifySigner checks one signer's signature over its signed data, parses its certificate,
 * and requires the certificate's key to equal the key stored in the signer record.
 * verifyApkDigests then recomputes the APK digests and compares them with the expected root hash
 * and, when present, the raw tree. It records any mismatch, or the verified root hash, on the
 * first signer's result.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public abstract class ApkV4Verifier {
   @NonNull
   public static SignatureChecks.VerificationResult.SignerResult verifySigner(
      @NonNull V4SignatureData.SignerData signer, @NonNull byte[] signedData)
      throws NoSuchAlgorithmException {
      SignatureChecks.VerificationResult.SignerResult result = new SignatureChecks.VerificationResult.SignerResult();
      // Every signer checked here gets index 0, including the additional signers in verifyFile.
      result.index = 0;
      // Store the signature information.
      int sigAlgorithmId = signer.algorithmId;
      byte[] sig = signer.signature;
      // The signature is recorded before any check, so it appears in the result even when a later
      // step fails.
      result.signatures.add(new SignatureChecks.VerificationResult.SignerResult.SignatureEntry(sigAlgorithmId, sig));
   
      SignatureAlgorithmInfo signatureAlgorithm = SignatureAlgorithmInfo.findById(sigAlgorithmId);
      // An unknown algorithm ID ends the check for this signer; no key or certificate is parsed.
      if (signatureAlgorithm == null) {
         result.addError(ApkVerification.IssueCode.V4_SIG_UNKNOWN_SIG_ALGORITHM, sigAlgorithmId);
         return result;
      }
      // Parse the signature scheme parameters.
      String jcaSignatureAlgorithm = (String) signatureAlgorithm.jcaAlgorithmAndParams().first();
      AlgorithmParameterSpec jcaSignatureAlgorithmParams =
         (AlgorithmParameterSpec) signatureAlgorithm.jcaAlgorithmAndParams().second();
      // Parse the public key.
      PublicKey publicKey;
      String keyAlgorithm = signatureAlgorithm.keyAlgorithm();
      byte[] encodedPublicKey = signer.publicKey;
      try {
         // The stored key is parsed as an X.509 encoded key. Any failure, including an unsupported
         // key algorithm from getInstance, becomes a malformed-key error instead of propagating.
         publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(encodedPublicKey));
      } catch (Exception e) {
         result.addError(ApkVerification.IssueCode.V4_SIG_MALFORMED_PUBLIC_KEY, e);
         return result;
      }
   
      try {
         Signature signature = Signature.getInstance(jcaSignatureAlgorithm);
         signature.initVerify(publicKey);
         if (jcaSignatureAlgorithmParams != null) {
            signature.setParameter(jcaSignatureAlgorithmParams);
         }
         // Only the signed data built by the caller is hashed, so the same signature fails if
         // verifyFile builds that data differently.
         signature.update(signedData);
         if (!signature.verify(sig)) {
            result.addError(ApkVerification.IssueCode.V4_SIG_DID_NOT_VERIFY, signatureAlgorithm);
            return result;
         }
         // Only a signature that verified is put in verifiedSignatures, keyed by its algorithm.
         result.verifiedSignatures.put(signatureAlgorithm, sig);
      } catch (InvalidKeyException |InvalidAlgorithmParameterException |SignatureException e) {
         result.addError(ApkVerification.IssueCode.V4_SIG_VERIFY_EXCEPTION, signatureAlgorithm, e);
         return result;
      }
   
      // The signing info must carry a certificate.
      if (signer.certificate == null) {
         result.addError(ApkVerification.IssueCode.V4_SIG_NO_CERTIFICATE);
         return result;
      }
      // Parse the signing certificate.
      EncodedCertificate certificate;
      try {
         certificate = new EncodedCertificate(CertificateUtils.generateCertificate(signer.certificate), signer.certificate);
      } catch (CertificateException e) {
         result.addError(ApkVerification.IssueCode.V4_SIG_MALFORMED_CERTIFICATE, e);
         return result;
      }
   
      // The certificate is recorded before the key comparison, so it is kept even when the keys
      // differ.
      result.certificates.add(certificate);
      // Check that the certificate's public key matches the signer's public key.
      byte[] encodedPublicKeyFromCert;
      try {
         // If SignatureChecks cannot encode the certificate's key, the code prints the exception
         // and compares the key's own getEncoded bytes instead.
         encodedPublicKeyFromCert = SignatureChecks.encodePublicKey(certificate.getPublicKey());
      } catch (InvalidKeyException e) {
         System.out.println("Caught an exception encoding the public key: " + e);
         e.printStackTrace();
         encodedPublicKeyFromCert = certificate.getPublicKey().getEncoded();
      }
   
      // Byte-for-byte match: the certificate must carry exactly the public key stored in the
      // signer record, or the signer fails and both keys are reported in hex.
      if (!Arrays.equals(encodedPublicKey, encodedPublicKeyFromCert)) {
         result.addError(ApkVerification.IssueCode.V4_SIG_PUBLIC_KEY_MISMATCH_BETWEEN_CERTIFICATE_AND_SIGNATURES_RECORD,
            SignatureChecks.toHex(encodedPublicKeyFromCert), SignatureChecks.toHex(encodedPublicKey));
         return result;
      }
      // Record the digest carried by the signing info.
      SignatureChecks.VerificationResult.SignerResult.ContentDigestEntry signerInfo =
         new SignatureChecks.VerificationResult.SignerResult.ContentDigestEntry(0, signer.apkDigest);
      result.contentDigests.add(signerInfo);
      return result;
   }
   
   @NonNull
   public static SignatureChecks.VerificationResult verifyFile(@NonNull ApkData apkFile, @NonNull File apkSigningBlock)
      throws IOException, NoSuchAlgorithmException {
      V4SignatureData signature;
      byte[] expectedDigest;
      // The signature and the tree are read in that order from one stream, so readTree starts
      // where read stopped. The stream is closed before any verification begins.
      try (InputStream inputStream = new FileInputStream(apkSigningBlock)) {
         signature = V4SignatureData.read(inputStream);
         expectedDigest = V4SignatureData.readTree(inputStream);
      }
   
      // The result is created for scheme version 4.
      SignatureChecks.VerificationResult result = new SignatureChecks.VerificationResult(4);
      // A null signature means the file held no v4 signature, and verification ends with an error.
      if (signature == null) {
         result.addError(ApkVerification.IssueCode.V4_SIG_NO_SIGNATURES, "Signature file does not contain a v4 signature.");
         return result;
      }
      // A version other than 2 only adds a warning, and verification continues.
      if (signature.version != 2) {
         result.addWarning(ApkVerification.IssueCode.V4_SIG_VERSION_NOT_CURRENT, signature.version, 2);
      }
      // Parse the hashing info and the signing infos.
      V4SignatureData.HashInfo hashingInfo = null;
      hashingInfo = hashingInfo.parse(signature.hashingInfo);
      V4SignatureData.SignerSet sigInfo = V4SignatureData.SignerSet.parse(signature.signingInfos);
   
      // Build the data signed by the first signer.
      V4SignatureData.SignerData firstSigner = sigInfo.first;
      // The signed data depends on the APK size, the hashing info and the signer, so it is rebuilt
      // for each signer.
      byte[] signedData = V4SignatureData.signedData(apkFile.size(), hashingInfo, firstSigner);
      // Verifies each signer's signature and collects the associated cert.
      SignatureChecks.VerificationResult.SignerResult firstVerifiedSigner = verifySigner(firstSigner, signedData);
      result.signers.add(firstVerifiedSigner);
      // Each containsErrors check ends verification early, so later signers and the digest
      // comparison run only while no error has been reported.
      if (result.containsErrors()) {
         return result;
      }
   
      for (V4SignatureData.SignerBlock signer : sigInfo.others) {
         // Each additional signer block carries its own encoded signing info, which is parsed
         // apart from the first signer.
         V4SignatureData.SignerData individualSigner = V4SignatureData.SignerData.parse(signer.signingInfo);
         byte[] signedDataCorresponsingToTheSigner = V4SignatureData.signedData(apkFile.size(), hashingInfo, individualSigner);
         SignatureChecks.VerificationResult.SignerResult verifiedSigner = verifySigner(individualSigner,
            signedDataCorresponsingToTheSigner);
         result.signers.add(verifiedSigner);
         if (result.containsErrors()) {
            return result;
         }
         // Only the first signer is checked against the APK digests below.
      }
   
      // Only the first signer's result receives digest errors or the verified root hash. The
      // expected root comes from the hashing info, and the tree comparison is skipped when
      // readTree returned null.
      verifyApkDigests(apkFile, firstVerifiedSigner, hashingInfo.rootHash, expectedDigest);
      // If verification gets to this point, then everything is good to go.
      if (!result.containsErrors()) {
         result.verified = true;
      }
      return result;
   }
   
   public static void verifyApkDigests(@NonNull ApkData apkFile, @NonNull SignatureChecks.VerificationResult.SignerResult result,
      @NonNull byte[] expectedRootHash, @Nullable byte[] expectedRawRootHash)
      throws IOException, NoSuchAlgorithmException {
      // The algorithm reported with the computed digests labels every error or verified digest
      // recorded below.
      SignatureChecks.DigestSet actualContentDigests = SignatureChecks.computeDigests(apkFile);
      DigestAlgorithm apkContentDigest = actualContentDigests.algorithm;
      byte[] actualRootHash = actualContentDigests.rootHash;
      byte[] actualRawRootHash = actualContentDigests.tree;
      // The root hash is compared first; on a mismatch the method returns without comparing the
      // tree.
      if (!Arrays.equals(expectedRootHash, actualRootHash)) {
         result.addError(ApkVerification.IssueCode.V4_SIG_APK_ROOT_DID_NOT_VERIFY, apkContentDigest,
            SignatureChecks.toHex(expectedRootHash), SignatureChecks.toHex(actualRootHash));
         return;
      }
      // A null expected tree skips this comparison, so the root hash alone decides the outcome.
      if (expectedRawRootHash != null && !Arrays.equals(expectedRawRootHash, actualRawRootHash)) {
         result.addError(ApkVerification.IssueCode.V4_SIG_APK_TREE_DID_NOT_VERIFY, apkContentDigest,
            SignatureChecks.toHex(expectedRootHash), SignatureChecks.toHex(actualRootHash));
         return;
      }
      // Record the computed root hash.
      result.verifiedContentDigests.put(apkContentDigest, actualRootHash);
   }
}
