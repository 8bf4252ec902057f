package com.torrifen.app.foo.bar;

import cluifyshaded.scala.Option;

/**
 * The Logger under the name the receivers of the SDK's start-up use. debugLevel and warnLevel are
 * the same "no throwable" defaults as Logger's.
 */
public class SdkLog extends Logger {

    public static final SdkLog INSTANCE = new SdkLog();

    public Option<Throwable> debugLevel() {
        return debugDefault();
    }

    public Option<Throwable> warnLevel() {
        return debugDefault();
    }
}
