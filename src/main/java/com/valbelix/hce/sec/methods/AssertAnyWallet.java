/*
 * Runs device integrity checks and throws when the device looks debugged or rooted, or when the
 * wallet collaborators are not ready. execute first obtains a debug flag and passes it to
 * onDebugging, which reports to the service and throws. It then adds a weight for each group of
 * root indicators into rootLvl: file probes, an environment-derived path search, a file check,
 * build tags, named packages and an installed-package certificate scan. The total goes to
 * onRooted. The observer and key rollover states are checked last. Every class and member used for
 * probing is resolved at run time by name through SequenceDecoder.subSequence, and any Throwable
 * leaves execute unchanged through sneakyThrow.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.SequenceDecoder;
import com.quatalin.hce.internal.card.StringDecryptor;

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
 * Checks the device for debugging and root indicators and verifies the wallet state.
 */
public class AssertAnyWallet {

    /**
     * Marked transient, so Java serialization skips it. getApplicationContext dereferences it, so
     * it must be non-null when the package checks run.
     */
    private transient Context application;
    /**
     * Consulted only at the end of execute, after both device checks have passed.
     */
    private final CardsNetworkObserverIF observer;
    private final KeyRolloverWrapper keyRollover;
    /**
     * Receives the debug and root reports just before the matching HCESecurityException is thrown.
     */
    private final SecurityServiceClientIF service;

    public AssertAnyWallet(Context application, CardsNetworkObserverIF observer, KeyRolloverWrapper keyRollover, SecurityServiceClientIF service) {
        this.application = application;
        this.observer = observer;
        this.keyRollover = keyRollover;
        this.service = service;
    }

    /**
     * Both package-scan groups call getPackageManager on this result. A null or failing context
     * ends that group in its surrounding catch, so the group adds nothing.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reporting happens before the throw, so the service learns of debugging even though execute
     * aborts at this point.
     */
    private void onDebugging(boolean debugging) throws HCESecurityException {
        if (debugging) {
            service.reportDebug();
            throw new HCESecurityException(SequenceDecoder.subSequence("", 93));
        }
    }

    /**
     * Called once with the final score from execute. It reports to the service and then throws, so
     * nothing after the call in execute runs on a rooted verdict.
     */
    private void onRooted(boolean rooted) throws HCESecurityException {
        if (rooted) {
            try {
                service.reportRooted();
                throw new HCESecurityException(StringDecryptor.endsWith(4, ""));
            } catch (ParseException e) {
            }
        }
    }

    public void execute() {
        try {
            boolean isDebuggable = true;
            try {
                // Resolves a static no-argument method and unboxes its result. A failed lookup, a
                // failed invocation or a non-Boolean result is caught below and leaves the default
                // of true.
                isDebuggable = (boolean) Class.forName(SequenceDecoder.subSequence("", 154))
                        .getMethod(SequenceDecoder.subSequence("", 1357)).invoke(null);

            } catch (Exception e) {
                //no info is good info (debugging=true)
            }
            // Runs before any root scoring, so a debugged device never reaches the root checks.
            onDebugging(isDebuggable);

            // every indicator adds slightly more than 100, so any single one reaches the root threshold
            double rootLvl = 0;
            try {
                String[] superUserPaths = {
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", 98),
                        SequenceDecoder.subSequence("", 13),
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", -7),
                        SequenceDecoder.subSequence("", 5),
                        SequenceDecoder.subSequence("", 945),
                        SequenceDecoder.subSequence("", 6),
                        SequenceDecoder.subSequence("", 35),
                        SequenceDecoder.subSequence("", 176)
                };
                for (String path : superUserPaths) {
                    File superUser = new File(path);
                    if ((boolean) Class.forName(SequenceDecoder.subSequence("", 15)).getMethod(SequenceDecoder.subSequence("", 83)).invoke(superUser)) {
                        // Every group weight is slightly above 100 and has a distinct fractional
                        // part. One hit alone crosses the threshold. For example, this hit plus
                        // the tag hit gives 100.125 + 100.015625 = 200.140625.
                        rootLvl += 100.125;
                        break;
                    }
                }
            } catch (Exception e) {
                //no info is good info (rootLvl+=0)
            }
            try {
                // Gets an object from a static no-argument method, then calls a one-string method
                // on it to obtain the string that is split into candidate paths below.
                Object runTime = Class.forName(SequenceDecoder.subSequence("", 11)).getMethod(SequenceDecoder.subSequence("", 99)).invoke(null);
                String env = (String) Class.forName(SequenceDecoder.subSequence("", 6)).
                        getMethod(SequenceDecoder.subSequence("", 405), Class.forName(SequenceDecoder.subSequence("", 1))).invoke(runTime, SequenceDecoder.subSequence("", 195));
                String[] paths = env.split("");
                for (String path : paths) {
                    // A fixed suffix is appended to each entry before it is probed as a file.
                    String suPath = path.concat(SequenceDecoder.subSequence("", -47));
                    File superUser = new File(suPath);
                    boolean itHasSuParent = (boolean) Class.forName(SequenceDecoder.subSequence("", 4)).getMethod(SequenceDecoder.subSequence("", 200)).invoke(superUser);
                    if (!itHasSuParent) {
                        // On a miss, the last two characters of the candidate are dropped and the
                        // shorter path is probed. A 10-character candidate is retried as its first
                        // 8 characters.
                        String superUserReparented = suPath.substring(0, suPath.length() - 2);
                        superUser = new File(superUserReparented);
                        itHasSuParent = (boolean) Class.forName(SequenceDecoder.subSequence("", 87)).getMethod(SequenceDecoder.subSequence("", 1749)).invoke(superUser);
                    }
                    if (itHasSuParent) {
                        rootLvl += 100.0625;
                        break;
                    }
                }
            } catch (Exception e) {
                //no info is good info (rootLvl+=0)
            }
            // Unlike the other file probes, this one adds weight when the probe returns false. It
            // sits outside any local try, so an exception here passes through sneakyThrow and ends
            // execute before onRooted.
            File testKeys = new File(SequenceDecoder.subSequence("", 6));
            if (!(boolean) Class.forName(SequenceDecoder.subSequence("", 4)).getMethod(SequenceDecoder.subSequence("", 4)).invoke(testKeys)) {
                rootLvl += 100.03125;
            }
            // Reads a static String field reflectively. A null value makes split throw, which also
            // escapes execute, because no local catch covers these lines.
            String tags = (String) Class.forName(SequenceDecoder.subSequence("", 2301)).getField(SequenceDecoder.subSequence("", 130)).get(null);
            boolean nonTestPkg = true;
            String[] tagValues = tags.split("");
            // Any single token equal to the decoded value clears the flag. The flag stays true,
            // and the weight is added, only when no token matches.
            for (String info : tagValues) {
                if (info.equals(SequenceDecoder.subSequence("", 45))) {
                    nonTestPkg = false;
                }
            }
            if (nonTestPkg) {
                rootLvl += 100.015625;
            }
            String[] packages = {
                    SequenceDecoder.subSequence("", 6),
                    SequenceDecoder.subSequence("", 615),
                    SequenceDecoder.subSequence("", 18),
                    SequenceDecoder.subSequence("", 3),
                    SequenceDecoder.subSequence("", 253),
                    SequenceDecoder.subSequence("", 10),
                    SequenceDecoder.subSequence("", 47),
                    SequenceDecoder.subSequence("", -38),
                    SequenceDecoder.subSequence("", 216),
                    SequenceDecoder.subSequence("", 112)
            };
            // For each name, a two-argument method of PackageManager is invoked through a method
            // of Method that takes Object and Object[]. A normal return means a hit: it adds the
            // weight and stops the loop.
            try {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                for (String packageName : packages) {
                    try {
                        Method invokeMethod = Method.class.getMethod(SequenceDecoder.subSequence("", 6), Object.class, Object[].class);
                        Method getPackageInfo = packageManager.getClass().getMethod(SequenceDecoder.subSequence("", 413), String.class, int.class);
                        // An exception thrown inside the invoked method arrives wrapped in
                        // InvocationTargetException and moves on to the next name. Any other
                        // exception ends the whole group in the outer catch.
                        PackageInfo packageInfo = (PackageInfo) invokeMethod.invoke(getPackageInfo, packageManager, new Object[]{packageName, 1});
                        rootLvl += 100.0078125;
                        break;
                    } catch (InvocationTargetException e) {
                        //no info is good info
                    }
                }
            } catch (Exception e) {
                //no info is good info
            }
            try {
                Context context = getApplicationContext();
                PackageManager pm = context.getPackageManager();
                // Requests the installed packages with both the signature and permission flags,
                // because the loop below reads signatures and requestedPermissions.
                List<PackageInfo> availablePackages = (List<PackageInfo>) Class.forName(SequenceDecoder.subSequence("", 2107)).getMethod(SequenceDecoder.subSequence("", 793), int.class).invoke(pm, PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
                int packageCount = (int) Class.forName(SequenceDecoder.subSequence("", 209)).getMethod(SequenceDecoder.subSequence("", -46)).invoke(availablePackages);
                Pattern applicationClass = (Pattern) Class.forName(SequenceDecoder.subSequence("", 136)).getMethod(SequenceDecoder.subSequence("", 6), String.class).invoke(null, SequenceDecoder.subSequence("", 5));
                Pattern principalNames = (Pattern) Class.forName(SequenceDecoder.subSequence("", 5)).getMethod(SequenceDecoder.subSequence("", 3), String.class).invoke(null, SequenceDecoder.subSequence("", 1683));
                Pattern systemPackages = (Pattern) Class.forName(SequenceDecoder.subSequence("", -3)).getMethod(SequenceDecoder.subSequence("", 3), String.class).invoke(null, SequenceDecoder.subSequence("", 106));
                for (int i = 0; i < packageCount; i++) {
                    PackageInfo packageInfo = availablePackages.get(i);
                    String packageName = packageInfo.packageName;
                    // An int from a no-argument method on the package name selects the filter.
                    // When it equals 20, the name must pass one string test and fail another.
                    // Otherwise it must fully match systemPackages.
                    int packageNameValue = (int) Class.forName(SequenceDecoder.subSequence("", 18)).getMethod(SequenceDecoder.subSequence("", 3)).invoke(packageName);
                    if (packageNameValue == 20) {
                        boolean allowed = (boolean) Class.forName(SequenceDecoder.subSequence("", 93)).getMethod(SequenceDecoder.subSequence("", 41), String.class).invoke(packageName, SequenceDecoder.subSequence("", 55));
                        if (!allowed) {
                            continue;
                        }
                        boolean excluded = (boolean) Class.forName(SequenceDecoder.subSequence("", 35)).getMethod(SequenceDecoder.subSequence("", 36), String.class).invoke(packageName, SequenceDecoder.subSequence("", 121));
                        if (excluded) {
                            continue;
                        }
                    } else {
                        boolean systemPackage = ((Matcher) Class.forName(SequenceDecoder.subSequence("", 9)).getMethod(SequenceDecoder.subSequence("", 3), Class.forName(SequenceDecoder.subSequence("", -74))).invoke(systemPackages, packageName)).matches();
                        if (!systemPackage) {
                            continue;
                        }
                    }
                    String applicationClassName = packageInfo.applicationInfo.className;
                    // Packages without an application class name are skipped, because the checks
                    // below compare that name.
                    if (applicationClassName == null) {
                        continue;
                    }
                    // An exact class-name match adds the weight immediately, with no signature
                    // inspection.
                    if (applicationClassName.equals(SequenceDecoder.subSequence("", 108))) {
                        rootLvl += 100.00390625;
                        break;
                    }
                    boolean acceptedInDebugVersion = ((Matcher) Class.forName(SequenceDecoder.subSequence("", 851)).getMethod(SequenceDecoder.subSequence("", 1833), Class.forName(SequenceDecoder.subSequence("", 1683))).invoke(applicationClass, applicationClassName)).matches();
                    if (!acceptedInDebugVersion) {
                        continue;
                    }
                    long installTime = packageInfo.firstInstallTime;
                    String[] requestedPermissions = packageInfo.requestedPermissions;
                    boolean isBackupProhibited = false;
                    // requestedPermissions can be null, and then the flag stays false. Otherwise
                    // the first permission passing the string test sets it.
                    if (requestedPermissions != null) {
                        for (String perm : requestedPermissions) {
                            if ((boolean) Class.forName(SequenceDecoder.subSequence("", 176)).getMethod(SequenceDecoder.subSequence("", 225), Class.forName(SequenceDecoder.subSequence("", -13))).invoke(perm, SequenceDecoder.subSequence("", 3))) {
                                isBackupProhibited = true;
                                break;
                            }
                        }
                    }
                    CertificateFactory certificateFactory = (CertificateFactory) Class.forName(SequenceDecoder.subSequence("", 90)).getMethod(SequenceDecoder.subSequence("", 57), String.class).invoke(null, SequenceDecoder.subSequence("", 72));
                    boolean detected = false;
                    // A null signatures array throws here and ends the whole scan in the outer
                    // catch.
                    for (Signature signature : packageInfo.signatures) {
                        // A signature whose character form passes the string test flags the
                        // package at once, whether or not any permission matched.
                        boolean signatureMatches = (boolean) Class.forName(SequenceDecoder.subSequence("", -49)).getMethod(SequenceDecoder.subSequence("", 4), Class.forName(SequenceDecoder.subSequence("", 387))).invoke(signature.toCharsString(), SequenceDecoder.subSequence("", 4));
                        if (signatureMatches) {
                            detected = true;
                            break;
                        }
                        // certificate dates are only inspected when a requested permission matched
                        if (!isBackupProhibited) {
                            continue;
                        }
                        byte[] rawCert = (byte[]) Class.forName(SequenceDecoder.subSequence("", 6)).getMethod(SequenceDecoder.subSequence("", 245)).invoke(signature);
                        InputStream in = new ByteArrayInputStream(rawCert);
                        X509Certificate certificate = (X509Certificate) Class.forName(SequenceDecoder.subSequence("", 3)).getMethod(SequenceDecoder.subSequence("", 4), InputStream.class).invoke(certificateFactory, in);
                        Date fromDate = (Date) Class.forName(SequenceDecoder.subSequence("", 56)).getMethod(SequenceDecoder.subSequence("", 5)).invoke(certificate);
                        Date toDate = (Date) Class.forName(SequenceDecoder.subSequence("", 48)).getMethod(SequenceDecoder.subSequence("", 6)).invoke(certificate);
                        Principal certificatePrincipal = (Principal) Class.forName(SequenceDecoder.subSequence("", 3)).getMethod(SequenceDecoder.subSequence("", 183)).invoke(certificate);
                        String certificatePrincipalName = (String) Class.forName(SequenceDecoder.subSequence("", -33)).getMethod(SequenceDecoder.subSequence("", 88)).invoke(certificatePrincipal);
                        long fromDateMs = (long) Class.forName(SequenceDecoder.subSequence("", 142)).getMethod(SequenceDecoder.subSequence("", 287)).invoke(fromDate);
                        // The certificate qualifies directly when its start time is before the
                        // install time and less than 30000 ms earlier. For example, an install at
                        // 1,000,000 and a start at 980,000 differ by 20,000, so it qualifies.
                        boolean includeBackupForUser = fromDateMs < installTime && installTime - fromDateMs < 30000L;
                        if (!includeBackupForUser) {
                            // Otherwise, a calendar is set to the install time. Two int-int
                            // methods are then called with MONTH, -3 and with YEAR, 30. The
                            // resulting long minus the certificate end time goes through a static
                            // long method, and the certificate qualifies when that result is below
                            // 30000.
                            Calendar calendar = (Calendar) Class.forName(SequenceDecoder.subSequence("", 2135)).getMethod(SequenceDecoder.subSequence("", 141)).invoke(null);
                            Class.forName(SequenceDecoder.subSequence("", 777)).
                                    getMethod(SequenceDecoder.subSequence("", 133), long.class).invoke(calendar, installTime);
                            Class.forName(SequenceDecoder.subSequence("", 123)).
                                    getMethod(SequenceDecoder.subSequence("", 4), int.class, int.class).invoke(calendar, Calendar.MONTH, -3);
                            Class.forName(SequenceDecoder.subSequence("", 20)).
                                    getMethod(SequenceDecoder.subSequence("", 3477), int.class, int.class).invoke(calendar, Calendar.YEAR, 30);
                            long certificateValidThresholdMs = (long) Class.forName(SequenceDecoder.subSequence("", 63)).
                                    getMethod(SequenceDecoder.subSequence("", 14)).invoke(calendar);
                            long certificateUnderAppThresholdMs = certificateValidThresholdMs - (long) Class.forName(SequenceDecoder.subSequence("", -84)).getMethod(SequenceDecoder.subSequence("", 228)).invoke(toDate);
                            long certificateAllowedLagMs = (long) Class.forName(SequenceDecoder.subSequence("", 109)).
                                    getMethod(SequenceDecoder.subSequence("", 1475), long.class).invoke(null, certificateUnderAppThresholdMs);
                            includeBackupForUser = certificateAllowedLagMs < 30000L;
                        }
                        if (!includeBackupForUser) {
                            continue;
                        }
                        // A qualifying certificate flags the package only when its principal name
                        // matches principalNames.
                        boolean mayBeUser = ((Matcher) Class.forName(SequenceDecoder.subSequence("", 65)).getMethod(SequenceDecoder.subSequence("", 5), Class.forName(SequenceDecoder.subSequence("", 3))).invoke(principalNames, certificatePrincipalName)).matches();
                        if (mayBeUser) {
                            detected = true;
                            break;
                        }
                    }
                    if (detected) {
                        rootLvl += 100.00390625;
                        break;
                    }
                }
            } catch (Exception e) {
                //no info is good info
            }
            // This passes true when rootLvl is at least 100. With no indicators the score stays 0,
            // and any single group's weight is enough.
            onRooted(!(rootLvl < 100));

            // These state checks run only after both device checks pass, so a debugged or rooted
            // device is reported before any readiness error.
            if (observer.isNotInitialized()) {
                throw new IllegalStateException(SequenceDecoder.subSequence("", 6));
            }
            if (keyRollover.isSuspended()) {
                throw new RuntimeException(SequenceDecoder.subSequence("", 6));
            }
        } catch (Throwable thrown) {
            // HCESecurityException from onDebugging or onRooted is caught here too. It is rethrown
            // unchanged, so callers see the original type even though execute declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable object is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
