/*
 * Holds named int constants, grouped by name prefix, that callers read directly as static fields;
 * there are no methods and nothing to set up before use. Every value is a literal fixed at compile
 * time except payu_merchant_logo, which the static block assigns when the class is initialized.
 * Across the whole list the values rise in the order the fields are declared. Most neighbouring
 * fields are one apart, but the sequence has gaps.
 */
package com.payu.base;

/**
 * The class is final and holds only static fields, so no behaviour depends on an instance. It
 * declares no constructor, so the implicit public one remains, and any instance created carries no
 * state.
 */
public final class DrawableResourceIds {
    /**
     * A field initialized with a constant expression like this one is a compile-time constant, so
     * each class that reads it copies the number into its own compiled code. If a value here
     * changes, those classes must be recompiled to see the new number. This first run of fields
     * counts up by exactly one per field, from 2131230789 to 2131230867, which gives 79
     * consecutive values.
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
     * The values jump here from 2131230867 to 2131230981, so the constants do not form one dense
     * range. Look each value up by its field name rather than computing it from a neighbour by
     * adding an offset.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230981;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230982;
    public static final int btn_checkbox_unchecked_mtrl = 2131230983;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230984;
    /**
     * 2131230985 has no field, so even within one prefix group the values can skip a number.
     */
    public static final int btn_radio_off_mtrl = 2131230986;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230987;
    public static final int btn_radio_on_mtrl = 2131230988;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230989;
    public static final int notification_action_background = 2131231416;
    /**
     * 2131231417 has no field between notification_action_background and this one, another gap
     * inside a single group.
     */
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
    // Assigned in the static initializer, so it is not inlined as a compile-time constant.
    public static final int payu_merchant_logo;
    /**
     * The tooltip pair goes back to literal initializers. Their values are above
     * payu_merchant_logo's value, so the listed order stays ascending across the static
     * assignment.
     */
    public static final int tooltip_frame_dark = 2131231713;
    public static final int tooltip_frame_light = 2131231714;

    static {
        // This runs once, during class initialization, before any read of payu_merchant_logo can
        // complete. The blank final must be assigned exactly once on this path, or the class does
        // not compile. Classes that read this field fetch it from here at run time, so changing
        // this number takes effect for them without recompiling them.
        payu_merchant_logo = 2131231541;
    }
}
