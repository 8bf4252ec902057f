package com.torrifen.app.foo.bar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * An object that ksoap2 reads and writes property by property, by index from 0 to
 * getPropertyCount() - 1.
 */
public interface SoapPropertyContainer {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /**
     * Fills info with the name, namespace and type of the property at index.
     */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
