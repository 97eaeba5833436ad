/*
 * Holds one int constant per name for lookup by other code; the class defines no methods, so
 * callers only read these fields. All but one of the fields are compile-time constants that javac
 * copies into each class that reads them. The exception, nointernetgif, gets its value in the
 * static block at the end of the class, so reading it goes through this class at run time. Values
 * rise strictly in declaration order from 2131230789 to 2131231714, so no two names share a value.
 */
package com.alvorio.module.findastro;

/**
 * Declared final, so it cannot be subclassed; every field is static, so no instance is needed to
 * read any value. Because each constant with an initializer is inlined at its use sites, changing
 * one here has no effect on already compiled callers until they are recompiled. Reading any of
 * those inlined fields also does not trigger initialization of this class.
 */
public final class DrawableIds {
    /**
     * The run from here through abc_vector_test takes consecutive values, 2131230789 up to
     * 2131230867, one per line in the same order as the names. Callers compare these values with
     * ==, so any new entry must take a value not used elsewhere in the class, or two names would
     * match the same value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230789;
    public static final int abc_action_bar_item_background_material = 2131230790;
    public static final int abc_btn_borderless_material = 2131230791;
    public static final int abc_btn_check_material = 2131230792;
    public static final int abc_btn_check_material_anim = 2131230793;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230794;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230795;
    public static final int abc_btn_colored_material = 2131230796;
    public static final int abc_btn_default_mtrl_shape = 2131230797;
    public static final int abc_btn_radio_material = 2131230798;
    public static final int abc_btn_radio_material_anim = 2131230799;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230800;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230801;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230802;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230803;
    public static final int abc_cab_background_internal_bg = 2131230804;
    public static final int abc_cab_background_top_material = 2131230805;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230806;
    public static final int abc_control_background_material = 2131230807;
    public static final int abc_dialog_material_background = 2131230808;
    public static final int abc_edit_text_material = 2131230809;
    public static final int abc_ic_ab_back_material = 2131230810;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230811;
    public static final int abc_ic_clear_material = 2131230812;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230813;
    public static final int abc_ic_go_search_api_material = 2131230814;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230815;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230816;
    public static final int abc_ic_menu_overflow_material = 2131230817;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230818;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230819;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230820;
    public static final int abc_ic_search_api_material = 2131230821;
    public static final int abc_ic_voice_search_api_material = 2131230822;
    public static final int abc_item_background_holo_dark = 2131230823;
    public static final int abc_item_background_holo_light = 2131230824;
    public static final int abc_list_divider_material = 2131230825;
    public static final int abc_list_divider_mtrl_alpha = 2131230826;
    public static final int abc_list_focused_holo = 2131230827;
    public static final int abc_list_longpressed_holo = 2131230828;
    public static final int abc_list_pressed_holo_dark = 2131230829;
    public static final int abc_list_pressed_holo_light = 2131230830;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230831;
    public static final int abc_list_selector_background_transition_holo_light = 2131230832;
    public static final int abc_list_selector_disabled_holo_dark = 2131230833;
    public static final int abc_list_selector_disabled_holo_light = 2131230834;
    public static final int abc_list_selector_holo_dark = 2131230835;
    public static final int abc_list_selector_holo_light = 2131230836;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230837;
    public static final int abc_popup_background_mtrl_mult = 2131230838;
    public static final int abc_ratingbar_indicator_material = 2131230839;
    public static final int abc_ratingbar_material = 2131230840;
    public static final int abc_ratingbar_small_material = 2131230841;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230842;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230843;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230844;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230845;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230846;
    public static final int abc_seekbar_thumb_material = 2131230847;
    public static final int abc_seekbar_tick_mark_material = 2131230848;
    public static final int abc_seekbar_track_material = 2131230849;
    public static final int abc_spinner_mtrl_am_alpha = 2131230850;
    public static final int abc_spinner_textfield_background_material = 2131230851;
    public static final int abc_star_black_48dp = 2131230852;
    public static final int abc_star_half_black_48dp = 2131230853;
    public static final int abc_switch_thumb_material = 2131230854;
    public static final int abc_switch_track_mtrl_alpha = 2131230855;
    public static final int abc_tab_indicator_material = 2131230856;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230857;
    public static final int abc_text_cursor_material = 2131230858;
    public static final int abc_text_select_handle_left_mtrl = 2131230859;
    public static final int abc_text_select_handle_middle_mtrl = 2131230860;
    public static final int abc_text_select_handle_right_mtrl = 2131230861;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230862;
    public static final int abc_textfield_default_mtrl_alpha = 2131230863;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230864;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230865;
    public static final int abc_textfield_search_material = 2131230866;
    public static final int abc_vector_test = 2131230867;
    /**
     * The sequence jumps here: abc_vector_test is 2131230867 and this entry is 2131230879, a gap
     * of 12 with no name in this class. Consecutive order holds only inside runs like this pair,
     * 2131230879 and 2131230880, so code must not compute one value from another by adding
     * offsets.
     */
    public static final int avd_hide_password = 2131230879;
    public static final int avd_show_password = 2131230880;
    public static final int bg_plainstyle = 2131230944;
    public static final int bg_resend = 2131230950;
    /**
     * These four names run 2131230981 to 2131230984, and the next group starts at 2131230986,
     * skipping 2131230985. That one skipped value is the smallest gap between two runs in the
     * class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230981;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230982;
    public static final int btn_checkbox_unchecked_mtrl = 2131230983;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230984;
    public static final int btn_radio_off_mtrl = 2131230986;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230987;
    public static final int btn_radio_on_mtrl = 2131230988;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230989;
    /**
     * The common_ entries form the longest run after the abc_ block: nineteen consecutive values
     * from 2131231053 to 2131231071.
     */
    public static final int common_full_open_on_phone = 2131231053;
    public static final int common_google_signin_btn_icon_dark = 2131231054;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231055;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231056;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231057;
    public static final int common_google_signin_btn_icon_disabled = 2131231058;
    public static final int common_google_signin_btn_icon_light = 2131231059;
    public static final int common_google_signin_btn_icon_light_focused = 2131231060;
    public static final int common_google_signin_btn_icon_light_normal = 2131231061;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231062;
    public static final int common_google_signin_btn_text_dark = 2131231063;
    public static final int common_google_signin_btn_text_dark_focused = 2131231064;
    public static final int common_google_signin_btn_text_dark_normal = 2131231065;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231066;
    public static final int common_google_signin_btn_text_disabled = 2131231067;
    public static final int common_google_signin_btn_text_light = 2131231068;
    public static final int common_google_signin_btn_text_light_focused = 2131231069;
    public static final int common_google_signin_btn_text_light_normal = 2131231070;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231071;
    public static final int design_fab_background = 2131231082;
    public static final int design_ic_visibility = 2131231083;
    public static final int design_ic_visibility_off = 2131231084;
    public static final int design_password_eye = 2131231085;
    public static final int design_snackbar_background = 2131231086;
    /**
     * Single entries from here to ic_phoneverfication sit between wide gaps, such as 2131231098 to
     * 2131231114 and 2131231166 to 2131231213. Their order still matches alphabetical order of the
     * names, and each value stays greater than the one before it.
     */
    public static final int et_style = 2131231098;
    public static final int googleg_disabled_color_18 = 2131231114;
    public static final int googleg_standard_color_18 = 2131231115;
    public static final int ic_baseline_arrow_back_24 = 2131231137;
    public static final int ic_baseline_keyboard_arrow_right_24 = 2131231142;
    public static final int ic_clock_black_24dp = 2131231166;
    public static final int ic_keyboard_black_24dp = 2131231213;
    public static final int ic_launcher_background = 2131231217;
    public static final int ic_launcher_foreground = 2131231218;
    public static final int ic_m3_chip_check = 2131231221;
    public static final int ic_m3_chip_checked_circle = 2131231222;
    public static final int ic_m3_chip_close = 2131231223;
    public static final int ic_mtrl_checked_circle = 2131231226;
    public static final int ic_mtrl_chip_checked_black = 2131231227;
    public static final int ic_mtrl_chip_checked_circle = 2131231228;
    public static final int ic_mtrl_chip_close_circle = 2131231229;
    public static final int ic_phoneverfication = 2131231247;
    /**
     * The jump from 2131231247 to 2131231333 is the second largest gap in the class, 86 values.
     * Only the step from 2131231428 to 2131231663 further down is wider.
     */
    public static final int m3_appbar_background = 2131231333;
    public static final int m3_popupmenu_background_overlay = 2131231337;
    public static final int m3_radiobutton_ripple = 2131231338;
    public static final int m3_selection_control_ripple = 2131231339;
    public static final int m3_tabs_background = 2131231340;
    public static final int m3_tabs_line_indicator = 2131231341;
    public static final int m3_tabs_rounded_line_indicator = 2131231342;
    public static final int m3_tabs_transparent_background = 2131231343;
    /**
     * Ten consecutive values, 2131231347 to 2131231356, run through the material_ names.
     */
    public static final int material_cursor_drawable = 2131231347;
    public static final int material_ic_calendar_black_24dp = 2131231348;
    public static final int material_ic_clear_black_24dp = 2131231349;
    public static final int material_ic_edit_black_24dp = 2131231350;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231351;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231352;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231353;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231354;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231355;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231356;
    /**
     * The mtrl_ names are split into short runs: 2131231384 to 2131231388, then 2131231392 alone,
     * then 2131231394 to 2131231396, then 2131231409.
     */
    public static final int mtrl_dialog_background = 2131231384;
    public static final int mtrl_dropdown_arrow = 2131231385;
    public static final int mtrl_ic_arrow_drop_down = 2131231386;
    public static final int mtrl_ic_arrow_drop_up = 2131231387;
    public static final int mtrl_ic_cancel = 2131231388;
    public static final int mtrl_ic_error = 2131231392;
    public static final int mtrl_navigation_bar_item_background = 2131231394;
    public static final int mtrl_popupmenu_background = 2131231395;
    public static final int mtrl_popupmenu_background_overlay = 2131231396;
    public static final int mtrl_tabs_default_indicator = 2131231409;
    public static final int navigation_empty_icon = 2131231412;
    /**
     * Declared with no initializer, so it is a blank final that the static block must assign
     * exactly once or the class will not compile. It is not a constant variable, so it cannot
     * appear as a case label in a switch, and javac does not inline it. Every read of it from
     * another class goes through this field and first causes the static initializer to run. The
     * value it receives, 2131231413, falls between its neighbours 2131231412 and 2131231416, so
     * the ascending order still holds.
     */
    public static final int nointernetgif;
    /**
     * Twelve names from here through notify_panel_notification_icon_bg hold values 2131231416 to
     * 2131231428. Only 2131231417 between them has no name in this class.
     */
    public static final int notification_action_background = 2131231416;
    public static final int notification_bg = 2131231418;
    public static final int notification_bg_low = 2131231419;
    public static final int notification_bg_low_normal = 2131231420;
    public static final int notification_bg_low_pressed = 2131231421;
    public static final int notification_bg_normal = 2131231422;
    public static final int notification_bg_normal_pressed = 2131231423;
    public static final int notification_icon_background = 2131231424;
    public static final int notification_template_icon_bg = 2131231425;
    public static final int notification_template_icon_low_bg = 2131231426;
    public static final int notification_tile_bg = 2131231427;
    public static final int notify_panel_notification_icon_bg = 2131231428;
    /**
     * The largest gap in the class lies before this entry: 2131231428 to 2131231663, a jump of 235
     * values.
     */
    public static final int roundshapebtn = 2131231663;
    public static final int test_level_drawable = 2131231705;
    public static final int tooltip_frame_dark = 2131231713;
    /**
     * This value, 2131231714, is the largest in the class. It is 16251933 below Integer.MAX_VALUE,
     * so every constant here stays positive as an int and never wraps.
     */
    public static final int tooltip_frame_light = 2131231714;

    static {
        // This is the only assignment to nointernetgif. It runs once when the class is
        // initialized, before any other code can read the field. Moving this value into the field
        // declaration would make the field a compile-time constant like the rest. Callers would
        // then get the value inlined and would no longer trigger this initializer.
        nointernetgif = 2131231413;
    }
}
