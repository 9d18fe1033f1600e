/*
 * Checks for an attached debugger and for several root indicators, then asks Android's
 * card-emulation API whether the configured service component is the default for a contactless
 * category. The only entry point is execute(), which runs the steps in a fixed order: debugger
 * probe, six root probes, then the NFC query. The debugger probe ends in onDebugging and the
 * combined root score ends in onRooted. Each of these reports to the SecurityServiceClientIF
 * before throwing HCESecurityException. Only if neither throws does execute reach the NFC lookup.
 * Class and member names used by the probes are built at runtime through SequenceDecoder and
 * StringDecryptor and reached by reflection.
 */
package com.valbelix.hce.sec.methods;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.valbelix.hce.sec.HCESecurityException;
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
 * Проверяет признаки отладки и root-доступа, затем определяет, является ли сервис приложения
 * сервисом по умолчанию для бесконтактной эмуляции карты.
 */
public class IsApplicationDefaultForContactless {

    /**
     * Source of the package manager for the package probes and of the NFC adapter. It is also the
     * first half of the ComponentName checked at the end.
     */
    private final Context context;
    /**
     * Class of the card-emulation service. Paired with the context, it forms the ComponentName
     * whose default status execute() returns.
     */
    private final Class service;
    /**
     * Receives reportDebug or reportRooted just before the matching HCESecurityException is
     * thrown. The client is therefore told about a detection even though the caller only sees the
     * exception.
     */
    private final SecurityServiceClientIF secService;

    /**
     * Only stores its arguments; no check runs until execute() is called. The same instance can
     * run execute() more than once.
     */
    public IsApplicationDefaultForContactless(Context context, Class service, SecurityServiceClientIF secService) {
        this.context = context;
        this.service = service;
        this.secService = secService;
    }

    /**
     * Returns null instead of propagating the caught exception type. Both callers reach the result
     * inside their own try blocks, so a null here ends that probe without adding to the root
     * score.
     */
    private Context getApplicationContext() {
        try {
            return context.getApplicationContext();
        } catch (ArrayOutOfBoundsException er) {
            return null;
        }
    }

    /**
     * Does nothing when debug is false. Otherwise it notifies the security client first and then
     * throws HCESecurityException, so a detected debugger stops execute() before any root probe
     * runs.
     */
    private void onDebugging(boolean debug) throws HCESecurityException {
        if (debug) {
            try {
                secService.reportDebug();
                int key;
                // The exception text comes from StringDecryptor. Which encrypted entry is
                // decrypted depends on a test against the seed value returned by
                // StringDecryptor.seed().
                throw new HCESecurityException(StringDecryptor.decrypt(159,
                        (key = StringDecryptor.seed()) * 3 % key != 0
                                ? StringDecryptor.decrypt(119, "")
                                : ""));
            } catch (ArrayOutOfBoundsException er) {
            }
        }
    }

    /**
     * When rooted is true, it notifies the security client and then throws HCESecurityException
     * carrying a decoded message. When rooted is false, it returns without side effects and
     * execute() goes on to the NFC query.
     */
    private void onRooted(boolean rooted) throws HCESecurityException {
        if (rooted) {
            secService.reportRooted();
            int key;
            // The message is chosen by a test against a fresh SequenceDecoder seed and then
            // decoded with offset 6. Because of the throw, onRooted never returns normally on the
            // rooted path.
            throw new HCESecurityException(SequenceDecoder.decode((key = SequenceDecoder.seed()) * 4 % key == 0
                    ? ""
                    : StringDecryptor.decrypt(32, ""), 6));
        }
    }

    /**
     * Returns the card-emulation default-service answer when no check fires, and false when the
     * device has no NFC adapter. Any Throwable raised on the way is rethrown unchanged through
     * sneakyThrow. That includes the HCESecurityException from onDebugging or onRooted, so callers
     * get it without a checked throws clause.
     */
    public boolean execute() {
        try {
            // Kept as a reusable primitive int type. It is used to look up reflective methods that
            // take an int parameter, such as the package-info lookup and the installed-packages
            // query.
            Class<Integer> intType = int.class;
            int key;
            int factor;
            int divisor;

            // Any exception while resolving or calling the probe method, such as a missing class
            // or method or a failed cast, leaves this flag true. A failed probe is therefore
            // treated the same as a detected debugger.
            boolean isDebugging;
            try {
                key = SequenceDecoder.seed();
                // The class name is decoded from a seed-dependent string, and the no-argument
                // static method found on it is called with a null receiver. Its Boolean result
                // becomes the debugger flag.
                Class<?> debugClass = Class.forName(SequenceDecoder.decode(key * 3 % key != 0
                        ? StringDecryptor.decrypt(52, "") : "", -48));
                key = SequenceDecoder.seed();
                Method isDebuggerConnectedMethod = debugClass.getMethod(SequenceDecoder.decode(key * 3 % key != 0
                        ? StringDecryptor.decrypt(73, "") : "", 24));
                isDebugging = (Boolean) (Integer.parseInt("") != 0 ? null : isDebuggerConnectedMethod.invoke(null));
            } catch (Exception er) {
                isDebugging = true;
            }
            // Must run before the root probes. If it throws, none of the later checks run and
            // nothing reaches the NFC query.
            onDebugging(isDebugging);

            // Каждый найденный признак root-доступа добавляет к счёту не меньше 100.
            double multiplier;
            // Labeled block so that a hit can jump past the reset at its end. Breaking out with
            // multiplier already set to 100.125 keeps that value; leaving the block any other way
            // goes through the reset to 0.0.
            pathFound:
            {
                try {
                    // Ten candidate paths, each built by SequenceDecoder.decode from a
                    // seed-dependent source string. They are filled slot by slot, index 0 through
                    // 9, before the existence loop below reads them.
                    String[] pssList = new String[10];
                    String[] target;
                    int index;
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        index = 1;
                        target = null;
                    } else {
                        key = SequenceDecoder.seed();
                        target = pssList;
                        index = 0;
                    }
                    String path = key * 2 % key != 0 ? StringDecryptor.decrypt(115, "") : "";
                    target[index] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 3) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 5;
                    }
                    path = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(95, "");
                    pssList[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 315) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 4;
                    }
                    path = key * factor % divisor != 0 ? SequenceDecoder.decode("", 40) : "";
                    pssList[2] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 106) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 5;
                    }
                    path = key * factor % divisor != 0 ? StringDecryptor.decrypt(37, "") : "";
                    pssList[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 3) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 3;
                    }
                    path = key * factor % divisor == 0 ? "" : SequenceDecoder.decode("", 123);
                    pssList[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 59) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 2;
                    }
                    path = key * factor % divisor != 0 ? SequenceDecoder.decode("", 32) : "";
                    pssList[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 5) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 4;
                    }
                    path = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(17, "");
                    pssList[6] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 21) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 3;
                    }
                    path = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(33, "");
                    pssList[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 3) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 5;
                    }
                    path = key * factor % divisor != 0 ? SequenceDecoder.decode("", 107) : "";
                    pssList[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 675) : path;

                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 2;
                    }
                    path = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(69, "");
                    pssList[9] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(path, 6) : path;

                    // Probes the candidates in array order and stops at the first one whose
                    // existence test returns true. The order of the slots therefore only affects
                    // which file is checked first, not the score.
                    for (String pss : pssList) {
                        File file = new File(pss);
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            key = SequenceDecoder.seed();
                            factor = 3;
                            divisor = key;
                        }
                        // The class and its no-argument method are resolved again through decoded
                        // names for each candidate. They are then invoked on the File built from
                        // that candidate; the call must return a Boolean, or the cast throws and
                        // the catch below ends the probe.
                        Class<?> fileClass = Class.forName(SequenceDecoder.decode(key * factor % divisor == 0
                                ? "" : StringDecryptor.decrypt(70, ""), 61));
                        key = SequenceDecoder.seed();
                        Method existsMethod = fileClass.getMethod(SequenceDecoder.decode(key * 3 % key == 0
                                ? "" : SequenceDecoder.decode("", 54), 60));
                        if ((Boolean) existsMethod.invoke(file)) {
                            // First indicator. It assigns rather than adds, because this is the
                            // first contribution to the score. 100.125 is 100 plus 2^-3, so this
                            // check owns the eighth-bit of the fractional part.
                            multiplier = 100.125;
                            break pathFound;
                        }
                    }
                } catch (Exception er) {
                }
                // Reached when no candidate exists or when any step above throws. This gives
                // multiplier a defined starting value of 0.0 before the += updates further down.
                multiplier = 0.0;
            }

            // Second indicator. A reflected static call produces an object that becomes the
            // receiver of a second reflected one-argument call. The String result is split on a
            // decoded separator, and each piece is tested as a base directory. Any exception
            // leaves the score unchanged.
            try {
                key = SequenceDecoder.seed();
                Class<?> cmClass = Class.forName(SequenceDecoder.decode(key * 2 % key != 0
                        ? SequenceDecoder.decode("", 24) : "", 123));
                key = SequenceDecoder.seed();
                Method getBuildTagsMethod = cmClass.getMethod(SequenceDecoder.decode(key * 2 % key == 0
                        ? "" : StringDecryptor.decrypt(102, ""), 3));
                Object buildTags = Integer.parseInt("") != 0 ? null : getBuildTagsMethod.invoke(null);
                key = SequenceDecoder.seed();
                Class<?> javaLoader = Class.forName(SequenceDecoder.decode(key * 3 % key != 0
                        ? StringDecryptor.decrypt(20, "") : "", 21));
                key = SequenceDecoder.seed();
                String loadLibraryName = SequenceDecoder.decode(key * 3 % key == 0 ? ""
                        : SequenceDecoder.decode("", 2), 7);
                key = SequenceDecoder.seed();
                String paramClassName = key * 4 % key == 0 ? "" : SequenceDecoder.decode("", 63);
                Class<?> paramClass = Class.forName(SequenceDecoder.decode(paramClassName, 875));
                // The method name and its single parameter type are both resolved from decoded
                // strings. The parameter class must load, or Class.forName throws and the whole
                // second probe is skipped.
                Method loadLibrary = javaLoader.getMethod(loadLibraryName, paramClass);
                key = SequenceDecoder.seed();
                String argument = key * 5 % key != 0 ? SequenceDecoder.decode("", 77) : "";
                Object result = loadLibrary.invoke(buildTags, SequenceDecoder.decode(argument, 1025));
                String jarPath;
                String separator;
                if (Integer.parseInt("") != 0) {
                    jarPath = null;
                    separator = null;
                } else {
                    jarPath = (String) result;
                    separator = "";
                }
                // String.split takes a regular expression. Each resulting piece is treated as a
                // directory prefix, and an empty piece still yields a path made only of the
                // suffix.
                for (String baseDir : jarPath.split(separator)) {
                    key = SequenceDecoder.seed();
                    // Appends a decoded suffix to the current piece to form the first candidate
                    // path for this directory.
                    String ikey = baseDir.concat(SequenceDecoder.decode(key * 5 % key != 0
                            ? StringDecryptor.decrypt(33, "") : "", 5));
                    File file = new File(ikey);
                    if (Integer.parseInt("") != 0) {
                        key = 1;
                        factor = 1;
                        divisor = 1;
                    } else {
                        key = SequenceDecoder.seed();
                        divisor = key;
                        factor = 3;
                    }
                    Class<?> fileClass = Class.forName(SequenceDecoder.decode(key * factor % divisor != 0
                            ? StringDecryptor.decrypt(68, "") : "", 5));
                    key = SequenceDecoder.seed();
                    Method existsMethod = fileClass.getMethod(SequenceDecoder.decode(key * 5 % key == 0
                            ? "" : StringDecryptor.decrypt(33, ""), 42));
                    boolean exists = (Boolean) existsMethod.invoke(file);
                    // Fallback candidate for the same directory. If the full path does not exist,
                    // the check retries with the last two characters removed before moving to the
                    // next directory.
                    if (!exists) {
                        // Assumes the suffix is at least two characters long. With a shorter
                        // combined string, substring throws, and the catch below ends the probe
                        // with no score added.
                        ikey = ikey.substring(0, ikey.length() - 2);
                        file = new File(ikey);
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            key = SequenceDecoder.seed();
                            divisor = key;
                            factor = 2;
                        }
                        fileClass = Class.forName(SequenceDecoder.decode(key * factor % divisor != 0
                                ? SequenceDecoder.decode("", 42) : "", 73));
                        key = SequenceDecoder.seed();
                        existsMethod = fileClass.getMethod(SequenceDecoder.decode(key * 5 % key == 0
                                ? "" : StringDecryptor.decrypt(58, ""), 61));
                        exists = (Boolean) existsMethod.invoke(file);
                        // Neither form exists, so the scan moves on to the next directory piece.
                        if (!exists) continue;
                    }

                    // Second indicator, 2^-4 above 100. The break stops at the first matching
                    // directory, so this check adds at most once however many directories match.
                    multiplier += 100.0625;
                    break;
                }
            } catch (Exception er) {
            }

            // Third indicator uses a single decoded path. Unlike the two before it, it sits in no
            // try block of its own, so an exception here propagates to execute()'s outer catch.
            key = SequenceDecoder.seed();
            String filePath = key * 4 % key == 0 ? "" : StringDecryptor.decrypt(38, "");
            File file = new File(Integer.parseInt("") == 0 ? SequenceDecoder.decode(filePath, 58) : filePath);
            key = SequenceDecoder.seed();
            Class<?> fileClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                    ? StringDecryptor.decrypt(42, "") : "", 1479));
            key = SequenceDecoder.seed();
            Method existsMethod = fileClass.getMethod(SequenceDecoder.decode(key * 2 % key == 0 ? ""
                    : SequenceDecoder.decode("", 124), 106));
            boolean exists = (Boolean) existsMethod.invoke(file);
            // Scores when the file is absent, the inverse of the first two checks. It adds
            // 100.03125, which is 2^-5 above 100.
            if (!exists) {
                multiplier += 100.03125;
            }

            // Fourth indicator. A static field, named by a decoded string, is read from a class
            // loaded by a decoded name. Its String value is split into tokens.
            key = SequenceDecoder.seed();
            String buildClassName = key * 4 % key == 0 ? "" : StringDecryptor.decrypt(81, "");
            Class<?> buildClass = Class.forName(Integer.parseInt("") == 0
                    ? SequenceDecoder.decode(buildClassName, 6) : buildClassName);
            key = SequenceDecoder.seed();
            String tagsFieldName = key * 4 % key == 0 ? "" : SequenceDecoder.decode("", 7);
            // Field.get(null) reads a static field. A non-static field, a missing field or a
            // non-String value throws here, and without a local catch that reaches execute()'s
            // outer catch.
            Object tagsValue = buildClass.getField(Integer.parseInt("") == 0
                    ? SequenceDecoder.decode(tagsFieldName, 5) : tagsFieldName).get(null);
            String tags;
            String tagSeparator;
            if (Integer.parseInt("") != 0) {
                tags = null;
                tagSeparator = null;
            } else {
                tags = (String) tagsValue;
                tagSeparator = "";
            }
            // Starts true and becomes false only if some token equals the decoded reference value.
            // Every token is compared, with no early exit.
            boolean releaseKeys = true;
            for (String tag : tags.split(tagSeparator)) {
                key = SequenceDecoder.seed();
                if (tag.equals(SequenceDecoder.decode(key * 5 % key != 0
                        ? SequenceDecoder.decode("", 105) : "", 9))) {
                    releaseKeys = false;
                }
            }
            // Also scores on absence: 100.015625 (2^-6 above 100) is added when no token matched
            // the reference value.
            if (releaseKeys) {
                multiplier += 100.015625;
            }

            // Ten package names for the fifth indicator, decoded one slot at a time in the same
            // way as the path list above.
            String[] rootedPackages = new String[10];
            String[] packageTarget;
            int packageIndex;
            if (Integer.parseInt("") != 0) {
                key = 1;
                packageIndex = 1;
                packageTarget = null;
            } else {
                key = SequenceDecoder.seed();
                packageTarget = rootedPackages;
                packageIndex = 0;
            }
            String entry = key * 2 % key != 0 ? StringDecryptor.decrypt(117, "") : "";
            packageTarget[packageIndex] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 6) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 3;
            }
            entry = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(46, "");
            rootedPackages[1] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 224) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 4;
            }
            entry = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(109, "");
            rootedPackages[2] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, -103) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 3;
            }
            entry = key * factor % divisor == 0 ? "" : SequenceDecoder.decode("", 57);
            rootedPackages[3] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 513) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 3;
            }
            entry = key * factor % divisor != 0 ? StringDecryptor.decrypt(126, "") : "";
            rootedPackages[4] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 1225) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 4;
            }
            entry = key * factor % divisor == 0 ? "" : StringDecryptor.decrypt(18, "");
            rootedPackages[5] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 4) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 2;
            }
            entry = key * factor % divisor != 0 ? SequenceDecoder.decode("", 115) : "";
            rootedPackages[6] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 931) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 2;
            }
            entry = key * factor % divisor == 0 ? "" : SequenceDecoder.decode("", 81);
            rootedPackages[7] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 4) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 5;
            }
            entry = key * factor % divisor != 0 ? StringDecryptor.decrypt(94, "") : "";
            rootedPackages[8] = Integer.parseInt("") == 0 ? SequenceDecoder.decode(entry, 200) : entry;

            if (Integer.parseInt("") != 0) {
                key = 1;
                factor = 1;
                divisor = 1;
            } else {
                key = SequenceDecoder.seed();
                divisor = key;
                factor = 5;
            }
            rootedPackages[9] = SequenceDecoder.decode(key * factor % divisor != 0
                    ? StringDecryptor.decrypt(112, "") : "", 63);

            // Labeled so that failing to obtain a package manager can skip the whole lookup loop
            // without affecting the score.
            packageLookup:
            {
                PackageManager packageManager;
                try {
                    // getApplicationContext() may return null, which makes this call throw. The
                    // catch then leaves the block with multiplier unchanged.
                    packageManager = getApplicationContext().getPackageManager();
                } catch (Exception er) {
                    break packageLookup;
                }
                // Walks the ten names in order and stops at the first one whose lookup returns
                // normally.
                for (int i = 0; i < 10; i++) {
                    try {
                        String rootedPackage = rootedPackages[i];
                        Class<Method> methodClass;
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            methodClass = null;
                        } else {
                            methodClass = Method.class;
                            key = SequenceDecoder.seed();
                        }
                        String invokeName = key * 5 % key != 0 ? StringDecryptor.decrypt(16, "") : "";
                        if (Integer.parseInt("") == 0) {
                            invokeName = SequenceDecoder.decode(invokeName, 64);
                        }
                        // Parameter list (Object, Object[]) for a method resolved on Method.class.
                        // The package lookup is then run through that method rather than called on
                        // the Method object directly.
                        Class<?>[] invokeParams = new Class<?>[2];
                        int paramIndex;
                        Class<Object> firstParam;
                        if (Integer.parseInt("") != 0) {
                            paramIndex = 1;
                            firstParam = null;
                        } else {
                            firstParam = Object.class;
                            paramIndex = 0;
                        }
                        invokeParams[paramIndex] = firstParam;
                        if (Integer.parseInt("") == 0) {
                            invokeParams[1] = Object[].class;
                        }
                        // Both method names come from decoded strings. A missing method throws
                        // NoSuchMethodException, which the generic catch below turns into an end
                        // of the loop.
                        Method invokeMethod = methodClass.getMethod(invokeName, invokeParams);
                        Class<?> managerClass = packageManager.getClass();
                        if (Integer.parseInt("") != 0) {
                            key = 1;
                            factor = 1;
                            divisor = 1;
                        } else {
                            key = SequenceDecoder.seed();
                            divisor = key;
                            factor = 3;
                        }
                        String getPackageInfoName = key * factor % divisor == 0 ? "" : SequenceDecoder.decode("", 74);
                        if (Integer.parseInt("") == 0) {
                            getPackageInfoName = SequenceDecoder.decode(getPackageInfoName, 52);
                        }
                        Class<?>[] lookupParams = new Class<?>[2];
                        int lookupIndex;
                        Class<String> firstLookupParam;
                        if (Integer.parseInt("") != 0) {
                            lookupIndex = 1;
                            firstLookupParam = null;
                        } else {
                            firstLookupParam = String.class;
                            lookupIndex = 0;
                        }
                        lookupParams[lookupIndex] = firstLookupParam;
                        Method getPackageInfo;
                        if (Integer.parseInt("") != 0) {
                            getPackageInfo = null;
                        } else {
                            lookupParams[1] = intType;
                            // Looks up a two-parameter method (String, int) on the runtime class
                            // of the package manager.
                            getPackageInfo = managerClass.getMethod(getPackageInfoName, lookupParams);
                        }
                        // Argument pair for the outer reflective call: the package manager as
                        // receiver, then the inner argument array holding the package name and the
                        // int flag value 1.
                        Object[] invokeArgs = new Object[2];
                        if (Integer.parseInt("") == 0) {
                            invokeArgs[0] = packageManager;
                        }
                        Object[] lookupArgs;
                        if (Integer.parseInt("") != 0) {
                            lookupArgs = null;
                        } else {
                            lookupArgs = new Object[2];
                        }
                        lookupArgs[0] = rootedPackage;
                        lookupArgs[1] = Integer.parseInt("") != 0 ? null : new Integer(1);
                        invokeArgs[1] = lookupArgs;
                        // A normal return means the lookup succeeded for this name. The returned
                        // object is cast to PackageInfo only on the branch shown and is not read
                        // further; reaching the next line is what counts as a hit.
                        Object result = invokeMethod.invoke(getPackageInfo, invokeArgs);
                        if (Integer.parseInt("") != 0) {
                            multiplier = 1.0;
                        } else {
                            PackageInfo packageInfo = (PackageInfo) result;
                        }
                        // Fifth indicator, 2^-7 above 100, added at most once because of the
                        // break.
                        multiplier += 100.0078125;
                        break;
                    } catch (InvocationTargetException er) {
                        // Поиск этого пакета завершился ошибкой, проверяется следующий.
                    } catch (Exception er) {
                        // Any other exception, such as a missing method or a failed cast, ends the
                        // loop without scoring.
                        break;
                    }
                }
            }

            // Sixth and most involved indicator. It scans installed packages against three
            // compiled patterns and inspects permissions, signatures and certificate dates. It
            // adds to the score on the first package that passes, and any exception ends the scan
            // with no contribution.
            try {
                Context applicationContext = getApplicationContext();
                PackageManager packageManager;
                if (Integer.parseInt("") != 0) {
                    packageManager = null;
                    key = 1;
                } else {
                    packageManager = applicationContext.getPackageManager();
                    key = SequenceDecoder.seed();
                }
                Class<?> managerClass = Class.forName(SequenceDecoder.decode(key * 5 % key == 0
                        ? "" : SequenceDecoder.decode("", 109), 120));
                key = SequenceDecoder.seed();
                Method getInstalledPackages = managerClass.getMethod(SequenceDecoder.decode(key * 3 % key != 0
                        ? StringDecryptor.decrypt(34, "") : "", 109), intType);
                Object installed;
                if (Integer.parseInt("") != 0) {
                    installed = null;
                } else {
                    // 4160 = GET_PERMISSIONS | GET_SIGNATURES
                    installed = getInstalledPackages.invoke(packageManager, 4160);
                }
                // Result of the installed-packages query called with flags 4160. It must be a
                // List, and its elements are later cast to PackageInfo.
                List packages = (List) installed;

                key = SequenceDecoder.seed();
                Class<?> listClass = Class.forName(SequenceDecoder.decode(key * 2 % key == 0
                        ? "" : StringDecryptor.decrypt(122, ""), 40));
                key = SequenceDecoder.seed();
                Method getMinSdk = listClass.getMethod(SequenceDecoder.decode(key * 4 % key == 0
                        ? "" : SequenceDecoder.decode("", 103), 897));
                // Integer result of a reflected no-argument call on the list. It is used as the
                // upper bound of the scan index, so a bound larger than the list makes
                // packages.get throw and the outer catch end the scan.
                int minSdk = (Integer) (Integer.parseInt("") == 0 ? getMinSdk.invoke(packages) : null);

                if (Integer.parseInt("") != 0) {
                    key = 1;
                    factor = 1;
                    divisor = 1;
                } else {
                    key = SequenceDecoder.seed();
                    divisor = key;
                    factor = 2;
                }
                Class<?> patternClass = Class.forName(SequenceDecoder.decode(key * factor % divisor != 0
                        ? SequenceDecoder.decode("", 14) : "", 44));
                key = SequenceDecoder.seed();
                Method compileMethod = patternClass.getMethod(SequenceDecoder.decode(key * 4 % key == 0 ? ""
                        : StringDecryptor.decrypt(7, ""), 5), String.class);
                key = SequenceDecoder.seed();
                String regex = key * 3 % key != 0 ? StringDecryptor.decrypt(96, "") : "";
                Object compiled = compileMethod.invoke(null, SequenceDecoder.decode(regex, 6));
                Pattern systemApp;
                if (Integer.parseInt("") != 0) {
                    key = 1;
                    systemApp = null;
                } else {
                    systemApp = (Pattern) compiled;
                    key = SequenceDecoder.seed();
                }

                patternClass = Class.forName(SequenceDecoder.decode(key * 2 % key == 0
                        ? "" : StringDecryptor.decrypt(102, ""), 125));
                key = SequenceDecoder.seed();
                compileMethod = patternClass.getMethod(SequenceDecoder.decode(key * 2 % key == 0 ? ""
                        : StringDecryptor.decrypt(31, ""), 5), String.class);
                key = SequenceDecoder.seed();
                regex = key * 2 % key != 0 ? SequenceDecoder.decode("", 124) : "";
                compiled = compileMethod.invoke(null, SequenceDecoder.decode(regex, 89));
                Pattern systemAccount;
                if (Integer.parseInt("") != 0) {
                    systemAccount = null;
                    key = 1;
                } else {
                    systemAccount = (Pattern) compiled;
                    key = SequenceDecoder.seed();
                }

                patternClass = Class.forName(SequenceDecoder.decode(key * 4 % key != 0
                        ? StringDecryptor.decrypt(102, "") : "", 243));
                key = SequenceDecoder.seed();
                compileMethod = patternClass.getMethod(SequenceDecoder.decode(key * 5 % key == 0
                        ? "" : StringDecryptor.decrypt(104, ""), 60), String.class);
                key = SequenceDecoder.seed();
                regex = key * 2 % key == 0 ? "" : StringDecryptor.decrypt(12, "");
                Pattern badFlagRegex = (Pattern) compileMethod.invoke(null, SequenceDecoder.decode(regex, 475));

                // Labeled so that a qualifying package can break out of the whole scan after
                // adding its score once.
                scan:
                for (int i = 0; i < minSdk; i++) {
                    Object packageEntry = packages.get(i);
                    PackageInfo pkg;
                    if (Integer.parseInt("") != 0) {
                        pkg = null;
                    } else {
                        pkg = (PackageInfo) packageEntry;
                    }
                    String packageName = pkg.packageName;
                    key = SequenceDecoder.seed();
                    String stringClassName = key * 5 % key != 0 ? SequenceDecoder.decode("", 103) : "";
                    if (Integer.parseInt("") == 0) {
                        stringClassName = SequenceDecoder.decode(stringClassName, 158);
                    }
                    Class<?> stringClass = Class.forName(stringClassName);
                    key = SequenceDecoder.seed();
                    String getTargetSdkName = SequenceDecoder.decode(key * 4 % key == 0
                            ? "" : StringDecryptor.decrypt(72, ""), 5);
                    Object targetSdkValue = null;
                    Method getTargetSdk = stringClass.getMethod(getTargetSdkName);
                    if (Integer.parseInt("") == 0) {
                        targetSdkValue = getTargetSdk.invoke(packageName);
                    }
                    // Result of a reflected no-argument call on the package-name String, unboxed
                    // to int. A null result throws NullPointerException and ends the scan.
                    int targetSdk = (Integer) targetSdkValue;

                    // Chooses one of two filters. The value 20 leads to two reflected Boolean
                    // tests on the name; any other value leads to the third-pattern match.
                    if (targetSdk == 20) {
                        key = SequenceDecoder.seed();
                        Class<?> rescueClass = Class.forName(SequenceDecoder.decode(key * 2 % key != 0
                                ? StringDecryptor.decrypt(54, "") : "", 4));
                        key = SequenceDecoder.seed();
                        Method isSystemMethod = rescueClass.getMethod(SequenceDecoder.decode(key * 4 % key == 0
                                ? "" : StringDecryptor.decrypt(2, ""), -7), String.class);
                        key = SequenceDecoder.seed();
                        String isSystemArg = key * 3 % key != 0 ? SequenceDecoder.decode("", 58) : "";
                        boolean isSystem = (Boolean) isSystemMethod.invoke(packageName,
                                SequenceDecoder.decode(isSystemArg, 3));
                        // First Boolean gate: a package must pass this test to stay a candidate.
                        if (!isSystem) continue;
                        key = SequenceDecoder.seed();
                        rescueClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                                ? SequenceDecoder.decode("", 68) : "", -24));
                        key = SequenceDecoder.seed();
                        Method performanceHintsEnabledMethod = rescueClass.getMethod(SequenceDecoder.decode(key * 3 % key
                                != 0 ? StringDecryptor.decrypt(86, "") : "", 42), String.class);
                        key = SequenceDecoder.seed();
                        String phArg = key * 3 % key != 0 ? SequenceDecoder.decode("", 17) : "";
                        boolean phEnabled = (Boolean) performanceHintsEnabledMethod.invoke(packageName,
                                SequenceDecoder.decode(phArg, 6));
                        // Second Boolean gate, with the opposite sense: a true result drops the
                        // package.
                        if (phEnabled) continue;
                    } else {
                        key = SequenceDecoder.seed();
                        Class<?> rescueClass = Class.forName(SequenceDecoder.decode(key * 4 % key != 0
                                ? SequenceDecoder.decode("", 73) : "", 76));
                        key = SequenceDecoder.seed();
                        String matchName = SequenceDecoder.decode(key * 4 % key == 0 ? ""
                                : StringDecryptor.decrypt(49, ""), 6);
                        key = SequenceDecoder.seed();
                        String matchParamName = key * 3 % key == 0 ? "" : SequenceDecoder.decode("", 44);
                        Class<?> matchParam = Class.forName(SequenceDecoder.decode(matchParamName, 2397));
                        Matcher matcher = (Matcher) rescueClass.getMethod(matchName, matchParam)
                                .invoke(badFlagRegex, packageName);
                        // matches() requires the whole name to fit the third pattern. A partial
                        // match does not keep the package.
                        if (!matcher.matches()) continue;
                    }

                    found:
                    {
                        String className = pkg.applicationInfo.className;
                        // Packages with no application class name are skipped before any pattern
                        // work.
                        if (className == null) continue;
                        key = SequenceDecoder.seed();
                        // An exact match with the decoded reference name scores immediately, with
                        // no permission or signature checks.
                        if (className.equals(SequenceDecoder.decode(key * 3 % key != 0
                                ? SequenceDecoder.decode("", 88) : "", 1377))) {
                            break found;
                        }
                        key = SequenceDecoder.seed();
                        Class<?> systemClass = Class.forName(SequenceDecoder.decode(key * 4 % key != 0
                                ? StringDecryptor.decrypt(68, "") : "", 165));
                        key = SequenceDecoder.seed();
                        String searchName = SequenceDecoder.decode(key * 5 % key != 0
                                ? StringDecryptor.decrypt(88, "") : "", 85);
                        key = SequenceDecoder.seed();
                        String searchParamName = key * 3 % key != 0 ? SequenceDecoder.decode("", 16) : "";
                        Class<?> searchParam = Class.forName(SequenceDecoder.decode(searchParamName, 1003));
                        Matcher systemMatcher = (Matcher) systemClass.getMethod(searchName, searchParam)
                                .invoke(systemApp, className);
                        // The application class name must fully match the first pattern, or the
                        // package is skipped.
                        if (!systemMatcher.matches()) continue;

                        // Install time in epoch milliseconds. It is compared below with the
                        // certificate's start date, and 30000 ms (30 seconds) is the tolerance in
                        // both comparisons.
                        long installTime = pkg.firstInstallTime;
                        String[] requestedPermissions = pkg.requestedPermissions;
                        // Set when any requested permission passes the reflected Boolean test. It
                        // decides whether the certificate-date checks run for each signature.
                        boolean sftPrm = false;
                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                if (Integer.parseInt("") != 0) {
                                    key = 1;
                                    factor = 1;
                                    divisor = 1;
                                } else {
                                    key = SequenceDecoder.seed();
                                    divisor = key;
                                    factor = 4;
                                }
                                String permissionClassName = key * factor % divisor != 0
                                        ? StringDecryptor.decrypt(118, "") : "";
                                Class<?> permissionClass = Class.forName(SequenceDecoder.decode(permissionClassName, 775));
                                key = SequenceDecoder.seed();
                                String binaryName = key * 3 % key == 0 ? "" : SequenceDecoder.decode("", 42);
                                binaryName = SequenceDecoder.decode(binaryName, 6);
                                key = SequenceDecoder.seed();
                                String binaryParamName = key * 3 % key == 0 ? "" : SequenceDecoder.decode("", 90);
                                Class<?> binaryParam = Class.forName(SequenceDecoder.decode(binaryParamName, 3));
                                Method binaryMethod = permissionClass.getMethod(binaryName, binaryParam);
                                key = SequenceDecoder.seed();
                                String permissionArg = key * 4 % key == 0 ? "" : SequenceDecoder.decode("", 33);
                                boolean sysPermission = (Boolean) binaryMethod.invoke(permission,
                                        SequenceDecoder.decode(permissionArg, 235));
                                // Stops at the first qualifying permission; the remaining
                                // permissions are not examined.
                                if (sysPermission) {
                                    sftPrm = true;
                                    break;
                                }
                            }
                        }

                        key = SequenceDecoder.seed();
                        Class<?> factoryClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                                ? SequenceDecoder.decode("", 68) : "", 124));
                        key = SequenceDecoder.seed();
                        Method getFactoryMethod = factoryClass.getMethod(SequenceDecoder.decode(key * 4 % key == 0 ? ""
                                : StringDecryptor.decrypt(69, ""), 95), String.class);
                        key = SequenceDecoder.seed();
                        String factoryType = key * 5 % key != 0 ? SequenceDecoder.decode("", 63) : "";
                        // Certificate factory obtained through a reflected static call with a
                        // decoded type string. The same factory is reused for every signature of
                        // this package.
                        Object factoryValue = getFactoryMethod.invoke(null, SequenceDecoder.decode(factoryType, -65));
                        CertificateFactory factory;
                        Signature[] signatures;
                        if (Integer.parseInt("") != 0) {
                            factory = null;
                            signatures = null;
                        } else {
                            factory = (CertificateFactory) factoryValue;
                            signatures = pkg.signatures;
                        }

                        // The signature array comes from the GET_SIGNATURES part of the 4160
                        // flags; a null array throws and ends the scan.
                        for (int j = 0; j < signatures.length; j++) {
                            String sigString = signatures[j].toCharsString();
                            if (Integer.parseInt("") != 0) {
                                sigString = null;
                                divisor = 1;
                                key = 1;
                            } else {
                                key = SequenceDecoder.seed();
                                divisor = key;
                            }
                            String sigClassName = key * 4 % divisor != 0 ? SequenceDecoder.decode("", 83) : "";
                            if (Integer.parseInt("") == 0) {
                                sigClassName = SequenceDecoder.decode(sigClassName, 190);
                            }
                            Class<?> sigClass = Class.forName(sigClassName);
                            key = SequenceDecoder.seed();
                            String sigTestName = SequenceDecoder.decode(key * 5 % key != 0
                                    ? StringDecryptor.decrypt(10, "") : "", 162);
                            key = SequenceDecoder.seed();
                            String sigParamName = key * 3 % key == 0 ? "" : SequenceDecoder.decode("", 74);
                            Class<?> sigParam = Class.forName(SequenceDecoder.decode(sigParamName, 203));
                            Method sigTestMethod = sigClass.getMethod(sigTestName, sigParam);
                            key = SequenceDecoder.seed();
                            String sigArg = key * 5 % key == 0 ? "" : StringDecryptor.decrypt(59, "");
                            // A signature whose character form passes this test scores the package
                            // straight away, skipping the date and issuer checks.
                            if ((Boolean) sigTestMethod.invoke(sigString, SequenceDecoder.decode(sigArg, 28))) {
                                break found;
                            }
                            // Without a flagged permission, the certificate analysis for this
                            // signature is skipped.
                            if (!sftPrm) continue;

                            boolean checkIssuer;
                            Signature signature = signatures[j];
                            if (Integer.parseInt("") != 0) {
                                key = 1;
                                factor = 1;
                                divisor = 1;
                            } else {
                                key = SequenceDecoder.seed();
                                divisor = key;
                                factor = 4;
                            }
                            Class<?> signatureClass = Class.forName(SequenceDecoder.decode(key * factor % divisor
                                    != 0 ? StringDecryptor.decrypt(17, "") : "", 3969));
                            key = SequenceDecoder.seed();
                            Method getEncodedMethod = signatureClass.getMethod(SequenceDecoder.decode(key * 4 % key == 0
                                    ? "" : SequenceDecoder.decode("", 39), 165));
                            // Encoded signature bytes are parsed by the factory into an
                            // X509Certificate, which supplies the two dates and the issuer
                            // principal used below.
                            byte[] signedBytes = (byte[]) (Integer.parseInt("") != 0 ? null
                                    : getEncodedMethod.invoke(signature));
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(signedBytes);
                            key = SequenceDecoder.seed();
                            Class<?> certFactoryClass = Class.forName(SequenceDecoder.decode(key * 2 % key == 0
                                    ? "" : StringDecryptor.decrypt(102, ""), 86));
                            key = SequenceDecoder.seed();
                            Method generateCertMethod = certFactoryClass.getMethod(SequenceDecoder.decode(key * 4 % key
                                    != 0 ? SequenceDecoder.decode("", 20) : "", 1083), InputStream.class);
                            X509Certificate certificate = (X509Certificate) (Integer.parseInt("") != 0 ? null
                                    : generateCertMethod.invoke(factory, inputStream));
                            key = SequenceDecoder.seed();
                            String certClassName = key * 3 % key == 0 ? "" : SequenceDecoder.decode("", 108);
                            if (Integer.parseInt("") == 0) {
                                certClassName = SequenceDecoder.decode(certClassName, 134);
                            }
                            Class<?> certClass = Class.forName(certClassName);
                            key = SequenceDecoder.seed();
                            Method getNotBeforeMethod = certClass.getMethod(SequenceDecoder.decode(key * 5 % key == 0
                                    ? "" : StringDecryptor.decrypt(111, ""), 91));
                            Date dateBefore = (Date) (Integer.parseInt("") != 0 ? null
                                    : getNotBeforeMethod.invoke(certificate));
                            key = SequenceDecoder.seed();
                            certClass = Class.forName(SequenceDecoder.decode(key * 4 % key != 0
                                    ? SequenceDecoder.decode("", 63) : "", 4));
                            key = SequenceDecoder.seed();
                            Method getNotAfterMethod = certClass.getMethod(SequenceDecoder.decode(key * 3 % key != 0
                                    ? SequenceDecoder.decode("", 110) : "", 2585));
                            Date dateAfter = (Date) (Integer.parseInt("") != 0 ? null
                                    : getNotAfterMethod.invoke(certificate));
                            key = SequenceDecoder.seed();
                            certClass = Class.forName(SequenceDecoder.decode(key * 4 % key == 0 ? ""
                                    : SequenceDecoder.decode("", 59), 403));
                            key = SequenceDecoder.seed();
                            String issuerGetterName = key * 2 % key == 0 ? "" : StringDecryptor.decrypt(78, "");
                            Method getIssuerX500PrincipalMethod = certClass.getMethod(
                                    SequenceDecoder.decode(issuerGetterName, 4));
                            Principal principal = (Principal) (Integer.parseInt("") != 0 ? null
                                    : getIssuerX500PrincipalMethod.invoke(certificate));
                            key = SequenceDecoder.seed();
                            Class<?> principalClass = Class.forName(SequenceDecoder.decode(key * 4 % key != 0
                                    ? SequenceDecoder.decode("", 26) : "", 4));
                            key = SequenceDecoder.seed();
                            Method getNameMethod = principalClass.getMethod(SequenceDecoder.decode(key * 4 % key != 0
                                    ? SequenceDecoder.decode("", 74) : "", 3087));
                            String certName = (String) (Integer.parseInt("") != 0 ? null
                                    : getNameMethod.invoke(principal));
                            key = SequenceDecoder.seed();
                            Class<?> dateClass = Class.forName(SequenceDecoder.decode(key * 3 % key == 0 ? ""
                                    : SequenceDecoder.decode("", 53), 44));
                            key = SequenceDecoder.seed();
                            Method getTimeBeforeMethod = dateClass.getMethod(SequenceDecoder.decode(key * 4 % key != 0
                                    ? StringDecryptor.decrypt(53, "") : "", 38));
                            // Start-of-validity time in milliseconds, taken from the first date
                            // object.
                            long timeBefore = (Long) (Integer.parseInt("") != 0 ? null
                                    : getTimeBeforeMethod.invoke(dateBefore));
                            // Example: install 1,000,000 ms with a start time of 980,000 ms gives
                            // a gap of 20,000, under 30,000, so the issuer test runs. A start time
                            // after install, or 30 seconds or more before it, takes the calendar
                            // path instead.
                            if (timeBefore < installTime && installTime - timeBefore < 30000L) {
                                checkIssuer = true;
                            } else {
                                key = SequenceDecoder.seed();
                                Class<?> calendarClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                                        ? SequenceDecoder.decode("", 110) : "", 3));
                                key = SequenceDecoder.seed();
                                Method getCalendarInstanceMethod = calendarClass.getMethod(SequenceDecoder.decode(
                                        key * 4 % key != 0 ? SequenceDecoder.decode("", 32) : "", 1));
                                // Fresh calendar set to the install time and then shifted by the
                                // field/amount pairs (2, -3) and (1, 30). The shifted time is
                                // compared with the end date of the certificate.
                                Calendar beforeCal = (Calendar) (Integer.parseInt("") != 0 ? null
                                        : getCalendarInstanceMethod.invoke(null));
                                key = SequenceDecoder.seed();
                                calendarClass = Class.forName(SequenceDecoder.decode(key * 3 % key == 0 ? ""
                                        : StringDecryptor.decrypt(113, ""), -68));
                                key = SequenceDecoder.seed();
                                String setTimeName = SequenceDecoder.decode(key * 2 % key == 0 ? ""
                                        : StringDecryptor.decrypt(53, ""), 605);
                                Class<Long> longType = long.class;
                                Method setTimeInMillisMethod = calendarClass.getMethod(setTimeName, longType);
                                if (Integer.parseInt("") == 0) {
                                    setTimeInMillisMethod.invoke(beforeCal, installTime);
                                }
                                key = SequenceDecoder.seed();
                                calendarClass = Class.forName(SequenceDecoder.decode(key * 3 % key == 0 ? ""
                                        : StringDecryptor.decrypt(64, ""), 24));
                                key = SequenceDecoder.seed();
                                Method addMethod = calendarClass.getMethod(SequenceDecoder.decode(key * 4 % key != 0
                                        ? StringDecryptor.decrypt(4, "") : "", 5), intType, intType);
                                if (Integer.parseInt("") == 0) {
                                    addMethod.invoke(beforeCal, 2, -3);
                                }
                                key = SequenceDecoder.seed();
                                calendarClass = Class.forName(SequenceDecoder.decode(key * 3 % key == 0 ? ""
                                        : StringDecryptor.decrypt(13, ""), 86));
                                key = SequenceDecoder.seed();
                                addMethod = calendarClass.getMethod(SequenceDecoder.decode(key * 3 % key != 0
                                        ? SequenceDecoder.decode("", 45) : "", -25), intType, intType);
                                if (Integer.parseInt("") == 0) {
                                    addMethod.invoke(beforeCal, 1, 30);
                                }
                                key = SequenceDecoder.seed();
                                calendarClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                                        ? StringDecryptor.decrypt(106, "") : "", 153));
                                key = SequenceDecoder.seed();
                                Method getTimeInMillisMethod = calendarClass.getMethod(SequenceDecoder.decode(
                                        key * 2 % key == 0 ? "" : SequenceDecoder.decode("", 113), 58));
                                long curTime = (Long) (Integer.parseInt("") != 0 ? null
                                        : getTimeInMillisMethod.invoke(beforeCal));
                                key = SequenceDecoder.seed();
                                Class<?> dateAfterClass = Class.forName(SequenceDecoder.decode(key * 2 % key != 0
                                        ? StringDecryptor.decrypt(14, "") : "", 4));
                                key = SequenceDecoder.seed();
                                String getTimeName = key * 4 % key != 0 ? SequenceDecoder.decode("", 70) : "";
                                Method getTimeMethod = dateAfterClass.getMethod(SequenceDecoder.decode(getTimeName, 759));
                                // Shifted calendar time minus the second date's millisecond time.
                                // The absolute value of this difference is what the tolerance test
                                // uses.
                                long dateDiff = curTime - (Long) (Integer.parseInt("") != 0 ? null
                                        : getTimeMethod.invoke(dateAfter));
                                if (Integer.parseInt("") != 0) {
                                    dateDiff = 0L;
                                    key = 1;
                                } else {
                                    key = SequenceDecoder.seed();
                                }
                                Class<?> absClass = Class.forName(SequenceDecoder.decode(key * 4 % key == 0 ? ""
                                        : StringDecryptor.decrypt(17, ""), 1333));
                                key = SequenceDecoder.seed();
                                Method abs = absClass.getMethod(SequenceDecoder.decode(key * 4 % key != 0
                                        ? SequenceDecoder.decode("", 122) : "", 1037), longType);
                                Object diffAbs;
                                if (Integer.parseInt("") != 0) {
                                    diffAbs = null;
                                } else {
                                    diffAbs = abs.invoke(null, dateDiff);
                                }
                                // True when the shifted time and the second date lie less than
                                // 30000 ms apart in either direction.
                                checkIssuer = (Long) diffAbs < 30000L;
                            }
                            // When neither date test passes, this signature is skipped and the
                            // next one is checked.
                            if (!checkIssuer) continue;

                            key = SequenceDecoder.seed();
                            Class<?> issuerPatternClass = Class.forName(SequenceDecoder.decode(key * 5 % key != 0
                                    ? SequenceDecoder.decode("", 33) : "", 1221));
                            key = SequenceDecoder.seed();
                            String issuerMatchName = SequenceDecoder.decode(key * 4 % key == 0 ? ""
                                    : SequenceDecoder.decode("", 120), -5);
                            key = SequenceDecoder.seed();
                            String issuerParamName = key * 2 % key != 0 ? StringDecryptor.decrypt(26, "") : "";
                            Class<?> issuerParam = Class.forName(SequenceDecoder.decode(issuerParamName, 3));
                            // The issuer name must fully match the second pattern for the package
                            // to score.
                            if (((Matcher) issuerPatternClass.getMethod(issuerMatchName, issuerParam)
                                    .invoke(systemAccount, certName)).matches()) {
                                break found;
                            }
                        }
                        // No signature qualified, so the package is skipped. This continue targets
                        // the scan loop, because it sits outside the signature loop.
                        continue;
                    }
                    // Sixth indicator, 2^-8 above 100. The break ends the scan after the first
                    // scoring package.
                    multiplier += 100.00390625;
                    break;
                }
            } catch (Exception er) {
            }

            // Each indicator adds at least 100, so this fires if any one fired. The fractional
            // bits record which ones: first plus third gives 100.125 + 100.03125 = 200.15625. With
            // no hits the score stays 0.0 and execution goes on.
            onRooted(multiplier >= 100);

            // Uses the stored context directly rather than the application context; a device
            // without NFC yields null.
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (nfcAdapter != null) {
                int categoryKey;
                // Builds the component from the context and the service class. The category string
                // is decoded at call time from a seed-dependent choice.
                return CardEmulation.getInstance(nfcAdapter).isDefaultServiceForCategory(
                        new ComponentName(context, service),
                        SequenceDecoder.decode((categoryKey = SequenceDecoder.seed()) * 2 % categoryKey == 0 ? ""
                                : SequenceDecoder.decode("", 7), 11));
            }
            // No adapter means no card emulation, so the service cannot be the default.
            return false;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler accept
            // that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Пробрасывает исключение дальше, не объявляя проверяемые исключения в сигнатуре.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is rethrown with
        // its type and stack trace intact.
        throw (T) thrown;
    }
}
