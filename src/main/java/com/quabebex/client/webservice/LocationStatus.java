/*
 * Holds a device position (latitude, longitude, accuracy) so it can be sent as a SOAP object and
 * passed inside an Android Parcel. The SOAP methods share one index scheme: 0 is accuracy, 1
 * latitude and 2 longitude, and every value travels as text. The Parcel methods use a different
 * order (latitude, longitude, accuracy), and CREATOR rebuilds instances through the private Parcel
 * constructor.
 */
package com.quabebex.client.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrifen.app.foo.bar.SoapPropertyContainer;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class LocationStatus implements Parcelable, SoapPropertyContainer {

    public double latitude;
    public double longitude;
    public float accuracy;

    @Override
    public Object getProperty(int i) {

        // Indexes outside 0..2 match no case and return null.
        Object val = null;

        switch (i) {

            case 0:
                // Numbers are turned into text because getPropertyInfo declares every property as
                // a string; an accuracy of 12.5f is sent as "12.5".
                val = Float.toString(this.accuracy);
                break;

            case 1:
                val = Double.toString(this.latitude);
                break;

            case 2:
                val = Double.toString(this.longitude);
                break;
        }

        return val;
    }

    @Override
    public int getPropertyCount() {
        // Must agree with the three cases in getProperty, setProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void setProperty(int i, Object data) {

        switch (i) {

            case 0:
                // data must be a String: other types throw ClassCastException and non-numeric text
                // throws NumberFormatException. "12.5" sets accuracy to 12.5f, and unknown indexes
                // change nothing.
                this.accuracy = Float.parseFloat((String)data);
                break;

            case 1:
                this.latitude = Double.parseDouble((String)data);
                break;

            case 2:
                this.longitude = Double.parseDouble((String)data);
                break;
        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {

        // Set before the switch, so an unknown index still gets the namespace while its name and
        // type stay untouched.
        info.namespace = "https://control.service.example/service1/data";

        switch (i) {

            case 0:
                info.name = "Accuracy";
                info.type = PropertyInfo.STRING_CLASS;
                break;

            case 1:
                info.name = "Lat";
                info.type = PropertyInfo.STRING_CLASS;
                break;

            case 2:
                info.name = "Long";
                info.type = PropertyInfo.STRING_CLASS;
                break;

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The private constructor must read these back in exactly this order, since a Parcel
        // carries no field names.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);

    }

    public LocationStatus() {
    }

    private LocationStatus(Parcel parcel) {

        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.accuracy = parcel.readFloat();

    }

    public static final Creator<LocationStatus> CREATOR = new Creator() {

        public LocationStatus createLocationStatus(Parcel parcel) {
            return new LocationStatus(parcel);
        }

        public LocationStatus[] createLocationStatusArray(int size) {
            return new LocationStatus[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createLocationStatus(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createLocationStatusArray(size);
        }
    };
}
