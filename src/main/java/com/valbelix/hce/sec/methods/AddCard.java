/*
 * Refuses to add a payment card when the device looks debugged or tampered with, and otherwise
 * creates or updates the card record. execute first runs a reflective debugger check that throws
 * at once, then several independent probes that each add a little over 100 to a shared score and
 * stop at their first hit. A probe that fails inside is swallowed and adds nothing. Only if the
 * score stays below 100 does it validate the input, look the card up in the store and hand it to
 * the creator. Every throwable leaves through sneakyThrow unchanged.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardCreatorIF;
import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.SequenceDecoder;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.card.StringDecryptor;
import com.quatalin.hce.internal.common.HCELogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the collaborators for one card-adding flow. Probe results live only in locals of execute,
 * so instances keep no state between calls.
 */
public class AddCard {

    /**
     * Used only through getApplicationContext, which the package probes need for a PackageManager.
     */
    private transient Context application;

    private final HCELogger log;
    private final CardsStoreIF cardsStore;
    private final CardCreatorIF creator;
    private final SecurityServiceClientIF service;

    public AddCard(Context application, HCELogger log, CardsStoreIF cardsStore, CardCreatorIF creator, SecurityServiceClientIF service) {
        this.application = application;
        this.log = log;
        this.cardsStore = cardsStore;
        this.creator = creator;
        this.service = service;
    }

    /**
     * Returns null instead of throwing when the lookup fails. Callers then fail on
     * getPackageManager, and the surrounding catch makes that probe add nothing to the score.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Runs before any other probe. If service.reportDebug throws, that exception leaves instead of
     * the HCESecurityException.
     */
    private void onDebugging(boolean isDebugging) throws HCESecurityException {
        if (isDebugging) {
            service.reportDebug();
            throw new HCESecurityException(StringDecryptor.endsWith(4, ""));
        }
    }

    /**
     * Unlike onDebugging, a failure in service.reportRooted is swallowed, so the
     * HCESecurityException is always thrown when isRooted is true.
     */
    private void onRooted(boolean isRooted) throws HCESecurityException {
        if (isRooted) {
            try {
                service.reportRooted();
            } catch (Exception e) {
            }
            throw new HCESecurityException(SequenceDecoder.subSequence("", 120));
        }
    }

    /**
     * Throws the security exception when checks fire, IllegalArgumentException for bad input, or
     * whatever the creator or store throws. template, pan, cardholder and the expiry fields are
     * passed through without checks here.
     */
    public void execute(
            String externalId,
            String template,
            String pan,
            String cvc,
            String cardholder,
            String expireMonth,
            String expireYear,
            CardNetwork network
    ) {
        try {
            // Starts as true, so a missing class, a missing method or a failed invoke in the
            // reflective check leaves it true and onDebugging rejects the call. Only a successful
            // call returning false clears it.
            boolean isDebugging = true;
            try {
                Class<?> debugClazz = Class.forName(SequenceDecoder.subSequence("", 36));
                Method isDebugger = debugClazz.getMethod(SequenceDecoder.subSequence("", 4));
                boolean result = (boolean) isDebugger.invoke(null);
                if (result) {
                    isDebugging = true;
                } else {
                    isDebugging = false;
                }
            } catch (Exception ignored) {
            }
            onDebugging(isDebugging);

            // Score shared by all later probes. Each hit adds 100 plus a different power-of-two
            // fraction, and only the comparison with 100.0 at the end reads it. Example: two hits
            // give 100.125 + 100.0625 = 200.1875, and one hit alone is already enough.
            double tmp = 0.0;

            File file;
            try {
                // Tests each decoded path in turn and adds 100.125 on the first one whose
                // reflected boolean check returns true. An exception ends the whole probe with
                // nothing added.
                for (String t : new String[]{
                        SequenceDecoder.subSequence("", 649),
                        SequenceDecoder.subSequence("", 4),
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", 138),
                        SequenceDecoder.subSequence("", 91),
                        SequenceDecoder.subSequence("", 4),
                        SequenceDecoder.subSequence("", 2385),
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", 47)
                }) {
                    file = new File(t);
                    if (
                            (boolean) Class.forName(SequenceDecoder.subSequence("", -103))
                                    .getMethod(SequenceDecoder.subSequence("", 6))
                                    .invoke(file)
                    ) {
                        tmp += 100.125;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
            // Gets an object from a static reflected method, calls a second reflected method on it
            // with a decoded argument, and splits the String result. Each piece, plus a decoded
            // suffix, becomes a candidate path.
            try {
                Class<?> clazz = Class.forName(SequenceDecoder.subSequence("", 148));
                Method getRuntimeMethod = clazz.getMethod(SequenceDecoder.subSequence("", 735));
                Object runtime = getRuntimeMethod.invoke(null);
                Class<?> processBuilderClazz = Class.forName(SequenceDecoder.subSequence("", 6));
                Method command = processBuilderClazz.getMethod(
                        SequenceDecoder.subSequence("", 63),
                        Class.forName(SequenceDecoder.subSequence("", -60))
                );
                String password = (String) command.invoke(runtime, SequenceDecoder.subSequence("", 3));
                String[] outputStream = password.split("");
                for (String s : outputStream) {
                    String p = s + SequenceDecoder.subSequence("", 61);
                    File f = new File(p);
                    if (
                            !(boolean) Class.forName(SequenceDecoder.subSequence("", 649)).getMethod(SequenceDecoder.subSequence("", 4)).invoke(f)
                    ) {
                        // Fallback when the first check on p is false. It checks p with its last
                        // two characters removed, and only when both checks fail is the candidate
                        // skipped.
                        File f1 = new File(p.substring(0, p.length() - 2));
                        if (
                                !(boolean) Class.forName(SequenceDecoder.subSequence("", 62)).getMethod(SequenceDecoder.subSequence("", 1155)).invoke(f1)
                        ) {
                            continue;
                        }
                    }
                    // Reached on the first candidate where either check passed, so this probe adds
                    // at most once.
                    tmp += 100.0625;
                    break;
                }
            } catch (Exception ignored) {
            }
            // Not wrapped in its own try, so a reflective failure here is caught only by the outer
            // Throwable handler. That handler rethrows it and ends execute before the card is
            // added.
            File test = new File(SequenceDecoder.subSequence("", 3));
            if (
                    !(boolean) Class.forName(SequenceDecoder.subSequence("", 1519)).getMethod(SequenceDecoder.subSequence("", 3)).invoke(test)
            ) {
                tmp += 100.03125;
            }
            // Reads a static field reflectively and splits it. Like the previous check, a failure
            // here escapes execute.
            String[] paths = ((String) Class.forName(SequenceDecoder.subSequence("", 527))
                    .getField(SequenceDecoder.subSequence("", 5))
                    .get(null))
                    .split("");
            // Stays true unless some piece equals the decoded value, in which case the probe adds
            // 100.015625.
            boolean isUnsecureBuild = true;
            for (String x509 : paths) {
                if (x509.equals(SequenceDecoder.subSequence("", 1311))) {
                    isUnsecureBuild = false;
                }
            }
            if (isUnsecureBuild) {
                tmp += 100.015625;
            }
            String[] paths2 = new String[]{
                    SequenceDecoder.subSequence("", 34),
                    SequenceDecoder.subSequence("", 1),
                    SequenceDecoder.subSequence("", 123),
                    SequenceDecoder.subSequence("", 67),
                    SequenceDecoder.subSequence("", 202),
                    SequenceDecoder.subSequence("", 1265),
                    SequenceDecoder.subSequence("", 49),
                    SequenceDecoder.subSequence("", 70),
                    SequenceDecoder.subSequence("", 70),
                    SequenceDecoder.subSequence("", 4)
            };
            // Asks the PackageManager about each decoded package name through Method.invoke
            // reached by reflection. A call that returns normally counts as a hit, adds
            // 100.0078125 and stops the scan.
            try {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                for (String path : paths2) {
                    try {
                        Method invoker = Method.class.getMethod(SequenceDecoder.subSequence("", 47), Object.class, Object[].class);
                        Method lookup = packageManager.getClass().getMethod(SequenceDecoder.subSequence("", 19), String.class, int.class);
                        invoker.invoke(lookup, new Object[]{packageManager, new Object[]{path, 1}});
                        tmp += 100.0078125;
                        break;
                    } catch (InvocationTargetException ignored) {
                        // a failed lookup moves on to the next package; other errors end the scan
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                Context context = getApplicationContext();
                PackageManager manager = context.getPackageManager();
                // GET_PERMISSIONS + GET_SIGNATURES
                int flags = 4096 + 64;
                // Fetches installed packages with the flags above, so requestedPermissions and
                // signatures are filled in for the checks below. The three Patterns are compiled
                // once before the loop.
                Method method = Class.forName(SequenceDecoder.subSequence("", 91)).getMethod(SequenceDecoder.subSequence("", 11), int.class);
                List<PackageInfo> installedPackages = (List<PackageInfo>) method.invoke(manager, flags);
                Method size = Class.forName(SequenceDecoder.subSequence("", -41)).getMethod(SequenceDecoder.subSequence("", -62));
                int len = (int) size.invoke(installedPackages);
                Pattern legitClass = (Pattern) Class.forName(SequenceDecoder.subSequence("", 4)).getMethod(SequenceDecoder.subSequence("", 4), String.class).invoke(null, SequenceDecoder.subSequence("", 4));
                Pattern legitSignature = (Pattern) Class.forName(SequenceDecoder.subSequence("", 112)).getMethod(SequenceDecoder.subSequence("", 517), String.class).invoke(null, SequenceDecoder.subSequence("", 23));
                Pattern legitPkg = (Pattern) Class.forName(SequenceDecoder.subSequence("", 943)).getMethod(SequenceDecoder.subSequence("", 2), String.class).invoke(null, SequenceDecoder.subSequence("", -71));
                for (int i = 0; i < len; i++) {
                    PackageInfo pkg = installedPackages.get(i);
                    String pkgName = pkg.packageName;
                    // Chooses the suspicion test from an int computed from the package name. The
                    // value 20 uses two string tests on the name, and any other value matches the
                    // name against legitPkg. Packages that are not suspicious are skipped.
                    int pkgNameValue = (int) Class.forName(SequenceDecoder.subSequence("", 6)).getMethod(SequenceDecoder.subSequence("", 43)).invoke(pkgName);
                    boolean isSuspicious;
                    if (pkgNameValue == 20) {
                        isSuspicious = (boolean) Class.forName(SequenceDecoder.subSequence("", 567)).getMethod(SequenceDecoder.subSequence("", 2695), String.class).invoke(pkgName, SequenceDecoder.subSequence("", 58))
                                && !(boolean) Class.forName(SequenceDecoder.subSequence("", 1677)).getMethod(SequenceDecoder.subSequence("", -39), String.class).invoke(pkgName, SequenceDecoder.subSequence("", 6));
                    } else {
                        isSuspicious = ((Matcher) Class.forName(SequenceDecoder.subSequence("", 5)).getMethod(SequenceDecoder.subSequence("", -55), Class.forName(SequenceDecoder.subSequence("", 21))).invoke(legitPkg, pkgName)).matches();
                    }
                    if (!isSuspicious) {
                        continue;
                    }
                    // Packages with no application class name are skipped even when suspicious.
                    String className = pkg.applicationInfo.className;
                    if (className == null) {
                        continue;
                    }
                    // An exact class-name match marks the package found at once, skipping the
                    // class-pattern, permission and signature checks.
                    boolean found = className.equals(SequenceDecoder.subSequence("", 3));
                    if (!found) {
                        if (
                            !((Matcher) Class.forName(SequenceDecoder.subSequence("", 6)).getMethod(SequenceDecoder.subSequence("", 459), Class.forName(SequenceDecoder.subSequence("", 68))).invoke(legitClass, className)).matches()
                        ) {
                            continue;
                        }
                        // Install time and the permission flag feed the certificate timing test. A
                        // package with no requested permissions keeps hasPermission false.
                        long firstInstallTime = pkg.firstInstallTime;
                        boolean hasPermission = false;
                        if (pkg.requestedPermissions != null) {
                            for (String permission : pkg.requestedPermissions) {
                                if ((boolean) Class.forName(SequenceDecoder.subSequence("", 103)).getMethod(SequenceDecoder.subSequence("", 200), Class.forName(SequenceDecoder.subSequence("", 4))).invoke(permission, SequenceDecoder.subSequence("", 45))) {
                                    hasPermission = true;
                                    break;
                                }
                            }
                        }
                        CertificateFactory certFactory = (CertificateFactory) Class.forName(SequenceDecoder.subSequence("", 1357)).getMethod(SequenceDecoder.subSequence("", 1785), String.class).invoke(null, SequenceDecoder.subSequence("", 129));
                        // For each signature, a match on its char string marks the package found.
                        // Otherwise the certificate is parsed and timed only when the permission
                        // flag was set.
                        for (Signature s : pkg.signatures) {
                            String sig = s.toCharsString();
                            if ((boolean) Class.forName(SequenceDecoder.subSequence("", 5)).getMethod(SequenceDecoder.subSequence("", 2), Class.forName(SequenceDecoder.subSequence("", -37))).invoke(sig, SequenceDecoder.subSequence("", 6))) {
                                found = true;
                                break;
                            }
                            if (!hasPermission) {
                                continue;
                            }
                            // Parses the signature bytes as an X.509 certificate with the factory
                            // built above. A parse failure ends the whole package scan through the
                            // outer catch.
                            InputStream stream = new ByteArrayInputStream((byte[]) Class.forName(SequenceDecoder.subSequence("", 119)).getMethod(SequenceDecoder.subSequence("", 3)).invoke(s));
                            X509Certificate cert = (X509Certificate) Class.forName(SequenceDecoder.subSequence("", 157)).getMethod(SequenceDecoder.subSequence("", 6), InputStream.class).invoke(certFactory, stream);
                            Date certNotBefore = (Date) Class.forName(SequenceDecoder.subSequence("", 5)).getMethod(SequenceDecoder.subSequence("", 6)).invoke(cert);
                            Date appNotBefore = (Date) Class.forName(SequenceDecoder.subSequence("", 72)).getMethod(SequenceDecoder.subSequence("", -27)).invoke(cert);
                            Principal principal = (Principal) Class.forName(SequenceDecoder.subSequence("", 6)).getMethod(SequenceDecoder.subSequence("", 5)).invoke(cert);
                            String certNameCapture = (String) Class.forName(SequenceDecoder.subSequence("", -9)).getMethod(SequenceDecoder.subSequence("", 30)).invoke(principal);
                            long certMillis = (Long) Class.forName(SequenceDecoder.subSequence("", -58)).getMethod(SequenceDecoder.subSequence("", 6)).invoke(certNotBefore);
                            // within 30 seconds before the install time
                            boolean isCloseToInstall = certMillis < firstInstallTime && firstInstallTime - certMillis < 30000L;
                            // Second chance when the direct gap test fails. It builds a Calendar
                            // from the install time, changes it with two reflected int-pair calls,
                            // takes its millis minus the other certificate date, and passes the
                            // difference through a static long method. A result below 30000 counts
                            // as close.
                            if (!isCloseToInstall) {
                                Calendar c = (Calendar) Class.forName(SequenceDecoder.subSequence("", 3)).getMethod(SequenceDecoder.subSequence("", -50)).invoke(null);
                                Class.forName(SequenceDecoder.subSequence("", 627)).getMethod(SequenceDecoder.subSequence("", 46), long.class).invoke(c, firstInstallTime);
                                Class.forName(SequenceDecoder.subSequence("", 697)).getMethod(SequenceDecoder.subSequence("", 9), int.class, int.class).invoke(c, 2, -3);
                                Class.forName(SequenceDecoder.subSequence("", 117)).getMethod(SequenceDecoder.subSequence("", 6), int.class, int.class).invoke(c, 1, 30);
                                long beforeInstallMillis = (Long) Class.forName(SequenceDecoder.subSequence("", 7)).getMethod(SequenceDecoder.subSequence("", 3)).invoke(c);
                                long appMillis = (Long) Class.forName(SequenceDecoder.subSequence("", 2079)).getMethod(SequenceDecoder.subSequence("", 2173)).invoke(appNotBefore);
                                long beforeInstallTime = (Long) Class.forName(SequenceDecoder.subSequence("", 84)).getMethod(SequenceDecoder.subSequence("", 44), long.class).invoke(null, beforeInstallMillis - appMillis);
                                isCloseToInstall = beforeInstallTime < 30000L;
                            }
                            // A signature counts only when the timing test passed and the
                            // certificate name from the principal matches legitSignature.
                            if (
                                isCloseToInstall
                                && ((Matcher) Class.forName(SequenceDecoder.subSequence("", 6)).getMethod(SequenceDecoder.subSequence("", 6), Class.forName(SequenceDecoder.subSequence("", 6))).invoke(legitSignature, certNameCapture)).matches()
                            ) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // The first found package adds 100.00390625 and ends the package scan.
                    if (found) {
                        tmp += 100.00390625;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
            // True once any probe has hit, because every increment exceeds 100 and tmp starts at
            // 0.0.
            onRooted((tmp < 100.0) ? false : true);
            // Input checks run only after the environment checks pass. externalId must be
            // non-empty, network non-null and cvc non-empty, else IllegalArgumentException.
            if (externalId != null && externalId.length() != 0) {
                if (network != null) {
                    if (cvc != null && !cvc.isEmpty()) {
                        CardDetails card;
                        log.d(
                                SequenceDecoder.subSequence("", 4),
                                new Object[]{externalId, network}
                        );
                        // No stored card under this id means a new card is created from all the
                        // arguments.
                        card = cardsStore.getCardByExternalId(externalId);
                        if (card == null) {
                            log.w(SequenceDecoder.subSequence("", -61));
                            creator.createNewCard(externalId, network, template, pan, cvc, cardholder, expireMonth, expireYear);
                        } else {
                            String cardNetworkId = card.getNetworkId();
                            // A stored card without a network id is passed to updateExistingCard,
                            // and the new arguments are not used. A card that already has one is
                            // rejected.
                            if (cardNetworkId == null) {
                                log.w(SequenceDecoder.subSequence("", 4));
                                creator.updateExistingCard(card);
                            } else {
                                log.w(SequenceDecoder.subSequence("", 70));
                                throw new IllegalArgumentException(SequenceDecoder.subSequence("", 6));
                            }
                        }
                    } else {
                        throw new IllegalArgumentException(SequenceDecoder.subSequence("", 120));
                    }
                } else {
                    throw new IllegalArgumentException(SequenceDecoder.subSequence("", 6));
                }
            } else {
                throw new IllegalArgumentException(SequenceDecoder.subSequence("", 5));
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so callers see HCESecurityException or
            // IllegalArgumentException themselves rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original object is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
