/*
 * Holds integer handles for the text shown by the messaging screens, including labels, hints,
 * accessibility descriptions and message log notices. Values are distinct and rise with the
 * alphabetical field order.
 */
package zendesk.messaging;

public final class R$string {
    public static int zui_attachment_indicator_accessibility = 2131886670;
    /**
     * The three attachment indicator accessibility entries that follow are separate handles with
     * their own values, so choosing among them is left to the code that reads them.
     */
    public static int zui_attachment_indicator_n_attachments_selected_accessibility = 2131886671;
    public static int zui_attachment_indicator_no_attachments_selected_accessibility = 2131886672;
    public static int zui_attachment_indicator_one_attachments_selected_accessibility = 2131886673;
    public static int zui_default_bot_name = 2131886679;
    public static int zui_hint_type_message = 2131886685;
    public static int zui_label_reconnecting = 2131886690;
    public static int zui_label_reconnecting_failed = 2131886691;
    public static int zui_label_tap_retry = 2131886694;
    /**
     * Fields ending in formatter are plain handles like the others, and nothing here says what
     * arguments their text expects.
     */
    public static int zui_message_log_article_opened_formatter = 2131886695;
    public static int zui_message_log_article_suggestion_message = 2131886696;
    public static int zui_message_log_attachment_sending_failed = 2131886697;
    public static int zui_message_log_default_visitor_name = 2131886698;
    public static int zui_message_log_message_attachment_type_not_supported = 2131886699;
    public static int zui_message_log_message_attachments_not_supported = 2131886700;
    public static int zui_message_log_message_failed_to_send = 2131886701;
    public static int zui_message_log_message_file_exceeds_max_size = 2131886702;
    public static int zui_message_log_transfer_option_selection_formatter = 2131886703;
    public static int zui_toolbar_title = 2131886705;
}
