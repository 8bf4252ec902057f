/*
 * An immutable configuration record with three optional settings, an upload delay and scan and
 * send limits for gateways, built as a Scala case class. Equality, hashing, the string form and
 * the product view all cover the same three fields in constructor order. Values sit in
 * Option<Object>, so a present number arrives boxed and an absent one is None.
 */
package com.zalbeto.android.model;

import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;

public class AppConf implements Product, Serializable {
    private final Option<Object> uploadDelay;
    private final Option<Object> gatewaysScanLimit;
    private final Option<Object> gatewaysSendLimit;

    public AppConf(Option<Object> uploadDelay, Option<Object> gatewaysScanLimit, Option<Object> gatewaysSendLimit) {
        this.uploadDelay = uploadDelay;
        this.gatewaysScanLimit = gatewaysScanLimit;
        this.gatewaysSendLimit = gatewaysSendLimit;
        Product$class.$init$(this);
    }

    public boolean canEqual(Object that) {
        return that instanceof AppConf;
    }


    @Override
    public boolean equals(Object that) {
        boolean result = false;
        if(this != that) {
            if(!(that instanceof AppConf)){
                return result;
            }

            AppConf conf = (AppConf)that;
            Option value = this.getUploadDelay();
            Option otherUploadDelay = conf.getUploadDelay();
            // Each field is compared null-safely. Two null Options match, a null against a
            // non-null does not, and otherwise Option.equals decides, so Some(5) equals only
            // Some(5) and None equals only None.
            if(value == null) {
                if(otherUploadDelay != null) {
                    return result;
                }
            } else if(!value.equals(otherUploadDelay)) {
                return result;
            }

            value = this.getGatewaysScanLimit();
            Option otherScanLimit = conf.getGatewaysScanLimit();
            if(value == null) {
                if(otherScanLimit != null) {
                    return result;
                }
            } else if(!value.equals(otherScanLimit)) {
                return result;
            }

            value = this.getGatewaysSendLimit();
            Option otherSendLimit = conf.getGatewaysSendLimit();
            if(value == null) {
                if(otherSendLimit != null) {
                    return result;
                }
            } else if(!value.equals(otherSendLimit)) {
                return result;
            }

            // The other side's canEqual is checked only after all three fields match, so a
            // subclass that narrows canEqual can refuse equality in both directions.
            if(!conf.canEqual(this)) {
                return result;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the product elements through the Scala runtime, so instances that are equal by
        // the checks above get the same code.
        return ScalaRunTime$.MODULE$._hashCode(this);
    }

    @Override
    public int productArity() {
        return 3;
    }

    @Override
    public Object productElement(int index) {
        Object element;
        // Options are returned as they are, not unwrapped. Indexes beyond 2 throw
        // IndexOutOfBoundsException carrying the index.
        switch(index) {
            case 0:
                element = this.getUploadDelay();
                return element;
            case 1:
                element = this.getGatewaysScanLimit();
                return element;
            case 2:
                element = this.getGatewaysSendLimit();
                return element;
            default:
                throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(index).toString());

        }
    }

    @Override
    public Iterator<Object> productIterator() {
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    @Override
    public String productPrefix() {
        // This prefix heads the text built by toString, e.g. AppConf(Some(30),None,None).
        return "AppConf";
    }

    @Override
    public String toString() {
        return ScalaRunTime$.MODULE$._toString(this);
    }

    public Option<Object> getUploadDelay() {
        return this.uploadDelay;
    }

    public Option<Object> getGatewaysScanLimit() {
        return this.gatewaysScanLimit;
    }

    public Option<Object> getGatewaysSendLimit() {

        return this.gatewaysSendLimit;
    }
}
