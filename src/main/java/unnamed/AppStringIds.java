/*
 * Holds named int constants that other code reads by field name; the class has no methods and no
 * instance state, only static finals. A field with a value at its declaration is a compile-time
 * constant that javac copies into each caller. A field declared without a value is a blank final
 * that gets its value in the static block, is read from this class at run time, and on first read
 * triggers that block. The groups follow the name prefixes common_, commonlib_, sys_info_, iaa_
 * and pref_key_, plus a few fields that carry no shared prefix.
 */
package unnamed;

/**
 * Being abstract, it cannot be instantiated directly, and every access is static, as in
 * AppStringIds.commonlib_ok.
 */
public abstract class AppStringIds {
    /**
     * An inline initializer makes this a compile-time constant, so callers compiled against an
     * older value keep that value until they are recompiled.
     */
    public static final int status_bar_notification_info_overflow = 2131887325;

    /**
     * This common_ group is set entirely inline, so after changing any value here every class that
     * reads it must be rebuilt.
     */
    public static final int common_google_play_services_unsupported_text = 2131886366;
    public static final int common_google_play_services_enable_button = 2131886357;
    public static final int common_google_play_services_enable_text = 2131886358;
    public static final int common_google_play_services_enable_title = 2131886359;
    public static final int common_google_play_services_install_button = 2131886360;
    public static final int common_google_play_services_install_text = 2131886361;
    public static final int common_google_play_services_install_title = 2131886362;
    public static final int common_google_play_services_notification_channel_name = 2131886363;
    public static final int common_google_play_services_notification_ticker = 2131886364;
    public static final int common_google_play_services_unknown_issue = 2131886365;
    public static final int common_google_play_services_update_button = 2131886367;
    public static final int common_google_play_services_update_text = 2131886368;
    public static final int common_google_play_services_update_title = 2131886369;
    public static final int common_google_play_services_updating_text = 2131886370;
    public static final int common_google_play_services_wear_update_text = 2131886371;
    public static final int common_open_on_phone = 2131886372;
    public static final int common_signin_button_text = 2131886373;
    public static final int common_signin_button_text_long = 2131886374;

    public static final int commonlib_close = 2131886375;
    /**
     * Blank final: Java requires exactly one assignment to it in the static block or the class
     * does not compile, and the same rule holds for every field here declared without a value.
     */
    public static final int commonlib_forced_update_text;
    public static final int commonlib_not_now;
    public static final int commonlib_ok;
    public static final int commonlib_optional_update_text;
    /**
     * Unlike the four fields above, these two are inline constants, so the commonlib_ group mixes
     * both initialization styles.
     */
    public static final int commonlib_rate_app_text = 2131886380;
    public static final int commonlib_rate_app_title = 2131886381;

    /**
     * No sys_info_ field has an inline value, and all seven are assigned in the static block.
     */
    public static final int sys_info_firstRateAppCount;
    public static final int sys_info_clickNoRateAppCount;
    public static final int sys_info_clickYesRateAppCount;
    public static final int sys_info_forcedUpdateAppId;
    public static final int sys_info_forcedUpdateVersion;
    public static final int sys_info_optionalUpdateAppId;
    public static final int sys_info_optionalUpdateVersion;

    /**
     * Every iaa_ field except iaa_showOneTime is blank and is set in the static block.
     */
    public static final int iaa_appFrom;
    public static final int iaa_appTo;
    public static final int iaa_app_ids;
    public static final int iaa_autoRedirect;
    public static final int iaa_json_name;
    public static final int iaa_marketUrl;
    public static final int iaa_minDisplayDuration;

    public static final int iaa_image_url;
    public static final int iaa_id;
    public static final int iaa_url;
    public static final int iaa_variantName;

    /**
     * Their suffixes mirror pref_key_ fields below, such as pref_key_headerBgColor, but the two
     * families hold distinct values, so one cannot stand in for the other.
     */
    public static final int iaa_headerBgColor;
    public static final int iaa_headerTextColor;
    public static final int iaa_headerCloseBtnColor;

    public static final int iaa_title;
    public static final int iaa_acceptBtnText;
    public static final int iaa_acceptBtnTextColor;
    public static final int iaa_acceptBtnBgColor;
    public static final int iaa_acceptBtnTextSize;
    public static final int iaa_acceptBtnTextStyle;

    public static final int iaa_cancelBtnTextColor;
    public static final int iaa_cancelBtnBgColor;
    /**
     * The only iaa_ constant inlined at compile time, so reading it does not trigger the static
     * block.
     */
    public static final int iaa_showOneTime = 2131886713;
    public static final int iaa_type;
    public static final int iaa_type_promotion;
    public static final int iaa_name;
    public static final int iaa_history_json_name;

    public static final int pref_key_RateAppStatus = 2131887079;
    public static final int pref_key_RateFinished = 2131887081;
    /**
     * As a blank final this is not a constant expression, so it cannot be a switch case label or
     * an annotation argument, while inline fields such as pref_key_RateAppStatus can.
     */
    public static final int pref_key_IsProcessInstallApps;
    public static final int pref_key_IsSuccessRegister;
    public static final int pref_key_IsImageIaa;
    public static final int pref_key_IsPrefReferrerFetchedSuccessfully = 2131887073;
    public static final int pref_key_IsFirstTimeUpdate = 2131887071;
    public static final int pref_key_IAA_id;
    public static final int pref_key_Installed_Time;
    public static final int pref_key_FirstRateAppCounter;
    public static final int pref_key_RetryRateAppCounterClickNo;
    public static final int pref_key_RetryRateAppCounterClickYes;
    public static final int pref_key_RetryRateAppNumber = 2131887084;

    public static final int pref_key_Last_IAA_Run_Count;
    public static final int pref_key_Last_IAA_Time;
    public static final int pref_key_Show_IAA_Link = 2131887086;
    public static final int pref_key_Show_IAA_Title = 2131887087;
    public static final int pref_key_acceptBtnBgColor;
    public static final int pref_key_acceptBtnText;
    public static final int pref_key_acceptBtnTextColor;
    public static final int pref_key_acceptBtnTextSize;
    public static final int pref_key_acceptBtnTextStyle;

    public static final int pref_key_cancelBtnBgColor;
    public static final int pref_key_cancelBtnTextColor;
    public static final int pref_key_hasSentReferrerLog;
    public static final int pref_key_headerBgColor;
    public static final int pref_key_headerCloseBtnColor;
    public static final int pref_key_headerTextColor;

    public static final int pref_key_marketUrl;
    public static final int pref_key_iaaName;
    public static final int pref_key_retryTime;

    public static final int pref_key_iaa_minDisplayDuration;
    public static final int pref_key_iaa_autoRedirect;

    public static final int pref_key_imageUrl;
    public static final int pref_key_setting_iaa_id;
    public static final int pref_key_setting_iaa_url;
    public static final int pref_key_variantName;

    /**
     * Inline like pref_key_RateAppStatus, so it is usable wherever a constant expression is
     * required.
     */
    public static final int pref_key_LastLeaveTime = 2131887076;
    public static final int pref_key_setting_iaa_title;

    public static final int pref_key_UTM_String;
    public static final int pref_key_Run_Count;
    public static final int pref_key_appFrom;
    public static final int pref_key_appTo;

    /**
     * These fields carry no shared group prefix, and both are assigned in the static block.
     */
    public static final int setting_iaa_json_name;
    public static final int lib_shared_pref_name;

    public static final int pref_key_RateAppYesVersion = 2131887080;
    public static final int need_check_install_apps;

    static {
        // Runs once, when the class is first initialized, for instance on the first read of any
        // blank final. No assignment here depends on another, because each one stores a literal.
        commonlib_forced_update_text = 2131886376;
        commonlib_not_now = 2131886377;
        commonlib_ok = 2131886378;
        commonlib_optional_update_text = 2131886379;

        // The order of assignment here differs from the order of declaration above, which does no
        // harm because no value is computed from another field.
        sys_info_clickNoRateAppCount = 2131887342;
        sys_info_clickYesRateAppCount = 2131887343;
        sys_info_firstRateAppCount = 2131887344;
        sys_info_forcedUpdateAppId = 2131887345;
        sys_info_forcedUpdateVersion = 2131887346;
        sys_info_optionalUpdateAppId = 2131887347;
        sys_info_optionalUpdateVersion = 2131887348;

        // The iaa_ assignments are sorted by name, not by where each field is declared, and each
        // blank iaa_ field must appear exactly once.
        iaa_acceptBtnBgColor = 2131886692;
        iaa_acceptBtnText = 2131886693;
        iaa_acceptBtnTextColor = 2131886694;
        iaa_acceptBtnTextSize = 2131886695;
        iaa_acceptBtnTextStyle = 2131886696;
        iaa_appFrom = 2131886697;
        iaa_appTo = 2131886698;
        iaa_app_ids = 2131886699;
        iaa_autoRedirect = 2131886700;
        iaa_cancelBtnBgColor = 2131886701;
        iaa_cancelBtnTextColor = 2131886702;

        iaa_headerBgColor = 2131886703;
        iaa_headerCloseBtnColor = 2131886704;
        iaa_headerTextColor = 2131886705;
        iaa_history_json_name = 2131886706;
        iaa_id = 2131886707;
        iaa_image_url = 2131886708;
        iaa_json_name = 2131886709;

        iaa_marketUrl = 2131886710;
        iaa_minDisplayDuration = 2131886711;
        iaa_name = 2131886712;
        iaa_title = 2131886714;
        iaa_type = 2131886715;

        iaa_type_promotion = 2131886716;
        iaa_url = 2131886717;
        iaa_variantName = 2131886718;

        lib_shared_pref_name = 2131886761;

        need_check_install_apps = 2131886888;
        pref_key_FirstRateAppCounter = 2131887068;
        pref_key_IAA_id = 2131887069;
        pref_key_Installed_Time = 2131887070;
        pref_key_IsImageIaa = 2131887072;
        pref_key_IsProcessInstallApps = 2131887074;
        pref_key_IsSuccessRegister = 2131887075;
        pref_key_Last_IAA_Run_Count = 2131887077;
        pref_key_Last_IAA_Time = 2131887078;
        pref_key_RetryRateAppCounterClickNo = 2131887082;
        pref_key_RetryRateAppCounterClickYes = 2131887083;
        pref_key_Run_Count = 2131887085;
        pref_key_UTM_String = 2131887088;
        pref_key_acceptBtnBgColor = 2131887089;
        pref_key_acceptBtnText = 2131887090;
        pref_key_acceptBtnTextColor = 2131887091;
        pref_key_acceptBtnTextSize = 2131887092;
        pref_key_acceptBtnTextStyle = 2131887093;
        pref_key_appFrom = 2131887094;
        pref_key_appTo = 2131887095;
        pref_key_cancelBtnBgColor = 2131887096;
        pref_key_cancelBtnTextColor = 2131887097;
        pref_key_hasSentReferrerLog = 2131887098;
        pref_key_headerBgColor = 2131887099;
        pref_key_headerCloseBtnColor = 2131887100;
        pref_key_headerTextColor = 2131887101;
        pref_key_iaaName = 2131887102;
        pref_key_iaa_autoRedirect = 2131887103;
        pref_key_iaa_minDisplayDuration = 2131887104;
        pref_key_imageUrl = 2131887105;
        pref_key_marketUrl = 2131887106;
        pref_key_retryTime = 2131887107;
        pref_key_setting_iaa_id = 2131887108;
        pref_key_setting_iaa_title = 2131887109;
        pref_key_setting_iaa_url = 2131887110;
        pref_key_variantName = 2131887111;

        // Last assignment: any blank final added above also needs its own assignment in this
        // block.
        setting_iaa_json_name = 2131887251;
    }

}
