/*
 * Holds two theme attribute handles, assigned in a static initializer rather than at their
 * declarations.
 */
package zendesk.messaging;

public final class R$attr {
    public static int colorPrimary;
    public static int colorPrimaryDark;

    static {
        R$attr.colorPrimary = 2130968813;
        R$attr.colorPrimaryDark = 2130968814;
    }
}
