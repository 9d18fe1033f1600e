/*
 * Lets a caller reach a card network's API only after two device checks pass. execute first runs a
 * debugger probe. It then adds up a root score from several probes and returns
 * observer.api(network) only when neither check fires. Classes, methods, fields and literal
 * strings are resolved at run time through SequenceDecoder and StringDecryptor and called by
 * reflection, so each probe's behaviour depends on the decoded names, not on the visible calls.
 * Most root probes sit in their own try blocks and score nothing when they throw. The marker,
 * field and candidate-building steps have no such block, so an exception there leaves execute. A
 * positive result is reported to the security service, then raised as an HCESecurityException that
 * execute rethrows unchecked.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.CardNetwork;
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
 * Instances hold four collaborators fixed at construction and store no probe results, so each call
 * to execute runs every probe again from the start.
 */
public class AssertNetworkWallet {

    /**
     * Source of the application context returned by getApplicationContext; its PackageManager
     * drives both package probes. Unlike the other three fields it is not final.
     */
    private transient Context application;
    /**
     * Passed unchanged to observer.api once both checks pass, and not read anywhere else.
     */
    private final CardNetwork network;
    /**
     * Supplies the returned CardsNetworkAPIIF; it is consulted only after onDebugging and onRooted
     * have both returned without throwing.
     */
    private final CardsNetworkObserverIF observer;
    /**
     * Receives reportDebug or reportRooted before the matching exception is thrown, so the report
     * is made even though the caller only sees the exception.
     */
    private final SecurityServiceClientIF service;

    /**
     * Stores the four collaborators as given; no probe runs until execute is called.
     */
    public AssertNetworkWallet(
        Context application, CardNetwork network,
        CardsNetworkObserverIF observer, SecurityServiceClientIF service) {
        this.application = application;
        this.network = network;
        this.observer = observer;
        this.service = service;
    }

    /**
     * Does nothing for false. For true it reports to the service first and then throws, so the
     * report cannot be lost when the exception propagates. The StringDecryptor key is 667 and the
     * seed test picks its string argument.
     */
    private void onDebugging(boolean value) throws HCESecurityException {
        if (value) {
            service.reportDebug();
            int seed;
            throw new HCESecurityException(StringDecryptor.decrypt(667,
                (seed = StringDecryptor.seed()) * 4 % seed != 0
                    ? SequenceDecoder.decode("", 4) : ""));
        }
    }

    /**
     * Counterpart of onDebugging for the root score. execute passes the result of comparing the
     * summed score with 100, and a positive result is reported through reportRooted before the
     * throw.
     */
    private void onRooted(boolean value) throws HCESecurityException {
        if (value) {
            service.reportRooted();
            int seed;
            throw new HCESecurityException(StringDecryptor.decrypt(5,
                (seed = StringDecryptor.seed()) * 2 % seed != 0
                    ? SequenceDecoder.decode("", 79) : ""));
        }
    }

    /**
     * Returns the application context of the stored Context, or null when the caught exception
     * occurs. Both package probes call getPackageManager on this result inside their own try, so a
     * null skips those probes rather than failing execute.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Runs the debugger probe, then the root probes in a fixed order, then returns the observer's
     * API. The order matters: a positive debugger result throws before any root probe runs, and
     * onRooted sees the score only after every root probe has had its chance to add to it.
     */
    public CardsNetworkAPIIF execute() {
        // Catches any Throwable, including the checked HCESecurityException from onDebugging and
        // onRooted, and passes it to sneakyThrow. execute needs no throws clause, yet callers
        // still receive the original exception object.
        try {
            // Primitive int type used for reflective lookups of methods with int parameters: the
            // PackageManager lookup, the package listing and the two-int calendar calls.
            Class<Integer> intType = int.class;
            int seed;
            int factor;
            int divisor;
            String prefix;
            Class<?> type;
            Method method;
            boolean debuggerAttached;
            // Debugger probe: loads a class by decoded name, finds a static no-argument method on
            // it and takes that method's Boolean result as the flag.
            try {
                // A seed of zero makes the % below throw ArithmeticException, and the catch of
                // this probe turns that into a positive result.
                seed = SequenceDecoder.seed();
                type = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                    ? StringDecryptor.decrypt(62, "") : "", 234));
                seed = SequenceDecoder.seed();
                // A null parameter list in getMethod selects the no-argument overload, and
                // invoke(null, null) then calls it as a static method.
                method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed == 0
                    ? "" : StringDecryptor.decrypt(94, ""), 29), null);
                debuggerAttached = (Boolean) (Integer.parseInt("") != 0 ? null : method.invoke(null, null));
            } catch (Exception e) {
                // Any failure in the class lookup, method lookup or call counts as an attached
                // debugger, so a missing class or method does not let the call through.
                debuggerAttached = true;
            }
            // Throws when the flag is true, so in that case none of the root probes below run.
            onDebugging(debuggerAttached);
            // Index of the last slot in the ten-entry candidates array, filled at the end of the
            // candidate list; the other guard branch lowers it to 0.
            int lastIndex = 9;
            // Each hit raises the score; a score of at least 100 reports the device as rooted.
            double rooted;
            // Directory probe. The labelled block lets a hit jump past the reset to 0.0 at the
            // end, so the score starts at 100.125 after a hit and at 0.0 otherwise.
            dirCheck:
            {
                try {
                    // Ten decoded paths go into slots 0 to 9, each with its own SequenceDecoder
                    // key. The seed test in each step only decides whether a decoded prefix is fed
                    // into that key's decode.
                    String[] commonRootedDirs = new String[10];
                    String[] target;
                    int index;
                    // The parse guard picks between two branches. One sets a fresh seed, points
                    // target at commonRootedDirs and sets index to 0; the other uses fixed
                    // placeholder values. The next steps use whichever values were set.
                    if (Integer.parseInt("") != 0) {
                        index = 1;
                        seed = 1;
                        target = null;
                    } else {
                        seed = SequenceDecoder.seed();
                        target = commonRootedDirs;
                        index = 0;
                    }
                    // For most seeds seed*2 % seed is 0 and the empty prefix is used. If seed*2
                    // overflows the remainder can be nonzero: seed 1073741825 gives -2147483646,
                    // whose remainder is -1073741821, so the decoded prefix is chosen instead.
                    if (seed * 2 % seed != 0) {
                        prefix = SequenceDecoder.decode("", 90);
                    } else {
                        prefix = "";
                    }
                    // Slot 0 is written through target and index, not directly; on the branch that
                    // sets index 0 this is commonRootedDirs[0].
                    target[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 1551) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 5;
                    }
                    // Same seed test with the factor and divisor set by the guard above: factor 5
                    // and divisor seed on the usual branch, so the result is seed*5 % seed.
                    if (seed * factor % divisor == 0) {
                        prefix = "";
                    } else {
                        prefix = StringDecryptor.decrypt(107, "");
                    }
                    commonRootedDirs[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 46) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        divisor = 1;
                        index = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        index = 2;
                    }
                    if (seed * 3 % divisor == 0) {
                        prefix = "";
                    } else {
                        prefix = SequenceDecoder.decode("", 24);
                    }
                    commonRootedDirs[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 36) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 3;
                    }
                    if (seed * factor % divisor != 0) {
                        prefix = StringDecryptor.decrypt(14, "");
                    } else {
                        prefix = "";
                    }
                    commonRootedDirs[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, -17) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 2;
                    }
                    if (seed * factor % divisor == 0) {
                        prefix = "";
                    } else {
                        prefix = SequenceDecoder.decode("", 77);
                    }
                    commonRootedDirs[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 4) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 4;
                    }
                    if (seed * factor % divisor == 0) {
                        prefix = "";
                    } else {
                        prefix = StringDecryptor.decrypt(62, "");
                    }
                    commonRootedDirs[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 1849) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 4;
                    }
                    if (seed * factor % divisor != 0) {
                        prefix = SequenceDecoder.decode("", 125);
                    } else {
                        prefix = "";
                    }
                    commonRootedDirs[6] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 168) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 3;
                    }
                    if (seed * factor % divisor != 0) {
                        prefix = SequenceDecoder.decode("", 44);
                    } else {
                        prefix = "";
                    }
                    commonRootedDirs[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 133) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 5;
                    }
                    if (seed * factor % divisor == 0) {
                        prefix = "";
                    } else {
                        prefix = SequenceDecoder.decode("", 16);
                    }
                    commonRootedDirs[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 5) : prefix;

                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        divisor = seed;
                        factor = 2;
                    }
                    if (seed * factor % divisor != 0) {
                        prefix = SequenceDecoder.decode("", 40);
                    } else {
                        prefix = "";
                    }
                    // Slot 9 completes the array, so the loop below sees all ten entries; an
                    // unfilled slot would reach new File as null and end the probe through the
                    // catch.
                    commonRootedDirs[9] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 5) : prefix;

                    // Each path is wrapped in a File and a decoded Boolean no-argument method is
                    // called on it. The first true result records the hit and leaves the block, so
                    // later paths are not examined.
                    for (String dir : commonRootedDirs) {
                        File file = new File(dir);
                        if (Integer.parseInt("") != 0) {
                            seed = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            seed = SequenceDecoder.seed();
                            divisor = seed;
                            factor = 3;
                        }
                        // The class and method are resolved again on each pass, not once before
                        // the loop, so a decode or lookup failure on any path ends the whole
                        // probe.
                        type = Class.forName(SequenceDecoder.decode(seed * factor % divisor == 0 ? ""
                            : SequenceDecoder.decode("", 46), 5));
                        seed = SequenceDecoder.seed();
                        if ((Boolean) type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? StringDecryptor.decrypt(23, "") : "", 4), null).invoke(file, null)) {
                            // 100.125 on its own already reaches the 100 threshold checked at the
                            // end of execute.
                            rooted = 100.125;
                            break dirCheck;
                        }
                    }
                } catch (Exception ignored) {

                }
                // Reached when no path matched or when anything in the block threw, because the
                // empty catch falls through to this line; a failed probe therefore scores zero
                // rather than ending execute.
                rooted = 0.0;
            }
            // Search-path probe. It gets a receiver from a static no-argument method of one
            // decoded class, calls a one-argument method of a second decoded class on it with a
            // decoded key, and reads the String result as a list of directories.
            try {
                seed = SequenceDecoder.seed();
                type = Class.forName(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                    : SequenceDecoder.decode("", 33), 2209));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                    ? StringDecryptor.decrypt(91, "") : "", -35), null);
                // The receiver is the object that the later one-argument method is invoked on; if
                // it is null, that method must be static.
                Object receiver = Integer.parseInt("") != 0 ? null : method.invoke(null, null);
                seed = SequenceDecoder.seed();
                Class<?> ownerType = Class.forName(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                    : StringDecryptor.decrypt(1, ""), 1677));
                seed = SequenceDecoder.seed();
                String methodName = SequenceDecoder.decode(seed * 3 % seed != 0
                    ? SequenceDecoder.decode("", 3) : "", -31);
                seed = SequenceDecoder.seed();
                prefix = seed * 4 % seed == 0 ? "" : SequenceDecoder.decode("", 103);
                // The parameter type is itself loaded by decoded name, so getMethod matches the
                // method by its exact signature.
                Class<?> parameterType = Class.forName(SequenceDecoder.decode(prefix, 163));
                method = ownerType.getMethod(methodName, parameterType);
                seed = SequenceDecoder.seed();
                prefix = seed * 2 % seed == 0 ? "" : StringDecryptor.decrypt(65, "");
                Object value = method.invoke(receiver, SequenceDecoder.decode(prefix, 4));
                String dirList;
                String listSeparator;
                if (Integer.parseInt("") != 0) {
                    dirList = null;
                    listSeparator = null;
                } else {
                    // A value that is not a String fails this cast with ClassCastException, and
                    // the catch below ends the probe without scoring.
                    dirList = (String) value;
                    listSeparator = "";
                }
                // Splits the list on listSeparator and checks each entry with a decoded suffix
                // appended. A null list makes split throw, which ends the probe through the catch.
                for (String dir : dirList.split(listSeparator)) {
                    seed = SequenceDecoder.seed();
                    String name = dir.concat(SequenceDecoder.decode(seed * 4 % seed != 0
                        ? StringDecryptor.decrypt(86, "") : "", 513));
                    File file = new File(name);
                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        seed = SequenceDecoder.seed();
                        factor = 4;
                        divisor = seed;
                    }
                    type = Class.forName(SequenceDecoder.decode(seed * factor % divisor != 0
                        ? StringDecryptor.decrypt(77, "") : "", 5));
                    seed = SequenceDecoder.seed();
                    // When the full name fails the decoded Boolean check, a second File built from
                    // the same name without its last two characters is tried before moving on.
                    if (!(Boolean) type.getMethod(SequenceDecoder.decode(seed * 3 % seed == 0
                        ? "" : StringDecryptor.decrypt(11, ""), -53), null).invoke(file, null)) {
                        // For example a 9-character name is retried as its first 7 characters; a
                        // name shorter than two characters makes substring throw, which ends this
                        // probe.
                        File shorter = new File(name.substring(0, name.length() - 2));
                        if (Integer.parseInt("") != 0) {
                            seed = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            seed = SequenceDecoder.seed();
                            divisor = seed;
                            factor = 5;
                        }
                        type = Class.forName(SequenceDecoder.decode(seed * factor % divisor == 0
                            ? "" : SequenceDecoder.decode("", 125), 185));
                        seed = SequenceDecoder.seed();
                        if (!(Boolean) type.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                            ? StringDecryptor.decrypt(112, "") : "", 104), null).invoke(shorter, null)) {
                            // Neither form passed, so the next directory is tried without scoring.
                            continue;
                        }
                    }
                    // At most one directory can score, because the loop stops at the first hit;
                    // 100.0625 is added to whatever the directory probe left, 0.0 or 100.125.
                    rooted += 100.0625;
                    break;
                }
            } catch (Exception ignored) {

            }
            // Marker probe: one decoded path tested with a decoded Boolean method. It has no try
            // of its own, so an exception here leaves execute through the outer catch.
            seed = SequenceDecoder.seed();
            if (seed * 2 % seed != 0) {
                prefix = StringDecryptor.decrypt(14, "");
            } else {
                prefix = "";
            }
            File marker = new File(Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 24) : prefix);
            seed = SequenceDecoder.seed();
            type = Class.forName(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                : StringDecryptor.decrypt(32, ""), 3));
            seed = SequenceDecoder.seed();
            // Scores when the method returns false, the reverse of the directory and search-path
            // probes, which score on true.
            if (!(Boolean) type.getMethod(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                : SequenceDecoder.decode("", 29), 5), null).invoke(marker, null)) {
                rooted += 100.03125;
            }
            seed = SequenceDecoder.seed();
            if (seed * 4 % seed != 0) {
                prefix = SequenceDecoder.decode("", 81);
            } else {
                prefix = "";
            }
            // Field probe: reads a static field of a decoded class as a String and splits it; the
            // score is added only if no part equals the decoded token.
            type = Class.forName(Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 4) : prefix);
            seed = SequenceDecoder.seed();
            if (seed * 4 % seed != 0) {
                prefix = StringDecryptor.decrypt(1, "");
            } else {
                prefix = "";
            }
            // getField finds public fields only, and get(null) reads the field statically; a
            // non-static field would make this throw and end execute.
            Object fieldValue = type.getField(Integer.parseInt("") == 0
                ? SequenceDecoder.decode(prefix, 2337) : prefix).get(null);
            String path;
            String separator;
            if (Integer.parseInt("") != 0) {
                path = null;
                separator = null;
            } else {
                path = (String) fieldValue;
                separator = "";
            }
            // Starts true and is cleared by any matching part. The loop does not break, so every
            // part is compared even after a match.
            boolean assertSystem = true;
            for (String part : path.split(separator)) {
                seed = SequenceDecoder.seed();
                if (part.equals(SequenceDecoder.decode(seed * 2 % seed != 0
                    ? StringDecryptor.decrypt(21, "") : "", 2583))) {
                    assertSystem = false;
                }
            }
            if (assertSystem) {
                // For example parts {a, b} with token b clear the flag and add nothing, while
                // parts {a, c} add 100.015625.
                rooted += 100.015625;
            }
            // Candidate names for the package lookup probe: ten decoded strings in slots 0 to 9.
            // They are built outside any local try, so a decode failure here also leaves execute.
            String[] candidates = new String[10];
            String[] target;
            int index;
            if (Integer.parseInt("") != 0) {
                index = 1;
                seed = 1;
                target = null;
            } else {
                seed = SequenceDecoder.seed();
                target = candidates;
                index = 0;
            }
            if (seed * 2 % seed != 0) {
                prefix = StringDecryptor.decrypt(21, "");
            } else {
                prefix = "";
            }
            // Same indirect first write as the directory list: on the usual branch target is
            // candidates and index is 0.
            target[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 1591) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 3;
            }
            if (seed * factor % divisor != 0) {
                prefix = SequenceDecoder.decode("", 58);
            } else {
                prefix = "";
            }
            candidates[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 3481) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 4;
            }
            if (seed * factor % divisor == 0) {
                prefix = "";
            } else {
                prefix = SequenceDecoder.decode("", 124);
            }
            candidates[2] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 1363) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 4;
            }
            if (seed * factor % divisor != 0) {
                prefix = StringDecryptor.decrypt(89, "");
            } else {
                prefix = "";
            }
            candidates[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 77) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 3;
            }
            if (seed * factor % divisor != 0) {
                prefix = SequenceDecoder.decode("", 10);
            } else {
                prefix = "";
            }
            candidates[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 48) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 3;
            }
            if (seed * factor % divisor != 0) {
                prefix = SequenceDecoder.decode("", 1);
            } else {
                prefix = "";
            }
            candidates[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 5) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 4;
            }
            if (seed * factor % divisor != 0) {
                prefix = SequenceDecoder.decode("", 84);
            } else {
                prefix = "";
            }
            candidates[6] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, -110) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 5;
            }
            if (seed * factor % divisor == 0) {
                prefix = "";
            } else {
                prefix = SequenceDecoder.decode("", 105);
            }
            candidates[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, -83) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
                factor = 2;
            }
            if (seed * factor % divisor == 0) {
                prefix = "";
            } else {
                prefix = SequenceDecoder.decode("", 111);
            }
            candidates[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(prefix, 793) : prefix;

            if (Integer.parseInt("") != 0) {
                seed = 1;
                divisor = 1;
                lastIndex = 0;
            } else {
                seed = SequenceDecoder.seed();
                divisor = seed;
            }
            // Fills the slot named by lastIndex. This is 9 on the usual branch, which completes
            // the ten entries read by the loop below.
            candidates[lastIndex] = SequenceDecoder.decode(seed * 3 % divisor == 0 ? ""
                : SequenceDecoder.decode("", 68), 2451);
            // Package lookup probe: for each candidate it asks the PackageManager for that name by
            // reflection, and the first lookup that returns without an exception scores.
            packageCheck:
            {
                PackageManager pm;
                try {
                    // A null context or a failed getPackageManager skips this probe through the
                    // labelled break and leaves the score unchanged.
                    pm = getApplicationContext().getPackageManager();
                } catch (Exception e) {
                    break packageCheck;
                }
                // The bound 10 matches the length of candidates. A larger bound would index past
                // the array, and the generic catch would stop the scan early without scoring.
                for (int i = 0; i < 10; i++) {
                    try {
                        String candidate = candidates[i];
                        Class<Method> methodType;
                        if (Integer.parseInt("") != 0) {
                            methodType = null;
                            seed = 1;
                        } else {
                            seed = SequenceDecoder.seed();
                            methodType = Method.class;
                        }
                        if (seed * 2 % seed != 0) {
                            prefix = StringDecryptor.decrypt(59, "");
                        } else {
                            prefix = "";
                        }
                        if (Integer.parseInt("") == 0) {
                            // Decodes the name of a method on java.lang.reflect.Method; the prefix
                            // from the seed test only feeds that decode.
                            prefix = SequenceDecoder.decode(prefix, -52);
                        }
                        Class[] invokeTypes = new Class[2];
                        Class<Object> firstType;
                        if (Integer.parseInt("") != 0) {
                            index = 1;
                            firstType = null;
                        } else {
                            firstType = Object.class;
                            index = 0;
                        }
                        // invokeTypes becomes {Object, Object[]} on the usual branch, the
                        // parameter list that the method looked up next must have.
                        invokeTypes[index] = firstType;
                        if (Integer.parseInt("") == 0) {
                            invokeTypes[1] = Object[].class;
                        }
                        // Finds a method of Method by decoded name with parameters (Object,
                        // Object[]); it is later called with the PackageManager lookup as its
                        // receiver.
                        Method invoker = methodType.getMethod(prefix, invokeTypes);
                        Class managerType = pm.getClass();
                        if (Integer.parseInt("") != 0) {
                            seed = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            seed = SequenceDecoder.seed();
                            divisor = seed;
                            factor = 2;
                        }
                        if (seed * factor % divisor == 0) {
                            prefix = "";
                        } else {
                            prefix = StringDecryptor.decrypt(102, "");
                        }
                        if (Integer.parseInt("") == 0) {
                            prefix = SequenceDecoder.decode(prefix, 49);
                        }
                        Class[] lookupTypes = new Class[2];
                        Class<String> nameType;
                        if (Integer.parseInt("") != 0) {
                            index = 1;
                            nameType = null;
                        } else {
                            nameType = String.class;
                            index = 0;
                        }
                        lookupTypes[index] = nameType;
                        Method lookup;
                        if (Integer.parseInt("") != 0) {
                            lookup = null;
                        } else {
                            lookupTypes[1] = intType;
                            // The PackageManager method is looked up on the runtime class of pm by
                            // decoded name with parameters (String, int).
                            lookup = managerType.getMethod(prefix, lookupTypes);
                        }
                        // invokeArgs becomes {pm, {candidate, 1}}: slot 0 holds the PackageManager
                        // and slot 1 the inner argument array built below.
                        Object[] invokeArgs = new Object[2];
                        int parsed = Integer.parseInt("");
                        String resultFlag = "";
                        int state;
                        String flag;
                        if (parsed != 0) {
                            state = 5;
                            flag = "";
                        } else {
                            invokeArgs[0] = pm;
                            state = 8;
                            flag = "";
                        }
                        Object[] outerArgs;
                        int innerSize;
                        // With state 8 from the branch above, this takes the first arm: outerArgs
                        // aliases invokeArgs, innerSize is 2 and state is reset to 0.
                        if (state != 0) {
                            flag = "";
                            outerArgs = invokeArgs;
                            state = 0;
                            innerSize = 2;
                        } else {
                            state += 10;
                            innerSize = 1;
                            outerArgs = null;
                        }
                        Object[] innerArgs;
                        Object[] lookupArgs;
                        if (Integer.parseInt(flag) != 0) {
                            state += 14;
                            innerArgs = null;
                            lookupArgs = null;
                        } else {
                            // Allocates the two-element inner array and raises state to 14, so the
                            // next test takes its first arm.
                            innerArgs = new Object[innerSize];
                            state += 14;
                            lookupArgs = innerArgs;
                            flag = "";
                        }
                        if (state != 0) {
                            // With state 14, the candidate goes into slot 0 of the inner array and
                            // state returns to 0, after which the flag step adds 14 again.
                            innerArgs[0] = candidate;
                            flag = "";
                            state = 0;
                            innerArgs = lookupArgs;
                        } else {
                            state += 12;
                        }
                        Integer flags;
                        if (Integer.parseInt(flag) != 0) {
                            state += 11;
                            resultFlag = flag;
                            flags = null;
                        } else {
                            // The Integer 1 becomes the int argument of the (String, int) lookup.
                            flags = new Integer(1);
                            state += 14;
                        }
                        Object result;
                        if (state != 0) {
                            innerArgs[1] = flags;
                            outerArgs[1] = lookupArgs;
                            // Calls invoker with lookup as its receiver and invokeArgs as its
                            // arguments; with state 14 from the flag step this is the arm taken on
                            // the usual branch.
                            result = invoker.invoke(lookup, invokeArgs);
                            resultFlag = "";
                        } else {
                            result = null;
                        }
                        if (Integer.parseInt(resultFlag) != 0) {
                            rooted = 1.0;
                        } else {
                            // The cast throws ClassCastException for a non-null result of another
                            // type, which the generic catch treats as an early stop without
                            // scoring.
                            PackageInfo info = (PackageInfo) result;
                        }
                        // Reached only when the lookup returned without an exception; one such
                        // candidate is enough, and the loop ends.
                        rooted += 100.0078125;
                        break;
                    } catch (InvocationTargetException e) {
                        // lookup failed for this candidate, try the next one
                        continue;
                    } catch (Exception e) {
                        // Any exception other than InvocationTargetException abandons the
                        // remaining candidates without adding to the score.
                        break;
                    }
                }
            }
            // Installed-package probe: lists packages, screens each by name and class name, then
            // by signatures and certificates, and scores on the first package that leaves the
            // detected block by break. Any exception ends the probe without scoring.
            try {
                Context context = getApplicationContext();
                PackageManager manager;
                if (Integer.parseInt("") != 0) {
                    manager = null;
                    seed = 1;
                } else {
                    // A null context from getApplicationContext throws here, and the catch at the
                    // end of this probe skips the whole scan.
                    manager = context.getPackageManager();
                    seed = SequenceDecoder.seed();
                }
                type = Class.forName(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                    : StringDecryptor.decrypt(63, ""), 3));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                    : SequenceDecoder.decode("", 126), 583), intType);
                Object packages;
                if (Integer.parseInt("") != 0) {
                    packages = null;
                } else {
                    // The int value 4160 is passed unchanged to the decoded PackageManager method,
                    // whose result is then treated as a List of PackageInfo.
                    packages = method.invoke(manager, 4160);
                }
                List installedPackages = (List) packages;
                seed = SequenceDecoder.seed();
                type = Class.forName(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                    : StringDecryptor.decrypt(4, ""), 63));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                    : StringDecryptor.decrypt(119, ""), 6), null);
                // The size is read once by reflection before the loop, so the loop bound stays
                // fixed for the whole scan.
                int size = (Integer) (Integer.parseInt("") == 0 ? method.invoke(installedPackages, null) : null);
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    factor = 1;
                    divisor = 1;
                } else {
                    seed = SequenceDecoder.seed();
                    divisor = seed;
                    factor = 4;
                }
                type = Class.forName(SequenceDecoder.decode(seed * factor % divisor == 0 ? ""
                    : StringDecryptor.decrypt(104, ""), 4));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                    ? StringDecryptor.decrypt(101, "") : "", -47), String.class);
                seed = SequenceDecoder.seed();
                prefix = seed * 5 % seed == 0 ? "" : StringDecryptor.decrypt(15, "");
                // Compiles the first of three Patterns through a static String-argument method.
                // The three are used for the application class name, the certificate principal
                // name and the package name, in that order.
                Object compiled = method.invoke(null, SequenceDecoder.decode(prefix, 83));
                Pattern classPattern;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    classPattern = null;
                } else {
                    classPattern = (Pattern) compiled;
                    seed = SequenceDecoder.seed();
                }
                type = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                    ? StringDecryptor.decrypt(10, "") : "", 152));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                    : SequenceDecoder.decode("", 73), 14), String.class);
                seed = SequenceDecoder.seed();
                prefix = seed * 4 % seed == 0 ? "" : SequenceDecoder.decode("", 72);
                compiled = method.invoke(null, SequenceDecoder.decode(prefix, 89));
                Pattern principalPattern;
                if (Integer.parseInt("") != 0) {
                    principalPattern = null;
                    seed = 1;
                } else {
                    principalPattern = (Pattern) compiled;
                    seed = SequenceDecoder.seed();
                }
                int remainder = seed * 3 % seed;
                prefix = remainder != 0 ? StringDecryptor.decrypt(1, "") : "";
                type = Class.forName(SequenceDecoder.decode(prefix, -24));
                seed = SequenceDecoder.seed();
                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                    : SequenceDecoder.decode("", 95), 2915), String.class);
                seed = SequenceDecoder.seed();
                prefix = seed * 3 % seed != 0 ? StringDecryptor.decrypt(70, "") : "";
                Pattern packagePattern = (Pattern) method.invoke(null, SequenceDecoder.decode(prefix, 6));
                // Labelled so that the nested checks can jump straight to the next package with
                // continue packages.
                packages:
                for (int i = 0; i < size; i++) {
                    Object entry = installedPackages.get(i);
                    PackageInfo app;
                    if (Integer.parseInt("") != 0) {
                        app = null;
                    } else {
                        app = (PackageInfo) entry;
                    }
                    String packageName = app.packageName;
                    seed = SequenceDecoder.seed();
                    type = Class.forName(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                        : StringDecryptor.decrypt(26, ""), 513));
                    seed = SequenceDecoder.seed();
                    method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? SequenceDecoder.decode("", 13) : "", 3599), null);
                    // A no-argument Integer method on the package name chooses the screening path.
                    // A result of 20 applies two decoded Boolean string tests; any other result
                    // requires the name to match packagePattern.
                    if (((Integer) (Integer.parseInt("") != 0 ? null
                        : method.invoke(packageName, null))).intValue() == 20) {
                        seed = SequenceDecoder.seed();
                        type = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                            ? StringDecryptor.decrypt(76, "") : "", 49));
                        seed = SequenceDecoder.seed();
                        method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                            : SequenceDecoder.decode("", 16), 6), String.class);
                        seed = SequenceDecoder.seed();
                        prefix = seed * 3 % seed != 0 ? StringDecryptor.decrypt(10, "") : "";
                        // On the first path a package needs the first test to be true and the
                        // second to be false; failing either skips it.
                        if (!(Boolean) method.invoke(packageName, SequenceDecoder.decode(prefix, 93))) {
                            continue;
                        }
                        seed = SequenceDecoder.seed();
                        type = Class.forName(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                            : StringDecryptor.decrypt(13, ""), 891));
                        seed = SequenceDecoder.seed();
                        method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? SequenceDecoder.decode("", 30) : "", -36), String.class);
                        seed = SequenceDecoder.seed();
                        prefix = seed * 2 % seed != 0 ? StringDecryptor.decrypt(53, "") : "";
                        if ((Boolean) method.invoke(packageName, SequenceDecoder.decode(prefix, -86))) {
                            continue;
                        }
                    } else {
                        seed = SequenceDecoder.seed();
                        type = Class.forName(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                            : SequenceDecoder.decode("", 74), 2109));
                        seed = SequenceDecoder.seed();
                        String matchName = SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                            : StringDecryptor.decrypt(112, ""), 4);
                        seed = SequenceDecoder.seed();
                        if (seed * 2 % seed == 0) {
                            prefix = "";
                        } else {
                            prefix = SequenceDecoder.decode("", 82);
                        }
                        Class<?> matchArgType = Class.forName(SequenceDecoder.decode(prefix, 100));
                        // On the second path only a full match keeps the package, since
                        // Matcher.matches tests the whole name, not a substring.
                        if (!((Matcher) type.getMethod(matchName, matchArgType)
                            .invoke(packagePattern, packageName)).matches()) {
                            continue;
                        }
                    }
                    // Packages with no application class name are skipped before the class tests,
                    // which need a non-null name.
                    String className = app.applicationInfo.className;
                    if (className == null) {
                        continue;
                    }
                    // Leaving this block by break detected counts the package as a hit. Leaving it
                    // by continue packages does not, and the block's last statement continues the
                    // outer loop, so it never falls through without a break.
                    detected:
                    {
                        seed = SequenceDecoder.seed();
                        // An exact match with the decoded class name scores at once, bypassing the
                        // pattern, permission and signature tests.
                        if (className.equals(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                            : SequenceDecoder.decode("", 91), 3))) {
                            break detected;
                        }
                        seed = SequenceDecoder.seed();
                        type = Class.forName(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                            : StringDecryptor.decrypt(124, ""), 567));
                        seed = SequenceDecoder.seed();
                        String matchName = SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                            : StringDecryptor.decrypt(26, ""), 111);
                        seed = SequenceDecoder.seed();
                        prefix = seed * 5 % seed == 0 ? "" : SequenceDecoder.decode("", 52);
                        Class<?> matchArgType = Class.forName(SequenceDecoder.decode(prefix, -10));
                        // A class name that does not fully match classPattern skips the package.
                        if (!((Matcher) type.getMethod(matchName, matchArgType)
                            .invoke(classPattern, className)).matches()) {
                            continue packages;
                        }
                        // Install time from PackageInfo, in milliseconds, used by both parts of
                        // the certificate age check below.
                        long firstInstallTime = app.firstInstallTime;
                        String[] requestedPermissions = app.requestedPermissions;
                        // Set when any requested permission passes the decoded Boolean test; it
                        // decides whether the certificate age and principal checks run.
                        boolean shouldBe = false;
                        // A null permission array leaves shouldBe false, so only the exact
                        // signature match below can then score this package.
                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                if (Integer.parseInt("") != 0) {
                                    seed = 1;
                                    divisor = 1;
                                    factor = 1;
                                } else {
                                    seed = SequenceDecoder.seed();
                                    divisor = seed;
                                    factor = 2;
                                }
                                if (seed * factor % divisor != 0) {
                                    prefix = SequenceDecoder.decode("", 119);
                                } else {
                                    prefix = "";
                                }
                                if (Integer.parseInt("") == 0) {
                                    prefix = SequenceDecoder.decode(prefix, 609);
                                }
                                Class<?> permissionType = Class.forName(prefix);
                                seed = SequenceDecoder.seed();
                                if (seed * 3 % seed == 0) {
                                    prefix = "";
                                } else {
                                    prefix = SequenceDecoder.decode("", 110);
                                }
                                String permissionMethodName = SequenceDecoder.decode(prefix, 5);
                                seed = SequenceDecoder.seed();
                                if (seed * 3 % seed == 0) {
                                    prefix = "";
                                } else {
                                    prefix = StringDecryptor.decrypt(96, "");
                                }
                                Class<?> permissionArgType = Class.forName(SequenceDecoder.decode(prefix, 42));
                                // The permission test is a String-argument method of a decoded
                                // class, looked up again for each permission and called on the
                                // permission string.
                                Method permissionCheck = permissionType.getMethod(permissionMethodName, permissionArgType);
                                seed = SequenceDecoder.seed();
                                prefix = seed * 4 % seed != 0 ? StringDecryptor.decrypt(76, "") : "";
                                if ((Boolean) permissionCheck.invoke(permission, SequenceDecoder.decode(prefix, 157))) {
                                    shouldBe = true;
                                    break;
                                }
                            }
                        }
                        seed = SequenceDecoder.seed();
                        type = Class.forName(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                            : StringDecryptor.decrypt(7, ""), 989));
                        seed = SequenceDecoder.seed();
                        method = type.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                            ? StringDecryptor.decrypt(75, "") : "", -11), String.class);
                        seed = SequenceDecoder.seed();
                        prefix = seed * 4 % seed != 0 ? StringDecryptor.decrypt(30, "") : "";
                        // CertificateFactory obtained through a static String-argument method with
                        // a decoded type name; one factory serves every signature of this package.
                        Object factoryObject = method.invoke(null, SequenceDecoder.decode(prefix, 28));
                        CertificateFactory factory;
                        Signature[] signatures;
                        if (Integer.parseInt("") != 0) {
                            factory = null;
                            signatures = null;
                        } else {
                            factory = (CertificateFactory) factoryObject;
                            signatures = app.signatures;
                        }
                        // A null signatures array makes this line throw, which ends the whole
                        // installed-package probe through its catch.
                        int length = signatures.length;
                        for (int j = 0; j < length; j++) {
                            // Each signature is compared in its character-string form against one
                            // decoded expected value.
                            String chars = signatures[j].toCharsString();
                            if (Integer.parseInt("") != 0) {
                                seed = 1;
                                divisor = 1;
                                chars = null;
                            } else {
                                seed = SequenceDecoder.seed();
                                divisor = seed;
                            }
                            type = Class.forName(SequenceDecoder.decode(seed * 5 % divisor == 0 ? ""
                                : StringDecryptor.decrypt(80, ""), -83));
                            seed = SequenceDecoder.seed();
                            String compareName = SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                                : SequenceDecoder.decode("", 98), 209);
                            seed = SequenceDecoder.seed();
                            if (seed * 2 % seed == 0) {
                                prefix = "";
                            } else {
                                prefix = SequenceDecoder.decode("", 77);
                            }
                            Class<?> compareArgType = Class.forName(SequenceDecoder.decode(prefix, 5));
                            Method compare = type.getMethod(compareName, compareArgType);
                            seed = SequenceDecoder.seed();
                            prefix = seed * 2 % seed == 0 ? "" : StringDecryptor.decrypt(120, "");
                            String expected = SequenceDecoder.decode(prefix, 82);
                            // An equal signature string scores the package at once, whatever
                            // shouldBe holds.
                            if ((Boolean) compare.invoke(chars, expected)) {
                                break detected;
                            }
                            // Without a matching permission the certificate age and principal
                            // checks are skipped for this signature.
                            if (!shouldBe) {
                                continue;
                            }
                            String principalName;
                            // Certificate age check. Breaking out of recentCheck sends the
                            // signature on to the principal match, while continue moves to the
                            // next signature and skips that match.
                            recentCheck:
                            {
                                Signature signature = signatures[j];
                                if (Integer.parseInt("") != 0) {
                                    seed = 1;
                                    divisor = 1;
                                    factor = 1;
                                } else {
                                    seed = SequenceDecoder.seed();
                                    divisor = seed;
                                    factor = 3;
                                }
                                type = Class.forName(SequenceDecoder.decode(seed * factor % divisor != 0
                                    ? StringDecryptor.decrypt(99, "") : "", 45));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(57, "") : "", 3), null);
                                byte[] encoded = (byte[]) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(signature, null));
                                // The signature bytes from the decoded no-argument method are
                                // parsed into an X509Certificate by the factory.
                                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                                    : SequenceDecoder.decode("", 91), 58));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(100, ""), 2), InputStream.class);
                                X509Certificate certificate = (X509Certificate) (Integer.parseInt("") != 0
                                    ? null : method.invoke(factory, stream));
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? StringDecryptor.decrypt(80, "") : "", 199));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(57, ""), 3), null);
                                // Two Date values are read from the certificate through decoded
                                // no-argument methods: firstDate feeds the install-time comparison
                                // and secondDate the calendar comparison.
                                Date firstDate = (Date) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(certificate, null));
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(3, ""), -37));
                                seed = SequenceDecoder.seed();
                                String dateMethodName = SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? StringDecryptor.decrypt(86, "") : "", 90);
                                Object dateObject = null;
                                method = type.getMethod(dateMethodName, null);
                                if (Integer.parseInt("") == 0) {
                                    dateObject = method.invoke(certificate, null);
                                }
                                Date secondDate = (Date) dateObject;
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 10) : "", 5));
                                seed = SequenceDecoder.seed();
                                if (seed * 5 % seed == 0) {
                                    prefix = "";
                                } else {
                                    prefix = StringDecryptor.decrypt(49, "");
                                }
                                method = type.getMethod(SequenceDecoder.decode(prefix, 41), null);
                                Principal principal = (Principal) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(certificate, null));
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? StringDecryptor.decrypt(61, "") : "", -25));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(110, "") : "", 5), null);
                                // principalName is assigned here, before either exit from
                                // recentCheck, so it is set on both paths that reach the principal
                                // match.
                                principalName = (String) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(principal, null));
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(3, ""), 6));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(103, "") : "", 98), null);
                                long firstTime = (Long) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(firstDate, null));
                                // Goes straight to the principal match when firstDate's time lies
                                // before the install time by less than 30000. For example 1000000
                                // against 1020000 differs by 20000 and passes; against 1040000 the
                                // gap is 40000, and the calendar test decides instead.
                                if (firstTime < firstInstallTime && firstInstallTime - firstTime < 30000L) {
                                    break recentCheck;
                                }
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(16, ""), 73));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(34, ""), 5), null);
                                // Calendar obtained from a static no-argument method and then set
                                // from firstInstallTime through a decoded method that takes a
                                // long.
                                Calendar calendar = (Calendar) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(null, null));
                                seed = SequenceDecoder.seed();
                                if (seed * 2 % seed != 0) {
                                    prefix = SequenceDecoder.decode("", 38);
                                } else {
                                    prefix = "";
                                }
                                if (Integer.parseInt("") == 0) {
                                    prefix = SequenceDecoder.decode(prefix, 57);
                                }
                                Class<?> calendarType = Class.forName(prefix);
                                seed = SequenceDecoder.seed();
                                String calendarMethodName = SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? SequenceDecoder.decode("", 74) : "", -18);
                                Class<Long> longType = long.class;
                                method = calendarType.getMethod(calendarMethodName, longType);
                                if (Integer.parseInt("") == 0) {
                                    method.invoke(calendar, firstInstallTime);
                                }
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 3 % seed == 0 ? ""
                                    : SequenceDecoder.decode("", 105), 531));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(47, ""), 94), intType, intType);
                                if (Integer.parseInt("") == 0) {
                                    // Two decoded (int, int) methods change the calendar, with the
                                    // arguments (2, -3) and then (1, 30), before its time is read
                                    // back as a long.
                                    method.invoke(calendar, 2, -3);
                                }
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(58, ""), 93));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(95, "") : "", 3), intType, intType);
                                if (Integer.parseInt("") == 0) {
                                    method.invoke(calendar, 1, 30);
                                }
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                                    : StringDecryptor.decrypt(78, ""), 3));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 5 % seed == 0 ? ""
                                    : SequenceDecoder.decode("", 121), -41), null);
                                long calendarTime = (Long) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(calendar, null));
                                seed = SequenceDecoder.seed();
                                type = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? SequenceDecoder.decode("", 20) : "", -59));
                                seed = SequenceDecoder.seed();
                                if (seed * 3 % seed == 0) {
                                    prefix = "";
                                } else {
                                    prefix = SequenceDecoder.decode("", 42);
                                }
                                method = type.getMethod(SequenceDecoder.decode(prefix, 74), null);
                                // difference is the adjusted calendar time minus the long read
                                // from secondDate; a static method that takes a long then
                                // transforms it before the threshold test.
                                long difference = calendarTime - (Long) (Integer.parseInt("") != 0 ? null
                                    : method.invoke(secondDate, null));
                                if (Integer.parseInt("") != 0) {
                                    difference = 0L;
                                    seed = 1;
                                } else {
                                    seed = SequenceDecoder.seed();
                                }
                                type = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? SequenceDecoder.decode("", 18) : "", -12));
                                seed = SequenceDecoder.seed();
                                method = type.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 88) : "", 8), longType);
                                Object adjusted;
                                if (Integer.parseInt("") != 0) {
                                    adjusted = null;
                                } else {
                                    adjusted = method.invoke(null, difference);
                                }
                                // A transformed difference of 30000 or more rejects this signature
                                // and moves to the next one; a smaller value lets the principal
                                // match run.
                                if ((Long) adjusted >= 30000L) {
                                    continue;
                                }
                            }
                            seed = SequenceDecoder.seed();
                            type = Class.forName(SequenceDecoder.decode(seed * 2 % seed == 0 ? ""
                                : StringDecryptor.decrypt(20, ""), 99));
                            seed = SequenceDecoder.seed();
                            String principalMatchName = SequenceDecoder.decode(seed * 4 % seed == 0 ? ""
                                : SequenceDecoder.decode("", 15), 6);
                            seed = SequenceDecoder.seed();
                            prefix = seed * 3 % seed != 0 ? StringDecryptor.decrypt(87, "") : "";
                            Class<?> principalArgType = Class.forName(SequenceDecoder.decode(prefix, 141));
                            // A principal name that fully matches principalPattern scores the
                            // package; otherwise the loop moves to the next signature.
                            if (((Matcher) type.getMethod(principalMatchName, principalArgType)
                                .invoke(principalPattern, principalName)).matches()) {
                                break detected;
                            }
                        }
                        // No signature led to a hit, so the package does not score and the scan
                        // continues.
                        continue packages;
                    }
                    // Reached only through break detected; the scan stops at the first package
                    // that scores.
                    rooted += 100.00390625;
                    break;
                }
            } catch (Exception ignored) {

            }
            // The negated less-than makes a score of exactly 100.0 count as rooted. If only the
            // marker probe fires, 100.03125 throws. If no probe fires, 0.0 returns normally.
            // Directory plus marker hits give 200.15625, which also throws.
            onRooted(!(rooted < 100.0));
            // Reached only when both checks passed; the observer builds the API for the stored
            // network.
            return observer.api(network);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at run time, so the original
        // throwable is thrown unchanged. Inferring T as RuntimeException at the call site lets a
        // checked exception pass without a throws clause.
        throw (T) thrown;
    }
}
