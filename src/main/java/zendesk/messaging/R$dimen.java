/*
 * Holds named integer handles for the sizes, margins and spacings used by the messaging views.
 * Fields are listed alphabetically, their values rise in the same order, and no two fields share a
 * value.
 */
package zendesk.messaging;

public final class R$dimen {
    public static int zui_attachment_indicator_counter_width_double_digit = 2131165801;
    public static int zui_attachment_indicator_counter_width_single_digit = 2131165802;
    public static int zui_avatar_view_outline = 2131165804;
    public static int zui_avatar_view_size = 2131165805;
    public static int zui_cell_bubble_corner_radius = 2131165808;
    public static int zui_cell_response_option_stroke_width = 2131165818;
    public static int zui_cell_response_options_horizontal_spacing = 2131165820;
    public static int zui_cell_vertical_spacing_default = 2131165831;
    public static int zui_cell_vertical_spacing_group = 2131165832;
    public static int zui_input_box_collapsed_side_margin = 2131165840;
    public static int zui_input_box_expanded_side_margin = 2131165843;
}
