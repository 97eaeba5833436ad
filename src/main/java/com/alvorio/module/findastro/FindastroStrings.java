/*
 * Declares int constants that the module passes where the Android framework expects string
 * resource ids. TermsPrivacyFragment, for example, hands termstext, conditions, policytext and
 * privacytext to TextView.setText(int), and resolves termsfindastro, termsfindastro2 and
 * privacyfindastro with getString before parsing them as HTML. The class holds no state and no
 * logic: every member is a static final int fixed at compile time, so the type only serves as a
 * namespace for these ids.
 */
package com.alvorio.module.findastro;

/**
 * Final so it cannot be subclassed. With no declared constructor it still gets the implicit public
 * no-argument one, though an instance would carry no fields of its own.
 */
public final class FindastroStrings {
    /**
     * Each field is a constant variable (a static final primitive with a literal initializer), so
     * javac copies its value into every class that reads it. After changing a value here, all
     * using classes must be recompiled or they keep the old number. The values ascend in
     * declaration order, some neighbours have gaps between them, and no two fields share a value.
     */
    public static final int abc_action_bar_home_description = 2131951681;
    public static final int abc_action_bar_up_description = 2131951682;
    public static final int abc_action_menu_overflow_description = 2131951683;
    public static final int abc_action_mode_done = 2131951684;
    public static final int abc_activity_chooser_view_see_all = 2131951685;
    public static final int abc_activitychooserview_choose_application = 2131951686;
    public static final int abc_capital_off = 2131951687;
    public static final int abc_capital_on = 2131951688;
    public static final int abc_menu_alt_shortcut_label = 2131951689;
    public static final int abc_menu_ctrl_shortcut_label = 2131951690;
    public static final int abc_menu_delete_shortcut_label = 2131951691;
    public static final int abc_menu_enter_shortcut_label = 2131951692;
    public static final int abc_menu_function_shortcut_label = 2131951693;
    public static final int abc_menu_meta_shortcut_label = 2131951694;
    public static final int abc_menu_shift_shortcut_label = 2131951695;
    public static final int abc_menu_space_shortcut_label = 2131951696;
    public static final int abc_menu_sym_shortcut_label = 2131951697;
    public static final int abc_prepend_shortcut_label = 2131951698;
    public static final int abc_search_hint = 2131951699;
    public static final int abc_searchview_description_clear = 2131951700;
    public static final int abc_searchview_description_query = 2131951701;
    public static final int abc_searchview_description_search = 2131951702;
    public static final int abc_searchview_description_submit = 2131951703;
    public static final int abc_searchview_description_voice = 2131951704;
    public static final int abc_shareactionprovider_share_with = 2131951705;
    public static final int abc_shareactionprovider_share_with_application = 2131951706;
    public static final int abc_toolbar_collapse_description = 2131951707;
    public static final int already_have_an_account = 2131951748;
    public static final int androidx_startup = 2131951755;
    public static final int app_name = 2131951759;
    public static final int appbar_scrolling_view_behavior = 2131951770;
    public static final int bottom_sheet_behavior = 2131951813;
    public static final int bottomsheet_action_expand_halfway = 2131951816;
    public static final int call_permission_explanation = 2131951846;
    public static final int cancel = 2131951848;
    public static final int character_counter_content_description = 2131952002;
    public static final int character_counter_overflowed_content_description = 2131952003;
    public static final int character_counter_pattern = 2131952004;
    public static final int clear_text_end_icon_content_description = 2131952014;
    public static final int common_google_play_services_enable_button = 2131952021;
    public static final int common_google_play_services_enable_text = 2131952022;
    public static final int common_google_play_services_enable_title = 2131952023;
    public static final int common_google_play_services_install_button = 2131952024;
    public static final int common_google_play_services_install_text = 2131952025;
    public static final int common_google_play_services_install_title = 2131952026;
    public static final int common_google_play_services_notification_channel_name = 2131952027;
    public static final int common_google_play_services_notification_ticker = 2131952028;
    public static final int common_google_play_services_unknown_issue = 2131952029;
    public static final int common_google_play_services_unsupported_text = 2131952030;
    public static final int common_google_play_services_update_button = 2131952031;
    public static final int common_google_play_services_update_text = 2131952032;
    public static final int common_google_play_services_update_title = 2131952033;
    public static final int common_google_play_services_updating_text = 2131952034;
    public static final int common_google_play_services_wear_update_text = 2131952035;
    public static final int common_open_on_phone = 2131952036;
    public static final int common_signin_button_text = 2131952037;
    public static final int common_signin_button_text_long = 2131952038;
    /**
     * TermsPrivacyFragment sets this on its condition text view in the terms branch. It passes the
     * id straight to setText(int), so the text is shown as plain resource text without HTML
     * parsing.
     */
    public static final int conditions = 2131952040;
    public static final int continue_txt = 2131952061;
    public static final int copy_toast_msg = 2131952062;
    public static final int enable = 2131952160;
    public static final int enable_permission = 2131952161;
    public static final int error_icon_content_description = 2131952179;
    public static final int exposed_dropdown_menu_content_description = 2131952186;
    public static final int fab_transformation_scrim_behavior = 2131952187;
    public static final int fab_transformation_sheet_behavior = 2131952188;
    public static final int fallback_menu_item_copy_link = 2131952189;
    public static final int fallback_menu_item_open_in_browser = 2131952190;
    public static final int fallback_menu_item_share_link = 2131952191;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952252;
    public static final int i_agree_to_receive_messages_over_whatsapp = 2131952286;
    public static final int icon_content_description = 2131952290;
    public static final int item_view_role_description = 2131952303;
    public static final int login = 2131952347;
    public static final int login_here = 2131952349;
    public static final int login_text_desc = 2131952350;
    public static final int m3_ref_typeface_brand_medium = 2131952366;
    public static final int m3_ref_typeface_brand_regular = 2131952367;
    public static final int m3_ref_typeface_plain_medium = 2131952368;
    public static final int m3_ref_typeface_plain_regular = 2131952369;
    public static final int m3_sys_motion_easing_emphasized = 2131952370;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952371;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952372;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952373;
    public static final int m3_sys_motion_easing_legacy = 2131952374;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952375;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952376;
    public static final int m3_sys_motion_easing_linear = 2131952377;
    public static final int m3_sys_motion_easing_standard = 2131952378;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952379;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952380;
    public static final int material_clock_display_divider = 2131952404;
    public static final int material_clock_toggle_content_description = 2131952405;
    public static final int material_hour_selection = 2131952407;
    public static final int material_hour_suffix = 2131952408;
    public static final int material_minute_selection = 2131952409;
    public static final int material_minute_suffix = 2131952410;
    public static final int material_motion_easing_accelerated = 2131952411;
    public static final int material_motion_easing_decelerated = 2131952412;
    public static final int material_motion_easing_emphasized = 2131952413;
    public static final int material_motion_easing_linear = 2131952414;
    public static final int material_motion_easing_standard = 2131952415;
    public static final int material_slider_range_end = 2131952416;
    public static final int material_slider_range_start = 2131952417;
    public static final int material_timepicker_am = 2131952419;
    public static final int material_timepicker_clock_mode_description = 2131952420;
    public static final int material_timepicker_hour = 2131952421;
    public static final int material_timepicker_minute = 2131952422;
    public static final int material_timepicker_pm = 2131952423;
    public static final int material_timepicker_select_time = 2131952424;
    public static final int material_timepicker_text_input_mode_description = 2131952425;
    public static final int mi_label_button_cta = 2131952437;
    public static final int moe_core_rich_landing_title = 2131952444;
    public static final int mtrl_badge_numberless_content_description = 2131952463;
    public static final int mtrl_chip_close_icon_content_description = 2131952475;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952476;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952477;
    public static final int mtrl_picker_a11y_next_month = 2131952478;
    public static final int mtrl_picker_a11y_prev_month = 2131952479;
    public static final int mtrl_picker_announce_current_selection = 2131952481;
    public static final int mtrl_picker_cancel = 2131952483;
    public static final int mtrl_picker_confirm = 2131952484;
    public static final int mtrl_picker_date_header_selected = 2131952485;
    public static final int mtrl_picker_date_header_title = 2131952486;
    public static final int mtrl_picker_date_header_unselected = 2131952487;
    public static final int mtrl_picker_day_of_week_column_header = 2131952488;
    public static final int mtrl_picker_invalid_format = 2131952490;
    public static final int mtrl_picker_invalid_format_example = 2131952491;
    public static final int mtrl_picker_invalid_format_use = 2131952492;
    public static final int mtrl_picker_invalid_range = 2131952493;
    public static final int mtrl_picker_navigate_to_year_description = 2131952495;
    public static final int mtrl_picker_out_of_range = 2131952496;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952497;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952498;
    public static final int mtrl_picker_range_header_selected = 2131952499;
    public static final int mtrl_picker_range_header_title = 2131952500;
    public static final int mtrl_picker_range_header_unselected = 2131952501;
    public static final int mtrl_picker_save = 2131952502;
    public static final int mtrl_picker_text_input_date_hint = 2131952504;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952505;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952506;
    public static final int mtrl_picker_text_input_day_abbr = 2131952507;
    public static final int mtrl_picker_text_input_month_abbr = 2131952508;
    public static final int mtrl_picker_text_input_year_abbr = 2131952509;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952511;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952512;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952513;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952514;
    public static final int mtrl_timepicker_confirm = 2131952524;
    public static final int not_a_member_yet = 2131952570;
    public static final int otp_title = 2131952613;
    public static final int password_toggle_content_description = 2131952629;
    public static final int path_password_eye = 2131952630;
    public static final int path_password_eye_mask_strike_through = 2131952631;
    public static final int path_password_eye_mask_visible = 2131952632;
    public static final int path_password_strike_through = 2131952633;
    public static final int phone_num_request = 2131952883;
    /**
     * Counterpart of conditions for the privacy branch. It is set on the same condition view
     * whenever the termsprivacy argument is anything other than exactly terms, including when
     * there are no arguments at all.
     */
    public static final int policytext = 2131952914;
    /**
     * Read with getString and passed through Html.fromHtml in the privacy branch, so markup inside
     * the resource is rendered as styled text rather than shown literally. It fills only the first
     * body view; that branch does not touch the second body view.
     */
    public static final int privacyfindastro = 2131952935;
    /**
     * Title text for the privacy branch, set on the same view that shows termstext in the terms
     * branch.
     */
    public static final int privacytext = 2131952936;
    public static final int search_menu_title = 2131953037;
    public static final int settings = 2131953075;
    public static final int sign_up = 2131953100;
    public static final int sign_up_now = 2131953101;
    public static final int status_bar_notification_info_overflow = 2131953123;
    public static final int storage_permission_explanation = 2131953125;
    /**
     * First half of the terms body: getString resolves it, Html.fromHtml parses it, and the result
     * goes into the first body view.
     */
    public static final int termsfindastro = 2131953193;
    /**
     * Second half of the terms body, parsed the same way and shown in the second body view. Only
     * the terms branch reads it, so editing it has no effect on the privacy screen.
     */
    public static final int termsfindastro2 = 2131953194;
    /**
     * Title for the terms branch, chosen when the termsprivacy argument equals terms with exact
     * case; a value such as Terms selects the privacy texts instead.
     */
    public static final int termstext = 2131953196;
    public static final int trai_regulations = 2131953251;
}
