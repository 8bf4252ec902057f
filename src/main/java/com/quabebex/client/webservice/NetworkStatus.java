/*
 * Holds three text values (network, network type and signal strength) so they can be sent as SOAP
 * properties and passed between Android components in a Parcel. The SOAP methods share one index
 * scheme: 0 is network, 1 networkType and 2 signalStrength, and getPropertyCount reports three.
 * writeToParcel and the private Parcel constructor use the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.quabebex.client.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrifen.app.foo.bar.SoapPropertyContainer;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class NetworkStatus implements Parcelable, SoapPropertyContainer {

    public String network;
    public String networkType;
    public String signalStrength;

    @Override
    public Object getProperty(int i) {

        // An index outside 0..2 matches no case and returns null, just as a field that was never
        // set does.
        Object val = null;

        switch (i) {

            case 0:
                val = this.network;
                break;

            case 1:
                val = this.networkType;
                break;

            case 2:
                val = this.signalStrength;
                break;

        }

        return val;

    }

    @Override
    public int getPropertyCount() {
        // Must match the number of cases in getProperty, setProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void setProperty(int i, Object data) {

        switch (i) {

            case 0:
                // The value is cast, not converted: a non-String argument throws
                // ClassCastException, while null is stored as it is. Indexes outside 0..2 are
                // ignored.
                this.network = (String)data;
                break;

            case 1:
                this.networkType = (String)data;
                break;

            case 2:
                this.signalStrength = (String)data;
                break;

        }
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {

        // Set ahead of the switch, so even an unknown index gets the namespace while its name and
        // type stay untouched.
        info.namespace = "https://control.service.example/service1/data";

        switch (i) {

            case 0:
                info.name = "Network";
                info.type = PropertyInfo.STRING_CLASS;
                break;

            case 1:
                info.name = "NetworkType";
                info.type = PropertyInfo.STRING_CLASS;
                break;

            case 2:
                info.name = "SignalStrength";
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

        // The private constructor reads these strings back in this fixed order, so changing one
        // side alone shifts values into the wrong fields. writeString accepts null, and readString
        // returns it.
        dest.writeString(this.network);
        dest.writeString(this.networkType);
        dest.writeString(this.signalStrength);
    }

    public NetworkStatus() {
    }

    private NetworkStatus(Parcel parcel) {
        this.network = parcel.readString();
        this.networkType = parcel.readString();
        this.signalStrength = parcel.readString();
    }

    public static final Creator<NetworkStatus> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return createNetworkStatus(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createNetworkStatusArray(size);
        }

        // Typed helper behind createFromParcel; newArray uses createNetworkStatusArray, whose
        // slots start as null.
        public NetworkStatus createNetworkStatus(Parcel parcel) {
            return new NetworkStatus(parcel);
        }

        public NetworkStatus[] createNetworkStatusArray(int size) {
            return new NetworkStatus[size];
        }

    };
}
