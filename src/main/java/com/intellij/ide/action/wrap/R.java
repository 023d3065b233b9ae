package com.intellij.ide.action.wrap;

import com.intellij.a.g.Log;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.updateSettings.impl.UpdateChecker;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.ide.PooledThreadExecutor;

import runtime.reflect.MethodResolver;

public abstract class R extends Q {
    protected final com.intellij.a.c.a.a_2 i;
    private com.intellij.ide.a.v k_2;
    private final AtomicBoolean m = new AtomicBoolean(false);
    p j;
    private static int l;
    private static final String[] p;
    private static final String[] q;

    static {
        String[] decoded = new String[35];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        c(87);
        char chunkLength = '>';
        int offset = -1;
        l1: while (true) {
            int seed = 84;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int state = -1;
            while (true) {
                int currentState = state;
                int previousState = state;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seedCopy = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedValue = seedCopy;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String text = new String(buffer).intern();
                            int finalLimit = limit;
                            switch (currentState) {
                                case 0:
                                    decoded[count++] = text;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    p = decoded;
                                    q = new String[35];
                                    break l1;
                                default:
                                    decoded[count++] = text;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue l1;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u001e';
                                    offset = -1;
                                    break;
                            }
                            seed = 103;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            state = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int keySeed = seedCopy;
                    char[] source = buffer;
                    int position = index;
                    while (true) {
                        char[] target = source;
                        int targetIndex = position;
                        int xorSeed = keySeed;
                        char value = source[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 126;
                                break;
                            case 1:
                                mask = 39;
                                break;
                            case 2:
                                mask = 108;
                                break;
                            case 3:
                                mask = 90;
                                break;
                            case 4:
                                mask = 31;
                                break;
                            case 5:
                                mask = 28;
                                break;
                            default:
                                mask = 19;
                                break;
                        }
                        target[targetIndex] = (char) (value ^ (xorSeed ^ mask));
                        index++;
                        if (seedCopy != 0) {
                            pending = 1;
                            break;
                        }
                        keySeed = seedCopy;
                        source = buffer;
                        position = seedCopy;
                    }
                }
            }
        }
    }

    public R() {
        super(new c(true));
        long key = 0x383cba21c65cL ^ 0x318072b207f4L;
        int transportHigh = (int) (key >>> 56);
        int transportMid = (int) (key << 8 >>> 32);
        int transportLow = (int) (key << 40 >>> 40);
        Log.FACTORY = new j();
        this.i = new com.intellij.a.c.a.a_2((result, info) -> {
            long handlerKey = 0xc53e20b5823L ^ 0x2622d4ecb9eL;
            a((char) (int) (handlerKey >>> 48), result, (int) (handlerKey << 16 >>> 32), info,
                    (char) (int) (handlerKey << 48 >>> 48));
        }, new com.intellij.a.e.a.e(new com.intellij.a.e.a.b_2(), new com.intellij.a.f.a.a_2(), (byte) transportHigh,
                PooledThreadExecutor.INSTANCE, transportMid, transportLow), info -> new com.intellij.a.a.a.a_2(info),
                AppExecutorUtil.getAppScheduledExecutorService());
    }

    @Override
    @NotNull
    public com.intellij.ide.a.q a(int keyPart, long key) {
        return new com.intellij.ide.a.q(e().a(), c(), false, false);
    }

    private com.intellij.ide.a.z<?> c() {
        try {
            boolean flowFlag = Q.e_3();
            p checker = j;
            boolean skip = flowFlag;
            p current;
            try {
                current = checker;
                if (!skip) {
                    if (current == null) {
                        return null;
                    }
                    current = checker;
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            return current.b();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    private com.intellij.a.d.a_2 a() {
        try {
            boolean flowFlag = Q.d();
            com.intellij.ide.a.z update = c();
            boolean check = flowFlag;
            com.intellij.ide.a.z target;
            try {
                target = update;
                if (check) {
                    if (target == null) {
                        return null;
                    }
                    target = update;
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            return target.a();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void a(@NotNull long mode, @NotNull com.intellij.ide.a.A listener) {
        try {
            long sessionKey = mode ^ 0x3cac8afb67e1L;
            int sessionHigh = (int) (sessionKey >>> 32);
            int sessionMid = (int) (sessionKey << 32 >>> 48);
            int sessionLow = (int) (sessionKey << 48 >>> 48);
            long checkerKey = mode ^ 0x689db2e49849L;
            long runKey = mode ^ 0x56350d47bc35L;
            int runHigh = (int) (runKey >>> 48);
            int runMid = (int) (runKey << 16 >>> 32);
            int runLow = (int) (runKey << 48 >>> 48);
            try {
                if (listener == null) {
                    d(0);
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            j = new p(checkerKey, this, e());
            c(sessionHigh, sessionMid, (char) sessionLow);
            c((char) runHigh, new an(this, listener), runMid, (char) runLow);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void c(char keyHigh, com.intellij.ide.a.A listener, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long markKey = key ^ 0x4ae3c4046e40L;
            int markHigh = (int) (markKey >>> 32);
            int markMid = (int) (markKey << 32 >>> 48);
            int markLow = (int) (markKey << 48 >>> 48);
            long recordKey = key ^ 0x57151b00a8f8L;
            int recordHigh = (int) (recordKey >>> 32);
            int recordMid = (int) (recordKey << 32 >>> 48);
            int recordLow = (int) (recordKey << 48 >>> 48);
            long fallbackKey = key ^ 0xa70f0b2286cL;
            int fallbackHigh = (int) (fallbackKey >>> 56);
            int fallbackMid = (int) (fallbackKey << 8 >>> 32);
            int fallbackLow = (int) (fallbackKey << 40 >>> 40);
            long expiryKey = key ^ 0x342979a7f94dL;
            int expiryHigh = (int) (expiryKey >>> 48);
            long expiryLow = expiryKey << 16 >>> 16;
            long loadKey = key ^ 0x6dc18a1f4952L;
            int loadHigh = (int) (loadKey >>> 32);
            int loadMid = (int) (loadKey << 32 >>> 48);
            int loadLow = (int) (loadKey << 48 >>> 48);
            long finishKey = key ^ 0x5be90e190463L;
            int finishHigh = (int) (finishKey >>> 32);
            int finishMid = (int) (finishKey << 32 >>> 48);
            int finishLow = (int) (finishKey << 48 >>> 48);
            long scheduleKey = key ^ 0x1e3d2097ca31L;
            long scheduleHigh = scheduleKey >>> 32;
            int scheduleLow = (int) (scheduleKey << 32 >>> 32);
            long describeKey = key ^ 0x388440dab67L;
            int describeHigh = (int) (describeKey >>> 48);
            int describeMid = (int) (describeKey << 16 >>> 48);
            int describeLow = (int) (describeKey << 32 >>> 32);
            long listKey = key ^ 0x33c0c71fb387L;
            int listHigh = (int) (listKey >>> 32);
            int listMid = (int) (listKey << 32 >>> 48);
            int listLow = (int) (listKey << 48 >>> 48);
            long filterKey = key ^ 0x285cd756127aL;
            int filterHigh = (int) (filterKey >>> 32);
            long filterLow = filterKey << 32 >>> 32;
            long actionKey = key ^ 0x2aad3d42a044L;
            int actionHigh = (int) (actionKey >>> 32);
            int actionMid = (int) (actionKey << 32 >>> 48);
            int actionLow = (int) (actionKey << 48 >>> 48);
            long entryMarkKey = key ^ 0x4ae3c4046e40L;
            int entryMarkHigh = (int) (entryMarkKey >>> 32);
            int entryMarkMid = (int) (entryMarkKey << 32 >>> 48);
            int entryMarkLow = (int) (entryMarkKey << 48 >>> 48);
            int flowFlag = Q.d() ? 1 : 0;
            k runMode = k.ASK;
            int flow = flowFlag;
            int headless = GraphicsEnvironment.isHeadless() ? 1 : 0;
            Collection sources = a(j.a(), filterHigh, filterLow);
            Object[] callArgs = MethodResolver.noArgs();
            Method call = MethodResolver.resolve(8441341955639939427L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) call.invoke(sources, callArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            Object current = null;
            int found;
            while (true) {
                Iterator entries = iterator;
                Object[] loopArgs = MethodResolver.noArgs();
                Method loopCall = MethodResolver.resolve(8452455746349802427L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) loopCall.invoke(entries, loopArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
                l2: {
                    if (hasNext) {
                        Iterator remaining = iterator;
                        Object[] nextArgs = MethodResolver.noArgs();
                        Method nextCall = MethodResolver.resolve(8442478060377407789L, key);
                        Object item;
                        try {
                            item = nextCall.invoke(remaining, nextArgs);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        com.intellij.ide.a.z update = (com.intellij.ide.a.z) item;
                        l3: {
                            IllegalArgumentException error;
                            IllegalArgumentException cause;
                            l4: {
                                try {
                                    current = update.a();
                                    int step = flow;
                                    if (keyMid > 0) {
                                        if (step == 0) {
                                            found = 1;
                                            break;
                                        }
                                        step = flow;
                                    }
                                    if (step == 0) {
                                        break l3;
                                    }
                                } catch (IllegalArgumentException failure) {
                                    try {
                                        throw a(failure);
                                    } catch (IllegalArgumentException problem) {
                                        error = problem;
                                        break l4;
                                    }
                                }
                                l5: {
                                    try {
                                        try {
                                            if (current != null) {
                                                break l5;
                                            }
                                        } catch (IllegalArgumentException failure) {
                                            error = failure;
                                            break l4;
                                        }
                                        update.b(loadHigh, (short) loadMid, loadLow);
                                    } catch (IllegalArgumentException failure) {
                                        cause = failure;
                                        throw a(cause);
                                    }
                                }
                                current = update.a();
                                break l3;
                            }
                            try {
                                throw a(error);
                            } catch (IllegalArgumentException failure) {
                                cause = failure;
                            }
                            throw a(cause);
                        }
                        Object result = current;
                        IllegalArgumentException error;
                        IllegalArgumentException cause;
                        l6: {
                            int step;
                            l7: {
                                l8: {
                                    l9: {
                                        IllegalArgumentException failure;
                                        try {
                                            step = flow;
                                            if (keyMid <= 0) {
                                                break l7;
                                            }
                                            if (step == 0) {
                                                break l8;
                                            }
                                            if (result != null) {
                                                break l9;
                                            }
                                        } catch (IllegalArgumentException problem) {
                                            try {
                                                throw a(problem);
                                            } catch (IllegalArgumentException fault) {
                                                failure = fault;
                                                throw a(failure);
                                            }
                                        }
                                        try {
                                            if (flow != 0) {
                                                continue;
                                            }
                                        } catch (IllegalArgumentException problem) {
                                            failure = problem;
                                            throw a(failure);
                                        }
                                        if (keyHigh < '\0') {
                                            break l2;
                                        }
                                    }
                                    runMode = a(e(), actionHigh, (char) actionMid, (char) actionLow, update);
                                }
                                try {
                                    step = flow;
                                } catch (IllegalArgumentException failure) {
                                    error = failure;
                                    break l6;
                                }
                            }
                            l10: {
                                l11: {
                                    try {
                                        if (keyMid >= 0) {
                                            if (step == 0) {
                                                break l2;
                                            }
                                            step = runMode.b() ? 1 : 0;
                                        }
                                        if (keyHigh < '\0') {
                                            break l10;
                                        }
                                        if (step == 0) {
                                            break l11;
                                        }
                                    } catch (IllegalArgumentException failure) {
                                        error = failure;
                                        break l6;
                                    }
                                    try {
                                        j.a(update, false, markHigh, (char) markMid, (short) markLow);
                                    } catch (IllegalArgumentException failure) {
                                        cause = failure;
                                        throw a(cause);
                                    }
                                }
                                step = 470148090 - (char) -21468;
                            }
                            UpdateChecker.addUpdateRequestParameter(c(step, 470148090 - (char) -25671, (int) key),
                                    c((com.intellij.a.d.a_2) result, (short) describeHigh, (char) describeMid,
                                            describeLow));
                            break l2;
                        }
                        try {
                            throw a(error);
                        } catch (IllegalArgumentException failure) {
                            cause = failure;
                        }
                        throw a(cause);
                    }
                }
                List listeners = this.g;
                Object[] nextArgs = MethodResolver.noArgs();
                Method nextCall = MethodResolver.resolve(8436753662393311338L, key);
                try {
                    iterator = (Iterator) nextCall.invoke(listeners, nextArgs);
                } catch (InvocationTargetException error) {
                    throw error.getTargetException();
                }
                found = 0;
                break;
            }
            l12: while (true) {
                l13: {
                    int enabled;
                    l14: {
                        if (found != 0) {
                            q entry = (q) current;
                            Object item = entry;
                            if (flow != 0) {
                                enabled = ((q) item).a().isEnabled() ? 1 : 0;
                                if (keyLow <= '\0') {
                                    break l14;
                                }
                                if (enabled == 0) {
                                    found = 0;
                                    continue;
                                }
                                item = entry;
                            }
                            InvocationTargetException error;
                            l15: {
                                l16: {
                                    l17: {
                                        IllegalArgumentException cause;
                                        try {
                                            if (keyHigh < '\0') {
                                                break l15;
                                            }
                                            if (flow == 0) {
                                                break l16;
                                            }
                                            if (((q) item).i() == null) {
                                                break l17;
                                            }
                                        } catch (IllegalArgumentException failure) {
                                            try {
                                                throw a(failure);
                                            } catch (IllegalArgumentException problem) {
                                                cause = problem;
                                                throw a(cause);
                                            }
                                        }
                                        try {
                                            enabled = flow;
                                            if (keyMid <= 0) {
                                                break l14;
                                            }
                                            if (enabled == 0) {
                                                break l17;
                                            }
                                            found = 0;
                                            continue;
                                        } catch (IllegalArgumentException failure) {
                                            cause = failure;
                                        }
                                        throw a(cause);
                                    }
                                    item = entry;
                                }
                                Collection entrySources = a(((p) (q) item).a(), filterHigh, filterLow);
                                Object[] loopArgs = MethodResolver.noArgs();
                                Method loopCall = MethodResolver.resolve(8441341955639939427L, key);
                                try {
                                    item = loopCall.invoke(entrySources, loopArgs);
                                } catch (InvocationTargetException cause) {
                                    error = cause;
                                    throw error.getTargetException();
                                }
                            }
                            Iterator entries;
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                entries = (Iterator) item;
                            } catch (InvocationTargetException cause) {
                                error = cause;
                                throw error.getTargetException();
                            }
                            int step;
                            l18: while (true) {
                                Object[] loopArgs = MethodResolver.noArgs();
                                Method loopCall = MethodResolver.resolve(8452455746349802427L, key);
                                boolean hasNext;
                                try {
                                    hasNext = (Boolean) loopCall.invoke(entries, loopArgs);
                                } catch (InvocationTargetException cause) {
                                    throw cause.getTargetException();
                                }
                                l19: {
                                    if (hasNext) {
                                        Object[] nextArgs = MethodResolver.noArgs();
                                        Method nextCall = MethodResolver.resolve(8442478060377407789L, key);
                                        Object result;
                                        try {
                                            result = nextCall.invoke(entries, nextArgs);
                                        } catch (InvocationTargetException cause) {
                                            throw cause.getTargetException();
                                        }
                                        com.intellij.ide.a.z update = (com.intellij.ide.a.z) result;
                                        current = update.a();
                                        int flowCopy = flow;
                                        while (flowCopy != 0) {
                                            l21: {
                                                l22: {
                                                    IllegalArgumentException cause;
                                                    try {
                                                        flowCopy = flow;
                                                        if (keyHigh < '\0') {
                                                            continue;
                                                        }
                                                        if (flowCopy == 0) {
                                                            break l21;
                                                        }
                                                        if (current != null) {
                                                            break l22;
                                                        }
                                                    } catch (IllegalArgumentException failure) {
                                                        try {
                                                            throw a(failure);
                                                        } catch (IllegalArgumentException problem) {
                                                            cause = problem;
                                                            throw a(cause);
                                                        }
                                                    }
                                                    try {
                                                        update.b(loadHigh, (short) loadMid, loadLow);
                                                        break l22;
                                                    } catch (IllegalArgumentException failure) {
                                                        cause = failure;
                                                    }
                                                    throw a(cause);
                                                }
                                                current = update.a();
                                            }
                                            Object other = current;
                                            IllegalArgumentException cause;
                                            l23: {
                                                l24: {
                                                    l25: {
                                                        IllegalArgumentException failure;
                                                        try {
                                                            step = flow;
                                                            if (keyMid < 0) {
                                                                break l24;
                                                            }
                                                            if (step == 0) {
                                                                break l25;
                                                            }
                                                            if (other == null) {
                                                                break l23;
                                                            }
                                                        } catch (IllegalArgumentException problem) {
                                                            try {
                                                                throw a(problem);
                                                            } catch (IllegalArgumentException fault) {
                                                                failure = fault;
                                                                throw a(failure);
                                                            }
                                                        }
                                                        try {
                                                            entry.a(update, false, entryMarkHigh, (char) entryMarkMid,
                                                                    (short) entryMarkLow);
                                                            break l25;
                                                        } catch (IllegalArgumentException problem) {
                                                            failure = problem;
                                                        }
                                                        throw a(failure);
                                                    }
                                                    try {
                                                        step = flow;
                                                    } catch (IllegalArgumentException failure) {
                                                        cause = failure;
                                                        throw a(cause);
                                                    }
                                                }
                                                try {
                                                    if (keyHigh < '\0') {
                                                        break l18;
                                                    }
                                                    if (step != 0) {
                                                        break l19;
                                                    }
                                                } catch (IllegalArgumentException failure) {
                                                    cause = failure;
                                                    throw a(cause);
                                                }
                                            }
                                            try {
                                                if (flow == 0) {
                                                    break l19;
                                                }
                                                continue l18;
                                            } catch (IllegalArgumentException failure) {
                                                cause = failure;
                                            }
                                            throw a(cause);
                                        }
                                        found = 1;
                                        continue l12;
                                    }
                                }
                                step = flow;
                                break;
                            }
                            if (step == 0) {
                                break l13;
                            }
                            found = 0;
                            continue;
                        }
                        Iterator entries = iterator;
                        Object[] loopArgs = MethodResolver.noArgs();
                        Method loopCall = MethodResolver.resolve(8452455746349802427L, key);
                        try {
                            enabled = ((Boolean) loopCall.invoke(entries, loopArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    }
                    if (enabled != 0) {
                        Iterator entries = iterator;
                        Object[] loopArgs = MethodResolver.noArgs();
                        Method loopCall = MethodResolver.resolve(8442478060377407789L, key);
                        try {
                            current = (Object) loopCall.invoke(entries, loopArgs);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        found = 1;
                        continue;
                    }
                }
                current = a(true, listHigh, listMid, (short) listLow, null);
                if (keyLow >= '\0') {
                    Object item = current;
                    com.intellij.a.d.a_2 pendingState = j.i();
                    int step;
                    int flowCopy;
                    l26: {
                        IllegalArgumentException error;
                        IllegalArgumentException cause;
                        l27: {
                            int choice;
                            l28: {
                                l29: {
                                    l30: {
                                        try {
                                            step = headless;
                                            choice = flow;
                                            if (keyMid < 0) {
                                                break l28;
                                            }
                                            if (choice == 0) {
                                                break l29;
                                            }
                                            if (step == 0) {
                                                break l30;
                                            }
                                        } catch (IllegalArgumentException failure) {
                                            throw a(failure);
                                        }
                                        step = runMode.b() ? 1 : 0;
                                        flowCopy = step;
                                        break l26;
                                    }
                                    step = runMode.b() ? 1 : 0;
                                }
                                try {
                                    choice = flow;
                                } catch (IllegalArgumentException failure) {
                                    error = failure;
                                    break l27;
                                }
                            }
                            l31: {
                                l32: {
                                    IllegalArgumentException failure;
                                    l33: {
                                        l34: {
                                            try {
                                                if (keyHigh < '\0') {
                                                    break l33;
                                                }
                                                if (choice == 0) {
                                                    break l34;
                                                }
                                                if (step == 0) {
                                                    break l32;
                                                }
                                            } catch (IllegalArgumentException problem) {
                                                error = problem;
                                                break l27;
                                            }
                                            try {
                                                step = a((short) expiryHigh, pendingState, expiryLow) ? 1 : 0;
                                            } catch (IllegalArgumentException problem) {
                                                cause = problem;
                                                throw a(cause);
                                            }
                                        }
                                        try {
                                            choice = flow;
                                        } catch (IllegalArgumentException problem) {
                                            failure = problem;
                                            throw a(failure);
                                        }
                                    }
                                    try {
                                        if (choice == 0) {
                                            break l31;
                                        }
                                        if (step != 0) {
                                            break l32;
                                        }
                                        step = 1;
                                        break l31;
                                    } catch (IllegalArgumentException problem) {
                                        failure = problem;
                                    }
                                    throw a(failure);
                                }
                                step = 0;
                            }
                            flowCopy = step;
                            int outcome;
                            IllegalArgumentException failure;
                            l35: {
                                l36: {
                                    IllegalArgumentException problem;
                                    try {
                                        outcome = flow;
                                        if (keyLow < '\0') {
                                            break l35;
                                        }
                                        if (outcome == 0) {
                                            break l36;
                                        }
                                        if (step == 0) {
                                            step = 0;
                                            break l26;
                                        }
                                    } catch (IllegalArgumentException fault) {
                                        try {
                                            throw a(fault);
                                        } catch (IllegalArgumentException issue) {
                                            problem = issue;
                                            throw a(problem);
                                        }
                                    }
                                    try {
                                        Object[] loopArgs = MethodResolver.noArgs();
                                        Method loopCall = MethodResolver.resolve(8445213285555210649L, key);
                                        try {
                                            step = ((Boolean) loopCall.invoke(item, loopArgs)).booleanValue() ? 1 : 0;
                                            break l36;
                                        } catch (InvocationTargetException fault) {
                                            throw fault.getTargetException();
                                        }
                                    } catch (IllegalArgumentException fault) {
                                        problem = fault;
                                    }
                                    throw a(problem);
                                }
                                try {
                                    outcome = flow;
                                } catch (IllegalArgumentException problem) {
                                    failure = problem;
                                    throw a(failure);
                                }
                            }
                            try {
                                if (outcome == 0) {
                                    break l26;
                                }
                                if (step == 0) {
                                    step = 0;
                                    break l26;
                                }
                                step = 1;
                                break l26;
                            } catch (IllegalArgumentException problem) {
                                failure = problem;
                            }
                            throw a(failure);
                        }
                        try {
                            throw a(error);
                        } catch (IllegalArgumentException failure) {
                            cause = failure;
                        }
                        throw a(cause);
                    }
                    int choice = step;
                    IllegalArgumentException error;
                    IllegalArgumentException cause;
                    l37: {
                        int outcome;
                        int flowState;
                        l38: {
                            l39: {
                                IllegalArgumentException failure;
                                l40: {
                                    try {
                                        outcome = choice;
                                        flowState = flow;
                                        if (keyLow <= '\0') {
                                            break l38;
                                        }
                                        if (flowState == 0) {
                                            break l39;
                                        }
                                        if (outcome == 0) {
                                            break l40;
                                        }
                                    } catch (IllegalArgumentException problem) {
                                        throw a(problem);
                                    }
                                    Object[] loopArgs = MethodResolver.noArgs();
                                    Method loopCall = MethodResolver.resolve(8441341955639939427L, key);
                                    Iterator entries;
                                    try {
                                        entries = (Iterator) loopCall.invoke(item, loopArgs);
                                    } catch (InvocationTargetException problem) {
                                        throw problem.getTargetException();
                                    }
                                    while (true) {
                                        Object[] nextArgs = MethodResolver.noArgs();
                                        Method nextCall = MethodResolver.resolve(8452455746349802427L, key);
                                        boolean hasNext;
                                        try {
                                            hasNext = (Boolean) nextCall.invoke(entries, nextArgs);
                                        } catch (InvocationTargetException problem) {
                                            throw problem.getTargetException();
                                        }
                                        l42: {
                                            l43: {
                                                if (hasNext) {
                                                    Object[] itemArgs = MethodResolver.noArgs();
                                                    Method itemCall = MethodResolver.resolve(8442478060377407789L, key);
                                                    Object result;
                                                    try {
                                                        result = itemCall.invoke(entries, itemArgs);
                                                    } catch (InvocationTargetException problem) {
                                                        throw problem.getTargetException();
                                                    }
                                                    q entry = (q) result;
                                                    entry.d();
                                                    String message = c(470148090 - (char) -21455,
                                                            -470148090 - -(char) -30389, (int) key) + entry.g().c()
                                                            + c(470148090 - (char) -21508,
                                                            -470148090 - -(char) -17818, (int) key);
                                                    try {
                                                        System.err.println(message);
                                                        f.error(message);
                                                        outcome = flow;
                                                        if (keyMid < 0) {
                                                            break l42;
                                                        }
                                                        if (outcome == 0) {
                                                            break l43;
                                                        }
                                                        if (flow != 0) {
                                                            continue;
                                                        }
                                                    } catch (IllegalArgumentException problem) {
                                                        throw a(problem);
                                                    }
                                                }
                                                l44: {
                                                    try {
                                                        if (runMode != k.FREE_RUN || pendingState == null) {
                                                            break l44;
                                                        }
                                                    } catch (IllegalArgumentException problem) {
                                                        throw a(problem);
                                                    }
                                                    e.a(j.e(), pendingState, recordHigh, recordMid, new Date(),
                                                            (char) recordLow);
                                                }
                                                b(listener, finishHigh, finishMid, (char) finishLow);
                                            }
                                            try {
                                                outcome = flow;
                                            } catch (IllegalArgumentException problem) {
                                                failure = problem;
                                                throw a(failure);
                                            }
                                        }
                                        try {
                                            if (keyHigh >= '\0') {
                                                if (outcome == 0) {
                                                    break;
                                                }
                                                return;
                                            }
                                            break l39;
                                        } catch (IllegalArgumentException problem) {
                                            failure = problem;
                                            throw a(failure);
                                        }
                                    }
                                }
                                try {
                                    outcome = headless;
                                    break l39;
                                } catch (IllegalArgumentException problem) {
                                    failure = problem;
                                }
                                throw a(failure);
                            }
                            try {
                                flowState = flow;
                            } catch (IllegalArgumentException failure) {
                                error = failure;
                                break l37;
                            }
                        }
                        com.intellij.ide.a.B product;
                        l45: {
                            l46: {
                                Object result;
                                l47: {
                                    l48: {
                                        IllegalArgumentException failure;
                                        IllegalArgumentException problem;
                                        l49: {
                                            IllegalArgumentException fault;
                                            l50: {
                                                l51: {
                                                    l52: {
                                                        l53: {
                                                            try {
                                                                if (keyHigh < '\0') {
                                                                    break l51;
                                                                }
                                                                if (flowState == 0) {
                                                                    break l52;
                                                                }
                                                                if (outcome == 0) {
                                                                    break l53;
                                                                }
                                                            } catch (IllegalArgumentException issue) {
                                                                error = issue;
                                                                break l37;
                                                            }
                                                            try {
                                                                System.err.println(c(470148090 - (char) -21464,
                                                                        470148090 - (char) -22599, (int) key));
                                                                f.error(c(470148090 - (char) -21449,
                                                                        470148090 - (char) -15104, (int) key));
                                                                Object[] loopArgs = MethodResolver.args(7);
                                                                Method loopCall = MethodResolver.resolve(
                                                                        8451047681275739271L, key);
                                                                try {
                                                                    loopCall.invoke(null, loopArgs);
                                                                } catch (InvocationTargetException issue) {
                                                                    throw issue.getTargetException();
                                                                }
                                                            } catch (IllegalArgumentException issue) {
                                                                cause = issue;
                                                                throw a(cause);
                                                            }
                                                        }
                                                        e.a(900000L, scheduleHigh, scheduleLow, this);
                                                        outcome = flowCopy;
                                                    }
                                                    try {
                                                        if (keyMid < 0) {
                                                            break l48;
                                                        }
                                                        flowState = flow;
                                                    } catch (IllegalArgumentException issue) {
                                                        fault = issue;
                                                        break l50;
                                                    }
                                                }
                                                try {
                                                    if (flowState == 0) {
                                                        break l48;
                                                    }
                                                    if (outcome == 0) {
                                                        break l46;
                                                    }
                                                } catch (IllegalArgumentException issue) {
                                                    fault = issue;
                                                    break l50;
                                                }
                                                try {
                                                    try {
                                                        result = item;
                                                        if (flow == 0) {
                                                            break l47;
                                                        }
                                                    } catch (IllegalArgumentException issue) {
                                                        failure = issue;
                                                        break l49;
                                                    }
                                                    Object[] loopArgs = MethodResolver.noArgs();
                                                    Method loopCall = MethodResolver.resolve(8445213285555210649L,
                                                            key);
                                                    Object other = result;
                                                    try {
                                                        outcome = ((Boolean) loopCall.invoke(other, loopArgs))
                                                                .booleanValue() ? 1 : 0;
                                                        break l48;
                                                    } catch (InvocationTargetException issue) {
                                                        throw issue.getTargetException();
                                                    }
                                                } catch (IllegalArgumentException issue) {
                                                    problem = issue;
                                                    throw a(problem);
                                                }
                                            }
                                            try {
                                                throw a(fault);
                                            } catch (IllegalArgumentException issue) {
                                                failure = issue;
                                            }
                                        }
                                        try {
                                            throw a(failure);
                                        } catch (IllegalArgumentException fault) {
                                            problem = fault;
                                        }
                                        throw a(problem);
                                    }
                                    try {
                                        if (outcome != 0) {
                                            break l46;
                                        }
                                        Object[] loopArgs = MethodResolver.noArgs();
                                        Method loopCall = MethodResolver.resolve(8441341955639939427L, key);
                                        Object other;
                                        try {
                                            other = loopCall.invoke(item, loopArgs);
                                        } catch (InvocationTargetException failure) {
                                            throw failure.getTargetException();
                                        }
                                        Object[] nextArgs = MethodResolver.noArgs();
                                        Method nextCall = MethodResolver.resolve(8442478060377407789L, key);
                                        try {
                                            result = (Object) nextCall.invoke(other, nextArgs);
                                        } catch (InvocationTargetException failure) {
                                            throw failure.getTargetException();
                                        }
                                    } catch (IllegalArgumentException failure) {
                                        throw a(failure);
                                    }
                                }
                                product = ((q) result).g();
                                break l45;
                            }
                            product = null;
                        }
                        com.intellij.ide.a.B chosenProduct = product;
                        int accepted;
                        try {
                            if (keyMid < 0) {
                                return;
                            }
                            accepted = a(chosenProduct, listener, (byte) fallbackHigh, fallbackMid, fallbackLow, null)
                                    ? 1 : 0;
                            if (flow != 0) {
                                if (accepted != 0) {
                                    return;
                                }
                                accepted = 7;
                            }
                        } catch (IllegalArgumentException failure) {
                            throw a(failure);
                        }
                        Object[] loopArgs = MethodResolver.args(accepted);
                        Method loopCall = MethodResolver.resolve(8451047681275739271L, key);
                        try {
                            loopCall.invoke(null, loopArgs);
                            return;
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                    }
                    try {
                        throw a(error);
                    } catch (IllegalArgumentException failure) {
                        cause = failure;
                    }
                    throw a(cause);
                }
                found = 1;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static String c(com.intellij.a.d.a_2 state, short keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            boolean flowFlag = Q.e_3();
            try {
                if (state instanceof a4) {
                    return c(1476896760 + (char) -2877, 1477027830 - (char) -13259, (int) key);
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            StringBuilder builder = new StringBuilder();
            IllegalArgumentException error;
            IllegalArgumentException cause;
            l1: {
                IllegalArgumentException failure;
                l2: {
                    boolean matches;
                    boolean skip;
                    l3: {
                        l4: {
                            l5: {
                                IllegalArgumentException problem;
                                try {
                                    matches = state instanceof aj;
                                    skip = flowFlag;
                                    if (keyLow <= 0) {
                                        break l3;
                                    }
                                    if (skip) {
                                        break l4;
                                    }
                                    if (!matches) {
                                        break l5;
                                    }
                                } catch (IllegalArgumentException fault) {
                                    try {
                                        throw a(fault);
                                    } catch (IllegalArgumentException issue) {
                                        problem = issue;
                                        throw a(problem);
                                    }
                                }
                                try {
                                    builder.append(c(1476896760 + (char) -2898, 1476896760 + (char) -2573, (int) key));
                                    break l5;
                                } catch (IllegalArgumentException fault) {
                                    problem = fault;
                                }
                                throw a(problem);
                            }
                            matches = state.e();
                        }
                        try {
                            skip = flowFlag;
                        } catch (IllegalArgumentException problem) {
                            failure = problem;
                            break l2;
                        }
                    }
                    StringBuilder result;
                    l6: {
                        l7: {
                            IllegalArgumentException problem;
                            IllegalArgumentException fault;
                            l8: {
                                IllegalArgumentException issue;
                                l9: {
                                    l10: {
                                        l11: {
                                            l12: {
                                                try {
                                                    if (keyMid < '\0') {
                                                        break l10;
                                                    }
                                                    if (skip) {
                                                        break l11;
                                                    }
                                                    if (!matches) {
                                                        break l12;
                                                    }
                                                } catch (IllegalArgumentException thrownError) {
                                                    failure = thrownError;
                                                    break l2;
                                                }
                                                try {
                                                    try {
                                                        result = builder.append(c(1476896760 + (char) -2897,
                                                                -1477027830 - -(char) -4613, (int) key));
                                                        if (keyHigh < 0) {
                                                            break l6;
                                                        }
                                                        if (!flowFlag) {
                                                            break l7;
                                                        }
                                                    } catch (IllegalArgumentException thrownError) {
                                                        error = thrownError;
                                                        break l1;
                                                    }
                                                } catch (IllegalArgumentException thrownError) {
                                                    cause = thrownError;
                                                    throw a(cause);
                                                }
                                            }
                                            try {
                                                matches = state.c();
                                            } catch (IllegalArgumentException thrownError) {
                                                cause = thrownError;
                                                throw a(cause);
                                            }
                                        }
                                        try {
                                            skip = flowFlag;
                                        } catch (IllegalArgumentException thrownError) {
                                            issue = thrownError;
                                            break l9;
                                        }
                                    }
                                    l13: {
                                        IllegalArgumentException thrownError;
                                        IllegalArgumentException thrownCause;
                                        l14: {
                                            IllegalArgumentException thrownFailure;
                                            l15: {
                                                l16: {
                                                    l17: {
                                                        l18: {
                                                            try {
                                                                if (keyLow < 0) {
                                                                    break l16;
                                                                }
                                                                if (skip) {
                                                                    break l17;
                                                                }
                                                                if (!matches) {
                                                                    break l18;
                                                                }
                                                            } catch (IllegalArgumentException thrownProblem) {
                                                                issue = thrownProblem;
                                                                break l9;
                                                            }
                                                            try {
                                                                try {
                                                                    result = builder.append(c(1476896760
                                                                            + (char) -2879, 1476896760 + (char) -8342,
                                                                            (int) key));
                                                                    if (keyHigh < 0) {
                                                                        break l6;
                                                                    }
                                                                    if (!flowFlag) {
                                                                        break l7;
                                                                    }
                                                                } catch (IllegalArgumentException thrownProblem) {
                                                                    problem = thrownProblem;
                                                                    break l8;
                                                                }
                                                            } catch (IllegalArgumentException thrownProblem) {
                                                                fault = thrownProblem;
                                                                throw a(fault);
                                                            }
                                                        }
                                                        try {
                                                            matches = state.h();
                                                        } catch (IllegalArgumentException thrownProblem) {
                                                            fault = thrownProblem;
                                                            throw a(fault);
                                                        }
                                                    }
                                                    try {
                                                        if (keyHigh < 0) {
                                                            break l13;
                                                        }
                                                        skip = flowFlag;
                                                    } catch (IllegalArgumentException thrownProblem) {
                                                        thrownFailure = thrownProblem;
                                                        break l15;
                                                    }
                                                }
                                                l19: {
                                                    try {
                                                        if (skip) {
                                                            break l13;
                                                        }
                                                        if (!matches) {
                                                            break l19;
                                                        }
                                                    } catch (IllegalArgumentException thrownProblem) {
                                                        thrownFailure = thrownProblem;
                                                        break l15;
                                                    }
                                                    try {
                                                        try {
                                                            result = builder.append(c(1476896760 + (char) -2893,
                                                                    1477027830 - (char) -970, (int) key));
                                                            if (keyMid <= '\0') {
                                                                break l6;
                                                            }
                                                            if (!flowFlag) {
                                                                break l7;
                                                            }
                                                        } catch (IllegalArgumentException thrownProblem) {
                                                            thrownError = thrownProblem;
                                                            break l14;
                                                        }
                                                    } catch (IllegalArgumentException thrownProblem) {
                                                        thrownCause = thrownProblem;
                                                        throw a(thrownCause);
                                                    }
                                                }
                                                try {
                                                    matches = state.f();
                                                    break l13;
                                                } catch (IllegalArgumentException thrownProblem) {
                                                    thrownCause = thrownProblem;
                                                    throw a(thrownCause);
                                                }
                                            }
                                            try {
                                                throw a(thrownFailure);
                                            } catch (IllegalArgumentException thrownProblem) {
                                                thrownError = thrownProblem;
                                            }
                                        }
                                        try {
                                            throw a(thrownError);
                                        } catch (IllegalArgumentException thrownFailure) {
                                            thrownCause = thrownFailure;
                                        }
                                        throw a(thrownCause);
                                    }
                                    IllegalArgumentException thrownError;
                                    l20: {
                                        try {
                                            if (keyHigh >= 0) {
                                                if (!matches) {
                                                    break l20;
                                                }
                                                result = builder.append(c(1476896760 + (char) -2896,
                                                        -1477027830 - -(char) -715, (int) key));
                                                if (keyHigh < 0) {
                                                    break l6;
                                                }
                                                matches = flowFlag;
                                            }
                                            if (!matches) {
                                                break l7;
                                            }
                                        } catch (IllegalArgumentException thrownCause) {
                                            try {
                                                throw a(thrownCause);
                                            } catch (IllegalArgumentException thrownFailure) {
                                                thrownError = thrownFailure;
                                                throw a(thrownError);
                                            }
                                        }
                                    }
                                    try {
                                        builder.append(c(1476896760 + (char) -2912, -1476896760 + -(char) -3938,
                                                (int) key));
                                        break l7;
                                    } catch (IllegalArgumentException thrownCause) {
                                        thrownError = thrownCause;
                                    }
                                    throw a(thrownError);
                                }
                                try {
                                    throw a(issue);
                                } catch (IllegalArgumentException thrownError) {
                                    problem = thrownError;
                                }
                            }
                            try {
                                throw a(problem);
                            } catch (IllegalArgumentException issue) {
                                fault = issue;
                            }
                            throw a(fault);
                        }
                        result = builder;
                    }
                    return result.toString();
                }
                try {
                    throw a(failure);
                } catch (IllegalArgumentException problem) {
                    error = problem;
                }
            }
            try {
                throw a(error);
            } catch (IllegalArgumentException failure) {
                cause = failure;
            }
            throw a(cause);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    protected boolean a(@Nullable short keyHigh, @Nullable com.intellij.a.d.a_2 state, long keyLow) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            long dateKey = key ^ 0x71567793032aL;
            int dateHigh = (int) (dateKey >>> 48);
            int dateMid = (int) (dateKey << 16 >>> 48);
            int dateLow = (int) (dateKey << 32 >>> 32);
            long spanKey = key ^ 0x631791203b49L;
            int spanHigh = (int) (spanKey >>> 48);
            int spanMid = (int) (spanKey << 16 >>> 32);
            int spanLow = (int) (spanKey << 48 >>> 48);
            int flowFlag = Q.d() ? 1 : 0;
            IllegalArgumentException error;
            l1: {
                com.intellij.a.d.a_2 target;
                try {
                    target = state;
                    if (flowFlag != 0) {
                        if (target == null) {
                            break l1;
                        }
                        target = state;
                    }
                } catch (IllegalArgumentException cause) {
                    throw a(cause);
                }
                int dateArg;
                try {
                    dateArg = flowFlag;
                    if (keyHigh >= 0) {
                        if (dateArg != 0) {
                            if (target instanceof a_) {
                                break l1;
                            }
                            target = state;
                        }
                        dateArg = (short) dateHigh;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                Date date = target.b((short) dateArg, (short) dateMid, dateLow);
                Object value;
                InvocationTargetException cause;
                l2: {
                    l3: {
                        l4: {
                            IllegalArgumentException failure;
                            try {
                                value = date;
                                if (keyHigh < 0) {
                                    break l2;
                                }
                                if (flowFlag == 0) {
                                    break l3;
                                }
                                if (value != null) {
                                    break l4;
                                }
                            } catch (IllegalArgumentException problem) {
                                try {
                                    throw a(problem);
                                } catch (IllegalArgumentException fault) {
                                    failure = fault;
                                    throw a(failure);
                                }
                            }
                            try {
                                return false;
                            } catch (IllegalArgumentException problem) {
                                failure = problem;
                            }
                            throw a(failure);
                        }
                        value = date;
                    }
                    Object[] callArgs = MethodResolver.noArgs();
                    Method call = MethodResolver.resolve(-8324915576945583511L, key);
                    Object item = value;
                    try {
                        value = call.invoke(item, callArgs);
                    } catch (InvocationTargetException failure) {
                        cause = failure;
                        throw cause.getTargetException();
                    }
                }
                long time;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    time = (Long) value;
                } catch (InvocationTargetException failure) {
                    cause = failure;
                    throw cause.getTargetException();
                }
                long remaining = time - System.currentTimeMillis();
                IllegalArgumentException failure;
                IllegalArgumentException problem;
                l5: {
                    int comparison;
                    try {
                        comparison = remaining < 0L ? -1 : remaining == 0L ? 0 : 1;
                        if (flowFlag == 0) {
                            return (comparison & 1) != 0;
                        }
                        if (comparison < 0) {
                            comparison = 0;
                            return (comparison & 1) != 0;
                        }
                    } catch (IllegalArgumentException fault) {
                        try {
                            throw a(fault);
                        } catch (IllegalArgumentException issue) {
                            failure = issue;
                            break l5;
                        }
                    }
                    try {
                        try {
                            comparison = remaining < 604800000L ? -1 : remaining == 604800000L ? 0 : 1;
                            if (flowFlag == 0) {
                                return (comparison & 1) != 0;
                            }
                        } catch (IllegalArgumentException fault) {
                            failure = fault;
                            break l5;
                        }
                        if (comparison > 0) {
                            comparison = 0;
                            return (comparison & 1) != 0;
                        }
                    } catch (IllegalArgumentException fault) {
                        problem = fault;
                        throw a(problem);
                    }
                    long elapsed = ad.a((char) spanHigh, spanMid, state.b((short) dateHigh, (short) dateMid, dateLow),
                            (char) spanLow, new Date());
                    return k().a(j.g(), false, elapsed, state instanceof a4);
                }
                try {
                    throw a(failure);
                } catch (IllegalArgumentException fault) {
                    problem = fault;
                }
                throw a(problem);
            }
            try {
                return false;
            } catch (IllegalArgumentException cause) {
                error = cause;
            }
            throw a(error);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    private k a(com.intellij.ide.a.v source, int keyHigh, char keyMid, char keyLow, com.intellij.ide.a.z update) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long checkKey = key ^ 0x142a05ec557fL;
            int checkHigh = (int) (checkKey >>> 32);
            int checkMid = (int) (checkKey << 32 >>> 48);
            int checkLow = (int) (checkKey << 48 >>> 48);
            boolean flowFlag = Q.d();
            boolean headless = GraphicsEnvironment.isHeadless();
            boolean active = flowFlag;
            boolean interactive;
            try {
                if (false) {
                    throw (E) null;
                }
                interactive = headless;
                if (active) {
                    interactive = !interactive;
                }
            } catch (E error) {
                throw a(error);
            }
            boolean canAsk = interactive;
            boolean matchesKind = source instanceof com.intellij.ide.a.u;
            try {
                update.c(checkHigh, (char) checkMid, checkLow);
            } catch (E error) {
                l1: {
                    l2: {
                        try {
                            if (false) {
                                throw (E) null;
                            }
                            if (keyMid < '\0' || !active) {
                                break l1;
                            }
                            if (!canAsk) {
                                break l2;
                            }
                        } catch (E cause) {
                            throw a(cause);
                        }
                        boolean allowed = k().a(source.a(), matchesKind, true);
                        k result;
                        l3: {
                            try {
                                if (false) {
                                    throw (E) null;
                                }
                                if (allowed) {
                                    result = k.ASK;
                                    break l3;
                                }
                            } catch (E cause) {
                                throw a(cause);
                            }
                            result = k.FREE_RUN;
                        }
                        try {
                            if (false) {
                                throw (E) null;
                            }
                            if (keyHigh > 0 && result == null) {
                                d(1);
                            }
                            return result;
                        } catch (E cause) {
                            throw a(cause);
                        }
                    }
                    f.info(c(558358200 - 18216, 558358200 - 2441, (int) key));
                }
                try {
                    if (false) {
                        throw (E) null;
                    }
                    k result = k.ASK;
                    if (keyMid >= '\0' && result == null) {
                        d(2);
                    }
                    return result;
                } catch (E cause) {
                    throw a(cause);
                }
            } catch (F denied) {
                l4: {
                    E error;
                    l5: {
                        boolean shouldLog;
                        l6: {
                            l7: {
                                E cause;
                                try {
                                    if (false) {
                                        throw (E) null;
                                    }
                                    shouldLog = active;
                                    if (keyMid < '\0') {
                                        break l6;
                                    }
                                    if (!shouldLog) {
                                        break l7;
                                    }
                                    if (!canAsk) {
                                        break l5;
                                    }
                                } catch (E failure) {
                                    try {
                                        throw a(failure);
                                    } catch (E problem) {
                                        cause = problem;
                                        throw a(cause);
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (E) null;
                                    }
                                    k().a(source.a());
                                    break l7;
                                } catch (E failure) {
                                    cause = failure;
                                }
                                throw a(cause);
                            }
                            try {
                                if (false) {
                                    throw (E) null;
                                }
                                if (keyHigh < 0) {
                                    break l4;
                                }
                                shouldLog = active;
                            } catch (E cause) {
                                error = cause;
                                throw a(error);
                            }
                        }
                        try {
                            if (false) {
                                throw (E) null;
                            }
                            if (shouldLog) {
                                break l4;
                            }
                        } catch (E cause) {
                            error = cause;
                            throw a(error);
                        }
                    }
                    try {
                        f.info(com.intellij.ide.a.x.a(c(558358200 - 18207, -558358200 - -21002, (int) key)));
                        break l4;
                    } catch (E cause) {
                        error = cause;
                    }
                    throw a(error);
                }
                try {
                    if (false) {
                        throw (E) null;
                    }
                    k result = k.ASK;
                    if (keyMid > '\0' && result == null) {
                        d(3);
                    }
                    return result;
                } catch (E error) {
                    throw a(error);
                }
            } catch (G rejected) {
                l8: {
                    E error;
                    l9: {
                        boolean shouldLog;
                        l10: {
                            l11: {
                                E cause;
                                try {
                                    if (false) {
                                        throw (E) null;
                                    }
                                    shouldLog = canAsk;
                                    if (keyLow < '\0') {
                                        break l10;
                                    }
                                    if (!active) {
                                        break l11;
                                    }
                                    if (!shouldLog) {
                                        break l9;
                                    }
                                } catch (E failure) {
                                    try {
                                        throw a(failure);
                                    } catch (E problem) {
                                        cause = problem;
                                        throw a(cause);
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (E) null;
                                    }
                                    k().b(source.a(), matchesKind);
                                    break l11;
                                } catch (E failure) {
                                    cause = failure;
                                }
                                throw a(cause);
                            }
                            try {
                                if (false) {
                                    throw (E) null;
                                }
                                if (keyMid < '\0') {
                                    break l8;
                                }
                                shouldLog = active;
                            } catch (E cause) {
                                error = cause;
                                throw a(error);
                            }
                        }
                        try {
                            if (false) {
                                throw (E) null;
                            }
                            if (shouldLog) {
                                break l8;
                            }
                        } catch (E cause) {
                            error = cause;
                            throw a(error);
                        }
                    }
                    try {
                        f.info(com.intellij.ide.a.x.a(c(558358200 - 18232, 558358200 + 7723, (int) key)));
                        break l8;
                    } catch (E cause) {
                        error = cause;
                    }
                    throw a(error);
                }
                try {
                    if (false) {
                        throw (E) null;
                    }
                    k result = k.ASK;
                    if (keyMid > '\0' && result == null) {
                        d(4);
                    }
                    return result;
                } catch (E error) {
                    throw a(error);
                }
            } catch (D skipped) {
                try {
                    if (false) {
                        throw (E) null;
                    }
                    k result = k.ASK;
                    if (keyLow > '\0' && result == null) {
                        d(5);
                    }
                    return result;
                } catch (E error) {
                    throw a(error);
                }
            }
            k result;
            l12: {
                try {
                    if (false) {
                        throw (E) null;
                    }
                    if (update.a() != null) {
                        result = k.OK;
                        break l12;
                    }
                } catch (E error) {
                    throw a(error);
                }
                result = k.ASK;
            }
            try {
                if (false) {
                    throw (E) null;
                }
                if (keyLow >= '\0' && result == null) {
                    d(6);
                }
                return result;
            } catch (E error) {
                throw a(error);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    protected void b(@NotNull com.intellij.ide.a.A listener, int keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
            long superKey = key ^ 0L;
            int superHigh = (int) (superKey >>> 32);
            int superMid = (int) (superKey << 32 >>> 48);
            int superLow = (int) (superKey << 48 >>> 48);
            long infoKey = key ^ 0x273baf008578L;
            int infoHigh = (int) (infoKey >>> 48);
            int infoMid = (int) (infoKey << 16 >>> 48);
            int infoLow = (int) (infoKey << 32 >>> 32);
            long resetKey = key ^ 0x15f5f2358d2aL;
            int resetHigh = (int) (resetKey >>> 48);
            int resetMid = (int) (resetKey << 16 >>> 48);
            int resetLow = (int) (resetKey << 32 >>> 32);
            int flowFlag = Q.d() ? 1 : 0;
            try {
                if (listener == null) {
                    d(7);
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            try {
                super.b(listener, superHigh, superMid, (char) superLow);
            } catch (Throwable error) {
                com.intellij.ide.a.z update = j.b();
                l1: {
                    IllegalArgumentException cause;
                    IllegalArgumentException failure;
                    l2: {
                        com.intellij.ide.a.z updateCopy;
                        int resetArg;
                        l3: {
                            try {
                                updateCopy = update;
                                resetArg = flowFlag;
                                if (keyMid < 0) {
                                    break l3;
                                }
                                if (resetArg != 0) {
                                    if (updateCopy == null) {
                                        break l1;
                                    }
                                    updateCopy = update;
                                }
                            } catch (IllegalArgumentException problem) {
                                throw a(problem);
                            }
                            try {
                                resetArg = (short) resetHigh;
                            } catch (IllegalArgumentException problem) {
                                cause = problem;
                                break l2;
                            }
                        }
                        com.intellij.a.c.a.a_2 queue;
                        com.intellij.a.d.f info;
                        l4: {
                            com.intellij.ide.a.z target;
                            l5: {
                                try {
                                    updateCopy.e((short) resetArg, (short) resetMid, resetLow);
                                    queue = this.i;
                                    target = update;
                                    if (flowFlag == 0) {
                                        break l5;
                                    }
                                    if (!target.d()) {
                                        info = null;
                                        break l4;
                                    }
                                } catch (IllegalArgumentException problem) {
                                    cause = problem;
                                    break l2;
                                }
                                try {
                                    target = update;
                                } catch (IllegalArgumentException problem) {
                                    failure = problem;
                                    throw a(failure);
                                }
                            }
                            info = d((char) infoHigh, (char) infoMid, target.a(), infoLow);
                        }
                        queue.b(info);
                        break l1;
                    }
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException problem) {
                        failure = problem;
                    }
                    throw a(failure);
                }
                throw error;
            }
            com.intellij.ide.a.z update = j.b();
            IllegalArgumentException error;
            IllegalArgumentException cause;
            l6: {
                com.intellij.ide.a.z updateCopy;
                int resetArg;
                l7: {
                    try {
                        updateCopy = update;
                        resetArg = flowFlag;
                        if (keyMid < 0) {
                            break l7;
                        }
                        if (resetArg != 0) {
                            if (updateCopy == null) {
                                return;
                            }
                            updateCopy = update;
                        }
                    } catch (IllegalArgumentException failure) {
                        throw a(failure);
                    }
                    try {
                        resetArg = (short) resetHigh;
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        break l6;
                    }
                }
                com.intellij.a.c.a.a_2 queue;
                com.intellij.ide.a.z target;
                com.intellij.a.d.f info;
                l8: {
                    l9: {
                        try {
                            updateCopy.e((short) resetArg, (short) resetMid, resetLow);
                            queue = this.i;
                            target = update;
                            if (flowFlag == 0) {
                                break l8;
                            }
                            if (!target.d()) {
                                break l9;
                            }
                        } catch (IllegalArgumentException failure) {
                            error = failure;
                            break l6;
                        }
                        try {
                            target = update;
                            break l8;
                        } catch (IllegalArgumentException failure) {
                            cause = failure;
                            throw a(cause);
                        }
                    }
                    info = null;
                    queue.b(info);
                    return;
                }
                info = d((char) infoHigh, (char) infoMid, target.a(), infoLow);
                queue.b(info);
                return;
            }
            try {
                throw a(error);
            } catch (IllegalArgumentException failure) {
                cause = failure;
            }
            throw a(cause);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static com.intellij.a.d.f d(char keyHigh, char keyMid, com.intellij.a.d.a_2 state, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long fieldKey = key ^ 0x1832613d436aL;
            int fieldHigh = (int) (fieldKey >>> 32);
            int fieldMid = (int) (fieldKey << 32 >>> 48);
            int fieldLow = (int) (fieldKey << 48 >>> 48);
            boolean flowFlag = Q.d();
            com.intellij.a.d.a_2 target;
            l1: {
                IllegalArgumentException error;
                try {
                    target = state;
                    if (!flowFlag) {
                        break l1;
                    }
                    if (!(target instanceof a_)) {
                        return null;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    target = state;
                    break l1;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            aU store = ((a_) target).a_4();
            Object enabledValue = store.b(new e(), fieldHigh, (char) fieldMid, (short) fieldLow);
            try {
                if (keyMid > '\0' && enabledValue == null) {
                    ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
                    Object[] callArgs = MethodResolver.args(null, new Class[]{Runnable.class}, r.a);
                    Method call = MethodResolver.resolve(-843755621299830374L, key);
                    Object item;
                    try {
                        item = call.invoke(null, callArgs);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                    Object[] loopArgs = MethodResolver.args((Runnable) item);
                    Method loopCall = MethodResolver.resolve(-838092013477829511L, key);
                    try {
                        loopCall.invoke(scheduler, loopArgs);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            Object item;
            l2: {
                IllegalArgumentException error;
                try {
                    item = Boolean.TRUE;
                    if (!flowFlag) {
                        break l2;
                    }
                    if (!((Boolean) item).equals(enabledValue)) {
                        return null;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    item = store.b(new U(), fieldHigh, (char) fieldMid, (short) fieldLow);
                    break l2;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            Object firstValue = item;
            Object secondValue = store.b(new ab(), fieldHigh, (char) fieldMid, (short) fieldLow);
            l3: {
                IllegalArgumentException error;
                try {
                    if (!flowFlag) {
                        return null;
                    }
                    if (firstValue == null || secondValue == null) {
                        break l3;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        try {
                            throw a(failure);
                        } catch (IllegalArgumentException problem) {
                            error = problem;
                            throw a(error);
                        }
                    }
                }
                try {
                    return new com.intellij.a.d.f(0, firstValue.toString(), secondValue.toString(),
                            System.getProperty(c(-1122221340 - -29670, 1122221340 - (char) -18973, (int) key), ""));
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
            Object[] callArgs = MethodResolver.args(null, new Class[]{Runnable.class}, r.a);
            Method call = MethodResolver.resolve(-843755621299830374L, key);
            Object task;
            try {
                task = call.invoke(null, callArgs);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            Object[] loopArgs = MethodResolver.args((Runnable) task);
            Method loopCall = MethodResolver.resolve(-838092013477829511L, key);
            try {
                loopCall.invoke(scheduler, loopArgs);
                return null;
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public boolean m(int keyHigh, int keyMid, short keyLow) {
        return true;
    }

    @Override
    @NotNull
    protected com.intellij.ide.a.o.i c(com.intellij.ide.a.B product, int keyHigh, com.intellij.ide.a.@Nullable A listener,
            int keyMid, @Nullable String message, byte keyLow) {
        long key = ((long) keyHigh << 32 | (long) keyMid << 40 >>> 32 | (long) keyLow << 56 >>> 56) ^ 0x35586174e92aL;
        return new u((int) (key >>> 32), this, product, listener, (short) (int) (key << 32 >>> 48),
                (short) (int) (key << 48 >>> 48), message);
    }

    @Override
    public String n(long keyHigh, byte keyLow) {
        try {
            long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
            long textKey = key ^ 0x4de51e97ebe0L;
            int textHigh = (int) (textKey >>> 48);
            int textMid = (int) (textKey << 16 >>> 32);
            int textLow = (int) (textKey << 48 >>> 48);
            boolean flowFlag = Q.e_3();
            com.intellij.a.d.a_2 state = a();
            boolean skip = flowFlag;
            String text;
            l1: {
                com.intellij.a.d.a_2 target;
                try {
                    target = state;
                    if (!skip) {
                        if (target == null) {
                            text = null;
                            break l1;
                        }
                        target = state;
                    }
                } catch (IllegalArgumentException error) {
                    throw a(error);
                }
                text = target.j((short) textHigh, textMid, textLow);
            }
            String textCopy = text;
            String result;
            IllegalArgumentException error;
            try {
                result = textCopy;
                if (skip) {
                    return result;
                }
            } catch (IllegalArgumentException cause) {
                try {
                    throw a(cause);
                } catch (IllegalArgumentException failure) {
                    error = failure;
                    throw a(error);
                }
            }
            try {
                return result != null ? c(854969610 + 5955, 854969610 - 19612, (int) key) + textCopy : "";
            } catch (IllegalArgumentException cause) {
                error = cause;
            }
            throw a(error);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    @NotNull
    public List g(char keyHigh, long keyLow) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            long listKey = key ^ 0x4ef903050c78L;
            int listHigh = (int) (listKey >>> 32);
            int listMid = (int) (listKey << 32 >>> 40);
            int listLow = (int) (listKey << 56 >>> 56);
            com.intellij.a.d.a_2 state = a();
            List list;
            l1: {
                try {
                    if (state == null) {
                        Object[] callArgs = MethodResolver.noArgs();
                        Method call = MethodResolver.resolve(8867181919867897011L, key);
                        try {
                            list = (List) call.invoke(null, callArgs);
                            break l1;
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException error) {
                    throw a(error);
                }
                list = k().a(listHigh, listMid, j.g(), state, (byte) listLow);
            }
            try {
                if (keyLow >= 0L && list == null) {
                    d(8);
                }
                return list;
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public com.intellij.ide.a.v e() {
        try {
            boolean flowFlag = Q.d();
            com.intellij.ide.a.v source;
            l1: {
                IllegalArgumentException error;
                try {
                    source = this.k_2;
                    if (!flowFlag) {
                        return source;
                    }
                    if (source != null) {
                        break l1;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    this.k_2 = b_5();
                    break l1;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            source = this.k_2;
            return source;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    protected abstract com.intellij.ide.a.v b_5();

    @Override
    public boolean f(char keyHigh, short keyMid, int keyLow) {
        try {
            long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32)
                    ^ 0x51d5a17e3f96L;
            int resultHigh = (int) (key >>> 32);
            long resultLow = key << 32 >>> 32;
            boolean flowFlag = Q.e_3();
            boolean allowed;
            l1: {
                l2: {
                    IllegalArgumentException error;
                    try {
                        allowed = a(resultHigh, resultLow).g();
                        if (flowFlag) {
                            break l2;
                        }
                        if (!allowed) {
                            break l1;
                        }
                    } catch (IllegalArgumentException cause) {
                        try {
                            throw a(cause);
                        } catch (IllegalArgumentException failure) {
                            error = failure;
                            throw a(error);
                        }
                    }
                    try {
                        allowed = j();
                        break l2;
                    } catch (IllegalArgumentException cause) {
                        error = cause;
                    }
                    throw a(error);
                }
                try {
                    if (flowFlag) {
                        return allowed;
                    }
                    if (!allowed) {
                        return true;
                    }
                } catch (IllegalArgumentException error) {
                    throw a(error);
                }
            }
            allowed = false;
            return allowed;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void a(char keyHigh, com.intellij.a.e.k result, int keyMid, com.intellij.a.d.f info, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long checkKey = key ^ 0x35d06d936e0fL;
            int checkHigh = (int) (checkKey >>> 48);
            int checkMid = (int) (checkKey << 16 >>> 48);
            int checkLow = (int) (checkKey << 32 >>> 32);
            long textKey = key ^ 0x1981237eaa16L;
            int textHigh = (int) (textKey >>> 32);
            int textMid = (int) (textKey << 32 >>> 40);
            int textLow = (int) (textKey << 56 >>> 56);
            boolean flowFlag = Q.e_3();
            com.intellij.a.d.a_2 state = a();
            boolean skip = flowFlag;
            com.intellij.a.d.a_2 target;
            try {
                target = state;
                if (!skip) {
                    if (target == null) {
                        return;
                    }
                    target = state;
                }
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
            boolean handled;
            boolean skipCopy;
            IllegalArgumentException error;
            l1: {
                l2: {
                    IllegalArgumentException cause;
                    try {
                        handled = target.k((short) checkHigh, (char) checkMid, checkLow);
                        skipCopy = skip;
                        if (keyLow < '\0') {
                            break l1;
                        }
                        if (skipCopy) {
                            break l2;
                        }
                        if (!handled) {
                            return;
                        }
                    } catch (IllegalArgumentException failure) {
                        try {
                            throw a(failure);
                        } catch (IllegalArgumentException problem) {
                            cause = problem;
                            throw a(cause);
                        }
                    }
                    try {
                        handled = result.a();
                        break l2;
                    } catch (IllegalArgumentException failure) {
                        cause = failure;
                    }
                    throw a(cause);
                }
                try {
                    skipCopy = skip;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                    throw a(error);
                }
            }
            l3: {
                try {
                    if (skipCopy) {
                        break l3;
                    }
                    if (handled) {
                        return;
                    }
                } catch (IllegalArgumentException cause) {
                    error = cause;
                    throw a(error);
                }
                AtomicBoolean busy = this.m;
                Object[] callArgs = MethodResolver.args(true);
                Method call = MethodResolver.resolve(-7791052413131199700L, key);
                try {
                    handled = (Boolean) call.invoke(busy, callArgs);
                } catch (InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
            }
            if (!handled) {
                String message = info.b() + c(-817483590 - 24451, 817483590 + (char) -23948, (int) key)
                        + result.c(textHigh, textMid, (byte) textLow);
                com.intellij.a.d.f lastInfo = this.i.a();
                String lastName;
                l4: {
                    com.intellij.a.d.f infoCopy;
                    try {
                        infoCopy = lastInfo;
                        if (!skip) {
                            if (infoCopy == null) {
                                lastName = null;
                                break l4;
                            }
                            infoCopy = lastInfo;
                        }
                    } catch (IllegalArgumentException cause) {
                        throw a(cause);
                    }
                    lastName = infoCopy.b();
                }
                String previous = lastName;
                SwingUtilities.invokeLater(() -> {
                    try {
                        long lambdaKey = 129314575888330L;
                        long infoKey = lambdaKey ^ 0x226ad840dba6L;
                        int infoHigh = (int) (infoKey >>> 48);
                        int infoMid = (int) (infoKey << 16 >>> 48);
                        int infoLow = (int) (infoKey << 32 >>> 32);
                        long retryKey = lambdaKey ^ 0x177866beb9f7L;
                        int retryHigh = (int) (retryKey >>> 32);
                        long retryLow = retryKey << 32 >>> 32;
                        long dialogKey = lambdaKey ^ 0x3b145812ab28L;
                        long dialogHigh = dialogKey >>> 8;
                        int dialogLow = (int) (dialogKey << 56 >>> 56);
                        boolean uiFlag = Q.d();
                        l5: {
                            try {
                                String prompt;
                                l6: {
                                    String text;
                                    l7: {
                                        l8: {
                                            IllegalArgumentException fault;
                                            try {
                                                this.i.c();
                                                text = previous;
                                                if (!uiFlag) {
                                                    break l7;
                                                }
                                                try {
                                                    if (StringUtilRt.isEmpty(text)) {
                                                        prompt = com.intellij.ide.a.x.a(c(1700502180 + (char) -11574,
                                                                -1700502180 + -(char) -23151, (int) lambdaKey), message);
                                                        break l6;
                                                    }
                                                    break l8;
                                                } catch (IllegalArgumentException issue) {
                                                    fault = issue;
                                                }
                                            } catch (IllegalArgumentException issue) {
                                                try {
                                                    throw a(issue);
                                                } catch (IllegalArgumentException thrownError) {
                                                    fault = thrownError;
                                                }
                                            }
                                            throw a(fault);
                                        }
                                        text = c(1700502180 + (char) -11557, -1700502180 - 32041, (int) lambdaKey);
                                    }
                                    prompt = com.intellij.ide.a.x.a(text, message, previous);
                                }
                                String text = prompt;
                                IllegalArgumentException fault;
                                l9: {
                                    l10: {
                                        IllegalArgumentException issue;
                                        try {
                                            if (!uiFlag) {
                                                break l10;
                                            }
                                            try {
                                                if (a(dialogHigh, (byte) dialogLow, text)) {
                                                    this.i.b(d((char) infoHigh, (char) infoMid, a(), infoLow));
                                                    break l10;
                                                }
                                                break l9;
                                            } catch (IllegalArgumentException thrownError) {
                                                issue = thrownError;
                                            }
                                        } catch (IllegalArgumentException thrownError) {
                                            try {
                                                throw a(thrownError);
                                            } catch (IllegalArgumentException thrownCause) {
                                                issue = thrownCause;
                                            }
                                        }
                                        throw a(issue);
                                    }
                                    try {
                                        if (uiFlag) {
                                            break l5;
                                        }
                                    } catch (IllegalArgumentException issue) {
                                        fault = issue;
                                        throw a(fault);
                                    }
                                }
                                try {
                                    f(retryHigh, retryLow);
                                    break l5;
                                } catch (IllegalArgumentException issue) {
                                    fault = issue;
                                }
                                throw a(fault);
                            } catch (Throwable fault) {
                                AtomicBoolean busyFlag = this.m;
                                Object[] loopArgs = MethodResolver.args(false);
                                Method loopCall = MethodResolver.resolve(3426110536411444340L, lambdaKey);
                                try {
                                    loopCall.invoke(busyFlag, loopArgs);
                                } catch (InvocationTargetException issue) {
                                    throw issue.getTargetException();
                                }
                                throw fault;
                            }
                        }
                        AtomicBoolean busyFlag = this.m;
                        Object[] loopArgs = MethodResolver.args(false);
                        Method loopCall = MethodResolver.resolve(3426110536411444340L, lambdaKey);
                        try {
                            loopCall.invoke(busyFlag, loopArgs);
                            return;
                        } catch (InvocationTargetException fault) {
                            throw fault.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow$(thrown);
                    }
                });
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static boolean a(long keyHigh, byte keyLow, String message) {
        try {
            long key = keyHigh << 8 | (long) keyLow << 56 >>> 56;
            boolean flowFlag = Q.d();
            c(1028637360 - (char) -936, -1028637360 - -(char) -9515, (int) key);
            boolean flip = flowFlag;
            l1: {
                int choice;
                IllegalArgumentException error;
                try {
                    if (ApplicationManager.getApplication() != null) {
                        break l1;
                    }
                    choice = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), message,
                            c(1028637360 - (char) -912, 1028637360 - (char) -9956, (int) key), 0, 0, null,
                            new String[]{com.intellij.ide.a.x.a(c(1028637360 - (char) -943, -1028506290 + -(char) -327,
                            (int) key)),
                            com.intellij.ide.a.x.a(c(1028637360 - (char) -930, -1028637360 - -(char) -5375, (int) key))},
                            com.intellij.ide.a.x.a(c(1028637360 - (char) -917, -1028506290 + -(char) -1122, (int) key)));
                    if (!flip) {
                        return (choice & 1) != 0;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    return choice == 0 ? true : false;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            try {
                int answer = Messages.showYesNoDialog(message,
                        c(1028637360 - (char) -912, 1028637360 - (char) -9956, (int) key),
                        com.intellij.ide.a.x.a(c(1028637360 - (char) -917, -1028506290 + -(char) -1122, (int) key)),
                        com.intellij.ide.a.x.a(c(1028637360 - (char) -924, -1028637360 - -(char) -14079, (int) key)),
                        Messages.getErrorIcon());
                if (flip) {
                    answer = answer == 0 ? 1 : 0;
                }
                return (answer & 1) != 0;
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static k access$3100(R instance, com.intellij.ide.a.v source, com.intellij.ide.a.z update) {
        long key = 0x1ca5700ba5b8L ^ 0x1d2c514c708bL;
        return instance.a(source, (int) (key >>> 32), (char) (int) (key << 32 >>> 48), (char) (int) (key << 48 >>> 48),
                update);
    }

    static String access$3200(com.intellij.a.d.a_2 state) {
        long key = 0x3b8eca3fbab5L ^ 0x1322923764a5L;
        return c(state, (short) (int) (key >>> 48), (char) (int) (key << 16 >>> 48), (int) (key << 32 >>> 32));
    }

    private static void d(int index) {
        try {
            long key = 56050385653178L;
            boolean flowFlag = Q.e_3();
            String template;
            l1: {
                try {
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                            break;
                        default:
                            template = c(1062453420 + 3686, -1062453420 - -7847, (int) key);
                            break l1;
                    }
                } catch (IllegalArgumentException error) {
                    throw a(error);
                }
                template = c(1062453420 + 3690, 1062453420 - 1249, (int) key);
            }
            int size;
            l3: {
                IllegalArgumentException error;
                try {
                    size = index;
                    if (flowFlag) {
                        break l3;
                    }
                    switch (size) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                            size = 2;
                            break l3;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException cause) {
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    size = 3;
                    break l3;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            Object[] formatArgs;
            l5: {
                IllegalArgumentException error;
                l6: {
                    IllegalArgumentException cause;
                    l7: {
                        try {
                            formatArgs = new Object[size];
                            if (flowFlag) {
                                break l5;
                            }
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 8:
                                    break l6;
                                default:
                                    break;
                            }
                        } catch (IllegalArgumentException failure) {
                            try {
                                throw a(failure);
                            } catch (IllegalArgumentException problem) {
                                cause = problem;
                                break l7;
                            }
                        }
                        try {
                            try {
                                formatArgs[0] = c(1062453420 + 3691, 1062453420 - 4390, (int) key);
                                if (flowFlag) {
                                    break l6;
                                }
                                break l5;
                            } catch (IllegalArgumentException failure) {
                                cause = failure;
                            }
                        } catch (IllegalArgumentException failure) {
                            error = failure;
                            throw a(error);
                        }
                    }
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    formatArgs[0] = c(1062453420 + 3679, -1062453420 - 11046, (int) key);
                    break l5;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            l9: {
                IllegalArgumentException error;
                l10: {
                    IllegalArgumentException cause;
                    l11: {
                        try {
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                case 8:
                                    break l10;
                                default:
                                    formatArgs[1] = c(1062453420 + 3674, -1062453420 - 12772, (int) key);
                                    if (flowFlag) {
                                        break;
                                    }
                                    break l9;
                            }
                        } catch (IllegalArgumentException failure) {
                            try {
                                throw a(failure);
                            } catch (IllegalArgumentException problem) {
                                cause = problem;
                                break l11;
                            }
                        }
                        try {
                            try {
                                formatArgs[1] = c(1062453420 + 3671, -1062453420 - 5709, (int) key);
                                if (flowFlag) {
                                    break l10;
                                }
                                break l9;
                            } catch (IllegalArgumentException failure) {
                                cause = failure;
                            }
                        } catch (IllegalArgumentException failure) {
                            error = failure;
                            throw a(error);
                        }
                    }
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    formatArgs[1] = c(1062453420 + 3676, 1062453420 + 13948, (int) key);
                    break l9;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            l13: {
                IllegalArgumentException error;
                l14: {
                    IllegalArgumentException cause;
                    l15: {
                        try {
                            switch (index) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 8:
                                    break;
                                case 7:
                                    break l14;
                                default:
                                    formatArgs[2] = c(1062453420 + 3673, -1062453420 - -7981, (int) key);
                                    if (flowFlag) {
                                        break;
                                    }
                                    break l13;
                            }
                        } catch (IllegalArgumentException failure) {
                            try {
                                throw a(failure);
                            } catch (IllegalArgumentException problem) {
                                cause = problem;
                                break l15;
                            }
                        }
                        try {
                            try {
                                if (flowFlag) {
                                    break l14;
                                }
                                break l13;
                            } catch (IllegalArgumentException failure) {
                                cause = failure;
                            }
                        } catch (IllegalArgumentException failure) {
                            error = failure;
                            throw a(error);
                        }
                    }
                    try {
                        throw a(cause);
                    } catch (IllegalArgumentException failure) {
                        error = failure;
                        throw a(error);
                    }
                }
                try {
                    formatArgs[2] = c(1062453420 + 3694, -1062453420 - -9862, (int) key);
                    break l13;
                } catch (IllegalArgumentException cause) {
                    error = cause;
                }
                throw a(error);
            }
            RuntimeException error;
            l17: {
                String text;
                try {
                    text = String.format(template, formatArgs);
                    switch (index) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                            break;
                        default:
                            error = new IllegalArgumentException(text);
                            break l17;
                    }
                } catch (IllegalArgumentException cause) {
                    throw a(cause);
                }
                error = new IllegalStateException(text);
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void c(int value) {
        R.l = value;
    }

    public static int e_4() {
        return l;
    }

    public static int d_3() {
        try {
            int current = e_4();
            try {
                if (current == 0) {
                    return 24;
                }
                return 0;
            } catch (IllegalArgumentException error) {
                throw a(error);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static Exception a(Exception exception) {
        return exception;
    }

    // Decodes and caches the string at the slot derived from the given keys.
    private static String c(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x42a8) & 0xffff;
        if (q[slot] == null) {
            char[] chars = p[slot].toCharArray();
            int mask;
            switch (chars[0] & 0xff) {
                case 0:
                    mask = 152;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 202;
                    break;
                case 3:
                    mask = 237;
                    break;
                case 4:
                    mask = 163;
                    break;
                case 5:
                    mask = 129;
                    break;
                case 6:
                    mask = 83;
                    break;
                case 7:
                    mask = 48;
                    break;
                case 8:
                    mask = 120;
                    break;
                case 9:
                    mask = 22;
                    break;
                case 10:
                    mask = 218;
                    break;
                case 11:
                    mask = 214;
                    break;
                case 12:
                    mask = 87;
                    break;
                case 13:
                    mask = 106;
                    break;
                case 14:
                    mask = 225;
                    break;
                case 15:
                    mask = 62;
                    break;
                case 16:
                    mask = 86;
                    break;
                case 17:
                    mask = 68;
                    break;
                case 18:
                    mask = 9;
                    break;
                case 19:
                    mask = 199;
                    break;
                case 20:
                    mask = 102;
                    break;
                case 21:
                    mask = 113;
                    break;
                case 22:
                    mask = 138;
                    break;
                case 23:
                    mask = 65;
                    break;
                case 24:
                    mask = 80;
                    break;
                case 25:
                    mask = 8;
                    break;
                case 26:
                    mask = 39;
                    break;
                case 27:
                    mask = 122;
                    break;
                case 28:
                    mask = 19;
                    break;
                case 29:
                    mask = 226;
                    break;
                case 30:
                    mask = 185;
                    break;
                case 31:
                    mask = 1;
                    break;
                case 32:
                    mask = 238;
                    break;
                case 33:
                    mask = 189;
                    break;
                case 34:
                    mask = 15;
                    break;
                case 35:
                    mask = 114;
                    break;
                case 36:
                    mask = 146;
                    break;
                case 37:
                    mask = 200;
                    break;
                case 38:
                    mask = 183;
                    break;
                case 39:
                    mask = 235;
                    break;
                case 40:
                    mask = 33;
                    break;
                case 41:
                    mask = 229;
                    break;
                case 42:
                    mask = 215;
                    break;
                case 43:
                    mask = 220;
                    break;
                case 44:
                    mask = 4;
                    break;
                case 45:
                    mask = 150;
                    break;
                case 46:
                    mask = 41;
                    break;
                case 47:
                    mask = 133;
                    break;
                case 48:
                    mask = 77;
                    break;
                case 49:
                    mask = 193;
                    break;
                case 50:
                    mask = 161;
                    break;
                case 51:
                    mask = 204;
                    break;
                case 52:
                    mask = 92;
                    break;
                case 53:
                    mask = 124;
                    break;
                case 54:
                    mask = 164;
                    break;
                case 55:
                    mask = 192;
                    break;
                case 56:
                    mask = 203;
                    break;
                case 57:
                    mask = 145;
                    break;
                case 58:
                    mask = 162;
                    break;
                case 59:
                    mask = 96;
                    break;
                case 60:
                    mask = 109;
                    break;
                case 61:
                    mask = 32;
                    break;
                case 62:
                    mask = 153;
                    break;
                case 63:
                    mask = 85;
                    break;
                case 64:
                    mask = 18;
                    break;
                case 65:
                    mask = 13;
                    break;
                case 66:
                    mask = 37;
                    break;
                case 67:
                    mask = 227;
                    break;
                case 68:
                    mask = 110;
                    break;
                case 69:
                    mask = 155;
                    break;
                case 70:
                    mask = 228;
                    break;
                case 71:
                    mask = 93;
                    break;
                case 72:
                    mask = 34;
                    break;
                case 73:
                    mask = 82;
                    break;
                case 74:
                    mask = 158;
                    break;
                case 75:
                    mask = 251;
                    break;
                case 76:
                    mask = 35;
                    break;
                case 77:
                    mask = 24;
                    break;
                case 78:
                    mask = 26;
                    break;
                case 79:
                    mask = 244;
                    break;
                case 80:
                    mask = 11;
                    break;
                case 81:
                    mask = 49;
                    break;
                case 82:
                    mask = 239;
                    break;
                case 83:
                    mask = 223;
                    break;
                case 84:
                    mask = 188;
                    break;
                case 85:
                    mask = 196;
                    break;
                case 86:
                    mask = 107;
                    break;
                case 87:
                    mask = 78;
                    break;
                case 88:
                    mask = 181;
                    break;
                case 89:
                    mask = 198;
                    break;
                case 90:
                    mask = 176;
                    break;
                case 91:
                    mask = 242;
                    break;
                case 92:
                    mask = 217;
                    break;
                case 93:
                    mask = 166;
                    break;
                case 94:
                    mask = 201;
                    break;
                case 95:
                    mask = 252;
                    break;
                case 96:
                    mask = 84;
                    break;
                case 97:
                    mask = 247;
                    break;
                case 98:
                    mask = 42;
                    break;
                case 99:
                    mask = 52;
                    break;
                case 100:
                    mask = 187;
                    break;
                case 101:
                    mask = 197;
                    break;
                case 102:
                    mask = 128;
                    break;
                case 103:
                    mask = 5;
                    break;
                case 104:
                    mask = 115;
                    break;
                case 105:
                    mask = 14;
                    break;
                case 106:
                    mask = 169;
                    break;
                case 107:
                    mask = 91;
                    break;
                case 108:
                    mask = 137;
                    break;
                case 109:
                    mask = 134;
                    break;
                case 110:
                    mask = 246;
                    break;
                case 111:
                    mask = 159;
                    break;
                case 112:
                    mask = 234;
                    break;
                case 113:
                    mask = 151;
                    break;
                case 114:
                    mask = 88;
                    break;
                case 115:
                    mask = 174;
                    break;
                case 116:
                    mask = 126;
                    break;
                case 117:
                    mask = 46;
                    break;
                case 118:
                    mask = 38;
                    break;
                case 119:
                    mask = 61;
                    break;
                case 120:
                    mask = 117;
                    break;
                case 121:
                    mask = 99;
                    break;
                case 122:
                    mask = 121;
                    break;
                case 123:
                    mask = 70;
                    break;
                case 124:
                    mask = 105;
                    break;
                case 125:
                    mask = 69;
                    break;
                case 126:
                    mask = 208;
                    break;
                case 127:
                    mask = 98;
                    break;
                case 128:
                    mask = 2;
                    break;
                case 129:
                    mask = 67;
                    break;
                case 130:
                    mask = 97;
                    break;
                case 131:
                    mask = 103;
                    break;
                case 132:
                    mask = 205;
                    break;
                case 133:
                    mask = 136;
                    break;
                case 134:
                    mask = 28;
                    break;
                case 135:
                    mask = 40;
                    break;
                case 136:
                    mask = 94;
                    break;
                case 137:
                    mask = 209;
                    break;
                case 138:
                    mask = 21;
                    break;
                case 139:
                    mask = 233;
                    break;
                case 140:
                    mask = 249;
                    break;
                case 141:
                    mask = 170;
                    break;
                case 142:
                    mask = 17;
                    break;
                case 143:
                    mask = 23;
                    break;
                case 144:
                    mask = 245;
                    break;
                case 145:
                    mask = 53;
                    break;
                case 146:
                    mask = 135;
                    break;
                case 147:
                    mask = 232;
                    break;
                case 148:
                    mask = 30;
                    break;
                case 149:
                    mask = 147;
                    break;
                case 150:
                    mask = 243;
                    break;
                case 151:
                    mask = 154;
                    break;
                case 152:
                    mask = 177;
                    break;
                case 153:
                    mask = 59;
                    break;
                case 154:
                    mask = 79;
                    break;
                case 155:
                    mask = 73;
                    break;
                case 156:
                    mask = 111;
                    break;
                case 157:
                    mask = 44;
                    break;
                case 158:
                    mask = 125;
                    break;
                case 159:
                    mask = 212;
                    break;
                case 160:
                    mask = 6;
                    break;
                case 161:
                    mask = 74;
                    break;
                case 162:
                    mask = 130;
                    break;
                case 163:
                    mask = 171;
                    break;
                case 164:
                    mask = 20;
                    break;
                case 165:
                    mask = 210;
                    break;
                case 166:
                    mask = 165;
                    break;
                case 167:
                    mask = 148;
                    break;
                case 168:
                    mask = 241;
                    break;
                case 169:
                    mask = 224;
                    break;
                case 170:
                    mask = 172;
                    break;
                case 171:
                    mask = 255;
                    break;
                case 172:
                    mask = 248;
                    break;
                case 173:
                    mask = 16;
                    break;
                case 174:
                    mask = 139;
                    break;
                case 175:
                    mask = 90;
                    break;
                case 176:
                    mask = 191;
                    break;
                case 177:
                    mask = 10;
                    break;
                case 178:
                    mask = 58;
                    break;
                case 179:
                    mask = 167;
                    break;
                case 180:
                    mask = 76;
                    break;
                case 181:
                    mask = 63;
                    break;
                case 182:
                    mask = 140;
                    break;
                case 183:
                    mask = 132;
                    break;
                case 184:
                    mask = 157;
                    break;
                case 185:
                    mask = 89;
                    break;
                case 186:
                    mask = 118;
                    break;
                case 187:
                    mask = 45;
                    break;
                case 188:
                    mask = 190;
                    break;
                case 189:
                    mask = 36;
                    break;
                case 190:
                    mask = 25;
                    break;
                case 191:
                    mask = 180;
                    break;
                case 192:
                    mask = 178;
                    break;
                case 193:
                    mask = 168;
                    break;
                case 194:
                    mask = 160;
                    break;
                case 195:
                    mask = 240;
                    break;
                case 196:
                    mask = 195;
                    break;
                case 197:
                    mask = 116;
                    break;
                case 198:
                    mask = 156;
                    break;
                case 199:
                    mask = 231;
                    break;
                case 200:
                    mask = 179;
                    break;
                case 201:
                    mask = 55;
                    break;
                case 202:
                    mask = 182;
                    break;
                case 203:
                    mask = 184;
                    break;
                case 204:
                    mask = 31;
                    break;
                case 205:
                    mask = 56;
                    break;
                case 206:
                    mask = 175;
                    break;
                case 207:
                    mask = 194;
                    break;
                case 208:
                    mask = 108;
                    break;
                case 209:
                    mask = 29;
                    break;
                case 210:
                    mask = 236;
                    break;
                case 211:
                    mask = 207;
                    break;
                case 212:
                    mask = 119;
                    break;
                case 213:
                    mask = 54;
                    break;
                case 214:
                    mask = 211;
                    break;
                case 215:
                    mask = 71;
                    break;
                case 216:
                    mask = 143;
                    break;
                case 217:
                    mask = 127;
                    break;
                case 218:
                    mask = 27;
                    break;
                case 219:
                    mask = 230;
                    break;
                case 220:
                    mask = 186;
                    break;
                case 221:
                    mask = 7;
                    break;
                case 222:
                    mask = 75;
                    break;
                case 223:
                    mask = 219;
                    break;
                case 224:
                    mask = 112;
                    break;
                case 225:
                    mask = 50;
                    break;
                case 226:
                    mask = 60;
                    break;
                case 227:
                    mask = 144;
                    break;
                case 228:
                    mask = 123;
                    break;
                case 229:
                    mask = 253;
                    break;
                case 230:
                    mask = 206;
                    break;
                case 231:
                    mask = 141;
                    break;
                case 232:
                    mask = 104;
                    break;
                case 233:
                    mask = 131;
                    break;
                case 234:
                    mask = 100;
                    break;
                case 235:
                    mask = 57;
                    break;
                case 236:
                    mask = 72;
                    break;
                case 237:
                    mask = 3;
                    break;
                case 238:
                    mask = 173;
                    break;
                case 239:
                    mask = 95;
                    break;
                case 240:
                    mask = 12;
                    break;
                case 241:
                    mask = 81;
                    break;
                case 242:
                    mask = 51;
                    break;
                case 243:
                    mask = 222;
                    break;
                case 244:
                    mask = 101;
                    break;
                case 245:
                    mask = 254;
                    break;
                case 246:
                    mask = 213;
                    break;
                case 247:
                    mask = 47;
                    break;
                case 248:
                    mask = 216;
                    break;
                case 249:
                    mask = 0;
                    break;
                case 250:
                    mask = 142;
                    break;
                case 251:
                    mask = 250;
                    break;
                case 252:
                    mask = 43;
                    break;
                case 253:
                    mask = 149;
                    break;
                case 254:
                    mask = 221;
                    break;
                default:
                    mask = 64;
                    break;
            }
            int offsetMask = mask;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - offsetMask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offsetMask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            q[slot] = new String(chars).intern();
        }
        return q[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
