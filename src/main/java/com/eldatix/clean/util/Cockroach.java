package com.eldatix.clean.util;

import android.os.Looper;

/**
 * Hands every uncaught exception, on any thread, to the installed handler instead of the
 * system's, which would end the app.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private Cockroach() {
    }

    public static void install(final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
                // The main thread is still the one that runs here: its looper starts again, and
                // each later exception out of a message is handed over the same way.
                if (thread == Looper.getMainLooper().getThread()) {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            handler.handlerException(thread, e);
                        }
                    }
                }
            }
        });
    }
}
