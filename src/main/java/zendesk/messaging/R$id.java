/*
 * Holds integer handles that name individual views inside the messaging layouts, such as the input
 * box, cell parts and the toolbar. All values are distinct within the class and rise with the
 * alphabetical field order. The handles are plain mutable statics, so code that compares a view's
 * handle to one of these fields compares it against the field's current value.
 */
package zendesk.messaging;

public final class R$id {
    /**
     * These first seven fields lack the zui_ prefix that the rest share, so a search by that
     * prefix alone will miss them.
     */
    public static int attachments_indicator_bottom_border = 2131361936;
    public static int attachments_indicator_counter = 2131361937;
    public static int attachments_indicator_icon = 2131361938;
    public static int inner_circle = 2131362240;
    public static int input_box_attachments_indicator = 2131362241;
    public static int input_box_input_text = 2131362242;
    public static int input_box_send_btn = 2131362243;
    public static int zui_action_option_name = 2131362861;
    public static int zui_agent_message_avatar = 2131362862;
    public static int zui_agent_message_cell_text_field = 2131362863;
    public static int zui_answer_bot_action_options_header = 2131362864;
    public static int zui_article_snippet = 2131362866;
    public static int zui_article_title = 2131362867;
    public static int zui_avatar_image = 2131362868;
    public static int zui_avatar_letter = 2131362869;
    public static int zui_cell_action_options_container = 2131362870;
    public static int zui_cell_file_app_icon = 2131362877;
    public static int zui_cell_file_container = 2131362878;
    public static int zui_cell_file_description = 2131362879;
    public static int zui_cell_file_upload_progress = 2131362880;
    public static int zui_cell_label_message = 2131362881;
    public static int zui_cell_label_supplementary_label = 2131362882;
    public static int zui_cell_label_text_field = 2131362883;
    public static int zui_cell_status_view = 2131362884;
    public static int zui_cell_typing_indicator_image = 2131362885;
    public static int zui_end_user_message_cell_text_field = 2131362893;
    public static int zui_failed_message_delete = 2131362894;
    public static int zui_failed_message_retry = 2131362895;
    public static int zui_file_cell_name = 2131362896;
    public static int zui_first_article_suggestion = 2131362897;
    public static int zui_header_article_suggestions = 2131362898;
    public static int zui_image_cell_image = 2131362899;
    public static int zui_input_box = 2131362900;
    public static int zui_lost_connection_button = 2131362901;
    public static int zui_lost_connection_label = 2131362902;
    public static int zui_lost_connection_view = 2131362903;
    public static int zui_message_copy = 2131362904;
    /**
     * This name is spelled with a capital B, unlike its snake_case neighbours, and references must
     * match it exactly.
     */
    public static int zui_progressBar = 2131362906;
    public static int zui_recycler_view = 2131362908;
    public static int zui_response_option_text = 2131362909;
    public static int zui_response_options_recycler = 2131362910;
    public static int zui_second_article_suggestion = 2131362911;
    public static int zui_system_message_text = 2131362912;
    public static int zui_third_article_suggestion = 2131362913;
    public static int zui_toolbar = 2131362914;
    /**
     * This field and the next share their names with fields in the layout class but hold different
     * values, so handles from the two classes are not interchangeable.
     */
    public static int zui_view_input_box = 2131362916;
    public static int zui_view_messaging = 2131362917;
}
