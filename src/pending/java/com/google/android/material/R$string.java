/*
 * Holds named int constants that identify string resources, one per name, for code to pass to
 * Android resource lookups such as Resources.getString in place of literal text. Each field is
 * public static final with a literal initializer, so each is a compile-time constant that the Java
 * compiler copies into any class reading it, and no methods or shared state link the fields at run
 * time.
 */
package com.google.android.material;

/**
 * Callers reference the fields as R$string.name. Each value must match the id given to the same
 * name in the packaged resource table, otherwise a lookup either throws
 * Resources.NotFoundException or returns whatever resource holds that id.
 */
public final class R$string {
   /**
    * Values rise strictly with the names' alphabetical order through the whole class, starting
    * here at 2131755011, and within this abc_ run each step is exactly one, for example 2131755011
    * here and then 2131755012 for the up description.
    */
   public static final int abc_action_bar_home_description = 2131755011;
   public static final int abc_action_bar_up_description = 2131755012;
   public static final int abc_action_menu_overflow_description = 2131755013;
   public static final int abc_action_mode_done = 2131755014;
   public static final int abc_activity_chooser_view_see_all = 2131755015;
   public static final int abc_activitychooserview_choose_application = 2131755016;
   public static final int abc_capital_off = 2131755017;
   public static final int abc_capital_on = 2131755018;
   public static final int abc_menu_alt_shortcut_label = 2131755019;
   public static final int abc_menu_ctrl_shortcut_label = 2131755020;
   public static final int abc_menu_delete_shortcut_label = 2131755021;
   public static final int abc_menu_enter_shortcut_label = 2131755022;
   public static final int abc_menu_function_shortcut_label = 2131755023;
   public static final int abc_menu_meta_shortcut_label = 2131755024;
   public static final int abc_menu_shift_shortcut_label = 2131755025;
   public static final int abc_menu_space_shortcut_label = 2131755026;
   public static final int abc_menu_sym_shortcut_label = 2131755027;
   public static final int abc_prepend_shortcut_label = 2131755028;
   public static final int abc_search_hint = 2131755029;
   public static final int abc_searchview_description_clear = 2131755030;
   public static final int abc_searchview_description_query = 2131755031;
   public static final int abc_searchview_description_search = 2131755032;
   public static final int abc_searchview_description_submit = 2131755033;
   public static final int abc_searchview_description_voice = 2131755034;
   public static final int abc_shareactionprovider_share_with = 2131755035;
   public static final int abc_shareactionprovider_share_with_application = 2131755036;
   public static final int abc_toolbar_collapse_description = 2131755037;
   /**
    * The step here is not one: going from 2131755037 to 2131755250 is a rise of 213, so a new
    * entry's value cannot be found by adding one to its neighbour and has to be taken from the
    * resource table.
    */
   public static final int appbar_scrolling_view_behavior = 2131755250;
   public static final int bottom_sheet_behavior = 2131755264;
   public static final int character_counter_content_description = 2131755298;
   public static final int character_counter_overflowed_content_description = 2131755299;
   public static final int character_counter_pattern = 2131755300;
   public static final int chip_text = 2131755309;
   public static final int clear_text_end_icon_content_description = 2131755316;
   public static final int error_icon_content_description = 2131755378;
   public static final int exposed_dropdown_menu_content_description = 2131755390;
   public static final int fab_transformation_scrim_behavior = 2131755391;
   public static final int fab_transformation_sheet_behavior = 2131755392;
   public static final int hide_bottom_view_on_scroll_behavior = 2131755442;
   public static final int icon_content_description = 2131755482;
   public static final int item_view_role_description = 2131755498;
   /**
    * End sorts before start, so material_slider_range_end gets the lower id, 2131755553, and start
    * gets 2131755554, because the order of ids follows spelling, not meaning.
    */
   public static final int material_slider_range_end = 2131755553;
   public static final int material_slider_range_start = 2131755554;
   /**
    * From here through mtrl_picker_toggle_to_year_selection, 35 names take the consecutive ids
    * 2131755570 to 2131755604, a difference of 34, one per step.
    */
   public static final int mtrl_badge_numberless_content_description = 2131755570;
   public static final int mtrl_chip_close_icon_content_description = 2131755571;
   public static final int mtrl_exceed_max_badge_number_content_description = 2131755572;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131755573;
   public static final int mtrl_picker_a11y_next_month = 2131755574;
   public static final int mtrl_picker_a11y_prev_month = 2131755575;
   public static final int mtrl_picker_announce_current_selection = 2131755576;
   public static final int mtrl_picker_cancel = 2131755577;
   public static final int mtrl_picker_confirm = 2131755578;
   public static final int mtrl_picker_date_header_selected = 2131755579;
   public static final int mtrl_picker_date_header_title = 2131755580;
   public static final int mtrl_picker_date_header_unselected = 2131755581;
   public static final int mtrl_picker_day_of_week_column_header = 2131755582;
   public static final int mtrl_picker_invalid_format = 2131755583;
   public static final int mtrl_picker_invalid_format_example = 2131755584;
   public static final int mtrl_picker_invalid_format_use = 2131755585;
   public static final int mtrl_picker_invalid_range = 2131755586;
   public static final int mtrl_picker_navigate_to_year_description = 2131755587;
   public static final int mtrl_picker_out_of_range = 2131755588;
   public static final int mtrl_picker_range_header_only_end_selected = 2131755589;
   public static final int mtrl_picker_range_header_only_start_selected = 2131755590;
   public static final int mtrl_picker_range_header_selected = 2131755591;
   public static final int mtrl_picker_range_header_title = 2131755592;
   public static final int mtrl_picker_range_header_unselected = 2131755593;
   public static final int mtrl_picker_save = 2131755594;
   public static final int mtrl_picker_text_input_date_hint = 2131755595;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131755596;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131755597;
   public static final int mtrl_picker_text_input_day_abbr = 2131755598;
   public static final int mtrl_picker_text_input_month_abbr = 2131755599;
   public static final int mtrl_picker_text_input_year_abbr = 2131755600;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755601;
   public static final int mtrl_picker_toggle_to_day_selection = 2131755602;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131755603;
   public static final int mtrl_picker_toggle_to_year_selection = 2131755604;
   public static final int password_toggle_content_description = 2131755664;
   /**
    * These four path_password_ names sit in this string class like the rest and hold the
    * consecutive ids 2131755665 to 2131755668, right after password_toggle_content_description at
    * 2131755664.
    */
   public static final int path_password_eye = 2131755665;
   public static final int path_password_eye_mask_strike_through = 2131755666;
   public static final int path_password_eye_mask_visible = 2131755667;
   public static final int path_password_strike_through = 2131755668;
   public static final int search_menu_title = 2131755775;
   /**
    * This is the highest id in the class, 2131755815. Because the compiler inlines these
    * constants, a changed value here reaches other classes only after they are recompiled, and
    * until then their inlined copies can request a different resource than this class names.
    */
   public static final int status_bar_notification_info_overflow = 2131755815;
}
