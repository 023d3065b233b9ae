/*
 * Waits for the application to finish starting, then hands it to an AppStartupCallback. Until an
 * Application exists and the APP_STARTED state has occurred, run reschedules itself on the EDT
 * scheduled executor after DELAY milliseconds. Once the application is ready, run calls
 * onAppStart, or calls runAction instead if the application is already disposed.
 */
package com.intellij.ide.dialogs;

import com.intellij.diagnostic.LoadingState;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.concurrency.EdtExecutorService;

import java.util.concurrent.TimeUnit;

final class DeferredStartupRunnable implements Runnable {

    final AppStartupCallback action;

    DeferredStartupRunnable(final AppStartupCallback action) {
        this.action = action;
    }

    @Override
    public void run() {
        // callback arguments are derived from a fixed key
        long key = 68457042366394L;
        long startKey = key ^ 0x3dddabd195acL;
        // The arguments are bit slices of a key: the top 32 bits form the token, bits 16-31 form
        // lo and bits 0-15 form hi. For a key of 0x0001_0002_0003, token is 1, lo is 2 and hi is
        // 3.
        int startToken = (int) (startKey >>> 32);
        int startLo = (int) (startKey << 32 >>> 48);
        int startHi = (int) (startKey << 48 >>> 48);
        long runKey = key ^ 0x2f67c38b097aL;
        int runToken = (int) (runKey >>> 32);
        int runSalt = (int) (runKey << 32 >>> 32);
        Application app = ApplicationManager.getApplication();
        if (app == null || !LoadingState.APP_STARTED.isOccurred()) {
            // not ready yet, try again later
            EdtExecutorService.getScheduledExecutorInstance()
                    .schedule(this, DELAY, TimeUnit.MILLISECONDS);
            return;
        }
        if (!app.isDisposed()) {
            this.action.onAppStart(app, startToken, (short) startLo,
                    (short) startHi);
        } else {
            this.action.runAction(runToken, runSalt);
        }
    }

    private static final long DELAY = 3_000L;

}
