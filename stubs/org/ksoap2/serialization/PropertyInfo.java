// Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (ksoap2-android is not served).
package org.ksoap2.serialization;

/**
 * Describes one property of an object sent over SOAP: its name, namespace and type. The object
 * fills in a PropertyInfo it is handed.
 */
public class PropertyInfo {

    /**
     * The type for a property whose value is a string.
     */
    public static final Class STRING_CLASS = String.class;

    public String name;
    public String namespace;
    public Object type;
}
