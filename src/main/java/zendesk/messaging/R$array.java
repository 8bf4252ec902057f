/*
 * Exposes an Android array resource ID as a static int constant.
 */
package zendesk.messaging;

public final class R$array {
  public static final int zui_avatar_view__background_color_palette = 0x7f030006;
  /**
   * Private constructor blocks instantiation.
   */
  private R$array() {}
}
