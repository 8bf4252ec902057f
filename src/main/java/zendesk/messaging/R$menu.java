/*
 * Holds a single static integer handle for the message options menu.
 */
package zendesk.messaging;

public final class R$menu {
    public static int zui_message_options_copy_retry_delete = 2131623940;
}
