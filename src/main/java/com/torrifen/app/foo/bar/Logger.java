package com.torrifen.app.foo.bar;

import android.content.Context;
import android.util.Log;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;

/**
 * Log of the zalbeto SDK, written to logcat under the caller's tag. The third argument is the
 * throwable to log with the message; debugDefault/errorDefault give "none". The context is not
 * read: callers log even before they check it for null.
 */
public class Logger {

    public static final Logger INSTANCE = new Logger();

    /**
     * The same logger under the name some callers use.
     */
    public static final Logger instance = INSTANCE;

    public void debug(String tag, String message, Option<Throwable> error, Context context) {
        Log.d(tag, message, error.isEmpty() ? null : error.get());
    }

    public void warn(String tag, String message, Option<Throwable> error, Context context) {
        Log.w(tag, message, error.isEmpty() ? null : error.get());
    }

    public void error(String tag, String message, Option<Throwable> error, Context context) {
        Log.e(tag, message, error.isEmpty() ? null : error.get());
    }

    public Option<Throwable> debugDefault() {
        return (Option<Throwable>) (Option) None$.MODULE$;
    }

    public Option<Throwable> errorDefault() {
        return (Option<Throwable>) (Option) None$.MODULE$;
    }
}
