/*
 * Keeps a license entry checked on a repeating schedule and passes entry changes on to an inner
 * client and to the base class av. The constructor derives that client and a fixed interval from
 * licenseInfo. e() hands a check runnable to the pooled executor. Each run reads the current entry
 * and uses the remembered failure in cachedMessage to decide whether to build and verify a
 * ValidateKeyResponse. From the result it picks an Action, may store an updated entry, cache an
 * error or show a warning, and then schedules e() again on the application scheduler. Almost every
 * method packs its integer arguments into one 64-bit key, XORs it with a constant and splits the
 * result into the arguments of the next call, so the argument values must be passed on exactly.
 * User-visible strings come from decodeString, which decodes entries of a table built once by the
 * static initializer.
 */
package com.intellij.ide.a.c;

import com.intellij.a.d.a_2;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.ls.responses.ValidateKeyResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import runtime.reflect.ReflectionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.ide.PooledThreadExecutor;

/**
 * Relies on members inherited from av: a() supplies the entry each check reads, c_2 is returned by
 * getLicenseInfo and queried when a request is built, and the four-argument b(...) receives every
 * entry change made here, including the null passed after a clear.
 */
public class a6 extends av implements com.intellij.ide.a.s
{
    /**
     * Created once in the constructor from licenseInfo.e(...). b(int, short, int) reads the
     * current entry from it, f clears it through b(), and a(entry, ...) forwards a new entry to
     * it.
     */
    private final N licenseClient;
    
    /**
     * Supplied by the constructor. Both the check and the runnable in checkCachedKey call its
     * d(...) and a(...) after an entry has been replaced or dropped.
     */
    final @NotNull Q reporter;
    
    /**
     * Touched only through members resolved by reflection: one is invoked at the start of each
     * check run, and its counterpart is invoked in the finally block after the next run has been
     * scheduled.
     */
    private final Lock updateLock = new ReentrantLock();
    
    /**
     * Pair of the entry key (a) and the message (b) from the last failed validation. Null means no
     * failure is remembered, which makes the next run that finds a key validate afresh. It is
     * volatile because it is written from executor threads and read by later runs on other
     * threads.
     */
    private volatile com.jetbrains.b.b.au<String, String> cachedMessage = null;
    /**
     * Future of the pending follow-up run. Each non-test run replaces it with the future it
     * schedules, after first handling the previous one if that one has not finished.
     */
    private volatile ScheduledFuture<?> scheduledCheck;

    /**
     * Computed once in the constructor and passed as the last argument of every validation request
     * that e() builds.
     */
    private final long checkInterval;

    /**
     * Static, so it is shared by all instances. The static initializer sets it to 0, and it is
     * read only through getCheckStatus.
     */
    private static int checkStatus;

    public a6(@NotNull char agreementVersion,
              int userId,
              @NotNull Q r,
              com.intellij.ide.a.v licenseInfo,
              short userStamp) {
        super(licenseInfo);
        try
        {
            // Packs the three arguments into one key: agreementVersion goes in bits 48 to 63, the
            // low 32 bits of userId go in bits 16 to 47, and the low 16 bits of userStamp go in
            // bits 0 to 15. For example, 1, 2 and 3 give 0x0001_0000_0002_0003. The shifts drop
            // the sign extension of a negative short.
            long key = (long) agreementVersion << 48 | (long) userId << 32 >>> 16 | (long) userStamp << 48 >>> 48;
            // The XOR with two different constants gives two independent keys, one for the
            // interval computation and one for the client lookup. Each key must be split exactly
            // the way its consumer below expects.
            long intervalKey = key ^ 0x333c9c718737L;
            long clientKey = key ^ 0x64852ef4b2a4L;
            // The flag returned by Q.d() decides where the date used for checkInterval comes from.
            boolean debug = Q.d();

            reporter = r;
            // Splits clientKey into a short from bits 48 to 63, a short from bits 32 to 47 and an
            // int from bits 0 to 31. These three values are the arguments licenseInfo.e needs to
            // return the client.
            licenseClient = licenseInfo.e((short) (clientKey >>> 48), (short) (clientKey << 16 >>> 48), (int) (clientKey << 32 >>> 32));
            Date date;
            // This path is taken only when the flag is set and licenseInfo is not a
            // com.intellij.ide.a.u. The date is then taken from the major release build date of
            // the running application.
            if (debug && !(licenseInfo instanceof com.intellij.ide.a.u))
            {
                // the members called by reflection are selected by encoded keys
                Calendar buildDate = ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate();
                Object[] args = ReflectionHelper.noArgs();
                // The member resolved from the constant and key is invoked with no arguments on
                // the Calendar, and its result is cast to Date.
                Method timeMethod = ReflectionHelper.method(-5977103098634623446L, key);
                try
                {
                    date = (Date) timeMethod.invoke(buildDate, args);
                }
                catch (InvocationTargetException e)
                {
                    // Rethrows the exception that the reflective call itself raised, so the outer
                    // catch sees the original failure rather than the reflection wrapper.
                    throw e.getTargetException();
                }
            }
            else
            {
                // Reached when the flag is off or licenseInfo is a u. licenseInfo must then be a
                // u, otherwise the cast throws ClassCastException, which the outer catch rethrows
                // unchanged.
                date = ((com.intellij.ide.a.u) licenseInfo).a_4();
            }
            // intervalKey is split into a char from bits 48 to 63, an int from bits 16 to 47 and a
            // char from bits 0 to 15, and these are passed together with the chosen date to
            // com.intellij.a.b.l.a.
            checkInterval = com.intellij.a.b.l.a((char) (intervalKey >>> 48), (int) (intervalKey << 16 >>> 32), date, (char) (intervalKey << 48 >>> 48));
        }
        catch (Throwable thrown)
        {
            // Lets a checked Throwable leave a constructor that declares no exceptions. The
            // expression never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new argument key and passes entry straight on to the inherited four-argument
     * b(...). a(Object) reaches this method with fixed arguments.
     */
    public void resetLicense(int userStamp, char agreementVersion, int userId, a_2 entry)
    {
        // Packs userStamp into bits 32 to 63, agreementVersion into bits 16 to 31 and the low 16
        // bits of userId into bits 0 to 15, then XORs the result with a constant. For example, 1,
        // 2 and 3 give 0x0000_0001_0002_0003 before the XOR.
        long key = ((long) userStamp << 32 | (long) agreementVersion << 48 >>> 32 | (long) userId << 48 >>> 48) ^ 0x7dedcc9c3f94L;
        // The split is a short from bits 48 to 63, an int from bits 16 to 47 and an int from bits
        // 0 to 15, which is the argument order of b(short, int, int, entry).
        b((short) (int) (key >>> 48), (int) (key << 16 >>> 32), (int) (key << 48 >>> 48), entry);
    }

    @Override
    public void b(int source, short destination, int cleanState)
    {
        // Packs source into bits 32 to 63, destination into bits 16 to 31 and the low 16 bits of
        // cleanState into bits 0 to 15.
        long key = (long) source << 32 | (long) destination << 48 >>> 32 | (long) cleanState << 48 >>> 48;
        long lookupKey = key ^ 0x1cd5aa774ea2L;
        long resetKey = key ^ 0x7d33dc755f2eL;
        // Reads the client's current entry with the arguments derived from lookupKey.
        a_2 entry = licenseClient.a((short) (int) (lookupKey >>> 48), (int) (lookupKey << 16 >>> 32), (int) (lookupKey << 48 >>> 48));
        // An entry of type ar is passed on as null, so the base class receives either a real entry
        // or nothing.
        b((short) (int) (resetKey >>> 48), (int) (resetKey << 16 >>> 32), (int) (resetKey << 48 >>> 48), entry instanceof ar ? null : entry);
    }

    @Override
    public void f(short cacheSize, short bufferSize, int entryFactory)
    {
        // Packs cacheSize into bits 48 to 63, bufferSize into bits 32 to 47 and entryFactory into
        // bits 0 to 31, then XORs with a constant to get the key for the reset call below.
        long key = ((long) cacheSize << 48 | (long) bufferSize << 48 >>> 16 | (long) entryFactory << 32 >>> 32) ^ 0x1e4db2083a7cL;
        // Clears the client first, so the null handed to the base class next matches the client's
        // state. checkCachedKey relies on this order when it drops a cached failure.
        licenseClient.b();
        b((short) (int) (key >>> 48), (int) (key << 16 >>> 32), (int) (key << 48 >>> 48), null);
    }

    @Override
    public void a(a_2 entry, byte componentCount, int assetId, int productStamp) throws au
    {
        // Packs componentCount into bits 56 to 63, the low 32 bits of assetId into bits 24 to 55
        // and the low 24 bits of productStamp into bits 0 to 23. For example, 1, 2 and 3 give
        // 0x0100_0000_0200_0003 before the XOR.
        long key = ((long) componentCount << 56 | (long) assetId << 32 >>> 8 | (long) productStamp << 40 >>> 40) ^ 0xba773b00485L;
        // The client receives the top 32 bits as a long, the entry, and the low 32 bits as an int.
        // Exceptions of type au from the client reach the caller unchanged.
        licenseClient.a(key >>> 32, entry, (int) (key << 32 >>> 32));
    }

    /**
     * Returns the inherited c_2 field as stored by the base class.
     */
    public com.intellij.ide.a.v getLicenseInfo() { return c_2; }

    /**
     * Only schedules the check. The runnable below does the work when the executor runs it and
     * then, outside testMode, queues the next call to e() on the application scheduler. This forms
     * a chain with one pending follow-up per run.
     */
    @Override
    public void e(short message,
                  short date,
                  int productContext)
    {
        try
        {
            // Packs message into bits 48 to 63, date into bits 32 to 47 and productContext into
            // bits 0 to 31. The key selects the executor member used at the end of this method.
            long executorKey = (long) message << 48 | (long) date << 48 >>> 16 | (long) productContext << 32 >>> 32;
            // The runnable is handed to the shared pooled executor rather than run on the caller's
            // thread.
            ExecutorService service = PooledThreadExecutor.INSTANCE;
            Object[] runArgs = ReflectionHelper.args((Runnable) () -> {
                try
                {
                    // The fixed seed replaces the caller's key inside the runnable. Every
                    // reflective lookup and argument key in the check body is derived from it.
                    long seed = 126772313845514L;
                    // argument keys for the calls below
                    long visitKey = seed ^ 0x3c88a69a580cL;
                    // Three-part keys split as an int from bits 32 to 63, a char from bits 16 to
                    // 31 and a short from bits 0 to 15. The same triple serves every call on
                    // agreement.a_4().b(...).
                    int visitId = (int) (visitKey >>> 32);
                    int visitChar = (int) (visitKey << 32 >>> 48);
                    int visitStamp = (int) (visitKey << 48 >>> 48);
                    long verifyKey = seed ^ 0x2e4a5c5bfdfdL;
                    // This split gives a byte from bits 56 to 63, an int from bits 24 to 55 and 24
                    // bits from bits 0 to 23. It matches the packing done by a(entry, byte, int,
                    // int).
                    int verifyByte = (int) (verifyKey >>> 56);
                    int verifyId = (int) (verifyKey << 8 >>> 32);
                    int verifyStamp = (int) (verifyKey << 40 >>> 40);
                    long changeKey = seed ^ 0x13a84f8729caL;
                    // changeSeed keeps the low 48 bits as a long. notifyIfChanged puts the high
                    // short and this long back together into one key.
                    int changeStamp = (int) (changeKey >>> 48);
                    long changeSeed = changeKey << 16 >>> 16;
                    long reportKey = seed ^ 0x622616d81149L;
                    // Split into two 32-bit halves for reporter.a(int, int).
                    int reportHigh = (int) (reportKey >>> 32);
                    int reportLow = (int) (reportKey << 32 >>> 32);
                    long resetKey = seed ^ 0x489a30d48c01L;
                    int resetStamp = (int) (resetKey >>> 48);
                    int resetId = (int) (resetKey << 16 >>> 32);
                    int resetLow = (int) (resetKey << 48 >>> 48);
                    long requestKey = seed ^ 0x5cc3136c65a9L;
                    int requestId = (int) (requestKey >>> 32);
                    int requestChar = (int) (requestKey << 32 >>> 48);
                    int requestStamp = (int) (requestKey << 48 >>> 48);
                    long clearKey = seed ^ 0x19a2d3c370a0L;
                    // Split into two 16-bit parts and a 32-bit part for reporter.d(char, char,
                    // int).
                    int clearHigh = (int) (clearKey >>> 48);
                    int clearMid = (int) (clearKey << 16 >>> 48);
                    int clearLow = (int) (clearKey << 32 >>> 32);
                    long storeKey = seed ^ 0x353df2eac87L;
                    int storeByte = (int) (storeKey >>> 56);
                    int storeId = (int) (storeKey << 8 >>> 32);
                    int storeLow = (int) (storeKey << 40 >>> 40);
                    long entryKey = seed ^ 0x6bd719a92c17L;
                    int entryId = (int) (entryKey >>> 32);
                    int entryChar = (int) (entryKey << 32 >>> 48);
                    int entryLow = (int) (entryKey << 48 >>> 48);
                    long notifyKey = seed ^ 0x3743fb898e41L;
                    int notifyHigh = (int) (notifyKey >>> 48);
                    int notifyMid = (int) (notifyKey << 16 >>> 48);
                    int notifyLow = (int) (notifyKey << 32 >>> 32);

                    // The flag from Q.e_3() changes nearly every later branch: how the key is
                    // read, the cache comparison, which delay is accepted, and whether the run
                    // reschedules itself.
                    boolean testMode = Q.e_3();
                    Lock lock = updateLock;
                    Object[] acquireArgs = ReflectionHelper.noArgs();
                    Method acquireMethod = ReflectionHelper.method(-1208003903025095803L, seed);
                    try
                    {
                        // Invoked before the try whose finally block makes the counterpart call.
                        // If this call fails, the check body and the follow-up scheduling are both
                        // skipped.
                        acquireMethod.invoke(lock, acquireArgs);
                    }
                    catch (InvocationTargetException e)
                    {
                        throw e.getTargetException();
                    }
                    // Default wait before the next run, 86,400,000 ms. The branches below only
                    // lower it or replace it with a value taken from the response.
                    long delay = TimeUnit.DAYS.toMillis(1);
                    // Holds a failure from the check body so that scheduling and the finally block
                    // still run. It is rethrown only after both have finished.
                    Throwable checkFailure = null;
                    try
                    {
                        // The entry comes from the inherited a(), so each run sees the entry as it
                        // is now, including one replaced by an earlier run.
                        a_2 entry = a();

                        // Outside testMode an entry that is not of type a_ gives a null agreement.
                        // The key is then read from entry.g() instead.
                        a_ agreement = testMode || entry instanceof a_ ? (a_) entry : null;
                        String licenseKey;
                        if (testMode)
                        {
                            licenseKey = (String) (Object) agreement;
                        }
                        else if (agreement != null)
                        {
                            // The U object passed to b(...) decides what the agreement renders,
                            // and the result is used as the key string.
                            licenseKey = (String) agreement.a_4().b(new U(), visitId, (char) visitChar, (short) visitStamp);
                        }
                        else
                        {
                            // A missing entry gives a null key, which the next step treats like a
                            // blank key.
                            licenseKey = entry != null ? entry.g() : null;
                        }

                        // Read once so the decision below uses a single snapshot, even if another
                        // thread changes the field in the meantime.
                        com.jetbrains.b.b.au cached = cachedMessage;
                        boolean validate;
                        if (!testMode && (licenseKey == null || StringUtil.isEmptyOrSpaces(licenseKey)))
                        {
                            // Dropping the cached failure means that when a key appears later, the
                            // first run to find it goes straight to validation.
                            cachedMessage = null;
                            delay = TimeUnit.HOURS.toMillis(1);// no license key - retry in an hour
                            validate = false;
                        }
                        else if (!testMode && cached == null)
                        {
                            // No failure is remembered for this key yet, so the run validates.
                            validate = true;
                        }
                        else
                        {
                            // Compares the key of the remembered failure with the entry's current
                            // key. For example, a cached "K1" and a current "K1" are the same key;
                            // a cached "K1" and a current "K2" are not, which leads to a fresh
                            // validation outside testMode.
                            boolean sameKey = ((String) (testMode ? cached : cached.a)).equals(entry.g());
                            if (!testMode && sameKey)
                            {
                                // For an unchanged key the remembered message is passed to
                                // checkCachedKey again instead of asking anew. If it returns
                                // false, the delay drops to five minutes.
                                if (!checkCachedKey((String) cached.b))
                                {
                                    delay = TimeUnit.MINUTES.toMillis(5);// retry in 5 minutes
                                }
                                validate = false;
                            }
                            else if (testMode && !sameKey)
                            {
                                // In testMode a changed key is validated and the next run comes in
                                // five minutes.
                                delay = TimeUnit.MINUTES.toMillis(5);
                                validate = true;
                            }
                            else
                            {
                                // Outside testMode this is reached only with a changed key and
                                // leads to validation. In testMode with an unchanged key,
                                // validation is skipped.
                                validate = !testMode;
                            }
                        }

                        if (validate)
                        {
                            // Clearing the cache before the request means a run that fails
                            // part-way leaves no stale failure behind. The next run then validates
                            // again.
                            cachedMessage = null;
                            // Every failure from here to the end of validation is swallowed by the
                            // empty catch. Whatever delay had been set before the failure is still
                            // used for scheduling.
                            try
                            {
                                String agreementInfo;
                                if (testMode)
                                {
                                    agreementInfo = String.valueOf(agreement);
                                }
                                else
                                {
                                    // Without an agreement the request carries an empty string
                                    // rather than null outside testMode.
                                    agreementInfo = agreement != null ? String.valueOf(agreement.a_4().b(new aQ(), visitId, (char) visitChar, (short) visitStamp)) : null;
                                }
                                // The request combines values from c_2, the key, the agreement
                                // text, the packed request arguments and checkInterval, with null
                                // as the eighth argument.
                                ValidateKeyResponse response =
                                    com.jetbrains.b.b.aY.a(
                                        requestId,
                                        c_2.a().d(),
                                        licenseKey,
                                        testMode ? agreementInfo : (agreementInfo != null ? agreementInfo : ""),
                                        (char) requestChar,
                                        c_2.c(),
                                        requestStamp,
                                        (String) null,
                                        checkInterval
                                    );

                                boolean isValid;
                                try {
                                    Object[] encodedArgs = ReflectionHelper.noArgs();
                                    Method encodedMethod = ReflectionHelper.method(-1204414148684685896L, seed);
                                    String encodedResponse;
                                    try
                                    {
                                        // The first string taken from the response is read through
                                        // the member resolved from the seed. The second string
                                        // comes from com.jetbrains.b.b.av.a.
                                        encodedResponse = (String) encodedMethod.invoke(response, encodedArgs);
                                    }
                                    catch (InvocationTargetException e)
                                    {
                                        throw e.getTargetException();
                                    }
                                    String decodedResponse = com.jetbrains.b.b.av.a(response);
                                    // Returns a pair: b holds a com.jetbrains.crypto.Y, and a
                                    // holds the byte array it checks against.
                                    com.jetbrains.b.b.au key = com.jetbrains.crypto.T.b_3.a(encodedResponse, (byte) verifyByte, verifyId, decodedResponse, verifyStamp);
                                    // The response counts as valid only if Y.a accepts the UTF-8
                                    // bytes of the decoded string together with that byte array.
                                    isValid = ((com.jetbrains.crypto.Y) key.b).a(decodedResponse.getBytes(StandardCharsets.UTF_8), (byte[]) key.a);
                                } catch (Throwable ignored) {
                                    // Any failure during verification, including a null or a
                                    // reflective error, makes the response count as invalid
                                    // instead of ending the run.
                                    isValid = false;
                                }

                                Action action = null;
                                Throwable actionFailure = null;
                                try
                                {
                                    if (!isValid)
                                    {
                                        // An invalid response always gets the action stored in the
                                        // static field selected by the first key. The branches
                                        // below use the same action as their fallback.
                                        action = (Action) ReflectionHelper.field(-1209687379685356937L, seed).get(null);
                                    }
                                    else if (!testMode && response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-1208027317809775686L, seed).get(null))
                                    {
                                        // For a valid response whose code equals the first code
                                        // field, the action is the one the later branches also use
                                        // as a replacement.
                                        action = (Action) ReflectionHelper.field(-1205247187591707693L, seed).get(null);
                                    }
                                    else
                                    {
                                        Object[] delayArgs = ReflectionHelper.noArgs();
                                        Method delayMethod = ReflectionHelper.method(-1210203044170677100L, seed);
                                        long nextDelay;
                                        try
                                        {
                                            // The wait the response asks for is read here. Outside
                                            // testMode, 0 or a negative value keeps the delay set
                                            // earlier, for example one day. A positive 600,000
                                            // becomes the next delay.
                                            nextDelay = (Long) delayMethod.invoke(response, delayArgs);
                                        }
                                        catch (InvocationTargetException e)
                                        {
                                            throw e.getTargetException();
                                        }
                                        if (testMode || nextDelay > 0L)
                                        {
                                            delay = nextDelay;
                                        }

                                        // A second code field selects the path that may replace
                                        // the entry.
                                        if (!testMode && response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-1195317227527446841L, seed).get(null))
                                        {
                                            Object[] actionArgs = ReflectionHelper.noArgs();
                                            Method actionMethod = ReflectionHelper.method(-1203158217223364846L, seed);
                                            Action responseAction;
                                            try
                                            {
                                                responseAction = (Action) actionMethod.invoke(response, actionArgs);
                                            }
                                            catch (InvocationTargetException e)
                                            {
                                                throw e.getTargetException();
                                            }
                                            // Any action the response gives other than the one
                                            // stored in the third action field is replaced by the
                                            // action from the earlier code branch.
                                            if (responseAction != (Action) ReflectionHelper.field(-1209837762224949676L, seed).get(null))
                                            {
                                                responseAction = (Action) ReflectionHelper.field(-1205247187591707693L, seed).get(null);
                                            }
                                            action = responseAction;

                                            Object[] contentArgs = ReflectionHelper.noArgs();
                                            Method contentMethod = ReflectionHelper.method(-1209373437583420453L, seed);
                                            String content;
                                            try
                                            {
                                                // Content is taken from the response through its own
                                                // reflective member.
                                                content = (String) contentMethod.invoke(response, contentArgs);
                                            }
                                            catch (InvocationTargetException e)
                                            {
                                                throw e.getTargetException();
                                            }
                                            // Only non-empty content together with an existing
                                            // agreement leads to a new entry. Otherwise the chosen
                                            // action stands without any change to the entry.
                                            if (content != null && !content.isEmpty() && agreement != null)
                                            {
                                                // The new aC combines the content with two parts of
                                                // the old agreement and the packed entry arguments.
                                                aC updated = new aC(content, entryId, agreement.c_3(), (short) entryChar, agreement.d(), entryLow);

                                                // Stores the new entry in licenseClient through
                                                // a(entry, ...) before the base class is told about
                                                // it, so both hold the same entry.
                                                a(updated, (byte) storeByte, storeId, storeLow);

                                                // Passes the new entry to the inherited b(...) with
                                                // the derived reset arguments.
                                                b((short) resetStamp, resetId, resetLow, updated);

                                                // The reporter is updated with the clear arguments
                                                // and then the report arguments, in that order.
                                                reporter.d((char) clearHigh, (char) clearMid, clearLow);
                                                reporter.a(reportHigh, reportLow);
                                                // Renders the old and the new agreement with the
                                                // same K object, so notifyIfChanged compares like
                                                // with like.
                                                notifyIfChanged(String.valueOf(agreement.a_4().b(new K(), visitId, (char) visitChar, (short) visitStamp)),
                                                        (short) changeStamp,
                                                        changeSeed,
                                                        String.valueOf(updated.a_4().b(new K(), visitId, (char) visitChar, (short) visitStamp)));
                                            }
                                        }
                                        else
                                        {
                                            Object[] actionArgs = ReflectionHelper.noArgs();
                                            Method actionMethod = ReflectionHelper.method(-1203158217223364846L, seed);
                                            try
                                            {
                                                // On every other path the action comes directly from
                                                // the response.
                                                action = (Action) actionMethod.invoke(response, actionArgs);
                                            }
                                            catch (InvocationTargetException e)
                                            {
                                                throw e.getTargetException();
                                            }
                                            // Outside testMode a missing action, or the one used
                                            // for the first code, falls back to the action that
                                            // invalid responses get.
                                            if (!testMode && (action == null || action == (Action) ReflectionHelper.field(-1205247187591707693L, seed).get(null)))
                                            {
                                                action = (Action) ReflectionHelper.field(-1209687379685356937L, seed).get(null);
                                            }
                                        }
                                    }
                                }
                                catch (Throwable failure)
                                {
                                    // A failure while choosing the action does not stop the run.
                                    // It only changes the notification title below, and action
                                    // keeps whatever value it had been given before the failure.
                                    actionFailure = failure;
                                }

                                // The response message is used both as the cached error and as the
                                // notification text.
                                String errorMessage = response.getMessage();
                                boolean notify = false;
                                if (testMode)
                                {
                                    if (!isValid)
                                    {
                                        // In testMode an invalid response is cached under the
                                        // entry's key and raises a notification.
                                        cachedMessage = new com.jetbrains.b.b.au<>(entry.g(), errorMessage);
                                        // Caps the wait at 300,000 ms: a one-day delay becomes
                                        // five minutes, while a shorter server delay such as
                                        // 60,000 ms is kept.
                                        delay = Math.min(delay, TimeUnit.MINUTES.toMillis(5));
                                        notify = true;
                                    }
                                }
                                else if (!isValid || action == (Action) ReflectionHelper.field(-1209687379685356937L, seed).get(null))
                                {
                                    // Outside testMode a failure is cached, and the retry
                                    // shortened, only when checkCachedKey returns false for the
                                    // message.
                                    if (!checkCachedKey(errorMessage))
                                    {
                                        cachedMessage = new com.jetbrains.b.b.au<>(entry.g(), errorMessage);
                                        delay = Math.min(delay, TimeUnit.MINUTES.toMillis(5));
                                    }
                                }
                                else
                                {
                                    // Valid responses with any other action may notify, subject to
                                    // the checks below.
                                    notify = true;
                                }

                                // A notification requires the action held in the third action
                                // field and, outside testMode, a message that is not blank. In
                                // testMode the message is the title.
                                if (notify && action == (Action) ReflectionHelper.field(-1209837762224949676L, seed).get(null)
                                        && (testMode || errorMessage != null && !errorMessage.trim().isEmpty()))
                                {
                                    // the title differs when deciding the action failed
                                    String finalTitle = testMode ? errorMessage
                                            : actionFailure != null ? decodeString(-2059109700 - 2188, 2059109700 + 18869, (int) seed)
                                            : decodeString(-2059109700 - 2182, 2059109700 - 314, (int) seed);
                                    String finalMessage = errorMessage;
                                    // Shown as a WARNING through R.a, with the packed notify
                                    // arguments around the title and message.
                                    com.intellij.ide.dialogs.R.a((char) notifyHigh, finalTitle, finalMessage, (char) notifyMid, notifyLow, NotificationType.WARNING);
                                }
                            }
                            catch (Throwable ignored)
                            {
                            }
                        }

                        // Snapshot of the previous future. It is taken before testMode ends the
                        // run, but it is used only outside testMode.
                        ScheduledFuture<?> previous = scheduledCheck;
                        if (testMode)
                        {
                            // In testMode the run ends here without scheduling a follow-up, so the
                            // chain of checks stops.
                            return;
                        }
                        if (previous != null)
                        {
                            Object[] stateArgs = ReflectionHelper.noArgs();
                            Method stateMethod = ReflectionHelper.method(-1208645982450225181L, seed);
                            boolean finished;
                            try
                            {
                                // Queries the previous future through the member resolved from the
                                // seed. The boolean it returns decides whether the previous future
                                // is acted on.
                                finished = (Boolean) stateMethod.invoke(previous, stateArgs);
                            }
                            catch (InvocationTargetException e)
                            {
                                throw e.getTargetException();
                            }
                            if (!finished)
                            {
                                // When the previous future is not finished, a second member is
                                // invoked on it with the single argument false. The boolean that
                                // call returns is discarded.
                                Object[] cancelArgs = ReflectionHelper.args(false);
                                Method cancelMethod = ReflectionHelper.method(-1200565326518316926L, seed);
                                try
                                {
                                    ((Boolean) cancelMethod.invoke(previous, cancelArgs)).booleanValue();
                                }
                                catch (InvocationTargetException e)
                                {
                                    throw e.getTargetException();
                                }
                            }
                        }
                    }
                    catch (Throwable failure)
                    {
                        // Keeps the failure until after the follow-up is scheduled and the lock
                        // member is released, so a failing check still reschedules itself.
                        checkFailure = failure;
                    }

                    try
                    {
                        ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
                        // The follow-up runnable calls e() with fixed arguments, which starts
                        // another pooled check after delay milliseconds.
                        Object[] scheduleArgs = ReflectionHelper.args((Runnable) () -> {
                            // run the check again
                            long nextKey = 0x2ef4151f8f4eL ^ 0x4bccf5367370L;
                            e((short) (int) (nextKey >>> 48), (short) (int) (nextKey << 16 >>> 48), (int) (nextKey << 32 >>> 32));
                        }, delay, TimeUnit.MILLISECONDS);
                        Method scheduleMethod = ReflectionHelper.method(-1206160241974466901L, seed);
                        ScheduledFuture<?> future;
                        try
                        {
                            // The member resolved from the seed is invoked on the application
                            // scheduler with the runnable, the delay and the unit, and the result
                            // is cast to ScheduledFuture.
                            future = (ScheduledFuture<?>) scheduleMethod.invoke(scheduler, scheduleArgs);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                        // The new future replaces the old one, so the next run sees it as the
                        // previous check.
                        scheduledCheck = future;
                    }
                    finally
                    {
                        Object[] releaseArgs = ReflectionHelper.noArgs();
                        Method releaseMethod = ReflectionHelper.method(-1212287870948898893L, seed);
                        try
                        {
                            // Runs even when scheduling throws, and is the counterpart of the call
                            // made before the check body.
                            releaseMethod.invoke(lock, releaseArgs);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw e.getTargetException();
                        }
                    }

                    if (checkFailure != null)
                    {
                        // Only now is a failure from the check body rethrown, after scheduling and
                        // release have run. sneakyThrow passes it on unchecked.
                        throw checkFailure;
                    }
                }
                catch (Throwable thrown)
                {
                    throw sneakyThrow(thrown);
                }
            });
            // executorKey selects the member that is invoked on the pooled executor with the
            // runnable.
            Method runMethod = ReflectionHelper.method(-261230958545420975L, executorKey);
            try
            {
                runMethod.invoke(service, runArgs);
            }
            catch (InvocationTargetException e)
            {
                throw e.getTargetException();
            }
        }
        catch (Throwable thrown)
        {
            // Failures from the reflective hand-off reach the caller of e() unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns what R.a reports for the runnable below. The check treats false as a reason to cache
     * the failure and retry within five minutes.
     */
    private boolean checkCachedKey(String errorMessage)
    {
        boolean ret = com.intellij.ide.dialogs.R.a(() -> {
            long seed = 49249692668488L;
            long reportKey = seed ^ 0xd9e3ad88f53L;
            int reportByte = (int) (reportKey >>> 56);
            int reportId = (int) (reportKey << 8 >>> 32);
            int reportLow = (int) (reportKey << 40 >>> 40);
            long clearKey = seed ^ 0x46247f174de2L;
            int clearHigh = (int) (clearKey >>> 48);
            int clearMid = (int) (clearKey << 16 >>> 48);
            int clearLow = (int) (clearKey << 32 >>> 32);
            long resetKey = seed ^ 0x9512e088b3fL;
            // Clears the client and tells the base class that there is no entry, through f with
            // the derived arguments.
            f((short) (int) (resetKey >>> 48), (short) (int) (resetKey << 16 >>> 48), (int) (resetKey << 32 >>> 32));
            // Drops the remembered failure, so the next run with a key validates again.
            cachedMessage = null;
            reporter.d((char) clearHigh, (char) clearMid, clearLow);
            // Reports the removal with c_2.a(), com.intellij.ide.a.A.a, the packed report
            // arguments and the error message that led here.
            reporter.a(c_2.a(), com.intellij.ide.a.A.a, (byte) reportByte, reportId, reportLow, errorMessage);
        });

        return ret;
    }

    /**
     * Shows a notification when the rendering of the agreement has changed. How the comparison is
     * made depends on the flag from Q.d().
     */
    private void notifyIfChanged(String rawMessage, short currentHash, long cachedHash, String title)
    {
        // Puts currentHash back into bits 48 to 63 and the low 48 bits of cachedHash into bits 0
        // to 47. The low 32 bits are the seed for both decodeString calls.
        long key = (long) currentHash << 48 | cachedHash << 16 >>> 16;
        boolean debug = Q.d();
        boolean isRemoved;

        if(debug)
        {
            // With the flag set, a null old rendering ends the method, as does an empty new one.
            // When cachedHash is not negative, an empty old rendering or a null new one also ends
            // it.
            if (rawMessage == null
                    || cachedHash >= 0L && (rawMessage.isEmpty() || title == null)
                    || title.isEmpty())
            {
                return;
            }
            // With the flag set, identical renderings count as no change. For example, "A" and "A"
            // give no notification, while "A" and "B" do.
            isRemoved = rawMessage.equals(title);
        }
        else
        {
            // Without the flag, only an empty old rendering suppresses the notification, and the
            // new one is not compared.
            isRemoved = rawMessage.isEmpty();
        }

        if(!isRemoved)
        {
            com.intellij.ide.a.B licenseInfo = c_2.a();
            // The text is a decoded prefix, then the new rendering, then a decoded suffix.
            String message = decodeString(-893110980 + -(char) -9917, 893242050 - (char) -846, (int) key) + title + decodeString(-893110980 + -(char) -9916, -893110980 + -(char) -873, (int) key);
            // The l object receives this instance, the result of c_2.a() and the text, and is
            // passed to R.a.
            com.intellij.ide.dialogs.R.a(new l(this, licenseInfo, message));
        }
    }

    @Override
    public void a(Object entry) throws com.intellij.ide.a.p
    {
        // Both constants are fixed, so every call reaches resetLicense with the same three
        // arguments.
        long key = 0x69b33607d2a2L ^ 0x2f88b0f48e3dL;
        // An entry that is not an a_2 makes the cast throw ClassCastException before resetLicense
        // runs.
        resetLicense((int) (key >>> 32), (char) (int) (key << 32 >>> 48), (int) (key << 48 >>> 48), (a_2) entry);
    }

    public static void setCheckStatus(int value) {
        // Writes the static field shared by all instances. There is no synchronization around it.
        checkStatus = value;
    }

    public static int getCheckStatus()
    {
        return checkStatus;
    }

    public static int computeStatusCode()
    {
        // Returns 113 while the status is 0, which the static initializer sets, and 0 for any
        // other value.
        return getCheckStatus() == 0 ? 113 : 0;

    }

    // decodes the string with the given index once and caches it
    private static String decodeString(int key1mask, int key2mask, int seed)
    {
        // Stays 0 if the switch below matches no case.
        int value = 0;
        // Only the low 16 bits of key1mask ^ seed ^ 0xffff9d3a form the index; for example, a
        // result ending in 0x0003 selects slot 3. The index must be below 8, the size of both
        // tables, or the lookup throws ArrayIndexOutOfBoundsException.
        int index = (key1mask ^ seed ^ 0xffff9d3a) & 0xFFFF;
        // Each slot is decoded once. Later calls with the same index return the interned string
        // from the cache without decoding again.
        if(decodedStrings[index] == null)
        {
            // Works on a copy of the encoded characters, so the table entry itself stays encoded.
            char[] arr = encodedStrings[index].toCharArray();
            // The low byte of the first encoded character selects a value between 0 and 255 from
            // this fixed table. That value is subtracted from both starting keys below.
            switch (arr[0] & 0xFF)
            {
                case 0:
                    value = 28;
                    break;
                case 1:
                    value = 111;
                    break;
                case 2:
                    value = 170;
                    break;
                case 3:
                    value = 216;
                    break;
                case 4:
                    value = 139;
                    break;
                case 5:
                    value = 210;
                    break;
                case 6:
                    value = 127;
                    break;
                case 7:
                    value = 152;
                    break;
                case 8:
                    value = 155;
                    break;
                case 9:
                    value = 168;
                    break;
                case 10:
                    value = 22;
                    break;
                case 11:
                    value = 156;
                    break;
                case 12:
                    value = 6;
                    break;
                case 13:
                    value = 252;
                    break;
                case 14:
                    value = 77;
                    break;
                case 15:
                    value = 54;
                    break;
                case 16:
                    value = 103;
                    break;
                case 17:
                    value = 80;
                    break;
                case 18:
                    value = 8;
                    break;
                case 19:
                    value = 239;
                    break;
                case 20:
                    value = 86;
                    break;
                case 21:
                    value = 112;
                    break;
                case 22:
                    value = 201;
                    break;
                case 23:
                    value = 189;
                    break;
                case 24:
                    value = 142;
                    break;
                case 25:
                    value = 21;
                    break;
                case 26:
                    value = 221;
                    break;
                case 27:
                    value = 186;
                    break;
                case 28:
                    value = 47;
                    break;
                case 29:
                    value = 35;
                    break;
                case 30:
                    value = 109;
                    break;
                case 31:
                    value = 129;
                    break;
                case 32:
                    value = 207;
                    break;
                case 33:
                    value = 206;
                    break;
                case 34:
                    value = 240;
                    break;
                case 35:
                    value = 3;
                    break;
                case 36:
                    value = 196;
                    break;
                case 37:
                    value = 72;
                    break;
                case 38:
                    value = 214;
                    break;
                case 39:
                    value = 94;
                    break;
                case 40:
                    value = 144;
                    break;
                case 41:
                    value = 236;
                    break;
                case 42:
                    value = 27;
                    break;
                case 43:
                    value = 234;
                    break;
                case 44:
                    value = 26;
                    break;
                case 45:
                    value = 173;
                    break;
                case 46:
                    value = 249;
                    break;
                case 47:
                    value = 51;
                    break;
                case 48:
                    value = 56;
                    break;
                case 49:
                    value = 228;
                    break;
                case 50:
                    value = 34;
                    break;
                case 51:
                    value = 143;
                    break;
                case 52:
                    value = 233;
                    break;
                case 53:
                    value = 31;
                    break;
                case 54:
                    value = 215;
                    break;
                case 55:
                    value = 126;
                    break;
                case 56:
                    value = 9;
                    break;
                case 57:
                    value = 147;
                    break;
                case 58:
                    value = 232;
                    break;
                case 59:
                    value = 68;
                    break;
                case 60:
                    value = 154;
                    break;
                case 61:
                    value = 226;
                    break;
                case 62:
                    value = 163;
                    break;
                case 63:
                    value = 5;
                    break;
                case 64:
                    value = 193;
                    break;
                case 65:
                    value = 131;
                    break;
                case 66:
                    value = 255;
                    break;
                case 67:
                    value = 66;
                    break;
                case 68:
                    value = 0;
                    break;
                case 69:
                    value = 151;
                    break;
                case 70:
                    value = 197;
                    break;
                case 71:
                    value = 165;
                    break;
                case 72:
                    value = 1;
                    break;
                case 73:
                    value = 39;
                    break;
                case 74:
                    value = 199;
                    break;
                case 75:
                    value = 246;
                    break;
                case 76:
                    value = 190;
                    break;
                case 77:
                    value = 82;
                    break;
                case 78:
                    value = 140;
                    break;
                case 79:
                    value = 59;
                    break;
                case 80:
                    value = 71;
                    break;
                case 81:
                    value = 118;
                    break;
                case 82:
                    value = 138;
                    break;
                case 83:
                    value = 105;
                    break;
                case 84:
                    value = 187;
                    break;
                case 85:
                    value = 115;
                    break;
                case 86:
                    value = 37;
                    break;
                case 87:
                    value = 185;
                    break;
                case 88:
                    value = 78;
                    break;
                case 89:
                    value = 52;
                    break;
                case 90:
                    value = 250;
                    break;
                case 91:
                    value = 85;
                    break;
                case 92:
                    value = 64;
                    break;
                case 93:
                    value = 209;
                    break;
                case 94:
                    value = 164;
                    break;
                case 95:
                    value = 61;
                    break;
                case 96:
                    value = 107;
                    break;
                case 97:
                    value = 104;
                    break;
                case 98:
                    value = 245;
                    break;
                case 99:
                    value = 124;
                    break;
                case 100:
                    value = 172;
                    break;
                case 101:
                    value = 195;
                    break;
                case 102:
                    value = 99;
                    break;
                case 103:
                    value = 116;
                    break;
                case 104:
                    value = 134;
                    break;
                case 105:
                    value = 10;
                    break;
                case 106:
                    value = 203;
                    break;
                case 107:
                    value = 76;
                    break;
                case 108:
                    value = 224;
                    break;
                case 109:
                    value = 33;
                    break;
                case 110:
                    value = 119;
                    break;
                case 111:
                    value = 208;
                    break;
                case 112:
                    value = 137;
                    break;
                case 113:
                    value = 15;
                    break;
                case 114:
                    value = 148;
                    break;
                case 115:
                    value = 251;
                    break;
                case 116:
                    value = 146;
                    break;
                case 117:
                    value = 160;
                    break;
                case 118:
                    value = 113;
                    break;
                case 119:
                    value = 238;
                    break;
                case 120:
                    value = 79;
                    break;
                case 121:
                    value = 17;
                    break;
                case 122:
                    value = 12;
                    break;
                case 123:
                    value = 130;
                    break;
                case 124:
                    value = 184;
                    break;
                case 125:
                    value = 182;
                    break;
                case 126:
                    value = 229;
                    break;
                case 127:
                    value = 123;
                    break;
                case 128:
                    value = 90;
                    break;
                case 129:
                    value = 191;
                    break;
                case 130:
                    value = 192;
                    break;
                case 131:
                    value = 2;
                    break;
                case 132:
                    value = 117;
                    break;
                case 133:
                    value = 74;
                    break;
                case 134:
                    value = 248;
                    break;
                case 135:
                    value = 161;
                    break;
                case 136:
                    value = 121;
                    break;
                case 137:
                    value = 42;
                    break;
                case 138:
                    value = 4;
                    break;
                case 139:
                    value = 46;
                    break;
                case 140:
                    value = 167;
                    break;
                case 141:
                    value = 179;
                    break;
                case 142:
                    value = 75;
                    break;
                case 143:
                    value = 183;
                    break;
                case 144:
                    value = 213;
                    break;
                case 145:
                    value = 230;
                    break;
                case 146:
                    value = 135;
                    break;
                case 147:
                    value = 58;
                    break;
                case 148:
                    value = 98;
                    break;
                case 149:
                    value = 175;
                    break;
                case 150:
                    value = 30;
                    break;
                case 151:
                    value = 73;
                    break;
                case 152:
                    value = 125;
                    break;
                case 153:
                    value = 114;
                    break;
                case 154:
                    value = 178;
                    break;
                case 155:
                    value = 253;
                    break;
                case 156:
                    value = 95;
                    break;
                case 157:
                    value = 181;
                    break;
                case 158:
                    value = 16;
                    break;
                case 159:
                    value = 158;
                    break;
                case 160:
                    value = 220;
                    break;
                case 161:
                    value = 63;
                    break;
                case 162:
                    value = 231;
                    break;
                case 163:
                    value = 222;
                    break;
                case 164:
                    value = 162;
                    break;
                case 165:
                    value = 150;
                    break;
                case 166:
                    value = 38;
                    break;
                case 167:
                    value = 69;
                    break;
                case 168:
                    value = 110;
                    break;
                case 169:
                    value = 211;
                    break;
                case 170:
                    value = 200;
                    break;
                case 171:
                    value = 57;
                    break;
                case 172:
                    value = 169;
                    break;
                case 173:
                    value = 219;
                    break;
                case 174:
                    value = 91;
                    break;
                case 175:
                    value = 108;
                    break;
                case 176:
                    value = 44;
                    break;
                case 177:
                    value = 93;
                    break;
                case 178:
                    value = 60;
                    break;
                case 179:
                    value = 53;
                    break;
                case 180:
                    value = 122;
                    break;
                case 181:
                    value = 247;
                    break;
                case 182:
                    value = 70;
                    break;
                case 183:
                    value = 96;
                    break;
                case 184:
                    value = 32;
                    break;
                case 185:
                    value = 41;
                    break;
                case 186:
                    value = 174;
                    break;
                case 187:
                    value = 101;
                    break;
                case 188:
                    value = 157;
                    break;
                case 189:
                    value = 29;
                    break;
                case 190:
                    value = 40;
                    break;
                case 191:
                    value = 100;
                    break;
                case 192:
                    value = 243;
                    break;
                case 193:
                    value = 202;
                    break;
                case 194:
                    value = 149;
                    break;
                case 195:
                    value = 43;
                    break;
                case 196:
                    value = 102;
                    break;
                case 197:
                    value = 171;
                    break;
                case 198:
                    value = 18;
                    break;
                case 199:
                    value = 128;
                    break;
                case 200:
                    value = 254;
                    break;
                case 201:
                    value = 49;
                    break;
                case 202:
                    value = 89;
                    break;
                case 203:
                    value = 19;
                    break;
                case 204:
                    value = 136;
                    break;
                case 205:
                    value = 227;
                    break;
                case 206:
                    value = 62;
                    break;
                case 207:
                    value = 106;
                    break;
                case 208:
                    value = 242;
                    break;
                case 209:
                    value = 23;
                    break;
                case 210:
                    value = 20;
                    break;
                case 211:
                    value = 133;
                    break;
                case 212:
                    value = 217;
                    break;
                case 213:
                    value = 132;
                    break;
                case 214:
                    value = 177;
                    break;
                case 215:
                    value = 14;
                    break;
                case 216:
                    value = 166;
                    break;
                case 217:
                    value = 25;
                    break;
                case 218:
                    value = 225;
                    break;
                case 219:
                    value = 83;
                    break;
                case 220:
                    value = 45;
                    break;
                case 221:
                    value = 198;
                    break;
                case 222:
                    value = 7;
                    break;
                case 223:
                    value = 141;
                    break;
                case 224:
                    value = 24;
                    break;
                case 225:
                    value = 237;
                    break;
                case 226:
                    value = 55;
                    break;
                case 227:
                    value = 212;
                    break;
                case 228:
                    value = 67;
                    break;
                case 229:
                    value = 84;
                    break;
                case 230:
                    value = 223;
                    break;
                case 231:
                    value = 244;
                    break;
                case 232:
                    value = 36;
                    break;
                case 233:
                    value = 81;
                    break;
                case 234:
                    value = 194;
                    break;
                case 235:
                    value = 87;
                    break;
                case 236:
                    value = 13;
                    break;
                case 237:
                    value = 235;
                    break;
                case 238:
                    value = 120;
                    break;
                case 239:
                    value = 176;
                    break;
                case 240:
                    value = 218;
                    break;
                case 241:
                    value = 48;
                    break;
                case 242:
                    value = 241;
                    break;
                case 243:
                    value = 204;
                    break;
                case 244:
                    value = 188;
                    break;
                case 245:
                    value = 65;
                    break;
                case 246:
                    value = 159;
                    break;
                case 247:
                    value = 97;
                    break;
                case 248:
                    value = 180;
                    break;
                case 249:
                    value = 205;
                    break;
                case 250:
                    value = 88;
                    break;
                case 251:
                    value = 92;
                    break;
                case 252:
                    value = 145;
                    break;
                case 253:
                    value = 11;
                    break;
                case 254:
                    value = 153;
                    break;
                case 255:
                    value = 50;
                    break;
            }
            // The seed parameter is reused for the combined key. Only its low 16 bits matter after
            // this point.
            seed = seed ^ key2mask;
            // The first key is the low byte minus the table value, wrapped into 0 to 255. For
            // example, a low byte of 16 with a value of 28 gives -12, which becomes 244.
            int key1 = seed & 0xFF;
            key1 -= value;
            if(key1 < 0)
            {
                key1 += 256;
            }
            // The second key is built the same way from bits 8 to 15 of the combined seed.
            int key2 = (seed & 0xFFFF) >>> 8;
            key2 -= value;
            if(key2 < 0)
            {
                key2 += 256;
            }
            // Even positions use the first key and odd positions use the second, so the two key
            // streams alternate.
            for(int i = 0; i < arr.length; ++i)
            {
                if(i % 2 == 0)
                {
                    arr[i] = (char)(arr[i] ^ key1);
                    // Each key rotates right by 3 within 8 bits and is mixed with the character
                    // just decoded. For example, 0x81 rotates to 0x30 before that mix. Every later
                    // character therefore depends on all earlier ones.
                    key1 = ((key1 >>> 3 | key1 << 5) ^ arr[i]) & 255;
                }
                else
                {
                    arr[i] = (char)(arr[i] ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ arr[i]) & 255;
                }
            }
            // Interning means that equal decoded strings share one instance.
            decodedStrings[index] = new String(arr).intern();
        }
        // May be read by several threads. A race only causes the same string to be decoded twice.
        return decodedStrings[index];
    }

    /**
     * Filled once by the static initializer with up to eight strings, still encoded for
     * decodeString.
     */
    private static final String[] encodedStrings;
    /**
     * Same size as encodedStrings. A slot stays null until decodeString first decodes it.
     */
    private static final String[] decodedStrings;

    // builds the string table; every further segment is prefixed by its length
    static
    {
        // Holds at most eight segments; a ninth would throw ArrayIndexOutOfBoundsException.
        String[] strings = new String[8];
        int counter = 0;
        String str = "";
        int strLen = "".length();

        // The length of the first segment comes from this constant. The length of each later
        // segment comes from the character that follows the previous segment.
        char typeCharacteristic = '\u0012';
        int index = -1;
        // Resets the shared status, so computeStatusCode returns 113 until something sets another
        // value.
        setCheckStatus(0);
        int encodingKey = 106;
        boolean lastPart = false;
        while(true)
        {
            index++;
            // index starts at -1 and is increased first, so the first segment starts at 0. Each
            // later segment starts one character past its length character.
            char[] arr = str.substring(index, index + typeCharacteristic).toCharArray();
            int current = 0;
            do
            {
                int mask;
                // The masks repeat every seven characters. Positions 0 and 7 use the same mask,
                // and so do positions 1 and 8.
                switch (current % 7)
                {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 111;
                        break;
                    case 3:
                        mask = 103;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 53;
                        break;
                    default:
                        mask = 100;
                        break;
                }
                // Each character is XORed with encodingKey ^ mask. For example, position 4 uses
                // 106 ^ 8 = 98 in the first part and 122 ^ 8 = 114 in the second.
                arr[current] = (char)(arr[current] ^ (encodingKey ^ mask));
                current++;
            }
            while(current < arr.length);

            // Segments are stored in the order read, with the first part filling the lower slots.
            strings[counter++] = new String(arr).intern();

            // After a first segment of 18 characters, index is 18. If that is inside the string,
            // the character there gives the next length, and the next segment starts at 19.
            if((index += typeCharacteristic) < strLen)
            {
                typeCharacteristic = str.charAt(index);
                continue;
            }
            // The loop ends after the second part has been read to its end.
            if(lastPart)
            {
                break;
            }
            // the second part is decoded with another key
            str = "";
            strLen = "".length();
            typeCharacteristic = '\u0012';
            index = -1;
            // Everything except the key is reset exactly as it was for the first part, so the
            // second part is read with the same segment rules.
            encodingKey = 122;
            lastPart = true;
        }
        // Assigned only after both parts are read, so the final fields are set exactly once.
        encodedStrings = strings;
        decodedStrings = new String[8];
    }

    /**
     * Because generics are erased, the cast to T is not checked, so any Throwable leaves here
     * without a checked-exception declaration. The RuntimeException return type only lets callers
     * write throw sneakyThrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
