/*
 * Adapts a Runnable to the startup callback: onAppStart subscribes a StartupLifecycleListener,
 * bound to this instance, to application lifecycle events, while runAction runs the wrapped
 * Runnable directly.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.AppLifecycleListener;
import com.intellij.openapi.application.Application;

final class AppStartedAction implements AppStartupCallback {

    final Runnable action;

    AppStartedAction(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onAppStart(final Application app, final int token,
            final short lo, final short hi) {
        // The connection takes the application as its parent disposable, so the subscription lasts
        // only as long as the application.
        app.getMessageBus().connect(app).subscribe(AppLifecycleListener.TOPIC,
                new StartupLifecycleListener(this));
    }

    @Override
    public void runAction(final int token, final int salt) {
        this.action.run();
    }

}
