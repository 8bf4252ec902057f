/*
 * Holds one static integer handle for the default activity theme.
 */
package zendesk.messaging;

public final class R$style {
    public static int ZendeskActivityDefaultTheme = 2131952388;
}
