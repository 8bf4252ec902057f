/*
 * Names the colors used by the messaging views as public static integer handles, each set by its
 * initializer when the class loads. The fields are not final, so a read returns whatever value was
 * last stored. The class is final and is used only through its static fields.
 */
package zendesk.messaging;

public final class R$color {
    public static int zui_attachment_indicator_color_inactive = 2131100085;
    public static int zui_cell_pending_indicator_color = 2131100089;
    public static int zui_color_disabled = 2131100100;
    public static int zui_color_primary = 2131100104;
    public static int zui_color_primary_dark = 2131100105;
    public static int zui_color_transparent = 2131100109;
    public static int zui_color_white_100 = 2131100110;
    public static int zui_color_white_60 = 2131100111;
    public static int zui_color_white_80 = 2131100112;
    public static int zui_error_background_color = 2131100114;
    public static int zui_error_text_color = 2131100115;
    public static int zui_text_color_dark_primary = 2131100124;
    public static int zui_text_color_dark_secondary = 2131100125;
    public static int zui_text_color_light_primary = 2131100126;
}
