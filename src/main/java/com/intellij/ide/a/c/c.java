/*
 * Runs a self-rescheduling background check over items obtained from a Q instance, working out for
 * each item how long to wait before looking at it again. a(long, ...) schedules one run on the
 * application scheduled executor, wrapped by b(Runnable), and each run ends by scheduling the next
 * one with the smallest delay that a(Q, q, ...) returned, never more than 24 hours. State for each
 * item lives in two maps keyed by item id: e holds a string built from the item's entry, and c
 * holds the time recorded for it, which a(String, ...) lets callers set in advance. Exception
 * messages and some returned strings come from a static string table that is built at class load
 * and decoded slot by slot on first use. Most methods split packed integer arguments into derived
 * key fields before passing them on.
 */
package com.intellij.ide.a.c;

import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.util.concurrency.AppExecutorUtil;

import gnu.trove.THashMap;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

import com.intellij.ide.a.A;
import com.intellij.ide.a.q;
import com.intellij.ide.dialogs.R;

public class c {

    /**
     * Set once in the constructor; when true, each scheduled run also checks the item returned by
     * checker.a(...) besides the items from checker.h(...).
     */
    private final boolean f;
    /**
     * Busy flag shared by every task wrapped in b(Runnable); it is true while a wrapped run is in
     * progress.
     */
    private final AtomicBoolean b_3 = new AtomicBoolean(false);
    /**
     * Maps item id to the string a(entry, short, long) produced for its entry the last time the
     * item was looked at; a different string makes a(Q, q, ...) treat the item as new and drop its
     * recorded time.
     */
    private final Map<String,String> e = new THashMap<>();
    /**
     * Maps item id to the time when R.a last returned true for the item's runnable, or to the date
     * a caller passed to a(String, ...); the 30-minute wait in a(Q, q, ...) is measured from it.
     */
    private final Map<String,Date> c = new THashMap<>();
    /**
     * Holds the future of the most recently scheduled run, so the next call to a(long, ...) can
     * cancel it; getAndSet makes the swap atomic when a run and an outside call overlap.
     */
    private final AtomicReference<ScheduledFuture<?>> a = new AtomicReference<>(null);
    /**
     * Static array stored by b(String[]) and returned by b().
     */
    private static String[] d;
    /**
     * Encoded strings produced by the static initializer, one per slot; only a(int, int, int)
     * reads them.
     */
    private static final String[] g;
    /**
     * Cache of decoded strings, the same size as g; a null slot has not been decoded yet.
     */
    private static final String[] h;

    public c(boolean enabled) {
        this.f = enabled;
    }

    // Skips the task while a previous run is still active.
    private Runnable b(Runnable task) {
        // a(long, ...) hands the returned Runnable to the executor, so this guard applies to every
        // scheduled run.
        return () -> {
            boolean enabled = Q.d();
            boolean value = true;
            if (enabled) {
                // getAndSet claims the flag atomically; if another run already holds it, this call
                // returns without running the task and without clearing the flag, which the run in
                // progress does.
                if (b_3.getAndSet(true)) {
                    return;
                }
                try {
                    task.run();
                } catch (Throwable t) {
                    // Clearing the flag before rethrowing keeps one failed run from blocking all
                    // later runs.
                    b_3.set(false);
                    throw t;
                }
                value = false;
            }
            // After a normal run, value is false and the flag is released; when the flag from
            // Q.d() is false, the task is not run and the busy flag is set to true.
            b_3.set(value);
        };
    }

    // Schedules the next check and cancels the previously scheduled one.
    public void a(long delay, long keyHigh, int keyLow, Q checker) {
        // Read before scheduling; together with keyLow it decides below how the previous future is
        // cancelled.
        boolean enabled = Q.d();
        ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
        // The new run is scheduled first and swapped into a, so previous is whatever was scheduled
        // before it. When this method is called from inside a run, previous is that run's own
        // future.
        ScheduledFuture<?> previous = a.getAndSet(executor.schedule(b(() -> {
            // Key fields for the calls below come from a fixed seed by XOR and bit slicing, each
            // group filling the int, short or long arguments of one call.
            long seed = 59082324271712L;
            long pendingKey = seed ^ 0x57fab5fb9fa8L;
            int pendingInt = (int) (pendingKey >>> 32);
            int pendingShort = (int) (pendingKey << 32 >>> 48);
            int pendingLast = (int) (pendingKey << 48 >>> 48);
            long rescheduleKey = seed ^ 0xa51061dd26L;
            long rescheduleHigh = rescheduleKey >>> 32;
            int rescheduleLow = (int) (rescheduleKey << 32 >>> 32);
            long delayKey = seed ^ 0x603e0efd696L;
            int delayHigh = (int) (delayKey >>> 32);
            int delayMiddle = (int) (delayKey << 32 >>> 48);
            int delayLow = (int) (delayKey << 48 >>> 48);
            long currentKey = seed ^ 0x7512f762b8fcL;
            int currentInt = (int) (currentKey >>> 32);
            long currentLong = currentKey << 32 >>> 32;
            boolean active = Q.d();
            // The starting value of 86,400,000 ms (24 hours) is the longest wait between runs;
            // each checked item can only lower it through Math.min.
            long nextDelay = 86400000L;
            try {
                if (f) {
                    // Example: if this item needs another look in 300,000 ms and every other item
                    // returns 86,400,000 ms, the next run starts 5 minutes later.
                    nextDelay = Math.min(nextDelay, a(checker, checker.a(currentInt, currentLong), delayHigh, delayMiddle, delayLow));
                }
                // Each element is cast to q, so checker.h(...) must yield only q instances;
                // anything else throws ClassCastException, which reaches the catch below.
                for (Object element : checker.h(pendingInt, (short) pendingShort, pendingLast)) {
                    q pending = (q) element;
                    // Returning here ends the run before the reschedule call at the end, so this
                    // run schedules no successor.
                    if (!active) {
                        return;
                    }
                    // Items for which pending.a().b() or pending.f() returns true are skipped and
                    // do not change nextDelay.
                    boolean skip = pending.a().b();
                    if (skip) {
                        continue;
                    }
                    skip = pending.f();
                    if (!skip) {
                        nextDelay = Math.min(nextDelay, a(checker, pending, delayHigh, delayMiddle, delayLow));
                    }
                }
            } catch (Throwable t) {
                // Rescheduling before the rethrow keeps the chain of runs going after a failure;
                // the exception still reaches b(Runnable), which clears the busy flag.
                a(nextDelay, rescheduleHigh, rescheduleLow, checker);
                throw t;
            }
            // Each run schedules its successor with the smallest delay found, so runs form a chain
            // with varying gaps rather than a fixed-rate schedule.
            a(nextDelay, rescheduleHigh, rescheduleLow, checker);
        }), delay, TimeUnit.MILLISECONDS));
        // The previous future is cancelled with interruption only when keyLow is negative and the
        // flag from Q.d() is true. A non-negative keyLow cancels without interrupting, and it
        // returns early when the flag is true and nothing was scheduled before.
        boolean interrupt = enabled;
        if (keyLow >= 0) {
            if (enabled && previous == null) {
                return;
            }
            interrupt = false;
        }
        previous.cancel(interrupt);
    }

    /**
     * Records the entry's key string and a date supplied by the caller, so the next look at that
     * id in a(Q, q, ...) finds both in e and c. A null entry or a null date throws
     * IllegalArgumentException through a(int); a non-positive mode or a false flag from Q.d()
     * stores nothing.
     */
    public void a(String id, @NotNull com.intellij.a.d.a_2 entry, @NotNull int keyHigh, int mode, @NotNull Date date, char keyLow) {
        // Packs the arguments into one long: keyHigh in the upper 32 bits, the low 16 bits of mode
        // in bits 16 to 31, and the low 16 bits of keyLow in bits 0 to 15. Example: keyHigh 1,
        // mode 2 and keyLow 3 give 0x0000000100020003.
        long key = (long) keyHigh << 32 | (long) mode << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long entryKey = key ^ 0x11eb1736f73L;
        // The derived key is split again: its top 16 bits become the short argument and its low 48
        // bits the long seed of a(entry, short, long).
        int entryShort = (int) (entryKey >>> 48);
        long entryLong = entryKey << 16 >>> 16;
        boolean enabled = Q.d();
        if (entry == null) {
            // a(int) always throws, so a null entry never reaches the maps.
            a(0);
        }
        // The null check on entry runs before this early return, but the null check on date runs
        // only after it.
        if (mode <= 0 || !enabled) {
            return;
        }
        if (date == null) {
            a(1);
        }
        // Both maps are written together, so e and c describe the same entry.
        e.put(id, a(entry, (short) entryShort, entryLong));
        c.put(id, date);
    }

    // Returns the delay in milliseconds until the item is checked again.
    private long a(Q checker, q item, int keyHigh, int keyMiddle, int keyLow) {
        // Same packing as in a(String, ...): keyHigh in the high 32 bits, and keyMiddle and keyLow
        // in the two low 16-bit fields. Each XOR below derives the key fields for one outgoing
        // call.
        long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
        long lookupKey = key ^ 0x7c7b103d03f0L;
        int lookupInt = (int) (lookupKey >>> 32);
        int lookupChar = (int) (lookupKey << 32 >>> 48);
        int lookupShort = (int) (lookupKey << 48 >>> 48);
        long checkKey = key ^ 0x223141d11501L;
        int checkInt = (int) (checkKey >>> 32);
        int checkShort = (int) (checkKey << 32 >>> 48);
        int checkLast = (int) (checkKey << 48 >>> 48);
        long finishKey = key ^ 0x515bcffe22cbL;
        int finishInt = (int) (finishKey >>> 32);
        long finishLong = finishKey << 32 >>> 32;
        long messageKey = key ^ 0x67adb782d010L;
        int messageShort = (int) (messageKey >>> 48);
        int messageInt = (int) (messageKey << 16 >>> 32);
        int messageLast = (int) (messageKey << 48 >>> 48);
        long reportKey = key ^ 0x2bbd61bbc318L;
        int reportShort = (int) (reportKey >>> 48);
        int reportChar = (int) (reportKey << 16 >>> 48);
        int reportInt = (int) (reportKey << 32 >>> 32);
        long markKey = key ^ 0x5662d8dd95c8L;
        int markChar = (int) (markKey >>> 48);
        int markShort = (int) (markKey << 16 >>> 48);
        int markInt = (int) (markKey << 32 >>> 32);
        long idKey = key ^ 0x4e907a6a060aL;
        int idShort = (int) (idKey >>> 48);
        long idLong = idKey << 16 >>> 16;
        final boolean testMode = Q.e_3();
        final com.intellij.a.d.a_2 entry = item.e();
        final String id = item.a().d();
        // When Q.e_3() returns true, every item is checked again after 900,000 ms (15 minutes) and
        // the maps are not touched.
        if (testMode) {
            return 900000L;
        }
        // An item without an entry has its stored state dropped, so a later entry for the same id
        // starts fresh; the item is looked at again in 15 minutes.
        if (entry == null) {
            e.remove(id);
            c.remove(id);
            return 900000L;
        }
        // Default result of 86,400,000 ms (24 hours), kept unless a branch below shortens or
        // replaces it.
        long delay = 86400000L;
        final String entryKey = a(entry, (short) idShort, idLong);
        final Date shownAt = c.get(id);
        final Date now = new Date();
        // valid selects one of three paths. An invalid entry clears the time and leaves notify
        // false. A valid entry with a new key or no recorded time resets the state and sets
        // notify. A valid entry with the same key and a recorded time waits out or ends the
        // 30-minute window.
        boolean valid = entry.a(now, checkInt, (short) checkShort, checkLast);
        boolean notify;
        // The current key is stored while the time is cleared, so once the entry is valid again
        // with the same key, shownAt is null and the item is treated as not yet shown.
        if (!valid) {
            c.remove(id);
            e.put(id, entryKey);
            notify = valid;
        } else {
            boolean sameKey = entryKey.equals(e.get(id));
            // When keyLow is not positive, the maps are left alone and notify only reflects
            // whether the stored key matches.
            if (keyLow <= 0) {
                notify = sameKey;
            } else if (!sameKey || shownAt == null) {
                c.remove(id);
                e.put(id, entryKey);
                notify = valid;
            } else {
                // Math.abs keeps the elapsed time non-negative even when the stored date lies
                // after now.
                long elapsed = Math.abs(now.getTime() - shownAt.getTime());
                // With a negative keyMiddle, the elapsed time itself is returned as the next
                // delay.
                if (keyMiddle < 0) {
                    return elapsed;
                }
                // Example: a time recorded 600,000 ms ago gives a delay of 1,200,000 ms, so the
                // item is looked at again just as 30 minutes have passed.
                if (elapsed < 1800000L) {
                    return 1800000L - elapsed;
                }
                // Once 30 minutes have passed, the item goes to checker.k().b(...) and then to
                // checker.a(...) or checker.f(...) depending on item.b(). The recorded time is
                // kept, so later runs that reach this point with the same key repeat this path.
                checker.k().b(item.a(), (short) reportShort, (char) reportChar, item.b(), reportInt, entry instanceof a4);
                if (item.b()) {
                    checker.a((char) markChar, (short) markShort, item.a(), markInt);
                } else {
                    checker.f(finishInt, finishLong);
                }
                return delay;
            }
        }
        if (notify) {
            // A non-positive keyHigh skips building the runnable and returns the 24-hour default.
            if (keyHigh <= 0) {
                return delay;
            }
            // The runnable is handed to R.a below. When run, it calls checker.a(item.a(), A.a,
            // ...) only if the flag from Q.d() is true and checker.k().a(...) returns true for the
            // item.
            Runnable runnable = () -> {
                long seed = 0x55b289a1864fL ^ 0x74e66516db54L;
                int actionByte = (int) (seed >>> 56);
                int actionInt = (int) (seed << 8 >>> 32);
                int actionLast = (int) (seed << 40 >>> 40);
                boolean enabled = Q.d();
                boolean accepted = checker.k().a(item.a(), item.b(), entry instanceof a4);
                if (!enabled || !accepted) {
                    return;
                }
                checker.a(item.a(), A.a, (byte) actionByte, actionInt, actionLast, null);
            };
            // When R.a returns true, the current time is recorded. The delay of 1,815,000 ms is 30
            // minutes plus 15 seconds, so with an unchanged key the next look finds more than
            // 1,800,000 ms elapsed and takes the branch that calls checker.k().b(...) instead of
            // waiting again.
            if (R.a(runnable)) {
                c.put(id, new Date());
                delay = 1815000L;
                return delay;
            }
            // When R.a returns false, the item is retried in 300,000 ms (5 minutes); a negative
            // keyMiddle falls through to the checks below instead.
            delay = 300000L;
            if (keyMiddle >= 0) {
                return delay;
            }
        }
        // Only entries of type a_ go on to the two queries below; any other entry returns the
        // delay chosen so far.
        if (!(entry instanceof a_)) {
            return delay;
        }
        a_ agreement = (a_) entry;
        aU source = agreement.a_4();
        // The query object carries the current time and two values from the entry; its lookup key
        // fields are the same ones the expiry query below uses.
        Object result = source.b(new h(now, agreement.c_3(), agreement.d()), lookupInt, (char) lookupChar, (short) lookupShort);
        // Only an L result leads to the R.a call; any other result, including null, is ignored and
        // the method moves on to the date query.
        if (result instanceof L) {
            final L notice = (L) result;
            // The callback receives a Notification and adds one action for each element of
            // notice.d(...); each action's text comes from link.b(...), and choosing it opens
            // link.a(...) through BrowserUtil.browse.
            R.a(notice.c((short) messageShort, messageInt, (short) messageLast), notice.b(), notice.a().c(), notification -> {
                long seed = 99685962353296L;
                long linksKey = seed ^ 0x1e26f0a7d929L;
                int linksChar = (int) (linksKey >>> 48);
                long linksLong = linksKey << 16 >>> 16;
                boolean enabled = Q.d();
                // Each element is cast to aq, so notice.d(...) must return only aq instances.
                Collection<?> links = notice.d((char) linksChar, linksLong);
                Iterator<?> iterator = links.iterator();
                while (iterator.hasNext()) {
                    aq link = (aq) iterator.next();
                    Notification updated = notification.addAction(NotificationAction.createSimple(() -> {
                        long textKey = 0x74d0165b6c77L ^ 0x2b1af0a156daL;
                        return link.b(textKey >>> 16, (char) (int) (textKey << 48 >>> 48));
                    }, () -> {
                        long urlKey = 0x721de2591136L ^ 0x4df69bf8eaaaL;
                        BrowserUtil.browse(link.a((int) (urlKey >>> 32),
                                (byte) (int) (urlKey << 32 >>> 56), (int) (urlKey << 40 >>> 40)));
                    }));
                    // When the flag from Q.d() is false, the loop stops after the first action and
                    // returns the Notification that addAction returned.
                    if (!enabled) {
                        return updated;
                    }
                }
                return notification;
            });
        }
        // Date.class.cast throws ClassCastException if the query returns anything other than a
        // Date or null.
        Date expiry = Date.class.cast(source.b(new a_2(agreement.c_3()), lookupInt, (char) lookupChar, (short) lookupShort));
        Object expiryValue = expiry;
        // With a non-negative keyHigh, a missing date returns the delay chosen so far; otherwise
        // the Date is turned into its millisecond value for the subtraction below.
        if (keyHigh >= 0) {
            if (expiry == null) {
                return delay;
            }
            expiryValue = expiry.getTime();
        }
        long remaining = (Long) expiryValue - now.getTime();
        // A date at or before now leaves the delay as chosen above.
        if (remaining <= 0L) {
            return delay;
        }
        // Waits until 15 seconds after the date, at most 24 hours, replacing any delay chosen
        // above. Example: a date 7,200,000 ms ahead gives 7,215,000 ms; a date three days ahead
        // gives 86,400,000 ms.
        delay = Math.min(86400000L, remaining + 15000L);
        return delay;
    }

    /**
     * Returns a string for the entry, which a(String, ...) and a(Q, q, ...) compare with the one
     * stored in e to see whether an item's entry changed. The packed key takes its top 16 bits
     * from check and its low 48 bits from seed.
     */
    @NotNull
    private static String a(com.intellij.a.d.a_2 entry, short check, long seed) {
        long key = (long) check << 48 | seed << 16 >>> 16;
        long lookupKey = key ^ 0x32eb6a5705faL;
        int lookupInt = (int) (lookupKey >>> 32);
        int lookupChar = (int) (lookupKey << 32 >>> 48);
        int lookupShort = (int) (lookupKey << 48 >>> 48);
        boolean enabled = Q.d();
        int stringId;
        if (enabled) {
            if (entry instanceof a_) {
                String value = (String) ((a_) entry).a_4().b(new U(), lookupInt, (char) lookupChar, (short) lookupShort);
                // When seed is positive and the query yields no value, the method runs a dynamic
                // proxy that implements Runnable on the application executor, with calls going to
                // the handler r.a, and returns an empty string in place of the value.
                if (seed > 0L && enabled && value == null) {
                    ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
                    Object proxy = Proxy.newProxyInstance(null, new Class[]{Runnable.class}, r.a);
                    executor.execute(Runnable.class.cast(proxy));
                    return "";
                }
                // A null value with a non-negative check and a non-positive seed throws
                // IllegalStateException through a(2).
                if (check >= 0 && value == null) {
                    a(2);
                }
                return value;
            }
            // Outside the a_ path, the result is a fixed string from the table, picked by whether
            // the entry is an a4 (or an a_ when the flag from Q.d() is false) and by the sign of
            // seed.
            stringId = entry instanceof a4 ? 1 : 0;
        } else {
            stringId = entry instanceof a_ ? 1 : 0;
        }
        if (seed >= 0L) {
            if (stringId != 0) {
                return a(-1233761910 - -32743, -1233761910 - -32326, (int) key);
            }
            stringId = -1233761910 - -32746;
        }
        // The low 32 bits of the packed key become the key argument of the table lookup, which
        // XORs them into the slot number.
        return a(stringId, -1233761910 - -(char) -25710, (int) key);
    }

    // Builds the message for a null argument or result and throws it.
    private static void a(int index) {
        // Index 2 (a null query result) ends in IllegalStateException, while indexes 0 and 1 (a
        // null entry or a null date) end in IllegalArgumentException, so no call to this method
        // returns normally.
        long key = 16163075885282L;
        boolean enabled = Q.d();
        String message;
        switch (index) {
            case 2:
                message = a(1113963930 + 13774, 1113963930 + 5237, (int) key);
                break;
            default:
                message = a(1113963930 + 13777, 1113963930 + 10771, (int) key);
                break;
        }
        // With the flag from Q.d() true, the argument array has two slots for index 2 and three
        // for any other index, matching the fill steps below.
        int size = index;
        if (enabled) {
            switch (index) {
                case 2:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (enabled) {
            switch (index) {
                case 1:
                    args[0] = a(1113963930 + 13780, 1113963930 + 1306, (int) key);
                    break;
                case 2:
                    args[0] = a(1113963930 + 13775, -1113963930 - 1367, (int) key);
                    break;
                default:
                    args[0] = a(1113963930 + 13779, -1113963930 - -1684, (int) key);
                    break;
            }
        }
        // Slot 1 depends only on whether index is 2; for other indexes, the flag from Q.d() picks
        // between two table entries.
        switch (index) {
            case 2:
                args[1] = a(1113963930 + 13766, -1113963930 - 11646, (int) key);
                break;
            default:
                args[1] = a(1113963930 + 13778, -1113963930 - -8118, (int) key);
                if (!enabled) {
                    args[1] = a(1113963930 + 13766, -1113963930 - 11646, (int) key);
                }
                break;
        }
        // Slot 2 is filled for every index except 2, which is why index 2 gets a two-element
        // array.
        if (index != 2) {
            args[2] = a(1113963930 + 13767, 1113963930 - 3026, (int) key);
        }
        // String.format fills the placeholders of the table's format string with args in order.
        message = String.format(message, args);
        if (index == 2) {
            throw new IllegalStateException(message);
        }
        throw new IllegalArgumentException(message);
    }

    // Decodes the packed string table.
    static {
        // The table has ten slots, the same size as the cache h; each decoded chunk takes the next
        // slot.
        String[] table = new String[10];
        int count = 0;
        // Sets d before decoding, so b() returns a one-element array once the class has loaded.
        b(new String[1]);
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length comes from this constant; each later chunk's length is read
        // from the character right after the previous chunk.
        char chunkLength = '*';
        int position = -1;
        int mask = 98;
        boolean lastPart = false;
        while (true) {
            // Incrementing first skips the length character; position starts at -1, so the first
            // chunk begins at index 0.
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt cycles with the character's position in the chunk modulo 7 and is
                // combined with the pass's mask before the XOR.
                switch (index % 7) {
                    case 0:
                        salt = 125;
                        break;
                    case 1:
                        salt = 8;
                        break;
                    case 2:
                        salt = 110;
                        break;
                    case 3:
                        salt = 93;
                        break;
                    case 4:
                        salt = 40;
                        break;
                    case 5:
                        salt = 70;
                        break;
                    default:
                        salt = 125;
                        break;
                }
                // XOR with mask ^ salt; applying the same XOR again would restore the stored
                // character.
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded strings share one instance.
            table[count++] = new String(chars).intern();
            // If characters remain, another chunk follows, and its length is the char at the new
            // position.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Two passes run over two packed strings with different masks; lastPart marks the
            // second pass, so the loop ends after it.
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\f';
            position = -1;
            mask = 14;
            lastPart = true;
        }
        // After both passes the table is published to g; h starts empty and a(int, int, int) fills
        // it as slots are used.
        g = table;
        h = new String[10];
    }

    /**
     * Replaces the static array d; the static initializer calls it with a fresh one-element array.
     */
    public static void b(String[] strings) {
        d = strings;
    }

    /**
     * Returns the array last passed to b(String[]).
     */
    public static String[] b() {
        return d;
    }

    // Decodes an entry of the string table and caches the result.
    private static String a(int slot, int salt, int key) {
        // The slot number is recovered by XOR with a constant and with the caller's key and kept
        // to 16 bits; the result indexes both g and h.
        slot ^= 0x7b8a;
        slot ^= key;
        slot &= 0xFFFF;
        // Each slot is decoded once and served from h afterwards.
        if (h[slot] == null) {
            char[] chars = g[slot].toCharArray();
            int x, y;
            // The low byte of the encoded string's first character selects x from a 256-entry
            // table; x offsets both stream seeds below.
            switch (chars[0] & 0xFF) {
                case 0: x = 0xb3; break;
                case 1: x = 0x4f; break;
                case 2: x = 0xc9; break;
                case 3: x = 0xcd; break;
                case 4: x = 0x6f; break;
                case 5: x = 0x16; break;
                case 6: x = 0xf9; break;
                case 7: x = 0x9c; break;
                case 8: x = 0xfe; break;
                case 9: x = 0x84; break;
                case 10: x = 0x2a; break;
                case 11: x = 0x60; break;
                case 12: x = 0x7d; break;
                case 13: x = 0x5d; break;
                case 14: x = 0x2b; break;
                case 15: x = 0x0a; break;
                case 16: x = 0x29; break;
                case 17: x = 0xc2; break;
                case 18: x = 0x3a; break;
                case 19: x = 0x06; break;
                case 20: x = 0xfb; break;
                case 21: x = 0x7c; break;
                case 22: x = 0x6a; break;
                case 23: x = 0x85; break;
                case 24: x = 0x26; break;
                case 25: x = 0x24; break;
                case 26: x = 0xb1; break;
                case 27: x = 0xb5; break;
                case 28: x = 0xa6; break;
                case 29: x = 0xed; break;
                case 30: x = 0x3b; break;
                case 31: x = 0xaf; break;
                case 32: x = 0xc0; break;
                case 33: x = 0x36; break;
                case 34: x = 0x02; break;
                case 35: x = 0x5f; break;
                case 36: x = 0xca; break;
                case 37: x = 0xb8; break;
                case 38: x = 0xf1; break;
                case 39: x = 0xec; break;
                case 40: x = 0x2f; break;
                case 41: x = 0x78; break;
                case 42: x = 0xe0; break;
                case 43: x = 0x79; break;
                case 44: x = 0xbf; break;
                case 45: x = 0x39; break;
                case 46: x = 0xf3; break;
                case 47: x = 0xd0; break;
                case 48: x = 0x73; break;
                case 49: x = 0x08; break;
                case 50: x = 0xb9; break;
                case 51: x = 0xee; break;
                case 52: x = 0x2e; break;
                case 53: x = 0x38; break;
                case 54: x = 0xdd; break;
                case 55: x = 0x4a; break;
                case 56: x = 0xbc; break;
                case 57: x = 0x6b; break;
                case 58: x = 0x5c; break;
                case 59: x = 0x69; break;
                case 60: x = 0x05; break;
                case 61: x = 0x97; break;
                case 62: x = 0xf5; break;
                case 63: x = 0x86; break;
                case 64: x = 0x93; break;
                case 65: x = 0xba; break;
                case 66: x = 0xd6; break;
                case 67: x = 0x45; break;
                case 68: x = 0x4c; break;
                case 69: x = 0xf8; break;
                case 70: x = 0x9d; break;
                case 71: x = 0x88; break;
                case 72: x = 0x59; break;
                case 73: x = 0xa3; break;
                case 74: x = 0x8d; break;
                case 75: x = 0x19; break;
                case 76: x = 0x01; break;
                case 77: x = 0xf7; break;
                case 78: x = 0x4d; break;
                case 79: x = 0xcc; break;
                case 80: x = 0x64; break;
                case 81: x = 0x49; break;
                case 82: x = 0x2c; break;
                case 83: x = 0x62; break;
                case 84: x = 0xf6; break;
                case 85: x = 0x7e; break;
                case 86: x = 0x8e; break;
                case 87: x = 0x61; break;
                case 88: x = 0xef; break;
                case 89: x = 0x66; break;
                case 90: x = 0xad; break;
                case 91: x = 0x0e; break;
                case 92: x = 0xd8; break;
                case 93: x = 0x37; break;
                case 94: x = 0x57; break;
                case 95: x = 0xae; break;
                case 96: x = 0x94; break;
                case 97: x = 0xc1; break;
                case 98: x = 0xb7; break;
                case 99: x = 0xe9; break;
                case 100: x = 0x81; break;
                case 101: x = 0xe3; break;
                case 102: x = 0xb2; break;
                case 103: x = 0x30; break;
                case 104: x = 0x96; break;
                case 105: x = 0xd1; break;
                case 106: x = 0x31; break;
                case 107: x = 0x25; break;
                case 108: x = 0xd9; break;
                case 109: x = 0x54; break;
                case 110: x = 0xbb; break;
                case 111: x = 0xa0; break;
                case 112: x = 0x12; break;
                case 113: x = 0x5e; break;
                case 114: x = 0x55; break;
                case 115: x = 0x07; break;
                case 116: x = 0x15; break;
                case 117: x = 0xfd; break;
                case 118: x = 0x56; break;
                case 119: x = 0x44; break;
                case 120: x = 0x72; break;
                case 121: x = 0x04; break;
                case 122: x = 0xfa; break;
                case 123: x = 0x1b; break;
                case 124: x = 0x47; break;
                case 125: x = 0x0d; break;
                case 126: x = 0x8a; break;
                case 127: x = 0xc8; break;
                case 128: x = 0x2d; break;
                case 129: x = 0x0f; break;
                case 130: x = 0x99; break;
                case 131: x = 0x51; break;
                case 132: x = 0x8b; break;
                case 133: x = 0x17; break;
                case 134: x = 0x53; break;
                case 135: x = 0x63; break;
                case 136: x = 0x91; break;
                case 137: x = 0xaa; break;
                case 138: x = 0x75; break;
                case 139: x = 0xfc; break;
                case 140: x = 0xe2; break;
                case 141: x = 0x3f; break;
                case 142: x = 0x7b; break;
                case 143: x = 0xd7; break;
                case 144: x = 0xbd; break;
                case 145: x = 0x48; break;
                case 146: x = 0xa2; break;
                case 147: x = 0x9e; break;
                case 148: x = 0xea; break;
                case 149: x = 0x33; break;
                case 150: x = 0x32; break;
                case 151: x = 0xdc; break;
                case 152: x = 0xa5; break;
                case 153: x = 0xac; break;
                case 154: x = 0xc7; break;
                case 155: x = 0x41; break;
                case 156: x = 0x71; break;
                case 157: x = 0xc6; break;
                case 158: x = 0x28; break;
                case 159: x = 0xf4; break;
                case 160: x = 0xeb; break;
                case 161: x = 0xdf; break;
                case 162: x = 0x21; break;
                case 163: x = 0xf0; break;
                case 164: x = 0x4e; break;
                case 165: x = 0x1d; break;
                case 166: x = 0xce; break;
                case 167: x = 0x77; break;
                case 168: x = 0xe1; break;
                case 169: x = 0x23; break;
                case 170: x = 0xd4; break;
                case 171: x = 0xda; break;
                case 172: x = 0x1e; break;
                case 173: x = 0x34; break;
                case 174: x = 0x03; break;
                case 175: x = 0x14; break;
                case 176: x = 0x8f; break;
                case 177: x = 0x35; break;
                case 178: x = 0x46; break;
                case 179: x = 0xd3; break;
                case 180: x = 0xbe; break;
                case 181: x = 0x09; break;
                case 182: x = 0xe8; break;
                case 183: x = 0x98; break;
                case 184: x = 0xa8; break;
                case 185: x = 0xf2; break;
                case 186: x = 0x13; break;
                case 187: x = 0x76; break;
                case 188: x = 0xb0; break;
                case 189: x = 0xdb; break;
                case 190: x = 0x9b; break;
                case 191: x = 0x6c; break;
                case 192: x = 0x9a; break;
                case 193: x = 0x83; break;
                case 194: x = 0xe5; break;
                case 195: x = 0x0b; break;
                case 196: x = 0x18; break;
                case 197: x = 0x80; break;
                case 198: x = 0xc4; break;
                case 199: x = 0x5a; break;
                case 200: x = 0x65; break;
                case 201: x = 0x50; break;
                case 202: x = 0xa7; break;
                case 203: x = 0x9f; break;
                case 204: x = 0xe7; break;
                case 205: x = 0x3c; break;
                case 206: x = 0xde; break;
                case 207: x = 0x27; break;
                case 208: x = 0x43; break;
                case 209: x = 0x3d; break;
                case 210: x = 0xb4; break;
                case 211: x = 0xa1; break;
                case 212: x = 0x52; break;
                case 213: x = 0xe4; break;
                case 214: x = 0xc3; break;
                case 215: x = 0x90; break;
                case 216: x = 0x4b; break;
                case 217: x = 0x00; break;
                case 218: x = 0x0c; break;
                case 219: x = 0x67; break;
                case 220: x = 0x58; break;
                case 221: x = 0x1f; break;
                case 222: x = 0xab; break;
                case 223: x = 0xcb; break;
                case 224: x = 0xa4; break;
                case 225: x = 0xcf; break;
                case 226: x = 0x74; break;
                case 227: x = 0xd2; break;
                case 228: x = 0x7f; break;
                case 229: x = 0x8c; break;
                case 230: x = 0x7a; break;
                case 231: x = 0x89; break;
                case 232: x = 0x70; break;
                case 233: x = 0xd5; break;
                case 234: x = 0xb6; break;
                case 235: x = 0xc5; break;
                case 236: x = 0x11; break;
                case 237: x = 0x5b; break;
                case 238: x = 0x82; break;
                case 239: x = 0x10; break;
                case 240: x = 0x1a; break;
                case 241: x = 0x68; break;
                case 242: x = 0xff; break;
                case 243: x = 0x95; break;
                case 244: x = 0xe6; break;
                case 245: x = 0x6d; break;
                case 246: x = 0x20; break;
                case 247: x = 0x92; break;
                case 248: x = 0x6e; break;
                case 249: x = 0x1c; break;
                case 250: x = 0x87; break;
                case 251: x = 0xa9; break;
                case 252: x = 0x3e; break;
                case 253: x = 0x42; break;
                case 254: x = 0x22; break;
                default: x = 0x40;
            }
            // Two 8-bit seeds come from the key after XOR with salt: its low byte minus x and its
            // second byte minus x, each wrapped into 0 to 255. Example: a low byte of 0x10 with x
            // of 0x20 gives -16, which wraps to 240.
            key ^= salt;
            salt = (key & 0xFF) - x;
            if (salt < 0) salt += 0x100;
            key = ((key & 0xFFFF) >>> 8) - x;
            if (key < 0) key += 0x100;
            // Even positions use the first seed and odd positions the second, so the two streams
            // advance independently.
            for (int j = 0; j < chars.length; ++j) {
                y = j % 2;
                if (y == 0) {
                    chars[j] ^= salt;
                    // The seed is rotated right by 3 bits within a byte and XORed with the
                    // character just decoded, so each output depends on every earlier character of
                    // the same parity. Example: 0x01 rotates to 0x20.
                    salt = ((salt >>> 3) | (salt << 5)) ^ chars[j];
                    salt &= 0xFF;
                } else {
                    chars[j] ^= key;
                    key = ((key >>> 3) | (key << 5)) ^ chars[j];
                    key &= 0xFF;
                }
            }
            // The decoded string is interned and cached, so repeated calls return the same
            // instance.
            h[slot] = new String(chars).intern();
        }
        return h[slot];
    }

}
