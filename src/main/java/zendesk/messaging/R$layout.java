/*
 * Holds an integer handle for each screen, cell and view layout of the messaging interface. Values
 * are distinct and increase with the alphabetical field order, with some gaps between neighbours.
 */
package zendesk.messaging;

public final class R$layout {
    public static int zui_activity_messaging = 2131558700;
    public static int zui_cell_action_options = 2131558702;
    public static int zui_cell_response_options_stacked = 2131558713;
    public static int zui_cell_typing_indicator = 2131558715;
    public static int zui_response_options_selected_option = 2131558719;
    public static int zui_view_action_option = 2131558720;
    public static int zui_view_action_options_content = 2131558721;
    public static int zui_view_agent_file_cell_content = 2131558722;
    public static int zui_view_agent_image_cell_content = 2131558723;
    public static int zui_view_articles_response_content = 2131558726;
    public static int zui_view_attachments_indicator = 2131558727;
    public static int zui_view_avatar = 2131558728;
    public static int zui_view_end_user_file_cell_content = 2131558729;
    public static int zui_view_end_user_image_cell_content = 2131558730;
    public static int zui_view_end_user_message_cell_content = 2131558731;
    /**
     * This field and the following one reuse names that also appear in the id class, where they
     * hold other values, so an id handle with the same name does not select this layout.
     */
    public static int zui_view_input_box = 2131558732;
    public static int zui_view_messaging = 2131558733;
    public static int zui_view_response_options_content = 2131558734;
    public static int zui_view_system_message = 2131558735;
    public static int zui_view_text_response_content = 2131558736;
    public static int zui_view_typing_indicator_content = 2131558737;
}
