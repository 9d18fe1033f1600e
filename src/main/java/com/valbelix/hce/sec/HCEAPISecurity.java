/*
 * Runs a debugger probe and a set of root checks on the device, then validates and stores the HTTP
 * client, listeners and app identifiers. The constructor and checkSecurity run the same sequence.
 * A reflective boolean probe feeds onDebugging, then several independent checks each add to a
 * rootStatus score, and onRooted decides on the total. onDebugging and onRooted first call the
 * overridable handleDebugging or handleRooted hook and then throw HCESecurityException, so a
 * positive result aborts construction or escapes checkSecurity. Most class names, method names and
 * strings the checks use come from HCEAPISecurityStrings.decode or BuildConfigStrings.decode and
 * are reached through reflection.
 */
package com.valbelix.hce.sec;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements SecurityInterface by running the checks at construction and again on each
 * checkSecurity call, and holds the collaborators passed to the constructor as final fields.
 */
public class HCEAPISecurity implements SecurityInterface {
    /**
     * Marked transient, so Java serialization skips it and a deserialized instance holds null
     * here; checkSecurity's package checks then hit an exception and are skipped.
     */
    private transient Application application;

    /**
     * Assigned only after every check has passed and the null checks below have accepted it.
     */
    protected final HTTPClient httpClient;

    protected final TransactionConsentProvider transactionConsentProvider;
    protected final TransactionListener transactionListener;
    /**
     * Public, unlike the other listeners, so callers can read it directly from an instance.
     */
    public final CardListener cardListener;
    protected final WalletListener walletListener;

    protected final String appName;
    /**
     * Unlike appName, never checked, so it may be null.
     */
    protected final String hostAppId;

    /**
     * The checks run before any argument is validated or stored, so a detected debugger or root
     * throws HCESecurityException even when the arguments are also invalid. The reflective
     * exceptions in the throws clause come from the check blocks that have no try around them.
     */
    public HCEAPISecurity(
            final Application application,
            final HTTPClient httpClient, final TransactionConsentProvider transactionConsentProvider,
            final TransactionListener transactionListener, final CardListener cardListener,
            final WalletListener walletListener, final String appName, final String hostAppId
    ) throws HCESecurityException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // ============================
        // Debug Protection
        // ============================
        {
            boolean debugging = false;

            try {
                // Calls a static no-argument method on a class named by decoded strings and casts
                // the result to boolean; a null or non-boolean result throws and is treated as
                // debugging by the catch below.
                final boolean result = (boolean) Class.forName(HCEAPISecurityStrings.decode(3, "")).getMethod(BuildConfigStrings.decode("", 125)).invoke(null);
                if (result) {
                    debugging = true;
                }
            } catch (Exception ignored) {
                // A check that fails counts as debugging
                debugging = true;
            }

            // Throws before rootStatus is ever computed when debugging is true, so no root check
            // runs in that case.
            onDebugging(debugging);
        }

        // ============================
        // Root Protection
        // ============================
        double rootStatus = 0.0; // Is the root status < 100.0 or not

        // Check 1 - Root file checker
        {
            // Any reflective failure here silently skips this check and leaves rootStatus
            // unchanged.
            try {
                final String[] filePaths = {
                        HCEAPISecurityStrings.decode(1485, ""),
                        BuildConfigStrings.decode("", 5),
                        BuildConfigStrings.decode("", -7),
                        BuildConfigStrings.decode("", -18),
                        HCEAPISecurityStrings.decode(87, ""),
                        BuildConfigStrings.decode("", 103),
                        HCEAPISecurityStrings.decode(2, ""),
                        BuildConfigStrings.decode("", 81),
                        HCEAPISecurityStrings.decode(101, ""),
                        HCEAPISecurityStrings.decode(6, "")
                };
                for (String path : filePaths) {
                    File file = new File(path);
                    // Invokes a no-argument boolean method on each File; the first true result
                    // stops the loop, so this block adds at most once.
                    boolean found = (boolean) Class.forName(HCEAPISecurityStrings.decode(-1, "")).getMethod(BuildConfigStrings.decode("", 319)).invoke(file);
                    if (found) {
                        // Each check adds a value just above 100, so one hit alone reaches the
                        // 100.0 threshold used by onRooted. The fractions 1/8, 1/16, 1/32, 1/64,
                        // 1/128 and 1/256 are exact in a double; for example, this hit plus a
                        // package hit gives 100.125 + 100.0078125 = 200.1328125.
                        rootStatus += 100.125;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // ============================
        // Second Root checker \ Files in listed directories
        // ============================
        try {
            // Check Other Root files
            Object instance = Class.forName(BuildConfigStrings.decode("", -8)).getMethod(HCEAPISecurityStrings.decode(6, "")).invoke(null);
            // Gets an instance from a static factory method, calls a one-argument method on it
            // with a decoded key, and splits the returned string into the entries looped over
            // below.
            final String[] directories = ((String) Class.forName(HCEAPISecurityStrings.decode(295, "")).getMethod(BuildConfigStrings.decode("", 5), Class.forName(BuildConfigStrings.decode("", 7))).invoke(instance, BuildConfigStrings.decode("", -108))).split("");
            for (String path : directories) {
                // Each entry gets a decoded suffix; the entry with the suffix is tested first,
                // then the same string shortened by two characters.
                path += HCEAPISecurityStrings.decode(50, "");

                File file = new File(path);
                boolean found = (boolean) Class.forName(BuildConfigStrings.decode("", 705)).getMethod(BuildConfigStrings.decode("", 70)).invoke(file);
                if (found) {
                    // The break ends the whole directory loop, so this block adds 100.0625 at most
                    // once, whichever of its two tests hits.
                    rootStatus += 100.0625;
                    break;
                }

                // Removes the last two characters of the suffixed path. A path shorter than two
                // characters throws StringIndexOutOfBoundsException, which the outer catch
                // absorbs, ending this block without adding.
                path = path.substring(0, path.length() - 2);
                file = new File(path);
                found = (boolean) Class.forName(BuildConfigStrings.decode("", 1785)).getMethod(BuildConfigStrings.decode("", 6)).invoke(file);
                if (found) {
                    rootStatus += 100.0625;
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        // Another
        {
            // This block has no try, so a reflective failure propagates out of the constructor as
            // one of its declared exceptions instead of being ignored.
            final File file = new File(BuildConfigStrings.decode("", 2565));
            // Adds when the boolean method returns false, the reverse of the file checks above.
            if (!(boolean) Class.forName(HCEAPISecurityStrings.decode(47, "")).getMethod(HCEAPISecurityStrings.decode(5, "")).invoke(file)) {
                rootStatus += 100.03125;
            }
        }

        // Check the entries of a static string field
        {
            // Reads a public static String field reflectively; a null value makes split throw a
            // NullPointerException that leaves the constructor, since this block has no try
            // either.
            final String fieldValue = (String) Class.forName(HCEAPISecurityStrings.decode(1425, "")).getField(BuildConfigStrings.decode("", 130)).get(null);
            final String[] parts = fieldValue.split("");
            // Stays true unless some part equals the decoded token, and only a true value adds to
            // the score.
            boolean noneMatched = true;
            for (String part : parts) {
                if (part.equals(HCEAPISecurityStrings.decode(735, ""))) {
                    noneMatched = false;
                }
            }
            if (noneMatched) rootStatus += 100.015625;
        }

        // Package Check
        {
            // Names tried in order against the package manager; the first one that resolves adds
            // to the score.
            final String[] candidateNames = {
                    BuildConfigStrings.decode("", 5),
                    BuildConfigStrings.decode("", 5),
                    HCEAPISecurityStrings.decode(19, ""),
                    HCEAPISecurityStrings.decode(67, ""),
                    BuildConfigStrings.decode("", 204),
                    BuildConfigStrings.decode("", 55),
                    BuildConfigStrings.decode("", 5),
                    HCEAPISecurityStrings.decode(-6, ""),
                    BuildConfigStrings.decode("", 74),
                    BuildConfigStrings.decode("", 35)
            };

            try {
                // A null application throws here; the surrounding catch skips this block, and the
                // IllegalArgumentException for null comes later.
                PackageManager pm = application.getApplicationContext().getPackageManager();
                for (String packageName : candidateNames) {
                    try {
                        // Calls Method.invoke reflectively on a PackageManager method taking a
                        // String and an int, with flag value 1. If the target throws, the failure
                        // arrives as InvocationTargetException, which the inner catch treats as
                        // "not found" and moves on to the next name.
                        PackageInfo info = (PackageInfo) Method.class.
                                getMethod(HCEAPISecurityStrings.decode(21, ""), Object.class, Object[].class).
                                invoke(pm.getClass().getMethod(HCEAPISecurityStrings.decode(4, ""),
                                        String.class, int.class), pm, new Object[]{packageName, 1});
                        // Reached only when the lookup returned without throwing; the result
                        // itself is not inspected.
                        rootStatus += 100.0078125;
                        break;
                    } catch (InvocationTargetException ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Extensive Root App check
        {
            // Any failure, such as a null applicationInfo on some package, abandons the rest of
            // this scan without adding.
            try {
                final PackageManager pm = application.getApplicationContext().getPackageManager();
                // Requests the installed package list with PackageManager.GET_SIGNATURES so that
                // p.signatures is filled in for the signature test below.
                final List<PackageInfo> packages =
                        (List<PackageInfo>) Class.forName(BuildConfigStrings.decode("", 13))
                                .getMethod(HCEAPISecurityStrings.decode(205, ""), int.class)
                                .invoke(pm, PackageManager.GET_SIGNATURES);
                // Search Packages for illegal packages
                final int size = (Integer) Class.forName(HCEAPISecurityStrings.decode(29, "")).getMethod(HCEAPISecurityStrings.decode(5, "")).invoke(packages);
                // A single pattern compiled through a reflective static call taking the decoded
                // expression; the loop below still iterates it as an array.
                final Pattern[] patterns = {
                        (Pattern) Class.forName(BuildConfigStrings.decode("", 459)).
                                getMethod(BuildConfigStrings.decode("", -74),
                                        String.class).invoke(null, HCEAPISecurityStrings.decode(4, ""))
                };
                packageLoop:
                for (int i = 0; i < size; i++) {
                    final PackageInfo p = packages.get(i);
                    final String packageName = p.packageName;
                    // Only packages whose name passes a reflective int method returning exactly 20
                    // are examined further.
                    if ((int) Class.forName(BuildConfigStrings.decode("", 2079)).getMethod(HCEAPISecurityStrings.decode(-64, "")).invoke(packageName) == 20) {
                        // Requires the first String test to be true and the second to be false
                        // before the application class name is read.
                        if ((boolean) Class.forName(BuildConfigStrings.decode("", 122)).getMethod(HCEAPISecurityStrings.decode(6, ""), String.class).invoke(packageName, BuildConfigStrings.decode("", 585)) && ((boolean) Class.forName(HCEAPISecurityStrings.decode(5, "")).getMethod(BuildConfigStrings.decode("", -49), String.class).invoke(packageName, HCEAPISecurityStrings.decode(12, ""))) == false) {
                            final String className = p.applicationInfo.className;
                            // Packages without a declared application class are skipped.
                            if (className != null) {
                                // An exact class-name match adds the score and the break leaves
                                // the package loop directly, without the pattern or signature
                                // test.
                                if (className.equals(HCEAPISecurityStrings.decode(-27, ""))) {
                                    rootStatus += 100.00390625;
                                    break;
                                } else {
                                    for (Pattern pattern : patterns) {
                                        if (((Matcher) Class.forName(HCEAPISecurityStrings.decode(3, "")).getMethod(HCEAPISecurityStrings.decode(-10, ""), Class.forName(BuildConfigStrings.decode("", 3))).invoke(pattern, className)).matches()) {
                                            // Reached only when the pattern matches the whole
                                            // class name, since matches() anchors both ends.
                                            final Signature[] signatures = p.signatures;
                                            for (Signature signature : signatures) {
                                                final String sig = signature.toCharsString();
                                                // Converts each signature to its character form and
                                                // tests it against a decoded string; the first hit
                                                // adds and leaves every loop through the packageLoop
                                                // label.
                                                if ((boolean) Class.forName(BuildConfigStrings.decode("", 4)).getMethod(HCEAPISecurityStrings.decode(6, ""), Class.forName(HCEAPISecurityStrings.decode(-101, ""))).invoke(sig, HCEAPISecurityStrings.decode(-63, ""))) {
                                                    rootStatus += 100.00390625;
                                                    break packageLoop;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Finish up root test
        onRooted(rootStatus >= 100.0);

        // Set up the Wallet stuff here
        this.application = application;

        // Validation starts only after both the debug and root checks have passed.
        if (application == null)
            throw new IllegalArgumentException(HCEAPISecurityStrings.decode(6, ""));

        // Do Null checks
        if (httpClient == null) throw new IllegalArgumentException(BuildConfigStrings.decode("", 5));
        if (walletListener == null) throw new IllegalArgumentException(HCEAPISecurityStrings.decode(3, ""));
        if (transactionConsentProvider == null)
            throw new IllegalArgumentException(BuildConfigStrings.decode("", 203));
        if (transactionListener == null)
            throw new IllegalArgumentException(BuildConfigStrings.decode("", 513));
        if (cardListener == null) throw new IllegalArgumentException(BuildConfigStrings.decode("", 297));

        // An empty appName is rejected just like a null one.
        if (appName == null || appName.isEmpty())
            throw new IllegalArgumentException(BuildConfigStrings.decode("", -48));

        // The final fields are assigned last, so a thrown check or failed validation never leaves
        // a partly built object to the caller.
        this.httpClient = httpClient;
        this.transactionConsentProvider = transactionConsentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.walletListener = walletListener;
        this.hostAppId = hostAppId;
        this.appName = appName;
    }

    /**
     * Returns null when the application throws HCEAPISecurityIOException; the callers in
     * checkSecurity then fail on getPackageManager, and their catch blocks skip the affected
     * checks.
     */
    private Context getApplicationContext() {
        try {
            return this.application.getApplicationContext();
        } catch (HCEAPISecurityIOException e) {
            return null;
        }
    }

    /**
     * For true, runs the hook and then throws HCESecurityException, which is not caught here. If
     * the hook throws HCEAPISecurityIOException instead, that exception is swallowed and the
     * method returns normally.
     */
    private void onDebugging(boolean is) throws HCESecurityException {
        if (!is) return;
        try {
            this.handleDebugging();
            throw new HCESecurityException(BuildConfigStrings.decode("", 5));
        } catch (HCEAPISecurityIOException ignored) {
        }
    }

    /**
     * Same flow as onDebugging but for the root result, with handleRooted as the hook and its own
     * decoded message.
     */
    private void onRooted(boolean is) throws HCESecurityException {
        if (!is) return;
        try {
            this.handleRooted();
            throw new HCESecurityException(HCEAPISecurityStrings.decode(-39, ""));
        } catch (HCEAPISecurityIOException ignored) {
        }
    }

    /**
     * Repeats the constructor's debug and root checks using this.getApplicationContext(). The
     * Throwable catch passes any failure to sneakyThrow, so HCESecurityException and the
     * reflective exceptions escape even though this method declares none.
     */
    public void checkSecurity() {
        // Run all the security tests
        try {
            // Debug Protection
            {
                boolean debugging = false;

                try {
                    // Uses the same reflective boolean probe as the constructor, with its own
                    // decoded names; a failure again counts as debugging.
                    final boolean result = (boolean) Class.forName(HCEAPISecurityStrings.decode(15, "")).getMethod(BuildConfigStrings.decode("", 3)).invoke(null);
                    if (result) {
                        debugging = true;
                    }
                } catch (Exception ignored) {
                    // A check that fails counts as debugging
                    debugging = true;
                }

                onDebugging(debugging);
            }

            // Starts from zero on every call, so earlier calls never affect the result.
            double rootStatus = 0.0; // Is the root status < 100.0 or not

            // Check 1 - Root file checker
            {
                try {
                    final String[] filePaths = {
                            HCEAPISecurityStrings.decode(27, ""),
                            HCEAPISecurityStrings.decode(154, ""),
                            HCEAPISecurityStrings.decode(129, ""),
                            BuildConfigStrings.decode("", 109),
                            HCEAPISecurityStrings.decode(21, ""),
                            BuildConfigStrings.decode("", -87),
                            BuildConfigStrings.decode("", -21),
                            HCEAPISecurityStrings.decode(76, ""),
                            BuildConfigStrings.decode("", 88),
                            HCEAPISecurityStrings.decode(385, "")
                    };
                    for (String path : filePaths) {
                        File file = new File(path);
                        // The first existing-file hit adds 100.125 and stops the loop.
                        boolean found = (boolean) Class.forName(HCEAPISecurityStrings.decode(29, "")).getMethod(HCEAPISecurityStrings.decode(243, "")).invoke(file);
                        if (found) {
                            rootStatus += 100.125;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Second Root checker \ Files in listed directories
            try {
                Object instance = Class.forName(HCEAPISecurityStrings.decode(76, "")).getMethod(BuildConfigStrings.decode("", -27)).invoke(null);
                // Same directory scan as in the constructor: the returned string is split, and
                // each entry is tested with the decoded suffix and again with two characters
                // removed.
                final String[] directories = ((String) Class.forName(BuildConfigStrings.decode("", 25)).getMethod(HCEAPISecurityStrings.decode(297, ""), Class.forName(HCEAPISecurityStrings.decode(561, ""))).invoke(instance, HCEAPISecurityStrings.decode(3, ""))).split("");
                for (String path : directories) {
                    path += BuildConfigStrings.decode("", -82);

                    File file = new File(path);
                    boolean found = (boolean) Class.forName(HCEAPISecurityStrings.decode(38, "")).getMethod(BuildConfigStrings.decode("", 3)).invoke(file);
                    if (found) {
                        rootStatus += 100.0625;
                        break;
                    }

                    // An entry shorter than two characters throws here and ends the scan through
                    // the catch below.
                    path = path.substring(0, path.length() - 2);
                    file = new File(path);
                    found = (boolean) Class.forName(BuildConfigStrings.decode("", 162)).getMethod(BuildConfigStrings.decode("", 3)).invoke(file);
                    if (found) {
                        rootStatus += 100.0625;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }

            // Another
            {
                final File file = new File(HCEAPISecurityStrings.decode(2385, ""));
                // Without its own try, a failure here is caught only by the outer Throwable
                // handler, which stops the remaining checks and rethrows.
                if (!(boolean) Class.forName(BuildConfigStrings.decode("", 66)).getMethod(BuildConfigStrings.decode("", 2145)).invoke(file)) {
                    rootStatus += 100.03125;
                }
            }

            // Check the entries of a static string field
            {
                // A null field value throws from split; the outer handler rethrows it and the
                // later checks are skipped.
                final String fieldValue = (String) Class.forName(BuildConfigStrings.decode("", -82)).getField(BuildConfigStrings.decode("", 1855)).get(null);
                final String[] parts = fieldValue.split("");
                boolean noneMatched = true;
                for (String part : parts) {
                    if (part.equals(BuildConfigStrings.decode("", 329))) {
                        noneMatched = false;
                    }
                }
                if (noneMatched) rootStatus += 100.015625;
            }

            // Package Check
            {
                final String[] candidateNames = {
                        HCEAPISecurityStrings.decode(137, ""),
                        BuildConfigStrings.decode("", 23),
                        HCEAPISecurityStrings.decode(-31, ""),
                        BuildConfigStrings.decode("", 1275),
                        HCEAPISecurityStrings.decode(5, ""),
                        HCEAPISecurityStrings.decode(1989, ""),
                        BuildConfigStrings.decode("", 6),
                        BuildConfigStrings.decode("", 6),
                        HCEAPISecurityStrings.decode(-12, ""),
                        HCEAPISecurityStrings.decode(21, "")
                };

                try {
                    // getApplicationContext may return null, which makes this line throw and skips
                    // the package lookups.
                    PackageManager pm = this.getApplicationContext().getPackageManager();
                    for (String packageName : candidateNames) {
                        try {
                            // Each name that throws inside the reflective lookup is treated as
                            // absent; the first one that does not throw adds 100.0078125.
                            PackageInfo info = (PackageInfo) Method.class.
                                    getMethod(HCEAPISecurityStrings.decode(4, ""), Object.class, Object[].class).
                                    invoke(pm.getClass().getMethod(HCEAPISecurityStrings.decode(39, ""),
                                            String.class, int.class), pm, new Object[]{packageName, 1});
                            rootStatus += 100.0078125;
                            break;
                        } catch (InvocationTargetException ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Extensive Root App check
            {
                try {
                    final PackageManager pm = this.getApplicationContext().getPackageManager();
                    // Retrieves the installed packages with signatures so the signature test below
                    // has data.
                    final List<PackageInfo> packages =
                            (List<PackageInfo>) Class.forName(HCEAPISecurityStrings.decode(6, ""))
                                    .getMethod(BuildConfigStrings.decode("", 363), int.class)
                                    .invoke(pm, PackageManager.GET_SIGNATURES);
                    // Search Packages for illegal packages
                    final int size = (Integer) Class.forName(HCEAPISecurityStrings.decode(114, "")).getMethod(BuildConfigStrings.decode("", 4)).invoke(packages);
                    final Pattern[] patterns = {
                            (Pattern) Class.forName(HCEAPISecurityStrings.decode(38, "")).
                                    getMethod(BuildConfigStrings.decode("", 1815),
                                            String.class).invoke(null, BuildConfigStrings.decode("", 693))
                    };
                    packageLoop:
                    for (int i = 0; i < size; i++) {
                        final PackageInfo p = packages.get(i);
                        final String packageName = p.packageName;
                        // Applies the same filter as the constructor: a length-style int result of
                        // 20, then the two String tests, then the class name or pattern and
                        // signature checks.
                        if ((int) Class.forName(HCEAPISecurityStrings.decode(9, "")).getMethod(BuildConfigStrings.decode("", 217)).invoke(packageName) == 20) {
                            if ((boolean) Class.forName(BuildConfigStrings.decode("", 78)).getMethod(BuildConfigStrings.decode("", 50), String.class).invoke(packageName, HCEAPISecurityStrings.decode(2583, "")) && ((boolean) Class.forName(HCEAPISecurityStrings.decode(-28, "")).getMethod(BuildConfigStrings.decode("", 1887), String.class).invoke(packageName, BuildConfigStrings.decode("", 483))) == false) {
                                final String className = p.applicationInfo.className;
                                if (className != null) {
                                    if (className.equals(BuildConfigStrings.decode("", 731))) {
                                        rootStatus += 100.00390625;
                                        // Exits the package loop after an exact class-name match,
                                        // so this block adds at most once.
                                        break;
                                    } else {
                                        for (Pattern pattern : patterns) {
                                            if (((Matcher) Class.forName(BuildConfigStrings.decode("", 483)).getMethod(HCEAPISecurityStrings.decode(85, ""), Class.forName(BuildConfigStrings.decode("", 575))).invoke(pattern, className)).matches()) {
                                                final Signature[] signatures = p.signatures;
                                                for (Signature signature : signatures) {
                                                    final String sig = signature.toCharsString();
                                                    // A matching signature adds 100.00390625 and leaves
                                                    // through packageLoop.
                                                    if ((boolean) Class.forName(HCEAPISecurityStrings.decode(3, "")).getMethod(BuildConfigStrings.decode("", 44), Class.forName(HCEAPISecurityStrings.decode(2655, ""))).invoke(sig, HCEAPISecurityStrings.decode(24, ""))) {
                                                        rootStatus += 100.00390625;
                                                        break packageLoop;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Finish up root test
            onRooted(rootStatus >= 100.0);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * These methods are meant to be overridden
     */
    @Override
    public void handleDebugging() {

    }

    /**
     * Empty here; subclasses override this hook and the one above to react before
     * HCESecurityException is thrown.
     */
    @Override
    public void handleRooted() {

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so any Throwable, checked or not, is thrown as is without a throws clause.
        throw (T) thrown;
    }
}
