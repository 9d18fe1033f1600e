/*
 * Decides whether the device passes a debugger check and a set of device checks, and only when
 * neither fires returns the answer of observer.isWalletCreated(). execute first asks a static
 * method, found by reflection, whether a debugger is attached; onDebugging then reports this to
 * the service and throws HCESecurityException. It then runs six checks in a fixed order, and each
 * check that hits adds a weight of at least 100 to a local score. onRooted reports and throws once
 * that score reaches 100. Class, method, field, path and pattern names come from
 * SequenceDecoder.decode and StringDecryptor.decrypt at run time and are reached through
 * reflection; any Throwable leaves execute unchanged through rethrow.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valbelix.hce.sec.HCESecurityException;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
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

public class IsWalletCreated {

    /**
     * Asked for the final answer of execute, and only after the debugger guard and the device
     * guard have both returned normally.
     */
    private final CardsNetworkObserverIF observer;
    /**
     * Receives reportDebug or reportRooted just before the matching HCESecurityException is
     * thrown, so the service hears of a positive result even though execute then aborts.
     */
    private final SecurityServiceClientIF service;
    /**
     * Context given to the constructor; getApplicationContext reads it on every call, and both
     * package checks in execute get their PackageManager from that result.
     */
    private transient Context application;

    /**
     * Returns the application-level context of the stored context; execute calls it once in each
     * package check instead of keeping the result.
     */
    private Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Stores the three collaborators exactly as given; nothing is checked or called here, so a
     * null argument shows up only when execute reaches the member that uses it.
     */
    public IsWalletCreated(Context application, CardsNetworkObserverIF observer, SecurityServiceClientIF service) {
        this.application = application;
        this.observer = observer;
        this.service = service;
    }

    /**
     * Does nothing for false; for true it calls reportDebug first and then throws
     * HCESecurityException with a message from StringDecryptor.decrypt, so the report always
     * precedes the abort.
     */
    private void onDebugging(boolean debugging) throws HCESecurityException {
        if (debugging) {
            service.reportDebug();
            int seed;
            throw new HCESecurityException(StringDecryptor.decrypt(72,
                    (seed = StringDecryptor.key()) * 2 % seed != 0
                    ? SequenceDecoder.decode("", 64) : ""));
        }
    }

    /**
     * Same shape as onDebugging, but for the scored device result: on true it calls reportRooted
     * and then throws, and execute lets that exception pass out through its Throwable handler.
     */
    private void onRooted(boolean rooted) throws HCESecurityException {
        if (rooted) {
            try {
                service.reportRooted();
                int seed;
                throw new HCESecurityException(StringDecryptor.decrypt(5,
                        (seed = StringDecryptor.key()) * 5 % seed != 0
                        ? SequenceDecoder.decode("", 98) : ""));
            } catch (ParseException e) {}
        }
    }

    /**
     * Runs the debugger guard, then the six scored checks, then the threshold test, and only then
     * asks the observer; an HCESecurityException or any other Throwable raised on the way replaces
     * the boolean result.
     */
    public boolean execute() {
        try {
            int seed;

            boolean isDebuggerConnected;
            // The class and the no-argument method are looked up by names from
            // SequenceDecoder.decode, and the method is invoked with a null receiver, so it must
            // be static; its Boolean result becomes the debugger flag.
            try {
                seed = SequenceDecoder.key();
                Class<?> debugClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                        ? SequenceDecoder.decode("", 67) : "", 4));
                seed = SequenceDecoder.key();
                Method debugMethod = debugClass.getMethod(SequenceDecoder.decode(seed * 3 % seed != 0
                        ? StringDecryptor.decrypt(2, "") : "", 1155));
                isDebuggerConnected = (Boolean) (Integer.parseInt("") != 0 ? null : debugMethod.invoke(null));
            } catch (Exception e) {
                // Any failure in the lookup, the invocation or the unboxing counts as a connected
                // debugger, so an error here blocks execute rather than letting it continue.
                isDebuggerConnected = true;
            }
            // Placed before any scoring, so a positive result ends execute without running any
            // device check.
            onDebugging(isDebuggerConnected);

            // every check that hits adds to the score
            double score;
            // Leaving this labelled block by break suPaths skips the reset at its end, so score
            // keeps the hit weight; finishing the loop with no hit, or any exception inside, falls
            // through to score = 0.0.
            suPaths:
            {
                try {
                    // Ten candidate paths are filled one slot at a time from
                    // SequenceDecoder.decode results; slots 0 and 6 are written through the target
                    // and index values set in the if/else just above them.
                    String[] paths = new String[10];
                    String[] target;
                    int index;
                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        index = 1;
                        target = null;
                    } else {
                        seed = SequenceDecoder.key();
                        target = paths;
                        index = 0;
                    }
                    String part = seed * 5 % seed != 0 ? StringDecryptor.decrypt(124, "") : "";
                    target[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 3025) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 3 % seed != 0 ? StringDecryptor.decrypt(19, "") : "";
                    paths[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, -25) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 2 % seed != 0 ? StringDecryptor.decrypt(3, "") : "";
                    paths[2] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 5) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 121) : "";
                    paths[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 297) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 5 % seed != 0 ? StringDecryptor.decrypt(51, "") : "";
                    paths[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 1083) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 5 % seed != 0 ? StringDecryptor.decrypt(24, "") : "";
                    paths[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 46) : part;
                    if (Integer.parseInt("") != 0) {
                        seed = 1;
                        index = 0;
                    } else {
                        seed = SequenceDecoder.key();
                        index = 6;
                    }
                    part = seed * 4 % seed != 0 ? StringDecryptor.decrypt(59, "") : "";
                    paths[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 3) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 2 % seed != 0 ? SequenceDecoder.decode("", 49) : "";
                    paths[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 667) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 89) : "";
                    paths[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 987) : part;
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    part = seed * 2 % seed != 0 ? SequenceDecoder.decode("", 77) : "";
                    paths[9] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 4) : part;

                    // Each path becomes a File, and a no-argument method looked up on a class
                    // named by SequenceDecoder.decode is invoked on it; the first Boolean true
                    // ends the search.
                    for (String path : paths) {
                        File file = new File(path);
                        seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                        Class<?> fileClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                ? StringDecryptor.decrypt(63, "") : "", -11));
                        seed = SequenceDecoder.key();
                        boolean superuserBinExists = (Boolean) fileClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                ? SequenceDecoder.decode("", 98) : "", 51)).invoke(file);
                        if (superuserBinExists) {
                            // Every weight is 100 plus its own power-of-two fraction (1/8 here,
                            // then 1/16, 1/32, 1/64, 1/128, 1/256), so one hit alone reaches the
                            // threshold and the fraction records which checks hit; e.g. a hit here
                            // plus the missing-file hit gives 100.125 + 100.03125 = 200.15625,
                            // exact in a double.
                            score = 100.125;
                            break suPaths;
                        }
                    }
                } catch (Exception e) {}
                score = 0.0;
            }

            // Second check: a static no-argument method yields an object, and a one-argument
            // method found on another class is invoked on that object with a decoded String; the
            // String result is split into pieces used as prefixes of File paths.
            try {
                seed = SequenceDecoder.key();
                Class<?> SystemPropertiesClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                        ? StringDecryptor.decrypt(16, "") : "", 231));
                seed = SequenceDecoder.key();
                String getterName = SequenceDecoder.decode(seed * 2 % seed != 0
                        ? StringDecryptor.decrypt(16, "") : "", 123);
                Object invokeResult = null;
                // The static getter is looked up by a name from SequenceDecoder.decode and is
                // invoked with a null receiver, so it must be static; its result is the object the
                // one-argument method below is called on.
                Method GetMethod = SystemPropertiesClass.getMethod(getterName);
                if (Integer.parseInt("") == 0) {
                    invokeResult = GetMethod.invoke(null);
                }
                seed = SequenceDecoder.key();
                Class<?> valueClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                        ? StringDecryptor.decrypt(21, "") : "", 493));
                seed = SequenceDecoder.key();
                String valueMethodName = SequenceDecoder.decode(seed * 4 % seed != 0
                        ? StringDecryptor.decrypt(111, "") : "", 1845);
                seed = SequenceDecoder.key();
                String argClassName = seed * 3 % seed != 0 ? StringDecryptor.decrypt(56, "") : "";
                Class<?> ArgType = Class.forName(SequenceDecoder.decode(argClassName, 71));

                // The one-argument method is matched by its name and by a parameter type that is
                // itself loaded with Class.forName, so both must resolve or the catch below ends
                // this check with no hit.
                Method buildPropertyMethod = valueClass.getMethod(valueMethodName, ArgType);
                seed = SequenceDecoder.key();
                String argument = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 62) : "";
                Object env = buildPropertyMethod.invoke(invokeResult, SequenceDecoder.decode(argument, 3));

                String value;
                String separator;
                if (Integer.parseInt("") != 0) {
                    value = null;
                    separator = null;
                } else {
                    value = (String) env;
                    separator = "";
                }
                // Each piece gets a decoded suffix appended and is tested as a File through the
                // same reflective existence pattern as the first check.
                String[] propLines = value.split(separator);
                for (String line : propLines) {
                    seed = SequenceDecoder.key();
                    String tagsPath = line.concat(SequenceDecoder.decode(seed * 5 % seed != 0
                            ? StringDecryptor.decrypt(114, "") : "", 117));
                    File tagPathGeneric = new File(tagsPath);
                    seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                    Class<?> fileClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? StringDecryptor.decrypt(109, "") : "", 23));
                    seed = SequenceDecoder.key();
                    boolean tagExists = (Boolean) fileClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? SequenceDecoder.decode("", 47) : "", 1591)).invoke(tagPathGeneric);
                    // When the full path does not pass, its last two characters are dropped and
                    // the shorter path is tried once; a 12-character path is retried with its
                    // first 10. A path shorter than two characters makes substring throw, and the
                    // catch ends this check with no hit.
                    if (!tagExists) {
                        tagsPath = tagsPath.substring(0, tagsPath.length() - 2);
                        tagPathGeneric = new File(tagsPath);

                        seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                        fileClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                ? StringDecryptor.decrypt(66, "") : "", 113));
                        seed = SequenceDecoder.key();
                        tagExists = (Boolean) fileClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                ? StringDecryptor.decrypt(16, "") : "", 3717)).invoke(tagPathGeneric);
                        if (!tagExists) {
                            continue;
                        }
                    }
                    // The first piece that passes adds 100.0625 once and stops the loop, so
                    // several passing pieces still count as one hit.
                    score += 100.0625;
                    break;
                }
            } catch (Exception e) {}

            // Third check, without its own try: an exception here is not ignored but escapes to
            // the Throwable handler of execute and out through rethrow.
            seed = SequenceDecoder.key();
            String checkedPath = seed * 4 % seed != 0 ? SequenceDecoder.decode("", 52) : "";
            File checkedFile = new File(Integer.parseInt("") == 0 ? SequenceDecoder.decode(checkedPath, 180) : checkedPath);
            seed = SequenceDecoder.key();
            Class<?> fileClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                    ? SequenceDecoder.decode("", 46) : "", 9));
            seed = SequenceDecoder.key();
            boolean fileExists = (Boolean) fileClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                    ? SequenceDecoder.decode("", 21) : "", 3)).invoke(checkedFile);
            // Inverted compared with the first two checks: 100.03125 is added when the reflective
            // existence call returns false for this path.
            if (!fileExists) {
                score += 100.03125;
            }

            // Fourth check reads a field of a class named by SequenceDecoder.decode; get(null)
            // works only for a static field, and its value is cast to String and split into tags.
            seed = SequenceDecoder.key();
            String buildClassName = seed * 5 % seed != 0 ? StringDecryptor.decrypt(101, "") : "";
            Class<?> buildClass = Class.forName(Integer.parseInt("") == 0 ? SequenceDecoder.decode(buildClassName, 3249) : buildClassName);
            seed = SequenceDecoder.key();
            String fieldName = seed * 2 % seed != 0 ? StringDecryptor.decrypt(96, "") : "";
            Object fieldValue = buildClass.getField(Integer.parseInt("") == 0 ? SequenceDecoder.decode(fieldName, 6) : fieldName).get(null);
            String tags;
            String tagSeparator;
            if (Integer.parseInt("") != 0) {
                tags = null;
                tagSeparator = null;
            } else {
                tags = (String) fieldValue;
                tagSeparator = "";
            }
            // Starts true and is cleared by any tag equal to the decoded constant; repeats of that
            // tag change nothing, and the score grows only when none matched.
            boolean tagMissing = true;
            for (String tag : tags.split(tagSeparator)) {
                seed = SequenceDecoder.key();
                if (tag.equals(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? SequenceDecoder.decode("", 112) : "", 207))) {
                    tagMissing = false;
                }
            }
            if (tagMissing) {
                score += 100.015625;
            }

            // Ten package names for the fifth check, built like the path array, with slot 0
            // written through target and index; an exception here, as in the third and fourth
            // checks, escapes execute.
            String[] packageNames = new String[10];
            String[] target;
            int index;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                index = 1;
                target = null;
            } else {
                seed = SequenceDecoder.key();
                target = packageNames;
                index = 0;
            }
            String part = seed * 4 % seed != 0 ? SequenceDecoder.decode("", 51) : "";
            target[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 133) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 4 % seed != 0 ? SequenceDecoder.decode("", 73) : "";
            packageNames[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 1225) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 4 % seed != 0 ? StringDecryptor.decrypt(73, "") : "";
            packageNames[2] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 583) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 110) : "";
            packageNames[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 1421) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 55) : "";
            packageNames[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 2107) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 3 % seed != 0 ? StringDecryptor.decrypt(104, "") : "";
            packageNames[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 6) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 2 % seed != 0 ? SequenceDecoder.decode("", 123) : "";
            packageNames[6] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 66) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 5 % seed != 0 ? StringDecryptor.decrypt(5, "") : "";
            packageNames[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, 3) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            part = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 62) : "";
            packageNames[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(part, -53) : part;
            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
            packageNames[9] = SequenceDecoder.decode(seed * 3 % seed != 0
                    ? StringDecryptor.decrypt(61, "") : "", 1827);

            // One PackageManager serves the whole loop; a null context, or any exception other
            // than InvocationTargetException, ends the fifth check without a hit.
            try {
                PackageManager pm = getApplicationContext().getPackageManager();
                for (String packageName : packageNames) {
                    try {
                        Class<Method> methodClass;
                        if (Integer.parseInt("") != 0) {
                            seed = 1;
                            methodClass = null;
                        } else {
                            seed = SequenceDecoder.key();
                            methodClass = Method.class;
                        }
                        String invokeName = seed * 2 % seed != 0 ? StringDecryptor.decrypt(104, "") : "";
                        if (Integer.parseInt("") == 0) {
                            invokeName = SequenceDecoder.decode(invokeName, 12);
                        }
                        // The parameter types Object and Object[] select the invoke(Object,
                        // Object...) method of java.lang.reflect.Method itself.
                        Class[] invokeTypes = new Class[2];
                        int typeIndex;
                        Class<Object> objectClass;
                        if (Integer.parseInt("") != 0) {
                            typeIndex = 1;
                            objectClass = null;
                        } else {
                            objectClass = Object.class;
                            typeIndex = 0;
                        }
                        invokeTypes[typeIndex] = objectClass;
                        if (Integer.parseInt("") == 0) {
                            invokeTypes[1] = Object[].class;
                        }
                        // the package manager method is called through Method's own invoke
                        Method invokeMethod = methodClass.getMethod(invokeName, invokeTypes);
                        // The inner target is looked up on the runtime class of the PackageManager
                        // with parameter types String and int, under a name from
                        // SequenceDecoder.decode.
                        Class<?> pmClass = pm.getClass();
                        seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                        String getterName = seed * 5 % seed != 0 ? StringDecryptor.decrypt(57, "") : "";
                        if (Integer.parseInt("") == 0) {
                            getterName = SequenceDecoder.decode(getterName, 3);
                        }
                        Class[] getterTypes = new Class[2];
                        Class<String> stringClass;
                        if (Integer.parseInt("") != 0) {
                            typeIndex = 1;
                            stringClass = null;
                        } else {
                            stringClass = String.class;
                            typeIndex = 0;
                        }
                        getterTypes[typeIndex] = stringClass;
                        Method getPackageInfoMethod;
                        if (Integer.parseInt("") != 0) {
                            getPackageInfoMethod = null;
                        } else {
                            getterTypes[1] = int.class;
                            getPackageInfoMethod = pmClass.getMethod(getterName, getterTypes);
                        }
                        // invokeArgs holds what Method.invoke expects: the receiver pm first, then
                        // the argument array with the package name and the int 1.
                        Object[] invokeArgs = new Object[2];
                        if (Integer.parseInt("") == 0) {
                            invokeArgs[0] = pm;
                        }
                        Object[] getterArgs;
                        if (Integer.parseInt("") != 0) {
                            getterArgs = null;
                        } else {
                            getterArgs = new Object[2];
                        }
                        getterArgs[0] = packageName;
                        getterArgs[1] = Integer.parseInt("") != 0 ? null : new Integer(1);
                        invokeArgs[1] = getterArgs;
                        // Calls getPackageInfoMethod.invoke(pm, getterArgs) through a second
                        // Method.invoke; if the target throws, each layer wraps it in
                        // InvocationTargetException, and the catch below moves on to the next
                        // name.
                        Object result = invokeMethod.invoke(getPackageInfoMethod, invokeArgs);
                        if (Integer.parseInt("") != 0) {
                            score = 1.0;
                        } else {
                            PackageInfo packageInfoObject = (PackageInfo) result;
                        }

                        // Reaching here means the lookup for this name returned without throwing,
                        // which counts as the hit; 100.0078125 is added once and the remaining
                        // names are skipped.
                        score += 100.0078125;
                        break;
                    } catch (InvocationTargetException e) {
                        // try the next one
                    }
                }
            } catch (Exception e) {}

            // Sixth check scans the installed packages for one meeting a chain of name, class,
            // permission and certificate conditions; any exception anywhere abandons the scan with
            // no hit.
            try {
                Context appContext = getApplicationContext();
                PackageManager pm;
                if (Integer.parseInt("") != 0) {
                    pm = null;
                    seed = 1;
                } else {
                    pm = appContext.getPackageManager();
                    seed = SequenceDecoder.key();
                }
                Class<?> pmClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                        ? SequenceDecoder.decode("", 59) : "", 2695));
                seed = SequenceDecoder.key();
                Method getInstalledPackagesMethod = pmClass.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                        ? StringDecryptor.decrypt(72, "") : "", 245), int.class);
                Object getInstalledPackages;
                if (Integer.parseInt("") != 0) {
                    getInstalledPackages = null;
                } else {
                    // GET_SIGNATURES and GET_PERMISSIONS are requested because the loop reads
                    // signatures and requestedPermissions, which PackageManager leaves unset
                    // without those flags.
                    getInstalledPackages = getInstalledPackagesMethod.invoke(pm, PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
                }
                List installedPackages = (List) getInstalledPackages;
                seed = SequenceDecoder.key();
                Class<?> listClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                        ? StringDecryptor.decrypt(126, "") : "", -66));
                seed = SequenceDecoder.key();
                Method sizeListMethod = listClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? SequenceDecoder.decode("", 66) : "", -76));
                // size comes from a reflective no-argument call on the list, and the loop reads
                // elements with get up to that count.
                int size = (Integer) (Integer.parseInt("") == 0 ? sizeListMethod.invoke(installedPackages) : null);

                // Three Pattern objects are compiled once before the loop from decoded
                // expressions: classNamePattern for application class names, subjectPattern for
                // certificate principal names and packageNamePattern for package names.
                seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                Class<?> compileClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                        ? SequenceDecoder.decode("", 89) : "", 725));
                seed = SequenceDecoder.key();
                Method compileMethod = compileClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? StringDecryptor.decrypt(108, "") : "", 1053), String.class);
                seed = SequenceDecoder.key();
                String regex = seed * 3 % seed != 0 ? StringDecryptor.decrypt(9, "") : "";
                Object compiled = compileMethod.invoke(null, SequenceDecoder.decode(regex, 48));
                Pattern classNamePattern;
                if (Integer.parseInt("") != 0) {
                    seed = 1;
                    classNamePattern = null;
                } else {
                    classNamePattern = (Pattern) compiled;
                    seed = SequenceDecoder.key();
                }
                compileClass = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? SequenceDecoder.decode("", 30) : "", 3));
                seed = SequenceDecoder.key();
                compileMethod = compileClass.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                        ? SequenceDecoder.decode("", 77) : "", -32), String.class);
                seed = SequenceDecoder.key();
                regex = seed * 4 % seed != 0 ? SequenceDecoder.decode("", 67) : "";
                compiled = compileMethod.invoke(null, SequenceDecoder.decode(regex, 157));
                Pattern subjectPattern;
                if (Integer.parseInt("") != 0) {
                    subjectPattern = null;
                    seed = 1;
                } else {
                    subjectPattern = (Pattern) compiled;
                    seed = SequenceDecoder.key();
                }
                compileClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                        ? SequenceDecoder.decode("", 5) : "", 189));
                seed = SequenceDecoder.key();
                compileMethod = compileClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                        ? SequenceDecoder.decode("", 54) : "", 11), String.class);
                seed = SequenceDecoder.key();
                regex = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 39) : "";
                Pattern packageNamePattern = (Pattern) compileMethod.invoke(null, SequenceDecoder.decode(regex, 6));

                // The label AllApps1 lets a hit deep inside leave the scan, so at most one package
                // is ever counted.
                AllApps1:
                for (int i = 0; i < size; i++) {
                    Object element = installedPackages.get(i);
                    PackageInfo installedPkg;
                    if (Integer.parseInt("") != 0) {
                        installedPkg = null;
                    } else {
                        installedPkg = (PackageInfo) element;
                    }
                    String packageName = installedPkg.packageName;
                    seed = SequenceDecoder.key();
                    Class<?> stringClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? SequenceDecoder.decode("", 64) : "", 48));
                    seed = SequenceDecoder.key();
                    Method lengthMethod = stringClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                            ? StringDecryptor.decrypt(14, "") : "", 6));

                    // decides whether the package gets the closer checks below
                    boolean candidate;
                    // Package names of exactly 20 characters take the two-call path: the first
                    // String method must return true and the second false, so a 20-character name
                    // for which both return true is not a candidate; names of any other length
                    // must fully match packageNamePattern.
                    if (((Integer) (Integer.parseInt("") != 0 ? null : lengthMethod.invoke(packageName))).intValue() == 20) {
                        seed = SequenceDecoder.key();
                        Class<?> nameClass = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                                ? SequenceDecoder.decode("", 109) : "", 42));
                        seed = SequenceDecoder.key();
                        Method firstCheck = nameClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                ? SequenceDecoder.decode("", 125) : "", 130), String.class);
                        seed = SequenceDecoder.key();
                        String argument = seed * 2 % seed != 0 ? SequenceDecoder.decode("", 106) : "";
                        String firstArgument = SequenceDecoder.decode(argument, -12);
                        candidate = false;
                        if ((Boolean) firstCheck.invoke(packageName, firstArgument)) {
                            seed = SequenceDecoder.key();
                            nameClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 51) : "", 6));
                            seed = SequenceDecoder.key();
                            Method secondCheck = nameClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                                    ? SequenceDecoder.decode("", 101) : "", 1035), String.class);
                            seed = SequenceDecoder.key();
                            argument = seed * 3 % seed != 0 ? StringDecryptor.decrypt(39, "") : "";
                            candidate = !(Boolean) secondCheck.invoke(packageName, SequenceDecoder.decode(argument, 18));
                        }
                    } else {
                        seed = SequenceDecoder.key();
                        Class<?> matcherOwner = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                ? SequenceDecoder.decode("", 112) : "", 1221));
                        seed = SequenceDecoder.key();
                        String matcherName = SequenceDecoder.decode(seed * 2 % seed != 0
                                ? SequenceDecoder.decode("", 113) : "", 2013);
                        seed = SequenceDecoder.key();
                        String argClassName = seed * 3 % seed != 0 ? StringDecryptor.decrypt(62, "") : "";
                        Class<?> argType = Class.forName(SequenceDecoder.decode(argClassName, -87));
                        candidate = ((Matcher) matcherOwner.getMethod(matcherName, argType)
                                .invoke(packageNamePattern, packageName)).matches();
                    }
                    if (!candidate) {
                        continue;
                    }

                    // Inside AppName, break AppName means this package hit and falls to the
                    // increment after the block; a continue, or reaching the end of the block,
                    // moves on to the next package.
                    AppName:
                    {
                        // Packages without an application class name are skipped; a name equal to
                        // the decoded constant is a hit at once, and any other name must fully
                        // match classNamePattern to go on.
                        String className = installedPkg.applicationInfo.className;
                        if (className == null) {
                            continue;
                        }
                        seed = SequenceDecoder.key();
                        if (className.equals(SequenceDecoder.decode(seed * 5 % seed != 0
                                ? SequenceDecoder.decode("xxxxx", 73) : "", 143))) {
                            break AppName;
                        }
                        seed = SequenceDecoder.key();
                        Class<?> matcherOwner = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                ? StringDecryptor.decrypt(86, "") : "", 29));
                        seed = SequenceDecoder.key();
                        String matcherName = SequenceDecoder.decode(seed * 3 % seed != 0
                                ? StringDecryptor.decrypt(12, "") : "", 69);
                        seed = SequenceDecoder.key();
                        String argClassName = seed * 5 % seed != 0 ? SequenceDecoder.decode("", 114) : "";
                        Class<?> argType = Class.forName(SequenceDecoder.decode(argClassName, 851));
                        if (!((Matcher) matcherOwner.getMethod(matcherName, argType)
                                .invoke(classNamePattern, className)).matches()) {
                            continue;
                        }

                        // The install time is kept for the date test on each certificate further
                        // down.
                        long PMMDate = installedPkg.firstInstallTime;
                        String[] attributeFetcherApps = installedPkg.requestedPermissions;
                        // Becomes true when any requested permission passes the decoded
                        // one-argument check; a package that requests no permissions keeps it
                        // false.
                        boolean hasPermission = false;
                        if (attributeFetcherApps != null) {
                            for (String attributeFetcherApp : attributeFetcherApps) {
                                seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                                String ownerName = seed * 5 % seed != 0 ? SequenceDecoder.decode("", 72) : "";
                                Class<?> permissionClass = Class.forName(SequenceDecoder.decode(ownerName, 100));
                                seed = SequenceDecoder.key();
                                String checkName = SequenceDecoder.decode(seed * 5 % seed != 0
                                        ? SequenceDecoder.decode("", 94) : "", 6);
                                seed = SequenceDecoder.key();
                                argClassName = seed * 4 % seed != 0 ? StringDecryptor.decrypt(43, "") : "";
                                Method permissionCheck = permissionClass.getMethod(checkName,
                                        Class.forName(SequenceDecoder.decode(argClassName, 105)));
                                seed = SequenceDecoder.key();
                                String argument = seed * 4 % seed != 0 ? StringDecryptor.decrypt(80, "") : "";
                                if ((Boolean) permissionCheck.invoke(attributeFetcherApp, SequenceDecoder.decode(argument, 97))) {
                                    hasPermission = true;
                                    break;
                                }
                            }
                        }

                        // One CertificateFactory is obtained per package through a static lookup
                        // with a decoded type name and reused for all of its signatures.
                        seed = SequenceDecoder.key();
                        Class<?> factoryClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                ? SequenceDecoder.decode("", 103) : "", 531));
                        seed = SequenceDecoder.key();
                        Method getCertificateInstanceMethod = factoryClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                                ? SequenceDecoder.decode("", 16) : "", 4), String.class);
                        seed = SequenceDecoder.key();
                        String factoryType = seed * 3 % seed != 0 ? SequenceDecoder.decode("", 110) : "";
                        Object x509Cert = getCertificateInstanceMethod.invoke(null, SequenceDecoder.decode(factoryType, 3));
                        CertificateFactory factory;
                        Signature[] pkgCerts;
                        if (Integer.parseInt("") != 0) {
                            factory = null;
                            pkgCerts = null;
                        } else {
                            factory = (CertificateFactory) x509Cert;
                            pkgCerts = installedPkg.signatures;
                        }
                        // A null signatures array throws here, which ends the whole scan through
                        // the outer catch.
                        int length = pkgCerts.length;
                        // For each signature, a passing check of its chars string against a
                        // decoded constant is a hit on its own; otherwise the signature is
                        // examined further only if the package had the permission.
                        for (int j = 0; j < length; j++) {
                            String publicKey = pkgCerts[j].toCharsString();
                            if (Integer.parseInt("") != 0) {
                                seed = 1;
                                publicKey = null;
                            } else {
                                seed = SequenceDecoder.key();
                            }
                            Class<?> charsClass = Class.forName(SequenceDecoder.decode(seed * 2 % seed != 0
                                    ? StringDecryptor.decrypt(102, "") : "", 19));
                            seed = SequenceDecoder.key();
                            String checkName = SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? StringDecryptor.decrypt(55, "") : "", 162);
                            seed = SequenceDecoder.key();
                            argClassName = seed * 5 % seed != 0 ? SequenceDecoder.decode("", 48) : "";
                            Method signatureCheck = charsClass.getMethod(checkName,
                                    Class.forName(SequenceDecoder.decode(argClassName, -105)));
                            seed = SequenceDecoder.key();
                            String argument = seed * 5 % seed != 0 ? StringDecryptor.decrypt(1, "") : "";
                            if ((Boolean) signatureCheck.invoke(publicKey, SequenceDecoder.decode(argument, 345))) {
                                break AppName;
                            }
                            // Signatures of a package without the permission are only checked
                            // against the constant above and are never parsed as certificates.
                            if (!hasPermission) {
                                continue;
                            }

                            // The signature bytes are parsed into an X509Certificate, and its two
                            // dates and its principal name are then read, each through a
                            // reflective call.
                            Signature certificate = pkgCerts[j];
                            seed = Integer.parseInt("") != 0 ? 1 : SequenceDecoder.key();
                            Class<?> signatureClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? SequenceDecoder.decode("", 104) : "", -19));
                            seed = SequenceDecoder.key();
                            Method bytesMethod = signatureClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 111) : "", 118));
                            byte[] byteCert = (byte[]) (Integer.parseInt("") != 0 ? null : bytesMethod.invoke(certificate));
                            InputStream certStream = new ByteArrayInputStream(byteCert);
                            seed = SequenceDecoder.key();
                            Class<?> certFactoryClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? SequenceDecoder.decode("", 58) : "", 124));
                            seed = SequenceDecoder.key();
                            Method generateMethod = certFactoryClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(30, "") : "", 3), InputStream.class);
                            X509Certificate x509cert = (X509Certificate) (Integer.parseInt("") != 0 ? null
                                    : generateMethod.invoke(factory, certStream));

                            seed = SequenceDecoder.key();
                            Class<?> certificateClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(88, "") : "", 1443));
                            seed = SequenceDecoder.key();
                            Method startDateMethod = certificateClass.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? SequenceDecoder.decode("", 2) : "", 245));
                            Date dateCalendarStart = (Date) (Integer.parseInt("") != 0 ? null : startDateMethod.invoke(x509cert));
                            seed = SequenceDecoder.key();
                            certificateClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 24) : "", 227));
                            seed = SequenceDecoder.key();
                            String endDateName = SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? SequenceDecoder.decode("", 64) : "", 403);
                            Object endDateObject = null;
                            Method endDateMethod = certificateClass.getMethod(endDateName);
                            if (Integer.parseInt("") == 0) {
                                endDateObject = endDateMethod.invoke(x509cert);
                            }
                            Date dateCalendarEnd = (Date) endDateObject;
                            seed = SequenceDecoder.key();
                            certificateClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? SequenceDecoder.decode("", 117) : "", 33));
                            seed = SequenceDecoder.key();
                            String principalName = seed * 2 % seed != 0 ? StringDecryptor.decrypt(68, "") : "";
                            Method principalMethod = certificateClass.getMethod(SequenceDecoder.decode(principalName, 779));
                            Principal certificatePrincipal = (Principal) (Integer.parseInt("") != 0 ? null
                                    : principalMethod.invoke(x509cert));
                            seed = SequenceDecoder.key();
                            Class<?> principalClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? SequenceDecoder.decode("", 60) : "", 45));
                            seed = SequenceDecoder.key();
                            Method nameMethod = principalClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(65, "") : "", 507));
                            String certificatePrinciple = (String) (Integer.parseInt("") != 0 ? null
                                    : nameMethod.invoke(certificatePrincipal));

                            seed = SequenceDecoder.key();
                            Class<?> dateClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                    ? StringDecryptor.decrypt(113, "") : "", 12));
                            seed = SequenceDecoder.key();
                            Method timeMethod = dateClass.getMethod(SequenceDecoder.decode(seed * 3 % seed != 0
                                    ? SequenceDecoder.decode("", 97) : "", 325));
                            // Start date as a long, compared with firstInstallTime in the
                            // condition below.
                            long dateCalendarStartInMillis = (Long) (Integer.parseInt("") != 0 ? null
                                    : timeMethod.invoke(dateCalendarStart));

                            // only when the start time is not just before the install time
                            if (!(dateCalendarStartInMillis < PMMDate && PMMDate - dateCalendarStartInMillis < 30000L)) {
                                // The calendar starts at the install time and is changed by two
                                // reflective two-int calls with (2, -3) and then (1, 30); the end
                                // date of the certificate is subtracted, the difference goes to a
                                // static long method, and a result of 30000 or more moves on to
                                // the next signature.
                                seed = SequenceDecoder.key();
                                Class<?> calendarClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? StringDecryptor.decrypt(40, "") : "", 2703));
                                seed = SequenceDecoder.key();
                                Method calendarFactory = calendarClass.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                                        ? StringDecryptor.decrypt(102, "") : "", -34));
                                Calendar calendar = (Calendar) (Integer.parseInt("") != 0 ? null : calendarFactory.invoke(null));
                                seed = SequenceDecoder.key();
                                calendarClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? SequenceDecoder.decode("", 38) : "", -73));
                                seed = SequenceDecoder.key();
                                String setterName = SequenceDecoder.decode(seed * 4 % seed != 0
                                        ? StringDecryptor.decrypt(25, "") : "", 3477);
                                Method calendarMethod = calendarClass.getMethod(setterName, long.class);
                                if (Integer.parseInt("") == 0) {
                                    calendarMethod.invoke(calendar, PMMDate);
                                }
                                seed = SequenceDecoder.key();
                                calendarClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? SequenceDecoder.decode("", 27) : "", 5));
                                seed = SequenceDecoder.key();
                                calendarMethod = calendarClass.getMethod(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? SequenceDecoder.decode("", 103) : "", 85), int.class, int.class);
                                if (Integer.parseInt("") == 0) {
                                    calendarMethod.invoke(calendar, 2, -3);
                                }
                                seed = SequenceDecoder.key();
                                calendarClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? StringDecryptor.decrypt(65, "") : "", 273));
                                seed = SequenceDecoder.key();
                                calendarMethod = calendarClass.getMethod(SequenceDecoder.decode(seed * 5 % seed != 0
                                        ? StringDecryptor.decrypt(108, "") : "", 50), int.class, int.class);
                                if (Integer.parseInt("") == 0) {
                                    calendarMethod.invoke(calendar, 1, 30);
                                }
                                seed = SequenceDecoder.key();
                                calendarClass = Class.forName(SequenceDecoder.decode(seed * 4 % seed != 0
                                        ? StringDecryptor.decrypt(81, "") : "", 6));
                                seed = SequenceDecoder.key();
                                Method millisMethod = calendarClass.getMethod(SequenceDecoder.decode(seed * 4 % seed != 0
                                        ? StringDecryptor.decrypt(50, "") : "", 34));
                                long calendarTime = (Long) (Integer.parseInt("") != 0 ? null : millisMethod.invoke(calendar));
                                seed = SequenceDecoder.key();
                                dateClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? SequenceDecoder.decode("", 83) : "", 6));
                                seed = SequenceDecoder.key();
                                String timeName = seed * 2 % seed != 0 ? StringDecryptor.decrypt(62, "") : "";
                                timeMethod = dateClass.getMethod(SequenceDecoder.decode(timeName, 325));
                                long difference = calendarTime - (Long) (Integer.parseInt("") != 0 ? null
                                        : timeMethod.invoke(dateCalendarEnd));
                                if (Integer.parseInt("") != 0) {
                                    difference = 0L;
                                    seed = 1;
                                } else {
                                    seed = SequenceDecoder.key();
                                }
                                Class<?> differenceClass = Class.forName(SequenceDecoder.decode(seed * 3 % seed != 0
                                        ? SequenceDecoder.decode("", 51) : "", 49));
                                seed = SequenceDecoder.key();
                                Method differenceMethod = differenceClass.getMethod(SequenceDecoder.decode(seed * 2 % seed != 0
                                        ? SequenceDecoder.decode("", 17) : "", 4), long.class);
                                Object yearsPos;
                                if (Integer.parseInt("") != 0) {
                                    yearsPos = null;
                                } else {
                                    yearsPos = differenceMethod.invoke(null, difference);
                                }
                                if ((Long) yearsPos >= 30000L) {
                                    continue;
                                }
                            }

                            // Reached when the date test is skipped or passes; a principal name
                            // fully matching subjectPattern makes this package the hit.
                            seed = SequenceDecoder.key();
                            Class<?> matcherClass = Class.forName(SequenceDecoder.decode(seed * 5 % seed != 0
                                    ? StringDecryptor.decrypt(24, "") : "", 71));
                            seed = SequenceDecoder.key();
                            String matchName = SequenceDecoder.decode(seed * 2 % seed != 0
                                    ? StringDecryptor.decrypt(47, "") : "", 5);
                            seed = SequenceDecoder.key();
                            argClassName = seed * 5 % seed != 0 ? SequenceDecoder.decode("", 10) : "";
                            Class<?> subjectArgType = Class.forName(SequenceDecoder.decode(argClassName, 2907));
                            if (((Matcher) matcherClass.getMethod(matchName, subjectArgType)
                                    .invoke(subjectPattern, certificatePrinciple)).matches()) {
                                break AppName;
                            }
                        }
                        // No signature produced a hit, so this package is not counted and the scan
                        // goes on.
                        continue;
                    }
                    // Reachable only through break AppName; adds the smallest weight once and ends
                    // the scan.
                    score += 100.00390625;
                    break AllApps1;
                }
            } catch (Exception e) {}

            // a score of 100 or more is reported as rooted
            onRooted(!(score < 100.0));
            // Reached only when both guards returned normally; the wallet answer then comes
            // entirely from the observer.
            return observer.isWalletCreated();
        } catch (Throwable thrown) {
            // Any Throwable, including the HCESecurityException from the guards and the checked
            // exceptions from reflection, is passed out as it is, without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original Throwable is thrown
     * as it is while the signature lets callers treat it as unchecked; the RuntimeException return
     * type lets execute write throw rethrow(thrown), and no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
