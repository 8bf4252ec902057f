/*
 * Gives each image, background and status icon used by the messaging cells a public static integer
 * handle. Values are distinct and climb with the alphabetical field order, with gaps between some
 * neighbours. Because the fields are static and non-final, any code in the program can overwrite
 * one, which changes what every later read returns.
 */
package zendesk.messaging;

public final class R$drawable {
    public static int zui_avatar_bot_default = 2131231345;
    public static int zui_background_agent_cell = 2131231347;
    public static int zui_background_cell_errored = 2131231349;
    public static int zui_background_cell_file = 2131231350;
    public static int zui_background_cell_options_content = 2131231351;
    public static int zui_background_cell_options_footer = 2131231352;
    public static int zui_background_composer_inactive = 2131231354;
    public static int zui_background_composer_selected = 2131231356;
    public static int zui_background_end_user_cell = 2131231357;
    public static int zui_background_response_option = 2131231359;
    public static int zui_background_response_option_selected = 2131231360;
    public static int zui_ic_default_avatar_16 = 2131231368;
    public static int zui_ic_insert_drive_file = 2131231369;
    public static int zui_ic_status_fail = 2131231371;
    public static int zui_ic_status_pending = 2131231372;
    public static int zui_ic_status_sent = 2131231373;
    public static int zui_view_stacked_response_options_divider = 2131231375;
}
