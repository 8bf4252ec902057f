/*
 * A singleton that turns a JSON string into an AppConf and supplies default values for its
 * settings. fromJson parses the text once, then reads each of the three keys separately. A missing
 * or mistyped key therefore yields None for that field alone while the other fields are still
 * read. Only text that cannot be parsed as a JSON object makes the whole result None, after the
 * input is logged.
 */
package com.zalbeto.android.model;

import android.content.Context;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.StringContext;
import cluifyshaded.scala.runtime.AbstractFunction0;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.util.Try$;

import com.torrifen.app.foo.bar.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfCompanion implements Serializable {
    private final String Tag;

    private Object readResolve() {
        return instance;
    }


    /**
     * Both defaults are None, meaning no value is configured.
     */
    public Option<Object> defaultUploadDelay() {
        return (Option<Object>) (Option) None$.MODULE$;
    }

    public Option<Object> defaultGatewaysLimit() {
        return (Option<Object>) (Option) None$.MODULE$;
    }

    private String getTag() {
        return this.Tag;
    }

    public Option<AppConf> fromJson(String json, Context mContext) {
        try{
            // A JSONException here, such as from text that is not a JSON object, is caught below.
            // Exceptions from the per-field reads never reach that catch, because Try holds them.
            JSONObject object = new JSONObject(json);
            // missing or malformed values become None through Try
            return new Some(new AppConf(Try$.MODULE$.apply(new AbstractFunction0<Object>() {
                public static final long serialVersionUID = 0L;

                @Override
                public final Object apply() {
                    return BoxesRunTime.boxToLong(apply$mcJ$sp());
                }

                @Override
                public long apply$mcJ$sp() {
                    try {
                        // getLong throws JSONException when the key is absent or not numeric.
                        // Wrapping it in RuntimeException lets the checked exception leave apply,
                        // where Try turns it into a failure.
                        return object.getLong("uploadDelay");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).toOption(), Try$.MODULE$.apply(new AbstractFunction0<Object>() {
                public static final long serialVersionUID = 0L;

                @Override
                public final Object apply() {
                    return BoxesRunTime.boxToInteger(apply$mcI$sp());
                }

                @Override
                public int apply$mcI$sp() {
                    try {
                        // As with the delay, a failed read of this limit becomes None rather than
                        // aborting the parse. The value is boxed as an Integer, not a Long.
                        return object.getInt("gatewaysScanLimit");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).toOption(), Try$.MODULE$.apply(new AbstractFunction0<Object>() {
                public static final long serialVersionUID = 0L;

                @Override
                public final Object apply() {
                    return BoxesRunTime.boxToInteger(apply$mcI$sp());
                }

                @Override
                public int apply$mcI$sp() {
                    try {
                        return object.getInt("gatewaysSendLimit");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }).toOption()));
        } catch (JSONException e){
            // Logs the whole input after the text "Error deserializing json " under the AppConf
            // tag, then returns None.
            Logger.instance.error(this.getTag(), new StringContext(Predef$.MODULE$.wrapRefArray(new String[]{"Error deserializing json ", ""})).s(Predef$.MODULE$.genericWrapArray(new Object[]{json})), new Some(e), mContext);
            return (Option<AppConf>) (Option) None$.MODULE$;
        }
    }

    private AppConfCompanion() {
        instance = this;
        this.Tag = "AppConf";
    }

    public static  AppConfCompanion instance = null;
    static {
        new AppConfCompanion();
    }
}
