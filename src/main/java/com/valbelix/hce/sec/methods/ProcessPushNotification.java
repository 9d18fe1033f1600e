/*
 * Guards delivery of a push message to the remote management object behind a debug check and a
 * chain of device-integrity probes. execute first treats the device as debugged if a reflected
 * boolean is true or cannot be read, then runs several probes that each add slightly more than 100
 * to a running score. If any probe hits, the score crosses 100 and the service is told before a
 * security exception stops the run. Only after both checks pass is the message text validated,
 * logged, and, when it has the expected prefix, passed on with its first five characters removed.
 * Failures inside most probes are swallowed, and anything that escapes execute is rethrown
 * unchecked.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.valbelix.hce.sec.interfaces.RemoteManagementIF;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.SequenceDecoder;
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
 * This use case processes push notification messages after device security checks and forwards them to the remote management use case.
 */
public class ProcessPushNotification {
    /**
     * Read only through getApplicationContext, which turns a null reference here into a null
     * result.
     */
    private transient Context application;

    private final CardsNetworkObserverIF observer;
    private final SecurityServiceClientIF service;

    private final RemoteManagementIF remoteManagement;
    private final CardsStoreIF cardsStore;
    private final HCELogger log;

    /**
     * Not final because execute overwrites it with the shortened text, so a second execute call on
     * the same instance sees the already shortened message.
     */
    private String notificationContent;

    /**
     * Stores every collaborator as given and checks none of them; a null service, log or remote
     * management object only fails later inside execute.
     */
    public ProcessPushNotification(Context application, String notificationContent, RemoteManagementIF remoteManagement, CardsNetworkObserverIF observer,
                                   CardsStoreIF cardsStore, HCELogger log, SecurityServiceClientIF service) {
        this.application = application;
        this.notificationContent = notificationContent;

        this.cardsStore = cardsStore;

        this.observer = observer;
        this.remoteManagement = remoteManagement;
        this.log = log;
        this.service = service;
    }

    /**
     * A null application gives null here instead of an exception; the package probes that use the
     * result then fail inside their own try blocks and add nothing to the score.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (NullPointerException npe) {
            return null;
        }
    }


    /**
     * Reports to the service before throwing, so the report is made even though the exception ends
     * execute.
     */
    private void onDebugging(boolean debugging) throws HCESecurityException {
        if (debugging) {
            service.reportDebug();
            throw new HCESecurityException(SequenceDecoder.decode("", 96));
        }
    }

    /**
     * Same order as onDebugging: report first, then throw, so a rooted verdict always reaches the
     * service before execute stops.
     */
    private void onRooted(boolean rooted) throws HCESecurityException {
        if (rooted) {
            service.reportRooted();
            throw new HCESecurityException(SequenceDecoder.decode("", 141));
        }
    }

    public void execute() {
        try {
            boolean isDebuggable;
            try {
                // Any failure to find or call the reflected method, or to cast its result, lands
                // in the catch below and counts as debugging rather than letting the check pass.
                isDebuggable = (boolean) Class.forName(StringDecryptor.decrypt(-77, "")).getMethod(StringDecryptor.decrypt(193, "")).invoke(null);
            } catch (Exception ignored) {
                isDebuggable = true;
            }
            // Runs before any root probe, so on a debugged device none of the probes below
            // execute.
            onDebugging(isDebuggable);

            // Check for non standard device files and check if device is rooted
            double score = 0;
            // Each of the ten paths is tested with a reflected boolean call on a File; the first
            // true result adds 100.125 and stops the loop, so this probe adds at most once.
            try {
                String[] files = new String[10];
                files[0] = StringDecryptor.decrypt(-92, "");
                files[1] = StringDecryptor.decrypt(83, "");
                files[2] = StringDecryptor.decrypt(-41, "");
                files[3] = StringDecryptor.decrypt(55, "");
                files[4] = StringDecryptor.decrypt(1749, "");
                files[5] = StringDecryptor.decrypt(4, "");
                files[6] = StringDecryptor.decrypt(2623, "");
                files[7] = StringDecryptor.decrypt(23, "");
                files[8] = StringDecryptor.decrypt(68, "");
                files[9] = StringDecryptor.decrypt(561, "");

                for (int i = 0; i < files.length; i++) {
                    String file = files[i];
                    File rootfile = new File(file);
                    if ((boolean) Class.forName(StringDecryptor.decrypt(-14, "")).getMethod(StringDecryptor.decrypt(19, "")).invoke(rootfile)) {
                        // The fractional parts added by the probes (1/8, 1/16, 1/32, 1/64, 1/128,
                        // 1/256) are distinct powers of two, while the whole part of 100 alone
                        // decides the verdict at the end.
                        score += 100.125;
                        break;
                    }
                }
            } catch (Exception e) {
            }

            // Check each entry of a separated path list for the presence of a file
            try {
                // Reads a text value through two reflected calls; any failure here or in the loop
                // is swallowed and this probe adds nothing.
                Object rt = Class.forName(StringDecryptor.decrypt(207, "")).getMethod(StringDecryptor.decrypt(3, "")).invoke(null);
                String propertyValue = (String) Class.forName(StringDecryptor.decrypt(1023, "")).getMethod(StringDecryptor.decrypt(115, "")
                        , Class.forName(StringDecryptor.decrypt(6, ""))).invoke(rt, StringDecryptor.decrypt(5, ""));
                String[] pathsArray = propertyValue.split("");

                Paths:
                for (String pathItem : pathsArray) {
                    // For each entry a file name is appended; if that file fails the reflected
                    // test, the same location with its last two characters removed is tried, and
                    // only when both fail does the loop move to the next entry.
                    String fileInstallLocation = pathItem + StringDecryptor.decrypt(-57, "");
                    File fi = new File(fileInstallLocation);
                    if (!(boolean) Class.forName(StringDecryptor.decrypt(3, "")).getMethod(StringDecryptor.decrypt(-7, "")).invoke(fi)) {
                        // An entry shorter than two characters makes substring throw, which the
                        // catch below swallows, ending this probe with no score.
                        String shortenedLocation = fileInstallLocation.substring(0, fileInstallLocation.length() - 2);
                        File fs = new File(shortenedLocation);
                        if (!(boolean) Class.forName(StringDecryptor.decrypt(107, "")).getMethod(StringDecryptor.decrypt(6, "")).invoke(fs))
                            continue Paths;
                    }
                    // Reached when either location passed, so one matching entry adds 100.0625 and
                    // ends the loop.
                    score += 100.0625;
                    break;

                }
            } catch (Exception e) {
            }

            // Not wrapped in its own try, so an exception from this probe or the field read below
            // goes to the outer catch and aborts execute before the message is handled.
            File globalSystemPropertiesOne = new File(StringDecryptor.decrypt(185, ""));
            if (!(boolean) Class.forName(StringDecryptor.decrypt(77, "")).getMethod(StringDecryptor.decrypt(5, "")).invoke(globalSystemPropertiesOne))
                score += 100.03125;

            // A static field is read reflectively; a null value would throw on split and abort
            // execute the same way.
            String fieldValue = (String) Class.forName(StringDecryptor.decrypt(5, "")).getField(StringDecryptor.decrypt(97, "")).get(null);

            String[] fieldParts = fieldValue.split("");
            // Stays true unless some part equals the decrypted word; when no part matches,
            // 100.015625 is added.
            boolean noMatch = true;
            for (String word : fieldParts)
                if (word.equals(StringDecryptor.decrypt(-92, "")))
                    noMatch = false;

            if (noMatch)
                score += 100.015625;

            // check whether any of the listed packages is installed
            String[] packages = new String[10];

            packages[0] = StringDecryptor.decrypt(5, "");
            packages[1] = StringDecryptor.decrypt(-73, "");
            packages[2] = StringDecryptor.decrypt(5, "");
            packages[3] = StringDecryptor.decrypt(54, "");
            packages[4] = StringDecryptor.decrypt(21, "");
            packages[5] = StringDecryptor.decrypt(525, "");
            packages[6] = StringDecryptor.decrypt(2209, "");
            packages[7] = StringDecryptor.decrypt(4, "");
            packages[8] = StringDecryptor.decrypt(441, "");
            packages[9] = StringDecryptor.decrypt(70, "");

            try {
                // For each package name the reflected lookup is called through Method.invoke
                // itself, so a lookup that throws arrives wrapped in InvocationTargetException and
                // the next name is tried.
                PackageManager pm = getApplicationContext().getPackageManager();
                Package:
                for (String packageName : packages) {
                    try {
                        Method invokeMethod = Method.class.getMethod(StringDecryptor.decrypt(3, ""), Object.class, Object[].class);
                        Method packageInfoMethod = pm.getClass().getMethod(StringDecryptor.decrypt(23, ""), String.class, int.class);
                        invokeMethod.invoke(packageInfoMethod, pm, new Object[]{packageName, 1});
                        // A lookup that returns normally counts as a hit and ends the loop after
                        // adding 100.0078125.
                        score += 100.0078125;
                        break;
                    } catch (InvocationTargetException e) {
                        continue Package;
                    } catch (Exception e) {
                        // Any other failure, such as a missing method, ends the search with no
                        // score instead of trying the remaining names.
                        break;
                    }
                }
            } catch (Exception e) {
            }

            // get packages list and check all the packages now
            try {
                // Scans the installed packages; an exception anywhere in this block, including a
                // null context, abandons the rest of the scan and keeps whatever score was reached
                // before it.
                Context context = getApplicationContext();
                PackageManager manager = context.getPackageManager();
                List<PackageInfo> packageList = (List<PackageInfo>) Class.forName(StringDecryptor.decrypt(4, "")).getMethod(StringDecryptor.decrypt(135, "")
                        , int.class).invoke(manager, 0x1040);
                int size = (int) Class.forName(StringDecryptor.decrypt(1, "")).getMethod(StringDecryptor.decrypt(2805, "")).invoke(packageList);

                // The three patterns are compiled once before the loop and reused for every
                // package.
                Pattern classNamePattern = (Pattern) Class.forName(StringDecryptor.decrypt(38, "")).getMethod(StringDecryptor.decrypt(109, ""), String.class).invoke(null, StringDecryptor.decrypt(44, ""));
                Pattern principalPattern = (Pattern) Class.forName(StringDecryptor.decrypt(6, "")).getMethod(StringDecryptor.decrypt(189, ""), String.class).invoke(null, StringDecryptor.decrypt(147, ""));
                Pattern packageNamePattern = (Pattern) Class.forName(StringDecryptor.decrypt(2145, "")).getMethod(StringDecryptor.decrypt(-30, ""), String.class).invoke(null, StringDecryptor.decrypt(435, ""));

                PackageMatching:
                for (int i = 0; i < size; i++) {
                    PackageInfo packageInfo = packageList.get(i);
                    String packagename = packageInfo.packageName;
                    Method getFlags = Class.forName(StringDecryptor.decrypt(63, "")).getMethod(StringDecryptor.decrypt(74, ""));
                    // A reflected call on the package name yields an integer that selects which
                    // name test applies below.
                    int flags = (int) getFlags.invoke(packagename);

                    // With the value 20, the package is kept only when the first reflected test on
                    // its name is true and the second is false; with any other value it is kept
                    // only when packageNamePattern matches the whole name.
                    if (flags == 20) {
                        if (!(boolean) Class.forName(StringDecryptor.decrypt(6, "")).getMethod(StringDecryptor.decrypt(725, ""), String.class).invoke(packagename
                                , StringDecryptor.decrypt(3025, ""))
                                || (boolean) Class.forName(StringDecryptor.decrypt(297, "")).getMethod(StringDecryptor.decrypt(-103, ""), String.class).invoke(packagename
                                , StringDecryptor.decrypt(-110, ""))) {
                            continue;
                        }
                    } else if (!((Matcher) Class.forName(StringDecryptor.decrypt(3, "")).getMethod(StringDecryptor.decrypt(-47, "")
                            , Class.forName(StringDecryptor.decrypt(79, ""))).invoke(packageNamePattern, packagename)).matches()) {
                        continue;
                    }

                    // Packages without an application class name are skipped; an exact match on
                    // the decrypted name is a hit on its own, and otherwise the name must fully
                    // match classNamePattern to reach the signature checks.
                    String className = packageInfo.applicationInfo.className;
                    if (className == null)
                        continue;
                    if (className.equals(StringDecryptor.decrypt(25, ""))) {
                        score += 100.00390625;
                        break;
                    }
                    if (!((Matcher) Class.forName(StringDecryptor.decrypt(-42, "")).getMethod(StringDecryptor.decrypt(-21, "")
                            , Class.forName(StringDecryptor.decrypt(-118, ""))).invoke(classNamePattern, className)).matches()) {
                        continue;
                    }

                    // Becomes true when any requested permission passes the reflected test; a null
                    // permission array leaves it false.
                    boolean proceedAgain = false;

                    long packageInstallTime = packageInfo.firstInstallTime;
                    String[] permissionsList = packageInfo.requestedPermissions;
                    if (permissionsList != null) {

                        for (String permissionStr : permissionsList) {
                            if ((boolean) Class.forName(StringDecryptor.decrypt(14, "")).getMethod(StringDecryptor.decrypt(-74, "")
                                    , Class.forName(StringDecryptor.decrypt(39, ""))).invoke(permissionStr, StringDecryptor.decrypt(4, ""))) {
                                proceedAgain = true;
                                break;
                            }
                        }
                    }

                    // A new certificate factory is obtained for every package that gets this far.
                    CertificateFactory factory = (CertificateFactory) Class.forName(StringDecryptor.decrypt(1961, "")).getMethod(StringDecryptor.decrypt(96, "")
                            , String.class).invoke(null, StringDecryptor.decrypt(64, ""));

                    // A null signature array throws here and ends the whole scan through the outer
                    // catch, with no score for this block.
                    Signature[] signatures = packageInfo.signatures;
                    for (Signature signature : signatures) {

                        String certificateStr = signature.toCharsString();
                        // A signature whose string form passes this test is a hit without any
                        // certificate parsing, and stops the scan of all packages.
                        if ((boolean) Class.forName(StringDecryptor.decrypt(-17, "")).getMethod(StringDecryptor.decrypt(385, "")
                                , Class.forName(StringDecryptor.decrypt(1225, ""))).invoke(certificateStr, StringDecryptor.decrypt(-39, ""))) {
                            score += 100.00390625;
                            break PackageMatching;
                        }

                        // Without the permission flag only the string test above is applied, and
                        // the certificate is never parsed.
                        if (!proceedAgain)
                            continue;

                        // The signature bytes are parsed into an X509Certificate, from which two
                        // dates and the name of a principal are read.
                        byte[] certBytes = (byte[]) Class.forName(StringDecryptor.decrypt(153, "")).getMethod(StringDecryptor.decrypt(6, "")).invoke(signature);
                        InputStream certstream = new ByteArrayInputStream(certBytes);
                        X509Certificate x509cert = (X509Certificate) Class.forName(StringDecryptor.decrypt(4, "")).getMethod(StringDecryptor.decrypt(1521, "")
                                , InputStream.class).invoke(factory, certstream);

                        Date certificateDate = (Date) Class.forName(StringDecryptor.decrypt(637, "")).getMethod(StringDecryptor.decrypt(47, "")).invoke(x509cert);
                        Date comparedDate = (Date) Class.forName(StringDecryptor.decrypt(30, "")).getMethod(StringDecryptor.decrypt(429, "")).invoke(x509cert);

                        Principal principal = (Principal) Class.forName(StringDecryptor.decrypt(585, "")).getMethod(StringDecryptor.decrypt(297, "")).invoke(x509cert);
                        String principalName = (String) Class.forName(StringDecryptor.decrypt(-3, "")).getMethod(StringDecryptor.decrypt(3, "")).invoke(principal);

                        long certificateTime = (long) Class.forName(StringDecryptor.decrypt(76, "")).getMethod(StringDecryptor.decrypt(77, "")).invoke(certificateDate);

                        // the date check is skipped when the certificate time lies shortly before installation
                        if (!(certificateTime < packageInstallTime && packageInstallTime - certificateTime < 30000L)) {
                            // Otherwise a calendar set to the install time is moved back three
                            // months and forward thirty years, and its time is compared with the
                            // second certificate date.
                            Calendar c = (Calendar) Class.forName(StringDecryptor.decrypt(1323, "")).getMethod(StringDecryptor.decrypt(969, "")).invoke(null);
                            Class.forName(StringDecryptor.decrypt(11, "")).getMethod(StringDecryptor.decrypt(799, "")
                                    , long.class).invoke(c, packageInstallTime);
                            Class.forName(StringDecryptor.decrypt(3, "")).getMethod(StringDecryptor.decrypt(24, "")
                                    , int.class, int.class).invoke(c, Calendar.MONTH, -3);
                            Class.forName(StringDecryptor.decrypt(4, "")).getMethod(StringDecryptor.decrypt(6, "")
                                    , int.class, int.class).invoke(c, Calendar.YEAR, 30);
                            long calendarTime = (long) Class.forName(StringDecryptor.decrypt(-18, "")).getMethod(StringDecryptor.decrypt(-22, "")).invoke(c);

                            long comparedTime = (long) Class.forName(StringDecryptor.decrypt(119, "")).getMethod(StringDecryptor.decrypt(27, "")).invoke(comparedDate);

                            // The reflected call takes calendarTime minus comparedTime; a result
                            // of 30000 or more moves on to the next signature without a hit.
                            long diff = (long) Class.forName(StringDecryptor.decrypt(5, "")).getMethod(StringDecryptor.decrypt(3, "")
                                    , long.class).invoke(null, calendarTime - comparedTime);

                            if (diff >= 30000L)
                                continue;
                        }

                        // A principal name fully matching principalPattern adds 100.00390625 and
                        // ends the scan of all packages.
                        if (((Matcher) Class.forName(StringDecryptor.decrypt(166, "")).getMethod(StringDecryptor.decrypt(6, "")
                                , Class.forName(StringDecryptor.decrypt(66, ""))).invoke(principalPattern, principalName)).matches()) {
                            score += 100.00390625;
                            break PackageMatching;
                        }
                    }
                }
            } catch (Exception e) {
            }

            // The score is below 100 only when no probe hit; a single hit, such as 100.03125,
            // already makes the device count as rooted.
            onRooted(!(score < 100.0));

            // The content check comes after the security checks, so an empty or null message still
            // runs every probe first; the resulting exception is rethrown by the catch below.
            if (notificationContent == null || notificationContent.isEmpty())
                throw new IllegalArgumentException(StringDecryptor.decrypt(33, ""));

            log.d(StringDecryptor.decrypt(3, ""), notificationContent);

            // Content without the decrypted prefix is neither forwarded nor reported as an error;
            // execute just returns.
            if (notificationContent.startsWith(StringDecryptor.decrypt(15, ""))) {
                // The first five characters are dropped, and the shortened text is stored back
                // into the field before it is forwarded.
                notificationContent = notificationContent.substring(5);
                remoteManagement.processPushNotification(notificationContent);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the security exception from the checks, leaves execute as
            // itself and is not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause; the
        // method never returns, and its RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
