/*
 * Collects named int constants for string entries. Most are compile-time constants, but nine are
 * blank finals assigned in the static block. The constants are declared in descending value order,
 * which is also descending alphabetical order of their names, so a new entry fits both orders at
 * one place.
 */
package unnamed;

public abstract class StringResourceIds {

    static{
        // The static block assigns the nine blank finals in ascending value order through one
        // reused local. Java allows this simple assignment before the fields' declarations, but
        // reading any of them here before assignment would not compile.
        int index = 2131886792;
        location_permission_missing_message = index;
        index = 2131886793;
        location_permission_missing_title = index;
        index = 2131886794;
        location_permission_name_for_title = index;
        index = 2131886795;
        location_permission_settings_message = index;
        // The values jump between groups: the location entries run 2131886792 to 2131886795, and
        // the notification pair starts at 2131886942.
        index = 2131886942;
        notification_permission_name_for_title = index;
        index = 2131886943;
        notification_permission_settings_message = index;
        // The last three, 2131887003 to 2131887005, are consecutive and each is assigned exactly
        // once, as a blank final requires.
        index = 2131887003;
        permission_not_available_message = index;
        index = 2131887004;
        permission_not_available_open_settings_option = index;
        index = 2131887005;
        permission_not_available_title = index;
    }
    /**
     * Fields with an initializer are constant expressions, so other classes copy their values when
     * compiled; changing one means recompiling its users.
     */
    public static final int status_bar_notification_info_overflow = 2131887325;
    public static final int search_menu_title = 2131887231;
    /**
     * Blank finals are not constant expressions, so other classes read them at run time and only
     * see a change after this class is rebuilt.
     */
    public static final int permission_not_available_title;
    public static final int permission_not_available_open_settings_option;
    public static final int permission_not_available_message;
    public static final int notification_permission_settings_message;
    public static final int notification_permission_name_for_title;
    public static final int location_permission_settings_message;
    public static final int location_permission_name_for_title;
    public static final int location_permission_missing_title;
    public static final int location_permission_missing_message;
    /**
     * Sits below the location group's lowest value, 2131886792, which keeps the descending order
     * across the blank finals.
     */
    public static final int fcm_fallback_notification_channel_label = 2131886587;
    /**
     * The three fallback menu entries are consecutive, 2131886568 to 2131886570.
     */
    public static final int fallback_menu_item_share_link = 2131886570;
    public static final int fallback_menu_item_open_in_browser = 2131886569;
    public static final int fallback_menu_item_copy_link = 2131886568;
    public static final int copy_toast_msg = 2131886397;
    /**
     * The common entries from 2131886357 to 2131886374 form one unbroken run of consecutive
     * values.
     */
    public static final int common_signin_button_text_long = 2131886374;
    public static final int common_signin_button_text = 2131886373;
    public static final int common_open_on_phone = 2131886372;
    public static final int common_google_play_services_wear_update_text = 2131886371;
    public static final int common_google_play_services_updating_text = 2131886370;
    public static final int common_google_play_services_update_title = 2131886369;
    public static final int common_google_play_services_update_text = 2131886368;
    public static final int common_google_play_services_update_button = 2131886367;
    public static final int common_google_play_services_unsupported_text = 2131886366;
    public static final int common_google_play_services_unknown_issue = 2131886365;
    public static final int common_google_play_services_notification_ticker = 2131886364;
    public static final int common_google_play_services_notification_channel_name = 2131886363;
    public static final int common_google_play_services_install_title = 2131886362;
    public static final int common_google_play_services_install_text = 2131886361;
    public static final int common_google_play_services_install_button = 2131886360;
    public static final int common_google_play_services_enable_title = 2131886359;
    public static final int common_google_play_services_enable_text = 2131886358;
    public static final int common_google_play_services_enable_button = 2131886357;
    /**
     * Both this and the next value stand alone, well apart from the neighbouring groups.
     */
    public static final int app_name = 2131886191;
    public static final int androidx_startup = 2131886187;
    /**
     * The abc entries fill the unbroken run 2131886083 to 2131886109, one value per name.
     */
    public static final int abc_toolbar_collapse_description = 2131886109;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_bar_up_description = 2131886084;
    /**
     * The lowest value in the class, declared last to keep the descending order.
     */
    public static final int abc_action_bar_home_description = 2131886083;
}
