/*
 * Runs a fixed series of device checks and returns the stored card details only if every check
 * passes. execute first calls a static method that it finds by reflection. If that method returns
 * true or fails, onDebugging calls service.reportDebug and throws HCESecurityException. Otherwise
 * each later check that fires adds a little over 100 to a double score. The checks cover ten file
 * paths, a reflectively fetched directory list, a marker file, a static string field, ten package
 * names and a scan of installed packages. A score of 100 or more makes onRooted call
 * service.reportRooted and throw. Only then is the card read from the CardsStoreIF by external id.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.SequenceDecoder;
import com.quatalin.hce.internal.card.CardDetails;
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

public class AssertCard {

    /**
     * Read only through getApplicationContext, which reaches the PackageManager for the package
     * checks. If this is null, the PackageManager lookups throw, the package checks' catch blocks
     * absorb the error, and the score stays as it was.
     */
    private transient Context application;
    /**
     * Used only after both gates have passed. Its external id is the store key, and a null card
     * makes execute throw IllegalArgumentException instead of returning.
     */
    private final HCECard hceCard;
    /**
     * Queried once per execute call with the card's external id. A null answer is turned into
     * IllegalArgumentException rather than being returned.
     */
    private final CardsStoreIF store;
    /**
     * Notified before each gate's HCESecurityException is thrown, through reportDebug or
     * reportRooted. The report therefore goes out even though execute then stops.
     */
    private final SecurityServiceClientIF service;

    /**
     * Stores the four collaborators without checking them. A null is noticed only when execute
     * reaches the code that uses it, which can be after the device checks have already run.
     */
    public AssertCard(
            Context application,
            HCECard hceCard,
            CardsStoreIF store,
            SecurityServiceClientIF service
    ) {
        this.application = application;
        this.hceCard = hceCard;
        this.store = store;
        this.service = service;
    }

    /**
     * Returns the application context of the stored Context, or null when
     * AssertCard$ParseException is caught. Both callers in execute dereference the result
     * directly. A null therefore shows up as an exception inside the package checks, whose catch
     * blocks drop it.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (AssertCard$ParseException e) {
            return null;
        }
    }

    /**
     * Debugger gate. For true it notifies the security service first and then throws, so the
     * report is sent even though execute stops here. For false it returns with no side effects.
     */
    private void onDebugging(boolean debugging) throws HCESecurityException {
        if (debugging) {
            service.reportDebug();
            int seed;
            // The message comes from SequenceDecoder.decode with key 5. Its input is the empty
            // string when seed*5 leaves no remainder modulo seed, and a second decoded string
            // otherwise. A zero seed would raise ArithmeticException from the % instead.
            throw new HCESecurityException(SequenceDecoder.decode(
                    (seed = SequenceDecoder.seed()) * 5 % seed == 0 ? "" : SequenceDecoder.decode("", 125),
                    5
            ));
        }
    }

    /**
     * Score gate, called with the result of the threshold test. For true it reports through
     * service.reportRooted and then throws HCESecurityException. For false it returns and lets
     * execute go on to the card lookup.
     */
    private void onRooted(boolean rooted) throws HCESecurityException {
        if (rooted) {
            service.reportRooted();
            int seed;
            // Same message scheme as onDebugging, but with factor 3 in the seed test and key 8 for
            // the final decode.
            throw new HCESecurityException(SequenceDecoder.decode(
                    (seed = SequenceDecoder.seed()) * 3 % seed != 0 ? SequenceDecoder.decode("", 109) : "",
                    8
            ));
        }
    }

    /**
     * Runs the debugger and device integrity checks, reports a failure to the
     * security service, and returns the stored details of the card.
     */
    public CardDetails execute() {
        // All of the work runs inside one try, so any Throwable reaches rethrow and leaves execute
        // unchanged. This includes the gates' HCESecurityException and the
        // IllegalArgumentException thrown for a missing card.
        try {
            // Kept as a local because the package checks pass it as the int parameter type for
            // reflective lookups. The loop variables loopType and nextType are copied back into it
            // each round, and both always hold this same int.class value.
            Class intType = int.class;
            boolean debugging;
            // Debugger probe. A class and a no-argument method are resolved by name through
            // StringDecryptor.decrypt. The method is then invoked with a null target, that is as a
            // static method, and its Boolean result decides the flag.
            try {
                int debugSeed;
                int debugDivisor;
                int debugClassKey;
                if (Integer.parseInt("") != 0) {
                    debugSeed = 1;
                    debugDivisor = 1;
                    debugClassKey = 1;
                } else {
                    debugSeed = StringDecryptor.seed();
                    debugDivisor = debugSeed;
                    debugClassKey = 135;
                }
                // The class name comes from decrypt with the key chosen just above. The seed test
                // picks decrypt's second argument: the empty string when seed*4 leaves no
                // remainder modulo seed, otherwise a SequenceDecoder string. The many seed tests
                // below follow this same pattern with other factors and keys.
                Class<?> debugClass = Class.forName(StringDecryptor.decrypt(debugClassKey,
                        debugSeed * 4 % debugDivisor == 0 ? ""
                        : SequenceDecoder.decode("", 48)));
                int debugMethodSeed = StringDecryptor.seed();
                // Passing null as the parameter-type array makes getMethod look for a method with
                // no parameters. The null passed later to invoke likewise supplies an empty
                // argument list.
                Method debugCheck = debugClass.getMethod(StringDecryptor.decrypt(703,
                        debugMethodSeed * 5 % debugMethodSeed == 0 ? ""
                        : SequenceDecoder.decode("", 80)), null);
                // True sets debugging. A null result would throw on unboxing and, like any other
                // Exception in this block, land in the catch below.
                if (!(Boolean) (Integer.parseInt("") != 0 ? null : debugCheck.invoke(null, null))) {
                    debugging = false;
                } else {
                    debugging = true;
                }
            } catch (Exception debugError) {
                debugging = true;
            }
            // Runs before any scoring. When it throws, none of the file, field or package probing
            // happens.
            onDebugging(debugging);
            // Score for the remaining checks. Each check that fires adds 100 plus its own
            // fraction: 1/8, 1/16, 1/32, 1/64, 1/128 or 1/256. A single hit therefore already
            // reaches the threshold, and the fractional part shows which checks fired. For
            // example, 200.1875 is the path hit (100.125) plus the directory hit (100.0625).
            double result = 0.0;
            // fileChecks groups the path list and the directory scan. A break fileChecks leaves
            // both behind but keeps whatever score was set before it.
            fileChecks: {
                Exception failure;
                // pathFound is left by break only when a path hits. The break jumps past the reset
                // to 0.0 below and so keeps the 100.125.
                pathFound: {
                    try {
                        try {
                            // Ten slots, filled in index order 0 to 9 by the blocks below, each
                            // from its own decrypt key. The scan loop reads exactly these ten.
                            // Adding a path means growing the array, adding a fill block and
                            // raising the loop bound together.
                            String[] paths = new String[10];
                            int pathIndex;
                            int path0Base;
                            String[] pathSlots;
                            if (Integer.parseInt("") != 0) {
                                pathIndex = 1;
                                path0Base = 0;
                                pathSlots = null;
                            } else {
                                // pathSlots refers to the same array as paths. Writes through
                                // pathSlots therefore fill the array that the scan loop reads.
                                pathSlots = paths;
                                pathIndex = 0;
                                path0Base = 63;
                            }
                            // Derived key for the first path: 63 * 37 = 2331.
                            int path0Key = path0Base * 37;
                            int path0Seed = StringDecryptor.seed();
                            String path0 = StringDecryptor.decrypt(path0Key,
                                    path0Seed * 4 % path0Seed == 0 ? ""
                                    : SequenceDecoder.decode("", 73));
                            int slot;
                            if (Integer.parseInt("") != 0) {
                                slot = 0;
                            } else {
                                // Path 0 goes into index 0 and the running index moves to 1. Each
                                // following block writes at that index and then advances it by
                                // one.
                                pathSlots[pathIndex] = path0;
                                pathSlots = paths;
                                slot = 1;
                            }
                            int path1Seed;
                            int path1Factor;
                            int path1Divisor;
                            if (Integer.parseInt("") != 0) {
                                path1Seed = 1;
                                path1Factor = 1;
                                path1Divisor = 1;
                            } else {
                                path1Seed = StringDecryptor.seed();
                                path1Divisor = path1Seed;
                                path1Factor = 2;
                            }
                            // Key 206 for the second path. The seed test uses factor 2 here, and
                            // the other path blocks vary that factor.
                            String path1 = StringDecryptor.decrypt(206,
                                    path1Seed * path1Factor % path1Divisor != 0 ? SequenceDecoder.decode("", 100)
                                    : "");
                            if (Integer.parseInt("") == 0) {
                                pathSlots[slot] = path1;
                                pathSlots = paths;
                                slot = 2;
                            }
                            int path2Seed;
                            int path2Factor;
                            int path2Divisor;
                            if (Integer.parseInt("") != 0) {
                                path2Seed = 1;
                                path2Factor = 1;
                                path2Divisor = 1;
                            } else {
                                path2Seed = StringDecryptor.seed();
                                path2Divisor = path2Seed;
                                path2Factor = 3;
                            }
                            String path2 = StringDecryptor.decrypt(663,
                                    path2Seed * path2Factor % path2Divisor == 0 ? ""
                                    : StringDecryptor.decrypt(92, ""));
                            if (Integer.parseInt("") == 0) {
                                pathSlots[slot] = path2;
                                pathSlots = paths;
                                slot = 3;
                            }
                            int path3Seed;
                            int path3Factor;
                            int path3Divisor;
                            if (Integer.parseInt("") != 0) {
                                path3Seed = 1;
                                path3Factor = 1;
                                path3Divisor = 1;
                            } else {
                                path3Seed = StringDecryptor.seed();
                                path3Divisor = path3Seed;
                                path3Factor = 3;
                            }
                            String path3 = StringDecryptor.decrypt(-34,
                                    path3Seed * path3Factor % path3Divisor != 0
                                    ? SequenceDecoder.decode("", 36) : "");
                            if (Integer.parseInt("") == 0) {
                                pathSlots[slot] = path3;
                                pathSlots = paths;
                                slot = 4;
                            }
                            int path4Seed;
                            int path4Factor;
                            int path4Divisor;
                            if (Integer.parseInt("") != 0) {
                                path4Seed = 1;
                                path4Factor = 1;
                                path4Divisor = 1;
                            } else {
                                path4Seed = StringDecryptor.seed();
                                path4Divisor = path4Seed;
                                path4Factor = 3;
                            }
                            String path4 = StringDecryptor.decrypt(943,
                                    path4Seed * path4Factor % path4Divisor != 0 ? SequenceDecoder.decode("", 68)
                                    : "");
                            if (Integer.parseInt("") == 0) {
                                pathSlots[slot] = path4;
                                pathSlots = paths;
                                slot = 5;
                            }
                            int path5Seed;
                            int path5Factor;
                            int path5Divisor;
                            if (Integer.parseInt("") != 0) {
                                path5Seed = 1;
                                path5Factor = 1;
                                path5Divisor = 1;
                            } else {
                                path5Seed = StringDecryptor.seed();
                                path5Divisor = path5Seed;
                                path5Factor = 3;
                            }
                            String path5 = StringDecryptor.decrypt(-68,
                                    path5Seed * path5Factor % path5Divisor != 0
                                    ? StringDecryptor.decrypt(10, "")
                                    : "");
                            // laterSlot continues the same running index under a new name for
                            // indexes 6 to 9.
                            int laterSlot;
                            if (Integer.parseInt("") != 0) {
                                laterSlot = 0;
                            } else {
                                pathSlots[slot] = path5;
                                pathSlots = paths;
                                laterSlot = 6;
                            }
                            int path6Seed;
                            int path6Factor;
                            int path6Divisor;
                            if (Integer.parseInt("") != 0) {
                                path6Seed = 1;
                                path6Factor = 1;
                                path6Divisor = 1;
                            } else {
                                path6Seed = StringDecryptor.seed();
                                path6Divisor = path6Seed;
                                path6Factor = 2;
                            }
                            String path6 = StringDecryptor.decrypt(75,
                                    path6Seed * path6Factor % path6Divisor != 0
                                    ? StringDecryptor.decrypt(25, "")
                                    : "");
                            if (Integer.parseInt("") == 0) {
                                pathSlots[laterSlot] = path6;
                                pathSlots = paths;
                                laterSlot = 7;
                            }
                            int path7Seed;
                            int path7Factor;
                            int path7Divisor;
                            if (Integer.parseInt("") != 0) {
                                path7Seed = 1;
                                path7Factor = 1;
                                path7Divisor = 1;
                            } else {
                                path7Seed = StringDecryptor.seed();
                                path7Divisor = path7Seed;
                                path7Factor = 3;
                            }
                            String path7 = StringDecryptor.decrypt(-9,
                                    path7Seed * path7Factor % path7Divisor == 0 ? ""
                                    : StringDecryptor.decrypt(30, ""));
                            if (Integer.parseInt("") == 0) {
                                pathSlots[laterSlot] = path7;
                                pathSlots = paths;
                                laterSlot = 8;
                            }
                            int path8Seed;
                            int path8Factor;
                            int path8Divisor;
                            if (Integer.parseInt("") != 0) {
                                path8Seed = 1;
                                path8Factor = 1;
                                path8Divisor = 1;
                            } else {
                                path8Seed = StringDecryptor.seed();
                                path8Divisor = path8Seed;
                                path8Factor = 5;
                            }
                            String path8 = StringDecryptor.decrypt(183,
                                    path8Seed * path8Factor % path8Divisor != 0
                                    ? StringDecryptor.decrypt(61, "")
                                    : "");
                            if (Integer.parseInt("") == 0) {
                                pathSlots[laterSlot] = path8;
                                pathSlots = paths;
                                laterSlot = 9;
                            }
                            int path9Seed;
                            int path9Factor;
                            int path9Divisor;
                            if (Integer.parseInt("") != 0) {
                                path9Seed = 1;
                                path9Factor = 1;
                                path9Divisor = 1;
                            } else {
                                path9Seed = StringDecryptor.seed();
                                path9Divisor = path9Seed;
                                path9Factor = 5;
                            }
                            // The tenth path is written directly into the last index, 9. No
                            // further index is needed after it.
                            pathSlots[laterSlot] = StringDecryptor.decrypt(4,
                                    path9Seed * path9Factor % path9Divisor != 0 ? StringDecryptor.decrypt(93, "")
                                    : "");
                            // Checks the paths in order and stops at the first path for which the
                            // reflected test on its File returns true. Both the class and the
                            // no-argument method are resolved by decrypted names on every pass.
                            for (int pathNo = 0; pathNo < 10; pathNo++) {
                                String path = paths[pathNo];
                                File pathFile = new File(path);
                                // 50 is the class-name key for this test. The method-name key
                                // below is 6.
                                int pathClassKey = Integer.parseInt("") != 0 ? 1 : 50;
                                int pathClassSeed = StringDecryptor.seed();
                                Class<?> pathClass = Class.forName(StringDecryptor.decrypt(pathClassKey,
                                        pathClassSeed * 4 % pathClassSeed == 0 ? ""
                                        : StringDecryptor.decrypt(16, "")));
                                int pathExistsSeed = StringDecryptor.seed();
                                // The Boolean result decides the hit. A null result would throw on
                                // unboxing. That throw, like a null path passed to new File, ends
                                // the scan through the catch below, which scores nothing.
                                if ((Boolean) pathClass.getMethod(StringDecryptor.decrypt(6,
                                        pathExistsSeed * 5 % pathExistsSeed == 0 ? ""
                                        : StringDecryptor.decrypt(109, "")), null).invoke(pathFile, null)) {
                                    // A path hit scores 100.125 (100 + 1/8). break pathFound then
                                    // skips the reset, and the remaining paths are not checked.
                                    result = 100.125;
                                    break pathFound;
                                }
                            }
                        } catch (Exception pathError) {
                            Exception swallowed = pathError;
                        }
                    } catch (Exception pathError) {
                        failure = pathError;
                        break fileChecks;
                    }
                    // Reached when no path hit, including after a dropped exception. The score is
                    // set to 0.0 before the directory scan adds to it.
                    result = 0.0;
                }
                // These three are set by the lookup below and then shared with the while loop that
                // walks them.
                String[] dirs;
                int dirCount;
                int dirIndex;
                // Fetches a directory list string by reflection. A static no-argument getter on
                // one class yields an instance. A one-argument method on a second class is then
                // called on that instance, and both its parameter type and its argument come from
                // decrypt.
                try {
                    int holderKey;
                    int holderSeed;
                    int holderDivisor;
                    if (Integer.parseInt("") != 0) {
                        holderKey = 1;
                        holderSeed = 1;
                        holderDivisor = 1;
                    } else {
                        holderSeed = StringDecryptor.seed();
                        holderDivisor = holderSeed;
                        holderKey = 114;
                    }
                    // 114 is the key for the holder class, the class that supplies the instance.
                    Class<?> holderClass = Class.forName(StringDecryptor.decrypt(holderKey,
                            holderSeed * 4 % holderDivisor != 0 ? StringDecryptor.decrypt(111, "")
                            : ""));
                    int instanceGetterSeed = StringDecryptor.seed();
                    Method instanceGetter = holderClass.getMethod(StringDecryptor.decrypt(-74,
                            instanceGetterSeed * 2 % instanceGetterSeed == 0 ? "" : StringDecryptor.decrypt(101, "")),
                            null);
                    // Static call: invoke gets a null target and no arguments, and the result
                    // becomes the receiver of the lookup method.
                    Object instance = Integer.parseInt("") != 0 ? null : instanceGetter.invoke(null, null);
                    int lookupSeed;
                    int lookupDivisor;
                    int lookupClassKey;
                    if (Integer.parseInt("") != 0) {
                        lookupSeed = 1;
                        lookupDivisor = 1;
                        lookupClassKey = 1;
                    } else {
                        lookupSeed = StringDecryptor.seed();
                        lookupDivisor = lookupSeed;
                        lookupClassKey = 5;
                    }
                    Class<?> lookupClass = Class.forName(StringDecryptor.decrypt(lookupClassKey,
                            lookupSeed * 4 % lookupDivisor != 0
                            ? StringDecryptor.decrypt(71, "")
                            : ""));
                    int lookupNameSeed = StringDecryptor.seed();
                    String lookupName = StringDecryptor.decrypt(-20,
                            lookupNameSeed * 2 % lookupNameSeed != 0
                            ? StringDecryptor.decrypt(46, "") : "");
                    int lookupParamSeed = StringDecryptor.seed();
                    // The parameter type is itself loaded by name (key 1715), so getMethod matches
                    // one exact single-parameter signature. The method name comes from key -20.
                    Method lookup = lookupClass.getMethod(lookupName,
                            Class.forName(StringDecryptor.decrypt(1715,
                            lookupParamSeed * 4 % lookupParamSeed != 0 ? StringDecryptor.decrypt(87, "")
                            : "")));
                    int lookupArgSeed = StringDecryptor.seed();
                    // The argument comes from key 1739. The result is cast to String below, so a
                    // non-String result fails with ClassCastException and ends fileChecks without
                    // a directory score.
                    Object lookupResult = lookup.invoke(instance,
                            StringDecryptor.decrypt(1739,
                            lookupArgSeed * 4 % lookupArgSeed != 0
                            ? SequenceDecoder.decode("", 69)
                            : ""));
                    String dirList;
                    String separator;
                    if (Integer.parseInt("") != 0) {
                        dirList = null;
                        separator = null;
                    } else {
                        dirList = (String) lookupResult;
                        separator = "";
                    }
                    // Splits the returned string into dirs. A null result throws
                    // NullPointerException here, and the catch turns that into break fileChecks.
                    dirs = dirList.split(separator);
                    dirCount = dirs.length;
                    dirIndex = 0;
                } catch (Exception lookupError) {
                    failure = lookupError;
                    break fileChecks;
                }
                // Walks dirs by dirIndex. The loop ends at the first directory whose candidate or
                // trimmed candidate tests true, which adds 100.0625. It also ends when the list
                // runs out or on any Exception.
                while (true) {
                    // candidateFound is left early when the full candidate tests true. Leaving it
                    // normally means the trimmed candidate tested true. Both routes reach the
                    // score line after the block.
                    candidateFound: {
                        boolean trimmedExists;
                        try {
                            // The list is exhausted, so the loop ends with no directory score. An
                            // empty dirs array ends it at the first pass.
                            if (dirIndex >= dirCount) {
                                break;
                            }
                            String dir = dirs[dirIndex];
                            int suffixSeed = StringDecryptor.seed();
                            // Each candidate is the directory string with a suffix appended. The
                            // suffix comes from decrypt with key 50.
                            String candidate = dir.concat(StringDecryptor.decrypt(50,
                                    suffixSeed * 2 % suffixSeed != 0
                                    ? SequenceDecoder.decode("", 99) : ""));
                            File candidateFile = new File(candidate);
                            int candidateClassKey = Integer.parseInt("") != 0 ? 1 : 45;
                            int candidateClassSeed = StringDecryptor.seed();
                            Class<?> candidateClass = Class.forName(StringDecryptor.decrypt(candidateClassKey,
                                    candidateClassSeed * 3 % candidateClassSeed != 0
                                    ? StringDecryptor.decrypt(37, "")
                                    : ""));
                            int candidateMethodSeed = StringDecryptor.seed();
                            // The test on the candidate File uses class key 45 and method key 6.
                            // True counts as a hit at once.
                            if ((Boolean) candidateClass.getMethod(StringDecryptor.decrypt(6,
                                    candidateMethodSeed * 3 % candidateMethodSeed != 0 ? SequenceDecoder.decode("", 30)
                                    : ""), null).invoke(candidateFile, null)) {
                                break candidateFound;
                            }
                            // Second test on the same directory, with the last two characters of
                            // the candidate removed; "abcd" becomes "ab". A candidate shorter than
                            // two characters makes substring throw
                            // StringIndexOutOfBoundsException, and the catch below then ends the
                            // scan.
                            String trimmed = candidate.substring(0, candidate.length() - 2);
                            File trimmedFile = new File(trimmed);
                            int trimmedClassKey = Integer.parseInt("") != 0 ? 1 : 16;
                            int trimmedClassSeed = StringDecryptor.seed();
                            Class<?> trimmedClass = Class.forName(StringDecryptor.decrypt(trimmedClassKey,
                                    trimmedClassSeed * 5 % trimmedClassSeed == 0 ? ""
                                    : StringDecryptor.decrypt(80, "")));
                            int trimmedMethodSeed = StringDecryptor.seed();
                            // The trimmed test uses class key 16 and method key 140, which differ
                            // from the first test. Its Boolean result decides the hit.
                            trimmedExists = (Boolean) trimmedClass.getMethod(StringDecryptor.decrypt(140,
                                    trimmedMethodSeed * 5 % trimmedMethodSeed != 0 ? SequenceDecoder.decode("", 68)
                                    : ""), null).invoke(trimmedFile, null);
                        } catch (Exception dirError) {
                            failure = dirError;
                            break;
                        }
                        // Neither test hit, so the scan advances to the next directory.
                        if (!trimmedExists) {
                            try {
                                dirIndex++;
                                continue;
                            } catch (Exception dirError) {
                                failure = dirError;
                                break;
                            }
                        }
                    }
                    // Directory hit: adds 100.0625 (100 + 1/16). The break then leaves the loop,
                    // so at most one directory is scored.
                    result += 100.0625;
                    break;
                }
            }
            // Marker-file check. It has no local catch, and neither does the field check after it.
            // An exception in either therefore leaves execute through rethrow, so the check fails
            // the call instead of scoring nothing.
            int markerSeed;
            int markerDivisor;
            int markerKey;
            if (Integer.parseInt("") != 0) {
                markerSeed = 1;
                markerDivisor = 1;
                markerKey = 1;
            } else {
                markerSeed = StringDecryptor.seed();
                markerKey = -81;
                markerDivisor = markerSeed;
            }
            String markerPath = StringDecryptor.decrypt(markerKey,
                    markerSeed * 2 % markerDivisor != 0 ? SequenceDecoder.decode("", 63) : "");
            // The File is built from the decrypted path and tested by the reflected method below.
            File markerFile = new File(markerPath);
            int markerClassKey = Integer.parseInt("") != 0 ? 1 : 1927;
            int markerClassSeed = StringDecryptor.seed();
            Class<?> markerClass = Class.forName(StringDecryptor.decrypt(markerClassKey,
                    markerClassSeed * 2 % markerClassSeed == 0 ? ""
                    : StringDecryptor.decrypt(47, "")));
            int markerExistsSeed = StringDecryptor.seed();
            // Uses class key 1927 and method key 4. This check scores when the method returns
            // false, the opposite sense of the path and directory tests.
            if (!(Boolean) markerClass.getMethod(StringDecryptor.decrypt(4,
                    markerExistsSeed * 4 % markerExistsSeed != 0
                    ? SequenceDecoder.decode("", 104) : ""), null)
                    .invoke(markerFile, null)) {
                // Adds 100.03125 (100 + 1/32) when the marker test returns false.
                result += 100.03125;
            }
            int ownerSeed;
            int ownerDivisor;
            int ownerKey;
            if (Integer.parseInt("") != 0) {
                ownerSeed = 1;
                ownerDivisor = 1;
                ownerKey = 1;
            } else {
                ownerSeed = StringDecryptor.seed();
                ownerKey = -35;
                ownerDivisor = ownerSeed;
            }
            // Field check. A class loaded by a decrypted name (key -35) supplies a static String
            // field, read with get(null).
            String ownerName = StringDecryptor.decrypt(ownerKey,
                    ownerSeed * 5 % ownerDivisor != 0 ? SequenceDecoder.decode("", 3) : "");
            int fieldKeyBase;
            int fieldKeyOffset;
            Class ownerClass;
            if (Integer.parseInt("") != 0) {
                fieldKeyBase = 0;
                fieldKeyOffset = 0;
                ownerClass = null;
            } else {
                Class loadedOwner = Class.forName(ownerName);
                fieldKeyOffset = -23;
                ownerClass = loadedOwner;
                fieldKeyBase = 69;
            }
            // Field-name key: 69 + (-23) = 46.
            int fieldKey = fieldKeyBase + fieldKeyOffset;
            int fieldSeed = StringDecryptor.seed();
            String fieldName = StringDecryptor.decrypt(fieldKey,
                    fieldSeed * 5 % fieldSeed == 0 ? ""
                    : StringDecryptor.decrypt(20, ""));
            // getField finds public fields only. A missing field throws NoSuchFieldException, and
            // a null value makes the split below throw NullPointerException. Both leave execute
            // through rethrow.
            String fieldValue = (String) (Integer.parseInt("") != 0 ? null : ownerClass.getField(fieldName).get(null));
            String[] valueParts;
            String[] partsView;
            if (Integer.parseInt("") != 0) {
                valueParts = null;
                partsView = null;
            } else {
                // Splits the field value into parts. Each part is compared below against one
                // decrypted string (key -27).
                valueParts = fieldValue.split("");
                partsView = valueParts;
            }
            int partCount = valueParts.length;
            // Starts at 1 and is set to 0 by any matching part. Extra matches change nothing,
            // because the loop only ever sets it to 0 and never stops early.
            int noMatch = 1;
            for (int partIndex = 0; partIndex < partCount; partIndex++) {
                String part = partsView[partIndex];
                int partSeed = StringDecryptor.seed();
                if (part.equals(StringDecryptor.decrypt(-27,
                        partSeed * 4 % partSeed == 0 ? ""
                        : SequenceDecoder.decode("", 114)))) {
                    noMatch = 0;
                }
            }
            // No part matched, so 100.015625 (100 + 1/64) is added. An empty parts array also ends
            // up here.
            if (noMatch != 0) {
                result += 100.015625;
            }
            // Ten package names, filled in index order like the path list. The probe loop below
            // reads exactly indexes 0 to 9.
            String[] packageNames = new String[10];
            int pkg0KeyBase;
            int pkgIndex;
            String[] pkgSlots;
            if (Integer.parseInt("") != 0) {
                pkg0KeyBase = 256;
                pkgIndex = 1;
                pkgSlots = null;
            } else {
                pkg0KeyBase = 1360;
                pkgSlots = packageNames;
                pkgIndex = 0;
            }
            // Derived key: 1360 / 230 = 5 in integer division.
            int pkg0Key = pkg0KeyBase / 230;
            int pkg0Seed = StringDecryptor.seed();
            String pkg0 = StringDecryptor.decrypt(pkg0Key,
                    pkg0Seed * 3 % pkg0Seed != 0 ? StringDecryptor.decrypt(119, "")
                    : "");
            int pkgSlot;
            if (Integer.parseInt("") != 0) {
                pkgSlot = 0;
            } else {
                pkgSlots[pkgIndex] = pkg0;
                pkgSlots = packageNames;
                pkgSlot = 1;
            }
            int pkg1Seed;
            int pkg1Factor;
            int pkg1Divisor;
            if (Integer.parseInt("") != 0) {
                pkg1Seed = 1;
                pkg1Factor = 1;
                pkg1Divisor = 1;
            } else {
                pkg1Seed = StringDecryptor.seed();
                pkg1Divisor = pkg1Seed;
                pkg1Factor = 2;
            }
            // Key 5 for the second name. Each later block uses its own key and seed factor.
            String pkg1 = StringDecryptor.decrypt(5,
                    pkg1Seed * pkg1Factor % pkg1Divisor == 0 ? "" : SequenceDecoder.decode("", 98));
            if (Integer.parseInt("") == 0) {
                pkgSlots[pkgSlot] = pkg1;
                pkgSlots = packageNames;
                pkgSlot = 2;
            }
            int pkg2Seed;
            int pkg2Divisor;
            int pkg2Key;
            if (Integer.parseInt("") != 0) {
                pkg2Seed = 1;
                pkg2Divisor = 1;
                pkg2Key = 5;
            } else {
                pkg2Seed = StringDecryptor.seed();
                pkg2Key = 175;
                pkg2Divisor = pkg2Seed;
            }
            // Key 175 with a seed test on factor 5.
            String pkg2 = StringDecryptor.decrypt(pkg2Key,
                    pkg2Seed * 5 % pkg2Divisor != 0 ? StringDecryptor.decrypt(119, "")
                    : "");
            if (Integer.parseInt("") == 0) {
                pkgSlots[pkgSlot] = pkg2;
                pkgSlots = packageNames;
                pkgSlot = 3;
            }
            int pkg3Seed;
            int pkg3Factor;
            int pkg3Divisor;
            if (Integer.parseInt("") != 0) {
                pkg3Seed = 1;
                pkg3Factor = 1;
                pkg3Divisor = 1;
            } else {
                pkg3Seed = StringDecryptor.seed();
                pkg3Divisor = pkg3Seed;
                pkg3Factor = 2;
            }
            String pkg3 = StringDecryptor.decrypt(4,
                    pkg3Seed * pkg3Factor % pkg3Divisor != 0 ? StringDecryptor.decrypt(15, "") : "");
            if (Integer.parseInt("") == 0) {
                pkgSlots[pkgSlot] = pkg3;
                pkgSlots = packageNames;
                pkgSlot = 4;
            }
            int pkg4Seed;
            int pkg4Factor;
            int pkg4Divisor;
            if (Integer.parseInt("") != 0) {
                pkg4Seed = 1;
                pkg4Factor = 1;
                pkg4Divisor = 1;
            } else {
                pkg4Seed = StringDecryptor.seed();
                pkg4Divisor = pkg4Seed;
                pkg4Factor = 2;
            }
            String pkg4 = StringDecryptor.decrypt(84,
                    pkg4Seed * pkg4Factor % pkg4Divisor == 0 ? ""
                    : StringDecryptor.decrypt(34, ""));
            if (Integer.parseInt("") == 0) {
                pkgSlots[pkgSlot] = pkg4;
                pkgSlots = packageNames;
                pkgSlot = 5;
            }
            int pkg5Seed;
            int pkg5Factor;
            int pkg5Divisor;
            if (Integer.parseInt("") != 0) {
                pkg5Seed = 1;
                pkg5Factor = 1;
                pkg5Divisor = 1;
            } else {
                pkg5Seed = StringDecryptor.seed();
                pkg5Divisor = pkg5Seed;
                pkg5Factor = 4;
            }
            String pkg5 = StringDecryptor.decrypt(15,
                    pkg5Seed * pkg5Factor % pkg5Divisor == 0 ? ""
                    : SequenceDecoder.decode("", 54));
            int laterPkgSlot;
            if (Integer.parseInt("") != 0) {
                laterPkgSlot = 0;
            } else {
                pkgSlots[pkgSlot] = pkg5;
                pkgSlots = packageNames;
                laterPkgSlot = 6;
            }
            int pkg6Seed;
            int pkg6Factor;
            int pkg6Divisor;
            if (Integer.parseInt("") != 0) {
                pkg6Seed = 1;
                pkg6Factor = 1;
                pkg6Divisor = 1;
            } else {
                pkg6Seed = StringDecryptor.seed();
                pkg6Divisor = pkg6Seed;
                pkg6Factor = 5;
            }
            String pkg6 = StringDecryptor.decrypt(37,
                    pkg6Seed * pkg6Factor % pkg6Divisor == 0 ? ""
                    : StringDecryptor.decrypt(125, ""));
            if (Integer.parseInt("") == 0) {
                pkgSlots[laterPkgSlot] = pkg6;
                pkgSlots = packageNames;
                laterPkgSlot = 7;
            }
            int pkg7Seed;
            int pkg7Factor;
            int pkg7Divisor;
            if (Integer.parseInt("") != 0) {
                pkg7Seed = 1;
                pkg7Factor = 1;
                pkg7Divisor = 1;
            } else {
                pkg7Seed = StringDecryptor.seed();
                pkg7Divisor = pkg7Seed;
                pkg7Factor = 2;
            }
            String pkg7 = StringDecryptor.decrypt(100,
                    pkg7Seed * pkg7Factor % pkg7Divisor == 0 ? ""
                    : SequenceDecoder.decode("", 46));
            if (Integer.parseInt("") == 0) {
                pkgSlots[laterPkgSlot] = pkg7;
                pkgSlots = packageNames;
                laterPkgSlot = 8;
            }
            int pkg8Seed;
            int pkg8Factor;
            int pkg8Divisor;
            if (Integer.parseInt("") != 0) {
                pkg8Seed = 1;
                pkg8Factor = 1;
                pkg8Divisor = 1;
            } else {
                pkg8Seed = StringDecryptor.seed();
                pkg8Divisor = pkg8Seed;
                pkg8Factor = 5;
            }
            String pkg8 = StringDecryptor.decrypt(2303,
                    pkg8Seed * pkg8Factor % pkg8Divisor == 0 ? ""
                    : SequenceDecoder.decode("", 84));
            if (Integer.parseInt("") == 0) {
                pkgSlots[laterPkgSlot] = pkg8;
                pkgSlots = packageNames;
                laterPkgSlot = 9;
            }
            int pkg9Seed;
            int pkg9Factor;
            int pkg9Divisor;
            if (Integer.parseInt("") != 0) {
                pkg9Seed = 1;
                pkg9Factor = 1;
                pkg9Divisor = 1;
            } else {
                pkg9Seed = StringDecryptor.seed();
                pkg9Divisor = pkg9Seed;
                pkg9Factor = 3;
            }
            // The tenth name goes directly into index 9.
            pkgSlots[laterPkgSlot] = StringDecryptor.decrypt(143,
                    pkg9Seed * pkg9Factor % pkg9Divisor != 0 ? StringDecryptor.decrypt(61, "")
                    : "");
            // Two nested trys. The inner one covers the name probe, so a failure there still lets
            // the installed-package scan run. The outer one covers that scan, so its failure only
            // stops further scoring.
            try {
                try {
                    // Fetched once for the whole name probe. A null context throws here and skips
                    // directly to the installed-package scan.
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    int nameIndex = 0;
                    // Tries each name in turn. The loop stops at the first name that resolves, and
                    // an InvocationTargetException moves on to the next name.
                    while (nameIndex < 10) {
                        String candidateName = packageNames[nameIndex];
                        try {
                            Class<Method> invokeType;
                            int invokeKeyBase;
                            if (Integer.parseInt("") != 0) {
                                invokeType = null;
                                invokeKeyBase = 0;
                            } else {
                                invokeType = Method.class;
                                invokeKeyBase = -64;
                            }
                            // Key for the invoker name: -64 + 44 = -20.
                            int invokeKey = invokeKeyBase + 44;
                            int invokeSeed = StringDecryptor.seed();
                            String invokeName = StringDecryptor.decrypt(invokeKey,
                                    invokeSeed * 3 % invokeSeed != 0 ? SequenceDecoder.decode("", 59)
                                    : "");
                            Class[] invokeParams;
                            Class[] invokeParamSlots;
                            if (Integer.parseInt("") != 0) {
                                invokeParams = null;
                                invokeParamSlots = null;
                            } else {
                                // Builds the parameter list (Object, Object[]) that is used to
                                // find invoker on Method.
                                invokeParamSlots = new Class[2];
                                invokeParams = invokeParamSlots;
                            }
                            int invokeParamIndex;
                            if (Integer.parseInt("") != 0) {
                                invokeParamIndex = 0;
                            } else {
                                invokeParamSlots[0] = Object.class;
                                invokeParamSlots = invokeParams;
                                invokeParamIndex = 1;
                            }
                            invokeParamSlots[invokeParamIndex] = Object[].class;
                            Method invoker;
                            Class managerClass;
                            if (Integer.parseInt("") != 0) {
                                invoker = null;
                                managerClass = null;
                            } else {
                                // invoker is a method of Method with parameters (Object,
                                // Object[]), found by the decrypted name. managerClass is the
                                // runtime class of the PackageManager, so infoMethod is looked up
                                // on that concrete class.
                                invoker = invokeType.getMethod(invokeName, invokeParams);
                                managerClass = packageManager.getClass();
                            }
                            int infoSeed;
                            int infoFactor;
                            int infoDivisor;
                            if (Integer.parseInt("") != 0) {
                                infoSeed = 1;
                                infoFactor = 1;
                                infoDivisor = 1;
                            } else {
                                infoSeed = StringDecryptor.seed();
                                infoDivisor = infoSeed;
                                infoFactor = 3;
                            }
                            // infoMethod takes (String, int) and is named by key 4. The int
                            // parameter type is the intType local.
                            String infoMethodName = StringDecryptor.decrypt(4,
                                    infoSeed * infoFactor % infoDivisor == 0 ? ""
                                    : SequenceDecoder.decode("", 73));
                            Class[] infoParamSlots;
                            Class[] infoParams;
                            if (Integer.parseInt("") != 0) {
                                infoParamSlots = null;
                                infoParams = null;
                            } else {
                                infoParamSlots = new Class[2];
                                infoParams = infoParamSlots;
                            }
                            int infoParamIndex;
                            if (Integer.parseInt("") != 0) {
                                infoParamIndex = 0;
                            } else {
                                infoParamSlots[0] = String.class;
                                infoParamSlots = infoParams;
                                infoParamIndex = 1;
                            }
                            // Second parameter type of infoMethod is int, taken from intType.
                            infoParamSlots[infoParamIndex] = intType;
                            Method infoMethod = managerClass.getMethod(infoMethodName, infoParams);
                            Object[] invokeArgs;
                            Object[] invokeArgsView;
                            if (Integer.parseInt("") != 0) {
                                invokeArgs = null;
                                invokeArgsView = null;
                            } else {
                                // Outer argument array for invoker. Slot 0 is the PackageManager,
                                // the target. Slot 1 is the inner array {candidateName, 1}, which
                                // is handed on to infoMethod.
                                invokeArgs = new Object[2];
                                invokeArgsView = invokeArgs;
                            }
                            invokeArgs[0] = packageManager;
                            int infoArgCount;
                            Object[] invokeArgSlots;
                            if (Integer.parseInt("") != 0) {
                                infoArgCount = 1;
                                invokeArgSlots = null;
                            } else {
                                invokeArgSlots = invokeArgsView;
                                infoArgCount = 2;
                            }
                            // The inner array has two entries, the package name and the flags
                            // value.
                            Object[] infoArgs = new Object[infoArgCount];
                            if (Integer.parseInt("") == 0) {
                                infoArgs[0] = candidateName;
                            }
                            // 1 is the int argument for infoMethod. It is boxed because reflective
                            // arguments are objects.
                            Integer flags = new Integer(1);
                            Object invokeResult;
                            if (Integer.parseInt("") != 0) {
                                invokeResult = null;
                            } else {
                                infoArgs[1] = flags;
                                invokeArgSlots[1] = infoArgs;
                                // Calls infoMethod on the PackageManager indirectly through
                                // invoker. When the called method fails, that failure arrives as
                                // InvocationTargetException, and the name counts as not found.
                                invokeResult = invoker.invoke(infoMethod, invokeArgsView);
                            }
                            // The result is only cast. Reaching the next line without an exception
                            // is what scores the name.
                            PackageInfo found = (PackageInfo) invokeResult;
                            // The first name that resolves adds 100.0078125 (100 + 1/128) and ends
                            // the probe.
                            result += 100.0078125;
                            break;
                        } catch (InvocationTargetException notInstalled) {
                            nameIndex++;
                        }
                    }
                } catch (Exception lookupError) {}
                // Installed-package scan. It lists packages through the manager and compiles three
                // patterns. It then tests each package by name, application class name, requested
                // permissions and signing certificates. The first package that qualifies adds
                // 100.00390625 and ends the scan.
                Context applicationContext = getApplicationContext();
                int managerKeyBase;
                PackageManager manager;
                if (Integer.parseInt("") != 0) {
                    managerKeyBase = 0;
                    manager = null;
                } else {
                    manager = applicationContext.getPackageManager();
                    managerKeyBase = 37;
                }
                // Manager class key: 37 * 19 = 703. The listing method is looked up on that class.
                int managerClassKey = managerKeyBase * 19;
                int managerClassSeed = StringDecryptor.seed();
                Class<?> managerType = Class.forName(StringDecryptor.decrypt(managerClassKey,
                        managerClassSeed * 5 % managerClassSeed != 0 ? SequenceDecoder.decode("", 121)
                        : ""));
                int listingSeed = StringDecryptor.seed();
                Method listingMethod = managerType.getMethod(StringDecryptor.decrypt(14,
                        listingSeed * 3 % listingSeed == 0 ? ""
                        : SequenceDecoder.decode("", 120)), intType);
                // The listing method takes one int, and 4160 is passed as that argument. The
                // result is used as a List holding PackageInfo entries.
                List packages = (List) (Integer.parseInt("") != 0 ? null : listingMethod.invoke(manager, Integer.valueOf(4160)));
                int listClassSeed;
                int listClassKey;
                if (Integer.parseInt("") != 0) {
                    listClassSeed = 1;
                    listClassKey = 1;
                } else {
                    listClassSeed = StringDecryptor.seed();
                    listClassKey = 175;
                }
                Class<?> listClass = Class.forName(StringDecryptor.decrypt(listClassKey,
                        listClassSeed * 4 % listClassSeed == 0 ? ""
                        : StringDecryptor.decrypt(93, "")));
                int sizeSeed = StringDecryptor.seed();
                // The package count is read once, through a reflected no-argument method on the
                // list class (name key 2365), and it sets the loop bound.
                Method sizeMethod = listClass.getMethod(StringDecryptor.decrypt(2365,
                        sizeSeed * 5 % sizeSeed != 0
                        ? SequenceDecoder.decode("", 32) : ""), null);
                // A null count would throw on unboxing here and end the scan through the outer
                // catch.
                int packageCount = (Integer) (Integer.parseInt("") == 0 ? sizeMethod.invoke(packages, null) : null);
                int classPatternKey = Integer.parseInt("") != 0 ? 1 : 16;
                int classPatternClassSeed = StringDecryptor.seed();
                // Each of the three Pattern objects is built the same way: a class is loaded by
                // name and a static String-taking method is called with a decrypted pattern
                // string. classNamePattern tests application class names, principalPattern
                // certificate principal names, and packageNamePattern package names.
                Class<?> classPatternFactory = Class.forName(StringDecryptor.decrypt(classPatternKey,
                        classPatternClassSeed * 2 % classPatternClassSeed != 0 ? StringDecryptor.decrypt(114, "")
                        : ""));
                int classCompileSeed = StringDecryptor.seed();
                Method classCompile = classPatternFactory.getMethod(StringDecryptor.decrypt(105,
                        classCompileSeed * 5 % classCompileSeed == 0 ? "" : StringDecryptor.decrypt(19, "")),
                        String.class);
                int classPatternSeed = StringDecryptor.seed();
                Object classPatternObject = classCompile.invoke(null,
                        StringDecryptor.decrypt(3843,
                        classPatternSeed * 2 % classPatternSeed == 0 ? ""
                        : StringDecryptor.decrypt(20, "")));
                int principalPatternBase;
                Pattern classNamePattern;
                if (Integer.parseInt("") != 0) {
                    principalPatternBase = 0;
                    classNamePattern = null;
                } else {
                    Pattern compiledClassPattern = (Pattern) classPatternObject;
                    principalPatternBase = 55;
                    classNamePattern = compiledClassPattern;
                }
                // Class key: 55 * 23 = 1265.
                int principalPatternKey = principalPatternBase * 23;
                int principalPatternClassSeed = StringDecryptor.seed();
                Class<?> principalPatternFactory = Class.forName(StringDecryptor.decrypt(principalPatternKey,
                        principalPatternClassSeed * 3 % principalPatternClassSeed != 0
                        ? StringDecryptor.decrypt(28, "")
                        : ""));
                int principalCompileSeed = StringDecryptor.seed();
                Method principalCompile = principalPatternFactory.getMethod(StringDecryptor.decrypt(2303,
                        principalCompileSeed * 2 % principalCompileSeed != 0 ? StringDecryptor.decrypt(77, "") : ""),
                        String.class);
                int principalPatternSeed = StringDecryptor.seed();
                Object principalPatternObject = principalCompile.invoke(null,
                        StringDecryptor.decrypt(147,
                        principalPatternSeed * 4 % principalPatternSeed != 0
                        ? SequenceDecoder.decode("", 77)
                        : ""));
                Pattern principalPattern;
                int packagePatternBase;
                if (Integer.parseInt("") != 0) {
                    principalPattern = null;
                    packagePatternBase = 256;
                } else {
                    principalPattern = (Pattern) principalPatternObject;
                    packagePatternBase = 420;
                }
                // Class key: 420 / 69 = 6 in integer division.
                int packagePatternKey = packagePatternBase / 69;
                int packagePatternClassSeed = StringDecryptor.seed();
                Class<?> packagePatternFactory = Class.forName(StringDecryptor.decrypt(packagePatternKey,
                        packagePatternClassSeed * 5 % packagePatternClassSeed != 0
                        ? SequenceDecoder.decode("", 63)
                        : ""));
                int packageCompileSeed = StringDecryptor.seed();
                Method packageCompile = packagePatternFactory.getMethod(StringDecryptor.decrypt(-30,
                        packageCompileSeed * 5 % packageCompileSeed != 0
                        ? StringDecryptor.decrypt(15, "") : ""), String.class);
                int packagePatternSeed = StringDecryptor.seed();
                Pattern packageNamePattern = (Pattern) packageCompile.invoke(null,
                        StringDecryptor.decrypt(4,
                        packagePatternSeed * 3 % packagePatternSeed != 0
                        ? StringDecryptor.decrypt(94, "")
                        : ""));
                // Visits packages in list order. The labelled blocks below decide for each package
                // whether to skip it (unmatched, rejected), to finish it without a hit (checked),
                // or to score it (flagged, which also ends the scan).
                int packageIndex = 0;
                while (packageIndex < packageCount) {
                    Object entry = packages.get(packageIndex);
                    PackageInfo packageInfo;
                    PackageInfo packageInfoView;
                    if (Integer.parseInt("") != 0) {
                        packageInfo = null;
                        packageInfoView = null;
                    } else {
                        packageInfo = (PackageInfo) entry;
                        packageInfoView = packageInfo;
                    }
                    // A non-PackageInfo entry fails the cast above. A null entry throws here.
                    // Either ends the scan through the outer catch and leaves the score as it
                    // stands.
                    String packageName = packageInfo.packageName;
                    int measureClassKey = Integer.parseInt("") != 0 ? 1 : 1369;
                    int measureClassSeed = StringDecryptor.seed();
                    List packagesView;
                    String measureSuffix;
                    // Both branches carry the same list forward as packagesView. Only the decrypt
                    // suffix differs.
                    if (measureClassSeed * 2 % measureClassSeed == 0) {
                        packagesView = packages;
                        measureSuffix = "";
                    } else {
                        packagesView = packages;
                        measureSuffix = SequenceDecoder.decode("", 10);
                    }
                    Class<?> measureClass = Class.forName(StringDecryptor.decrypt(measureClassKey, measureSuffix));
                    int measureMethodSeed = StringDecryptor.seed();
                    Method measureMethod = measureClass.getMethod(StringDecryptor.decrypt(67,
                            measureMethodSeed * 2 % measureMethodSeed == 0 ? ""
                            : SequenceDecoder.decode("", 41)), null);
                    Class nextType;
                    int nextCount;
                    checked: {
                        rejected: {
                            unmatched: {
                                // The no-argument method (class key 1369, name key 67) returns an
                                // int for the package name. A value of 20 takes the two string
                                // tests below, and any other value takes the package-name pattern
                                // test.
                                if (((Integer) (Integer.parseInt("") != 0 ? null : measureMethod.invoke(packageName, null)))
                                        .intValue() == 20) {
                                    int firstTestSeed;
                                    int firstTestKey;
                                    int firstTestDivisor;
                                    if (Integer.parseInt("") != 0) {
                                        firstTestSeed = 1;
                                        firstTestKey = 4;
                                        firstTestDivisor = 1;
                                    } else {
                                        firstTestSeed = StringDecryptor.seed();
                                        firstTestKey = 103;
                                        firstTestDivisor = firstTestSeed;
                                    }
                                    Class<?> firstTestClass = Class.forName(StringDecryptor.decrypt(firstTestKey,
                                            firstTestSeed * 4 % firstTestDivisor == 0 ? ""
                                            : StringDecryptor.decrypt(26, "")));
                                    int firstTestMethodSeed = StringDecryptor.seed();
                                    Method firstTestMethod = firstTestClass.getMethod(StringDecryptor.decrypt(315,
                                            firstTestMethodSeed * 2 % firstTestMethodSeed == 0 ? ""
                                            : SequenceDecoder.decode("", 22)), String.class);
                                    int firstTestArgSeed = StringDecryptor.seed();
                                    // First test: a String-taking method called on the package
                                    // name with the key-1323 argument. False rejects the package.
                                    if (!(Boolean) firstTestMethod.invoke(packageName,
                                            StringDecryptor.decrypt(1323,
                                            firstTestArgSeed * 2 % firstTestArgSeed != 0
                                            ? SequenceDecoder.decode("", 60) : ""))) {
                                        nextType = intType;
                                        break rejected;
                                    }
                                    int secondTestSeed;
                                    int secondTestDivisor;
                                    int secondTestKey;
                                    if (Integer.parseInt("") != 0) {
                                        secondTestSeed = 1;
                                        secondTestDivisor = 1;
                                        secondTestKey = 1;
                                    } else {
                                        secondTestSeed = StringDecryptor.seed();
                                        secondTestKey = 377;
                                        secondTestDivisor = secondTestSeed;
                                    }
                                    Class<?> secondTestClass = Class.forName(StringDecryptor.decrypt(secondTestKey,
                                            secondTestSeed * 2 % secondTestDivisor != 0 ? StringDecryptor.decrypt(109, "")
                                            : ""));
                                    int secondTestMethodSeed = StringDecryptor.seed();
                                    Method secondTestMethod = secondTestClass.getMethod(StringDecryptor.decrypt(1071,
                                            secondTestMethodSeed * 2 % secondTestMethodSeed == 0 ? ""
                                            : StringDecryptor.decrypt(10, "")), String.class);
                                    int secondTestArgSeed = StringDecryptor.seed();
                                    // Second test, with the key-8 argument. True rejects the
                                    // package, so a package passes this branch only when the first
                                    // test is true and this one false.
                                    if ((Boolean) secondTestMethod.invoke(packageName,
                                            StringDecryptor.decrypt(8,
                                            secondTestArgSeed * 4 % secondTestArgSeed == 0 ? ""
                                            : SequenceDecoder.decode("", 116)))) {
                                        nextType = intType;
                                        break rejected;
                                    }
                                } else {
                                    int nameMatchSeed;
                                    int nameMatchDivisor;
                                    int nameMatchKey;
                                    if (Integer.parseInt("") != 0) {
                                        nameMatchSeed = 1;
                                        nameMatchDivisor = 1;
                                        nameMatchKey = 1;
                                    } else {
                                        nameMatchSeed = StringDecryptor.seed();
                                        nameMatchKey = -13;
                                        nameMatchDivisor = nameMatchSeed;
                                    }
                                    Class<?> nameMatcherClass = Class.forName(StringDecryptor.decrypt(nameMatchKey,
                                            nameMatchSeed * 5 % nameMatchDivisor == 0 ? ""
                                            : StringDecryptor.decrypt(78, "")));
                                    int nameMatchMethodSeed = StringDecryptor.seed();
                                    String nameMatchMethodName = StringDecryptor.decrypt(3,
                                            nameMatchMethodSeed * 4 % nameMatchMethodSeed == 0 ? ""
                                            : StringDecryptor.decrypt(124, ""));
                                    int nameMatchParamSeed = StringDecryptor.seed();
                                    // For any value other than 20, the package name must match
                                    // packageNamePattern in full, since matches() checks the whole
                                    // string. Otherwise break unmatched skips the package.
                                    if (!((Matcher) nameMatcherClass.getMethod(nameMatchMethodName,
                                            Class.forName(StringDecryptor.decrypt(765,
                                            nameMatchParamSeed * 3 % nameMatchParamSeed != 0
                                            ? StringDecryptor.decrypt(92, "")
                                            : ""))).invoke(packageNamePattern, packageName)).matches()) {
                                        break unmatched;
                                    }
                                }
                                // Packages that reach this point have their application class name
                                // tested. A null class name skips the package.
                                String className = packageInfoView.applicationInfo.className;
                                if (className != null) {
                                    int excludedSeed = StringDecryptor.seed();
                                    flagged: {
                                        // A class name equal to the key-5 string skips this if and
                                        // is scored at once. Any other name must match
                                        // classNamePattern to go on, and otherwise break unmatched
                                        // skips the package.
                                        if (!className.equals(StringDecryptor.decrypt(5,
                                                excludedSeed * 2 % excludedSeed != 0
                                                ? SequenceDecoder.decode("", 125)
                                                : ""))) {
                                            int classMatchSeed;
                                            int classMatchDivisor;
                                            int classMatchKey;
                                            if (Integer.parseInt("") != 0) {
                                                classMatchSeed = 1;
                                                classMatchDivisor = 1;
                                                classMatchKey = 1;
                                            } else {
                                                classMatchSeed = StringDecryptor.seed();
                                                classMatchKey = 115;
                                                classMatchDivisor = classMatchSeed;
                                            }
                                            Class<?> classMatcherClass = Class.forName(StringDecryptor.decrypt(classMatchKey,
                                                    classMatchSeed * 2 % classMatchDivisor != 0 ? SequenceDecoder.decode("", 54)
                                                    : ""));
                                            int classMatchMethodSeed = StringDecryptor.seed();
                                            String classMatchMethodName = StringDecryptor.decrypt(121,
                                                    classMatchMethodSeed * 3 % classMatchMethodSeed != 0
                                                    ? StringDecryptor.decrypt(114, "") : "");
                                            int classMatchParamSeed = StringDecryptor.seed();
                                            if (((Matcher) classMatcherClass.getMethod(classMatchMethodName,
                                                    Class.forName(StringDecryptor.decrypt(72,
                                                    classMatchParamSeed * 3 % classMatchParamSeed != 0
                                                    ? StringDecryptor.decrypt(100,
                                                    "")
                                                    : "")))
                                                    .invoke(classNamePattern, className)).matches()) {
                                                // permissionScan settles installTime and
                                                // permissionFlag. installTime becomes the package's
                                                // first install time. permissionFlag becomes 1 if
                                                // any requested permission passes the test, and 0
                                                // otherwise, including when the package requests
                                                // none.
                                                long firstInstallTime = packageInfoView.firstInstallTime;
                                                String[] requestedPermissions = packageInfoView.requestedPermissions;
                                                long installTime;
                                                int permissionFlag;
                                                permissionScan: {
                                                    if (requestedPermissions != null) {
                                                        int permissionCount = requestedPermissions.length;
                                                        int permissionIndex = 0;
                                                        while (permissionIndex < permissionCount) {
                                                            String permission = requestedPermissions[permissionIndex];
                                                            int permissionClassKey;
                                                            if (Integer.parseInt("") != 0) {
                                                                installTime = firstInstallTime;
                                                                permissionClassKey = 1;
                                                            } else {
                                                                installTime = firstInstallTime;
                                                                permissionClassKey = 5;
                                                            }
                                                            int permissionClassSeed = StringDecryptor.seed();
                                                            String permissionClassSuffix;
                                                            String[] permissionsView;
                                                            // Both branches carry the same permissions array
                                                            // forward. Only the decrypt suffix differs.
                                                            if (permissionClassSeed * 5 % permissionClassSeed == 0) {
                                                                permissionClassSuffix = "";
                                                                permissionsView = requestedPermissions;
                                                            } else {
                                                                permissionsView = requestedPermissions;
                                                                permissionClassSuffix = SequenceDecoder.decode("",
                                                                        91);
                                                            }
                                                            Class<?> permissionClass = Class.forName(StringDecryptor.decrypt(permissionClassKey,
                                                                    permissionClassSuffix));
                                                            int permissionMethodSeed = StringDecryptor.seed();
                                                            String permissionMethodName = StringDecryptor.decrypt(148,
                                                                    permissionMethodSeed * 2 % permissionMethodSeed == 0 ? ""
                                                                    : SequenceDecoder.decode("",
                                                                    55));
                                                            int permissionParamSeed = StringDecryptor.seed();
                                                            String permissionParamSuffix;
                                                            if (permissionParamSeed * 5 % permissionParamSeed != 0) {
                                                                // nextCount just carries the unchanged package count
                                                                // across iterations.
                                                                nextCount = packageCount;
                                                                permissionParamSuffix = SequenceDecoder.decode("",
                                                                        125);
                                                            } else {
                                                                nextCount = packageCount;
                                                                permissionParamSuffix = "";
                                                            }
                                                            Method permissionMethod = permissionClass.getMethod(permissionMethodName,
                                                                    Class.forName(StringDecryptor.decrypt(122, permissionParamSuffix)));
                                                            int permissionArgSeed = StringDecryptor.seed();
                                                            // Each permission is tested with a String-taking
                                                            // method (name key 148) and the key-3087 argument.
                                                            // The first true ends the scan with permissionFlag
                                                            // set to 1.
                                                            if ((Boolean) permissionMethod.invoke(permission,
                                                                    StringDecryptor.decrypt(3087,
                                                                    permissionArgSeed * 4 % permissionArgSeed != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    40)
                                                                    : ""))) {
                                                                permissionFlag = 1;
                                                                break permissionScan;
                                                            }
                                                            permissionIndex++;
                                                            firstInstallTime = installTime;
                                                            requestedPermissions = permissionsView;
                                                            packageCount = nextCount;
                                                        }
                                                    }
                                                    // Reached when no permission passed or the array was
                                                    // null.
                                                    installTime = firstInstallTime;
                                                    nextCount = packageCount;
                                                    permissionFlag = 0;
                                                }
                                                int factorySeed;
                                                int factoryKey;
                                                if (Integer.parseInt("") != 0) {
                                                    factorySeed = 1;
                                                    factoryKey = 1;
                                                } else {
                                                    factorySeed = StringDecryptor.seed();
                                                    factoryKey = 3;
                                                }
                                                // Builds a certificate factory through a static
                                                // String-taking method. The factory type comes from
                                                // key 168.
                                                Class<?> factoryClass = Class.forName(StringDecryptor.decrypt(factoryKey,
                                                        factorySeed * 3 % factorySeed == 0
                                                        ? ""
                                                        : StringDecryptor.decrypt(46,
                                                        "")));
                                                int factoryMethodSeed = StringDecryptor.seed();
                                                Method factoryMethod = factoryClass.getMethod(StringDecryptor.decrypt(-108,
                                                        factoryMethodSeed * 3 % factoryMethodSeed != 0
                                                        ? SequenceDecoder.decode("", 121) : ""),
                                                        String.class);
                                                int factoryArgSeed = StringDecryptor.seed();
                                                Object factoryObject = factoryMethod.invoke(null,
                                                        StringDecryptor.decrypt(168,
                                                        factoryArgSeed * 2 % factoryArgSeed != 0
                                                        ? StringDecryptor.decrypt(75,
                                                        "") : ""));
                                                CertificateFactory factory;
                                                Signature[] signatures;
                                                if (Integer.parseInt("") != 0) {
                                                    factory = null;
                                                    signatures = null;
                                                } else {
                                                    factory = (CertificateFactory) factoryObject;
                                                    signatures = packageInfoView.signatures;
                                                }
                                                // A package with a null signatures array throws here
                                                // and ends the whole scan with no further score.
                                                int signatureCount = signatures.length;
                                                int signatureIndex = 0;
                                                // Tests each signature in turn. Either test below
                                                // that fires breaks flagged and scores the package.
                                                // If neither fires for any signature, break checked
                                                // moves on to the next package.
                                                while (signatureIndex < signatureCount) {
                                                    // The signature's text form is tested with a
                                                    // String-taking method (name key 71) against the
                                                    // key-16 argument. True scores the package whatever
                                                    // the permission result.
                                                    String signatureText = signatures[signatureIndex].toCharsString();
                                                    int textKeyBase;
                                                    int textKeyOffset;
                                                    if (Integer.parseInt("") != 0) {
                                                        textKeyBase = 0;
                                                        textKeyOffset = 0;
                                                        signatureText = null;
                                                    } else {
                                                        textKeyBase = 33;
                                                        textKeyOffset = 44;
                                                    }
                                                    // Class key: 33 - 44 = -11.
                                                    int textClassKey = textKeyBase - textKeyOffset;
                                                    int textClassSeed = StringDecryptor.seed();
                                                    int currentFlag;
                                                    String textClassSuffix;
                                                    if (textClassSeed * 2 % textClassSeed != 0) {
                                                        currentFlag = permissionFlag;
                                                        textClassSuffix = StringDecryptor.decrypt(101, "");
                                                    } else {
                                                        currentFlag = permissionFlag;
                                                        textClassSuffix = "";
                                                    }
                                                    Class<?> textClass = Class.forName(StringDecryptor.decrypt(textClassKey, textClassSuffix));
                                                    int textMethodSeed = StringDecryptor.seed();
                                                    String textMethodName = StringDecryptor.decrypt(71,
                                                            textMethodSeed * 5 % textMethodSeed == 0 ? ""
                                                            : StringDecryptor.decrypt(113, ""));
                                                    int textParamSeed = StringDecryptor.seed();
                                                    Signature[] signaturesView;
                                                    String textParamSuffix;
                                                    if (textParamSeed * 3 % textParamSeed != 0) {
                                                        signaturesView = signatures;
                                                        textParamSuffix = StringDecryptor.decrypt(43,
                                                                "");
                                                    } else {
                                                        signaturesView = signatures;
                                                        textParamSuffix = "";
                                                    }
                                                    Method textMethod = textClass.getMethod(textMethodName,
                                                            Class.forName(StringDecryptor.decrypt(3, textParamSuffix)));
                                                    int textArgSeed = StringDecryptor.seed();
                                                    if ((Boolean) textMethod.invoke(signatureText,
                                                            StringDecryptor.decrypt(16,
                                                            textArgSeed * 3 % textArgSeed == 0
                                                            ? ""
                                                            : StringDecryptor.decrypt(62,
                                                            "")))) {
                                                        break flagged;
                                                    }
                                                    CertificateFactory factoryView;
                                                    Class loopType;
                                                    certificateCheck: {
                                                        // Certificate checks run only when permissionFlag is
                                                        // 1. Otherwise the signature is passed over after
                                                        // the text test.
                                                        if (currentFlag != 0) {
                                                            Signature signature = signaturesView[signatureIndex];
                                                            int encodedClassKey = Integer.parseInt("") != 0 ? 1 : 2703;
                                                            int encodedClassSeed = StringDecryptor.seed();
                                                            Class<?> encodedClass = Class.forName(StringDecryptor.decrypt(encodedClassKey,
                                                                    encodedClassSeed * 3 % encodedClassSeed == 0
                                                                    ? ""
                                                                    : SequenceDecoder.decode("",
                                                                    36)));
                                                            int encodedMethodSeed = StringDecryptor.seed();
                                                            Method encodedMethod = encodedClass.getMethod(StringDecryptor.decrypt(66,
                                                                    encodedMethodSeed * 5 % encodedMethodSeed != 0
                                                                    ? StringDecryptor.decrypt(59,
                                                                    "")
                                                                    : ""), null);
                                                            // The signature's encoded bytes come from a
                                                            // no-argument method (name key 66). The factory's
                                                            // InputStream method then parses them into an
                                                            // X509Certificate.
                                                            byte[] encoded = (byte[]) (Integer.parseInt("") != 0 ? null
                                                                    : encodedMethod.invoke(signature, null));
                                                            ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                                                            int generateSeed;
                                                            int generateFactor;
                                                            int generateDivisor;
                                                            if (Integer.parseInt("") != 0) {
                                                                generateSeed = 1;
                                                                generateFactor = 1;
                                                                generateDivisor = 1;
                                                            } else {
                                                                generateSeed = StringDecryptor.seed();
                                                                generateDivisor = generateSeed;
                                                                generateFactor = 3;
                                                            }
                                                            Class<?> generatorClass = Class.forName(StringDecryptor.decrypt(2257,
                                                                    generateSeed * generateFactor % generateDivisor == 0
                                                                    ? ""
                                                                    : SequenceDecoder.decode("", 82)));
                                                            int generateMethodSeed = StringDecryptor.seed();
                                                            Method generateMethod = generatorClass.getMethod(StringDecryptor.decrypt(109,
                                                                    generateMethodSeed * 4 % generateMethodSeed != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    7) : ""), InputStream.class);
                                                            X509Certificate certificate = (X509Certificate) (Integer.parseInt("")
                                                                    != 0 ? null : generateMethod.invoke(factory, stream));
                                                            int firstDateSeed;
                                                            int firstDateKey;
                                                            if (Integer.parseInt("") != 0) {
                                                                firstDateSeed = 1;
                                                                firstDateKey = 1;
                                                            } else {
                                                                firstDateSeed = StringDecryptor.seed();
                                                                firstDateKey = 4;
                                                            }
                                                            Class<?> firstDateClass = Class.forName(StringDecryptor.decrypt(firstDateKey,
                                                                    firstDateSeed * 4 % firstDateSeed != 0
                                                                    ? SequenceDecoder.decode("", 65)
                                                                    : ""));
                                                            int firstDateMethodSeed = StringDecryptor.seed();
                                                            Method firstDateMethod = firstDateClass.getMethod(StringDecryptor.decrypt(901,
                                                                    firstDateMethodSeed * 2 % firstDateMethodSeed == 0 ? ""
                                                                    : SequenceDecoder.decode("", 24)),
                                                                    null);
                                                            // Two dates are read from the certificate by
                                                            // no-argument methods. firstDate (name key 901)
                                                            // feeds the install-time comparison, and secondDate
                                                            // (name key 6) the calendar comparison.
                                                            Date firstDate = (Date) (Integer.parseInt("") != 0 ? null
                                                                    : firstDateMethod.invoke(certificate, null));
                                                            int secondDateKey;
                                                            int secondDateSeed;
                                                            if (Integer.parseInt("") != 0) {
                                                                secondDateKey = 1;
                                                                secondDateSeed = 1;
                                                            } else {
                                                                secondDateKey = 37 * 35;
                                                                secondDateSeed = StringDecryptor.seed();
                                                            }
                                                            Class<?> secondDateClass = Class.forName(StringDecryptor.decrypt(secondDateKey,
                                                                    secondDateSeed * 2 % secondDateSeed == 0
                                                                    ? ""
                                                                    : SequenceDecoder.decode("", 3)));
                                                            int secondDateMethodSeed = StringDecryptor.seed();
                                                            Method secondDateMethod = secondDateClass.getMethod(StringDecryptor.decrypt(6,
                                                                    secondDateMethodSeed * 3 % secondDateMethodSeed == 0
                                                                    ? ""
                                                                    : StringDecryptor.decrypt(78, "")), null);
                                                            Date secondDate = (Date) (Integer.parseInt("") != 0 ? null
                                                                    : secondDateMethod.invoke(certificate, null));
                                                            int principalSeed;
                                                            int principalKey;
                                                            if (Integer.parseInt("") != 0) {
                                                                principalSeed = 1;
                                                                principalKey = 1;
                                                            } else {
                                                                principalSeed = StringDecryptor.seed();
                                                                principalKey = 3;
                                                            }
                                                            String principalSuffix;
                                                            if (principalSeed * 3 % principalSeed == 0) {
                                                                principalSuffix = "";
                                                                factoryView = factory;
                                                            } else {
                                                                factoryView = factory;
                                                                principalSuffix = SequenceDecoder.decode("",
                                                                        16);
                                                            }
                                                            Class<?> principalClass = Class.forName(StringDecryptor.decrypt(principalKey,
                                                                    principalSuffix));
                                                            int principalMethodSeed = StringDecryptor.seed();
                                                            Method principalMethod = principalClass.getMethod(StringDecryptor.decrypt(135,
                                                                    principalMethodSeed * 5 % principalMethodSeed != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    57) : ""), null);
                                                            // A principal is read from the certificate (key
                                                            // 135), followed by its name (key 3). matchedName
                                                            // takes this name on both timing paths.
                                                            Principal principal = (Principal) (Integer.parseInt("")
                                                                    != 0 ? null : principalMethod.invoke(certificate, null));
                                                            int principalNameSeed;
                                                            int principalNameKey;
                                                            if (Integer.parseInt("") != 0) {
                                                                principalNameSeed = 1;
                                                                principalNameKey = 1;
                                                            } else {
                                                                principalNameSeed = StringDecryptor.seed();
                                                                principalNameKey = 9;
                                                            }
                                                            Class<?> principalNameClass = Class.forName(StringDecryptor.decrypt(principalNameKey,
                                                                    principalNameSeed * 3 % principalNameSeed == 0 ? ""
                                                                    : SequenceDecoder.decode("",
                                                                    83)));
                                                            int principalNameMethodSeed = StringDecryptor.seed();
                                                            Method principalNameMethod = principalNameClass.getMethod(StringDecryptor.decrypt(3,
                                                                    principalNameMethodSeed * 4 % principalNameMethodSeed != 0
                                                                    ? StringDecryptor.decrypt(46,
                                                                    "")
                                                                    : ""), null);
                                                            String principalName = (String) (Integer.parseInt("") != 0 ? null
                                                                    : principalNameMethod.invoke(principal, null));
                                                            int timeSeed;
                                                            int timeKey;
                                                            if (Integer.parseInt("") != 0) {
                                                                timeSeed = 1;
                                                                timeKey = 1;
                                                            } else {
                                                                timeSeed = StringDecryptor.seed();
                                                                timeKey = -18;
                                                            }
                                                            Class<?> timeClass = Class.forName(StringDecryptor.decrypt(timeKey,
                                                                    timeSeed * 5 % timeSeed != 0
                                                                    ? StringDecryptor.decrypt(65,
                                                                    "")
                                                                    : ""));
                                                            int timeMethodSeed = StringDecryptor.seed();
                                                            Method timeMethod = timeClass.getMethod(StringDecryptor.decrypt(4,
                                                                    timeMethodSeed * 2 % timeMethodSeed != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    16) : ""), null);
                                                            // Milliseconds of firstDate, read by a no-argument
                                                            // method (name key 4). This value is compared with
                                                            // the package's first install time.
                                                            long firstTime = (Long) (Integer.parseInt("") != 0 ? null
                                                                    : timeMethod.invoke(firstDate, null));
                                                            String matchedName;
                                                            // Within 30 seconds before the install time the certificate is checked by name only
                                                            if (firstTime < installTime && installTime - firstTime < 30000L) {
                                                                // Example: a firstTime 10000 ms before installTime
                                                                // gives a gap of 10000, which is under 30000. Only
                                                                // the principal pattern then decides. A firstTime
                                                                // equal to or after installTime takes the calendar
                                                                // path.
                                                                matchedName = principalName;
                                                                loopType = intType;
                                                            } else {
                                                                // Calendar path. A Calendar from a static
                                                                // no-argument getter is set to installTime and then
                                                                // adjusted by two int-int calls. The resulting time
                                                                // minus secondDate's time goes to a static
                                                                // long-taking method, and a result of 30000 or more
                                                                // skips the principal match.
                                                                int calendarSeed;
                                                                int calendarDivisor;
                                                                int calendarKey;
                                                                if (Integer.parseInt("") != 0) {
                                                                    calendarSeed = 1;
                                                                    calendarDivisor = 1;
                                                                    calendarKey = 1;
                                                                } else {
                                                                    calendarSeed = StringDecryptor.seed();
                                                                    calendarKey = 116;
                                                                    calendarDivisor = calendarSeed;
                                                                }
                                                                Class<?> calendarClass = Class.forName(StringDecryptor.decrypt(calendarKey,
                                                                        calendarSeed * 2 % calendarDivisor == 0 ? ""
                                                                        : StringDecryptor.decrypt(76,
                                                                        "")));
                                                                int calendarGetterSeed = StringDecryptor.seed();
                                                                Method calendarGetter = calendarClass.getMethod(StringDecryptor.decrypt(79,
                                                                        calendarGetterSeed * 4 % calendarGetterSeed == 0
                                                                        ? ""
                                                                        : StringDecryptor.decrypt(33, "")), null);
                                                                Calendar calendar = (Calendar) (Integer.parseInt("")
                                                                        != 0 ? null : calendarGetter.invoke(null, null));
                                                                int setterSeed;
                                                                int setterKey;
                                                                if (Integer.parseInt("") != 0) {
                                                                    setterSeed = 1;
                                                                    setterKey = 1;
                                                                } else {
                                                                    setterSeed = StringDecryptor.seed();
                                                                    setterKey = 3;
                                                                }
                                                                Class<?> setterClass = Class.forName(StringDecryptor.decrypt(setterKey,
                                                                        setterSeed * 5 % setterSeed == 0 ? ""
                                                                        : StringDecryptor.decrypt(49, "")));
                                                                int setterNameSeed = StringDecryptor.seed();
                                                                String setterName = StringDecryptor.decrypt(693,
                                                                        setterNameSeed * 2 % setterNameSeed == 0
                                                                        ? ""
                                                                        : StringDecryptor.decrypt(32,
                                                                        ""));
                                                                Class[] setterParams = new Class[1];
                                                                // longType is kept for the later distance lookup,
                                                                // which takes one long parameter.
                                                                Class longType = setterParams[0] = long.class;
                                                                matchedName = principalName;
                                                                Method setter = setterClass.getMethod(setterName, setterParams);
                                                                if (Integer.parseInt("") == 0) {
                                                                    // installTime is boxed to Long for the reflective
                                                                    // setter call.
                                                                    setter.invoke(calendar, installTime);
                                                                }
                                                                int adjustSeed;
                                                                int adjustDivisor;
                                                                int adjustKey;
                                                                if (Integer.parseInt("") != 0) {
                                                                    adjustSeed = 1;
                                                                    adjustDivisor = 1;
                                                                    adjustKey = 1;
                                                                } else {
                                                                    adjustSeed = StringDecryptor.seed();
                                                                    adjustDivisor = adjustSeed;
                                                                    adjustKey = 80;
                                                                }
                                                                Class<?> adjustClass = Class.forName(StringDecryptor.decrypt(adjustKey,
                                                                        adjustSeed * 2 % adjustDivisor == 0 ? ""
                                                                        : SequenceDecoder.decode("",
                                                                        107)));
                                                                int adjustMethodSeed = StringDecryptor.seed();
                                                                Method adjustMethod = adjustClass.getMethod(StringDecryptor.decrypt(96,
                                                                        adjustMethodSeed * 5 % adjustMethodSeed == 0 ? ""
                                                                        : SequenceDecoder.decode("",
                                                                        110)), intType, intType);
                                                                if (Integer.parseInt("") == 0) {
                                                                    // First adjustment, with the arguments (2, -3). It
                                                                    // runs on the calendar after installTime has been
                                                                    // set.
                                                                    adjustMethod.invoke(calendar, 2, -3);
                                                                }
                                                                int shiftKey;
                                                                int shiftSeed;
                                                                if (Integer.parseInt("") != 0) {
                                                                    shiftKey = 1;
                                                                    shiftSeed = 1;
                                                                } else {
                                                                    shiftKey = 93 + 56;
                                                                    shiftSeed = StringDecryptor.seed();
                                                                }
                                                                Class<?> shiftClass = Class.forName(StringDecryptor.decrypt(shiftKey,
                                                                        shiftSeed * 5 % shiftSeed != 0
                                                                        ? StringDecryptor.decrypt(113,
                                                                        "")
                                                                        : ""));
                                                                int shiftMethodSeed = StringDecryptor.seed();
                                                                Method shiftMethod = shiftClass.getMethod(StringDecryptor.decrypt(3,
                                                                        shiftMethodSeed * 4 % shiftMethodSeed == 0 ? ""
                                                                        : SequenceDecoder.decode("", 101)), intType,
                                                                        intType);
                                                                if (Integer.parseInt("") == 0) {
                                                                    // Second adjustment, with the arguments (1, 30),
                                                                    // applied after the first.
                                                                    shiftMethod.invoke(calendar, 1, 30);
                                                                }
                                                                int calendarTimeSeed;
                                                                int calendarTimeDivisor;
                                                                int calendarTimeKey;
                                                                if (Integer.parseInt("") != 0) {
                                                                    calendarTimeSeed = 1;
                                                                    calendarTimeDivisor = 1;
                                                                    calendarTimeKey = 1;
                                                                } else {
                                                                    calendarTimeSeed = StringDecryptor.seed();
                                                                    calendarTimeKey = 1281;
                                                                    calendarTimeDivisor = calendarTimeSeed;
                                                                }
                                                                Class<?> calendarTimeClass = Class.forName(StringDecryptor.decrypt(calendarTimeKey,
                                                                        calendarTimeSeed * 3 % calendarTimeDivisor == 0 ? ""
                                                                        : SequenceDecoder.decode("",
                                                                        122)));
                                                                int calendarTimeMethodSeed = StringDecryptor.seed();
                                                                Method calendarTimeMethod = calendarTimeClass.getMethod(StringDecryptor.decrypt(1767,
                                                                        calendarTimeMethodSeed * 2 % calendarTimeMethodSeed != 0
                                                                        ? SequenceDecoder.decode("",
                                                                        85) : ""), null);
                                                                long calendarTime = (Long) (Integer.parseInt("") != 0
                                                                        ? null : calendarTimeMethod.invoke(calendar, null));
                                                                int secondTimeSeed;
                                                                int secondTimeKey;
                                                                if (Integer.parseInt("") != 0) {
                                                                    secondTimeSeed = 1;
                                                                    secondTimeKey = 1;
                                                                } else {
                                                                    secondTimeSeed = StringDecryptor.seed();
                                                                    secondTimeKey = 1189;
                                                                }
                                                                String secondTimeSuffix;
                                                                if (secondTimeSeed * 4 % secondTimeSeed == 0) {
                                                                    secondTimeSuffix = "";
                                                                    loopType = intType;
                                                                } else {
                                                                    loopType = intType;
                                                                    secondTimeSuffix = StringDecryptor.decrypt(1,
                                                                            "");
                                                                }
                                                                Class<?> secondTimeClass = Class.forName(StringDecryptor.decrypt(secondTimeKey,
                                                                        secondTimeSuffix));
                                                                int secondTimeMethodSeed = StringDecryptor.seed();
                                                                Method secondTimeMethod = secondTimeClass.getMethod(StringDecryptor.decrypt(3,
                                                                        secondTimeMethodSeed * 4 % secondTimeMethodSeed != 0
                                                                        ? SequenceDecoder.decode("",
                                                                        2) : ""), null);
                                                                // difference is the calendar time minus secondDate's
                                                                // time, in milliseconds. For example, 1,000,000 and
                                                                // 990,000 give 10,000.
                                                                long difference = calendarTime - (Long) (Integer.parseInt("")
                                                                        != 0 ? null : secondTimeMethod.invoke(secondDate, null));
                                                                int distanceKeyBase;
                                                                int distanceKeyDivisor;
                                                                if (Integer.parseInt("") != 0) {
                                                                    difference = 0L;
                                                                    distanceKeyBase = 256;
                                                                    distanceKeyDivisor = 256;
                                                                } else {
                                                                    distanceKeyBase = 1189;
                                                                    distanceKeyDivisor = 232;
                                                                }
                                                                // Class key: 1189 / 232 = 5 in integer division.
                                                                int distanceKey = distanceKeyBase / distanceKeyDivisor;
                                                                int distanceClassSeed = StringDecryptor.seed();
                                                                Class<?> distanceClass = Class.forName(StringDecryptor.decrypt(distanceKey,
                                                                        distanceClassSeed * 5 % distanceClassSeed != 0
                                                                        ? SequenceDecoder.decode("", 26)
                                                                        : ""));
                                                                int distanceMethodSeed = StringDecryptor.seed();
                                                                Method distanceMethod = distanceClass.getMethod(StringDecryptor.decrypt(95,
                                                                        distanceMethodSeed * 2 % distanceMethodSeed == 0 ? ""
                                                                        : StringDecryptor.decrypt(83,
                                                                        "")), longType);
                                                                // The distance method is static and takes difference
                                                                // as a long. A result at or above 30000 leaves
                                                                // certificateCheck without the principal match, so
                                                                // this signature does not score.
                                                                if ((Long) (Integer.parseInt("") != 0 ? null
                                                                        : distanceMethod.invoke(null, Long.valueOf(difference)))
                                                                        >= 30000L) {
                                                                    break certificateCheck;
                                                                }
                                                            }
                                                            int matchSeed;
                                                            int matchKey;
                                                            int matchDivisor;
                                                            if (Integer.parseInt("") != 0) {
                                                                matchDivisor = 1;
                                                                matchKey = 1;
                                                                matchSeed = 1;
                                                            } else {
                                                                matchSeed = StringDecryptor.seed();
                                                                matchKey = 1215;
                                                                matchDivisor = matchSeed;
                                                            }
                                                            Class<?> principalMatcherClass = Class.forName(StringDecryptor.decrypt(matchKey,
                                                                    matchSeed * 3 % matchDivisor != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    108) : ""));
                                                            int matchMethodSeed = StringDecryptor.seed();
                                                            String matchMethodName = StringDecryptor.decrypt(-82,
                                                                    matchMethodSeed * 3 % matchMethodSeed != 0
                                                                    ? StringDecryptor.decrypt(52, "")
                                                                    : "");
                                                            int matchParamSeed = StringDecryptor.seed();
                                                            // principalPattern must match matchedName in full. A
                                                            // match breaks flagged and scores the package.
                                                            if (((Matcher) principalMatcherClass.getMethod(matchMethodName,
                                                                    Class.forName(StringDecryptor.decrypt(-19,
                                                                    matchParamSeed * 3 % matchParamSeed != 0
                                                                    ? SequenceDecoder.decode("",
                                                                    29) : "")))
                                                                    .invoke(principalPattern, matchedName)).matches()) {
                                                                break flagged;
                                                            }
                                                        } else {
                                                            // With permissionFlag at 0, these assignments only
                                                            // keep the loop variables set.
                                                            loopType = intType;
                                                            factoryView = factory;
                                                        }
                                                    }
                                                    // Copies the carried values back before the next
                                                    // signature. None of them change between iterations.
                                                    signatureIndex++;
                                                    permissionFlag = currentFlag;
                                                    signatures = signaturesView;
                                                    factory = factoryView;
                                                    intType = loopType;
                                                }
                                                // Every signature was checked without a hit. The
                                                // package is finished, and break checked moves on to
                                                // the next one.
                                                nextType = intType;
                                                break checked;
                                            }
                                            break unmatched;
                                        }
                                    }
                                    // Flagged package: adds 100.00390625 (100 + 1/256). The break
                                    // then leaves the package loop, so at most one package is
                                    // scored.
                                    result += 100.00390625;
                                    break;
                                }
                            }
                            // Skipped packages (unmatched) set nextType here. Rejected packages
                            // jump past this line to nextCount.
                            nextType = intType;
                        }
                        nextCount = packageCount;
                    }
                    // Moves to the next package, carrying the same list, count and int type
                    // forward.
                    packageIndex++;
                    packages = packagesView;
                    packageCount = nextCount;
                    intType = nextType;
                }
            } catch (Exception packageError) {}
            // Trips on any check that fired, because each adds just over 100. With nothing fired
            // the score is 0.0 and onRooted returns.
            onRooted(!(result < 100.0));
            HCECard hceCard = this.hceCard;
            // The card is checked only after both gates pass. A missing card is therefore reported
            // only on a device that passed them.
            if (hceCard == null) {
                int messageSeed;
                throw new IllegalArgumentException(StringDecryptor.decrypt(3,
                        (messageSeed = StringDecryptor.seed()) * 5 % messageSeed != 0
                        ? SequenceDecoder.decode("", 85) : ""));
            }
            // Looks up the stored card by the HCECard's external id. A null answer from the store
            // becomes IllegalArgumentException below.
            CardDetails details = store.getCardByExternalId(hceCard.getExternalId());
            if (details == null) {
                int messageSeed;
                throw new IllegalArgumentException(StringDecryptor.decrypt(23,
                        (messageSeed = StringDecryptor.seed()) * 5 % messageSeed != 0
                        ? StringDecryptor.decrypt(6, "") : ""));
            }
            return details;
        } catch (Throwable error) {
            // Every Throwable, including the gates' HCESecurityException, goes to rethrow and is
            // thrown unchanged. The throw keyword ends the statement, because rethrow never
            // returns normally.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs here. The
        // original throwable, checked or not, travels on under its own type.
        throw (T) thrown;
    }
}
