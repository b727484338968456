/*
 * A table of integer id constants, one public static final int per name, with no methods. Most are
 * compile-time constants, so code that reads them gets the literal copied in. The five
 * os_bgimage_notif_ fields are instead assigned in the static block and read from this class at
 * run time. Names run in character-code order, and every value is larger than the one listed above
 * it, with gaps between some neighbours.
 */
package unnamed;

/**
 * Being abstract, the class cannot be created with new; its fields are reached through the class
 * name.
 */
public abstract class IdResources {
    /**
     * The first and smallest value in the table. Character-code order puts digits before uppercase
     * letters and both before underscore, so action0 precedes action_bar, text2 precedes
     * textSpacerNoButtons and listMode precedes list_item, while underscore sorts before
     * lowercase, so expand_activities_button precedes expanded_menu.
     */
    public static final int accessibility_action_clickable_span = 2131361798;
    /**
     * The 32 accessibility_custom_action_ entries take the consecutive values 2131361799 to
     * 2131361830 in name order, not index order, so the id for index N cannot be computed by
     * adding N to the _0 value.
     */
    public static final int accessibility_custom_action_0 = 2131361799;
    public static final int accessibility_custom_action_1 = 2131361800;
    public static final int accessibility_custom_action_10 = 2131361801;
    public static final int accessibility_custom_action_11 = 2131361802;
    public static final int accessibility_custom_action_12 = 2131361803;
    public static final int accessibility_custom_action_13 = 2131361804;
    public static final int accessibility_custom_action_14 = 2131361805;
    public static final int accessibility_custom_action_15 = 2131361806;
    public static final int accessibility_custom_action_16 = 2131361807;
    public static final int accessibility_custom_action_17 = 2131361808;
    public static final int accessibility_custom_action_18 = 2131361809;
    public static final int accessibility_custom_action_19 = 2131361810;
    /**
     * Worked example: _2 is 2131361811, twelve above _0, because _10 through _19 sort between _1
     * and _2; adding 2 to the _0 value gives 2131361801, which is _10.
     */
    public static final int accessibility_custom_action_2 = 2131361811;
    public static final int accessibility_custom_action_20 = 2131361812;
    public static final int accessibility_custom_action_21 = 2131361813;
    public static final int accessibility_custom_action_22 = 2131361814;
    public static final int accessibility_custom_action_23 = 2131361815;
    public static final int accessibility_custom_action_24 = 2131361816;
    public static final int accessibility_custom_action_25 = 2131361817;
    public static final int accessibility_custom_action_26 = 2131361818;
    public static final int accessibility_custom_action_27 = 2131361819;
    public static final int accessibility_custom_action_28 = 2131361820;
    public static final int accessibility_custom_action_29 = 2131361821;
    public static final int accessibility_custom_action_3 = 2131361822;
    public static final int accessibility_custom_action_30 = 2131361823;
    public static final int accessibility_custom_action_31 = 2131361824;
    public static final int accessibility_custom_action_4 = 2131361825;
    public static final int accessibility_custom_action_5 = 2131361826;
    public static final int accessibility_custom_action_6 = 2131361827;
    public static final int accessibility_custom_action_7 = 2131361828;
    public static final int accessibility_custom_action_8 = 2131361829;
    public static final int accessibility_custom_action_9 = 2131361830;
    /**
     * A gap opens here: action0 is 2131361835 while _9 is 2131361830, so 2131361831 to 2131361834
     * belong to no name in this table, and no id here can be found by offsetting from a neighbour.
     */
    public static final int action0 = 2131361835;
    public static final int action_bar = 2131361836;
    public static final int action_bar_activity_content = 2131361837;
    public static final int action_bar_container = 2131361838;
    public static final int action_bar_root = 2131361839;
    public static final int action_bar_spinner = 2131361840;
    public static final int action_bar_subtitle = 2131361841;
    public static final int action_bar_title = 2131361842;
    public static final int action_container = 2131361843;
    public static final int action_context_bar = 2131361844;
    public static final int action_divider = 2131361845;
    public static final int action_image = 2131361846;
    public static final int action_menu_divider = 2131361847;
    public static final int action_menu_presenter = 2131361848;
    public static final int action_mode_bar = 2131361849;
    public static final int action_mode_bar_stub = 2131361850;
    public static final int action_mode_close_button = 2131361851;
    /**
     * action_text skips 2131361852, one above action_mode_close_button, and actions skips
     * 2131361854 in the same way.
     */
    public static final int action_text = 2131361853;
    public static final int actions = 2131361855;
    public static final int activity_chooser_view_content = 2131361856;
    /**
     * add at 2131361882 sits 26 above activity_chooser_view_content at 2131361856, and alertTitle
     * at 2131361940 is 53 above adjust_width, so neighbouring names say nothing about neighbouring
     * values.
     */
    public static final int add = 2131361882;
    public static final int adjust_height = 2131361886;
    public static final int adjust_width = 2131361887;
    public static final int alertTitle = 2131361940;
    public static final int async = 2131361969;
    public static final int auto = 2131361971;
    public static final int blocking = 2131361987;
    public static final int bottom = 2131361989;
    public static final int browser_actions_header_text = 2131361992;
    public static final int browser_actions_menu_item_icon = 2131361993;
    public static final int browser_actions_menu_item_text = 2131361994;
    public static final int browser_actions_menu_items = 2131361995;
    public static final int browser_actions_menu_view = 2131361996;
    public static final int buttonPanel = 2131362053;
    public static final int cancel_action = 2131362059;
    public static final int checkbox = 2131362092;
    public static final int checked = 2131362093;
    public static final int chronometer = 2131362094;
    public static final int content = 2131362116;
    public static final int contentPanel = 2131362117;
    public static final int custom = 2131362127;
    public static final int customPanel = 2131362128;
    public static final int dark = 2131362129;
    public static final int decor_content_parent = 2131362130;
    public static final int default_activity_button = 2131362131;
    public static final int dialog_button = 2131362133;
    public static final int divider = 2131362142;
    public static final int edit_query = 2131362154;
    public static final int end = 2131362156;
    public static final int end_padder = 2131362157;
    public static final int expand_activities_button = 2131362169;
    public static final int expanded_menu = 2131362171;
    public static final int forever = 2131362184;
    public static final int fragment_container_view_tag = 2131362186;
    public static final int group_divider = 2131362194;
    public static final int home = 2131362214;
    public static final int icon = 2131362221;
    public static final int icon_group = 2131362223;
    public static final int icon_only = 2131362224;
    public static final int image = 2131362227;
    public static final int info = 2131362241;
    public static final int italic = 2131362247;
    public static final int left = 2131362297;
    public static final int light = 2131362298;
    public static final int line1 = 2131362299;
    public static final int line3 = 2131362300;
    public static final int listMode = 2131362301;
    public static final int list_item = 2131362304;
    public static final int media_actions = 2131362366;
    public static final int message = 2131362373;
    public static final int multiply = 2131362438;
    public static final int none = 2131362455;
    public static final int normal = 2131362456;
    public static final int notification_background = 2131362457;
    public static final int notification_main_column = 2131362468;
    public static final int notification_main_column_container = 2131362469;
    public static final int off = 2131362475;
    public static final int on = 2131362477;
    /**
     * These five are blank finals: Java requires each to be assigned exactly once before the class
     * finishes initializing, which the static block does. Because they are not constant variables,
     * they cannot serve as switch case labels or annotation values, unlike the fields initialized
     * with literals.
     */
    public static final int os_bgimage_notif_bgimage;
    public static final int os_bgimage_notif_bgimage_align_layout;
    public static final int os_bgimage_notif_bgimage_right_aligned;
    public static final int os_bgimage_notif_body;
    public static final int os_bgimage_notif_title;
    /**
     * parentPanel returns to the literal form; its value 2131362492 is above
     * os_bgimage_notif_title's 2131362487, which keeps the values ascending across the statically
     * assigned group.
     */
    public static final int parentPanel = 2131362492;
    public static final int progress_circular = 2131362515;
    public static final int progress_horizontal = 2131362516;
    public static final int radio = 2131362517;
    public static final int right = 2131362527;
    public static final int right_icon = 2131362528;
    public static final int right_side = 2131362529;
    public static final int screen = 2131362568;
    public static final int scrollIndicatorDown = 2131362569;
    public static final int scrollIndicatorUp = 2131362570;
    public static final int scrollView = 2131362571;
    public static final int search_badge = 2131362574;
    public static final int search_bar = 2131362575;
    public static final int search_button = 2131362576;
    public static final int search_close_btn = 2131362577;
    public static final int search_edit_frame = 2131362578;
    public static final int search_go_btn = 2131362579;
    public static final int search_mag_icon = 2131362580;
    public static final int search_plate = 2131362581;
    public static final int search_src_text = 2131362582;
    public static final int search_voice_btn = 2131362583;
    public static final int select_dialog_listview = 2131362589;
    public static final int shortcut = 2131362590;
    public static final int spacer = 2131362606;
    public static final int special_effects_controller_view_tag = 2131362607;
    public static final int split_action_bar = 2131362610;
    public static final int src_atop = 2131362613;
    public static final int src_in = 2131362614;
    public static final int src_over = 2131362615;
    public static final int standard = 2131362616;
    public static final int start = 2131362617;
    public static final int status_bar_latest_event_content = 2131362620;
    public static final int submenuarrow = 2131362624;
    public static final int submit_area = 2131362625;
    public static final int tabMode = 2131362631;
    /**
     * The 13 tag_ entries hold the consecutive values 2131362638 to 2131362650 with no gap, from
     * tag_accessibility_actions through tag_window_insets_animation_callback.
     */
    public static final int tag_accessibility_actions = 2131362638;
    public static final int tag_accessibility_clickable_spans = 2131362639;
    public static final int tag_accessibility_heading = 2131362640;
    public static final int tag_accessibility_pane_title = 2131362641;
    public static final int tag_on_apply_window_listener = 2131362642;
    public static final int tag_on_receive_content_listener = 2131362643;
    public static final int tag_on_receive_content_mime_types = 2131362644;
    public static final int tag_screen_reader_focusable = 2131362645;
    public static final int tag_state_description = 2131362646;
    public static final int tag_transition_group = 2131362647;
    public static final int tag_unhandled_key_event_manager = 2131362648;
    public static final int tag_unhandled_key_listeners = 2131362649;
    public static final int tag_window_insets_animation_callback = 2131362650;
    public static final int text = 2131362651;
    public static final int text2 = 2131362652;
    public static final int textSpacerNoButtons = 2131362653;
    public static final int textSpacerNoTitle = 2131362654;
    public static final int time = 2131362663;
    public static final int title = 2131362664;
    public static final int titleDividerNoCustom = 2131362665;
    public static final int title_template = 2131362666;
    public static final int top = 2131362672;
    public static final int topPanel = 2131362673;
    public static final int unchecked = 2131362729;
    public static final int uniform = 2131362731;
    public static final int up = 2131362733;
    /**
     * view_tree_lifecycle_owner is 2131362740 and view_tree_saved_state_registry_owner is
     * 2131362742, leaving 2131362741 without a name here.
     */
    public static final int view_tree_lifecycle_owner = 2131362740;
    public static final int view_tree_saved_state_registry_owner = 2131362742;
    public static final int view_tree_view_model_store_owner = 2131362743;
    public static final int visible_removing_fragment_view_tag = 2131362745;
    public static final int wide = 2131362748;
    /**
     * wrap_content holds the last and largest value, 2131362751; a name sorting after it would
     * need a larger value to keep the ascending order.
     */
    public static final int wrap_content = 2131362751;

    // Assigned at class init, so these ids are not inlined as compile-time constants
    static {
        // Assigned in name order with the consecutive values 2131362483 to 2131362487. Reading any
        // of them from another class first triggers initialization of IdResources, which runs this
        // block.
        os_bgimage_notif_bgimage = 2131362483;
        os_bgimage_notif_bgimage_align_layout = 2131362484;
        os_bgimage_notif_bgimage_right_aligned = 2131362485;
        os_bgimage_notif_body = 2131362486;
        os_bgimage_notif_title = 2131362487;
    }
}
