/*
 * Declares integer identifiers for string resources, one public static final int per string name,
 * with no methods and no mutable state. The values run upward from 0x7f100000 to 0x7f1003e9 in the
 * same order as the field names sorted by character code, so uppercase letters come before the
 * underscore and the underscore comes before lowercase letters. An id of this form is what
 * Android's Resources.getString(int) and Context.getString(int) take to produce the text for the
 * current configuration; the text itself is not stored here. Nothing is computed, so no call order
 * applies and the fields can be read from any thread.
 */
package com.brimemex.future.marble;

/**
 * Being final, the class cannot be extended, and because its name contains a dollar sign, Java
 * source must refer to it as R$string. Every field is a constant variable under the Java language
 * rules. Other classes compile the literal value into their own bytecode, reading a field does not
 * trigger initialization of this class, and the fields can serve as switch case labels. A changed
 * value therefore reaches callers only once they are recompiled.
 */
public final class R$string {
  /**
   * The lowest id in the listing is 0x7f100000, which is 2131755008 in decimal: 0x7f times 2^24 is
   * 2130706432, and 0x10 times 2^16 adds 1048576. The low 16 bits, which Android's resource id
   * layout uses as the entry index, are zero here. The name sorts first because the underscore
   * (0x5F) comes before any lowercase letter.
   */
  public static final int _year = 0x7f100000;

  /**
   * A name that is a prefix of another sorts first, so _year takes index 0 and _yearBC takes index
   * 1, giving 0x7f100001 = 2131755009.
   */
  public static final int _yearBC = 0x7f100001;

  /**
   * Index 2 falls between the underscore names and the abc_ run, because "a_" sorts before "ab":
   * the underscore (0x5F) is below 'b' (0x62).
   */
  public static final int a_parent_comment_text = 0x7f100002;

  /**
   * Opens a run of 27 abc_ names from 0x7f100003 to 0x7f10001d, indices 3 through 29. The run is
   * contiguous only because no other name in the listing sorts between its members.
   */
  public static final int abc_action_bar_home_description = 0x7f100003;

  public static final int abc_action_bar_up_description = 0x7f100004;

  public static final int abc_action_menu_overflow_description = 0x7f100005;

  public static final int abc_action_mode_done = 0x7f100006;

  public static final int abc_activity_chooser_view_see_all = 0x7f100007;

  /**
   * "abc_activity_chooser..." takes 0x07 and "abc_activitychooserview..." takes 0x08. The two
   * names agree through "abc_activity", and at the next character the underscore (0x5F) beats 'c'
   * (0x63).
   */
  public static final int abc_activitychooserview_choose_application = 0x7f100008;

  /**
   * The hex digits keep the order going past nine: abc_capital_off is 0x09 and abc_capital_on is
   * 0x0a, index 10, because 'f' sorts before 'n'.
   */
  public static final int abc_capital_off = 0x7f100009;

  public static final int abc_capital_on = 0x7f10000a;

  /**
   * The shortcut label names from alt through sym take consecutive indices 0x0b to 0x13 (11 to
   * 19). The values are lookup ids only and carry nothing of the key they name.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f10000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f10000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f10000e;

  public static final int abc_menu_function_shortcut_label = 0x7f10000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f100010;

  public static final int abc_menu_shift_shortcut_label = 0x7f100011;

  public static final int abc_menu_space_shortcut_label = 0x7f100012;

  public static final int abc_menu_sym_shortcut_label = 0x7f100013;

  public static final int abc_prepend_shortcut_label = 0x7f100014;

  /**
   * abc_search_hint is index 0x15 = 21. The five abc_searchview_description_ names after it run
   * from 0x16 to 0x1a, because "abc_search_" sorts before "abc_searchv".
   */
  public static final int abc_search_hint = 0x7f100015;

  public static final int abc_searchview_description_clear = 0x7f100016;

  public static final int abc_searchview_description_query = 0x7f100017;

  public static final int abc_searchview_description_search = 0x7f100018;

  public static final int abc_searchview_description_submit = 0x7f100019;

  public static final int abc_searchview_description_voice = 0x7f10001a;

  /**
   * abc_shareactionprovider_share_with (0x1b) is a prefix of
   * abc_shareactionprovider_share_with_application (0x1c), so it takes the lower id.
   */
  public static final int abc_shareactionprovider_share_with = 0x7f10001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f10001c;

  public static final int abc_toolbar_collapse_description = 0x7f10001d;

  /**
   * accept, at 0x1e = 30, is the first id after the abc_ run. Only the second letter puts it
   * behind that run: 'b' in "abc" sorts before 'c' in "acc".
   */
  public static final int accept = 0x7f10001e;

  public static final int activity_end_time = 0x7f10001f;

  public static final int activity_start_time = 0x7f100020;

  public static final int add = 0x7f100021;

  /**
   * The capital D (0x44) in addDescribe sorts ahead of the underscore (0x5F). That is why
   * addDescribe gets 0x22 and add_follow only 0x23.
   */
  public static final int addDescribe = 0x7f100022;

  public static final int add_follow = 0x7f100023;

  public static final int add_more_time = 0x7f100024;

  public static final int add_picture = 0x7f100025;

  public static final int add_post = 0x7f100026;

  public static final int add_tag = 0x7f100027;

  public static final int address = 0x7f100028;

  public static final int address_label = 0x7f100029;

  public static final int advertisement = 0x7f10002a;

  /**
   * af_all_time is 0x2b, index 43. Turning an id back into its index means reading the low 16 bits
   * as decimal, here 2 × 16 + 11.
   */
  public static final int af_all_time = 0x7f10002b;

  public static final int af_one_month = 0x7f10002c;

  public static final int af_one_week = 0x7f10002d;

  public static final int af_search_artist = 0x7f10002e;

  public static final int af_weekend = 0x7f10002f;

  /**
   * all, at 0x30 = 48, is a prefix of every all_ and allfuture_ name, so it sorts ahead of all of
   * them and just after af_weekend at 0x2f.
   */
  public static final int all = 0x7f100030;

  /**
   * The uppercase F (0x46) in all_Future_ sorts before every lowercase letter. So these six
   * fields, 0x31 to 0x36, come ahead of all_china at 0x37 and well ahead of the lowercase
   * all_future_ run that starts at 0x39.
   */
  public static final int all_Future_guess_bet_finish = 0x7f100031;

  /**
   * A trailing digit makes a separate constant: the finish field is 0x7f100031 and finish2 is
   * 0x7f100032. Callers choose between them by name, and nothing here links the two.
   */
  public static final int all_Future_guess_bet_finish2 = 0x7f100032;

  public static final int all_Future_guess_congratulation_gain_coins = 0x7f100033;

  public static final int all_Future_guess_has_bet_tips = 0x7f100034;

  public static final int all_Future_guess_never_join = 0x7f100035;

  public static final int all_Future_has_voted = 0x7f100036;

  public static final int all_china = 0x7f100037;

  public static final int all_city = 0x7f100038;

  /**
   * all_future, index 0x39 = 57, is a prefix of every all_future_ name, so it sorts first. The run
   * that follows reaches up to all_future_welcome_auth and covers 0x3a through 0xe7.
   */
  public static final int all_future = 0x7f100039;

  public static final int all_future_add_channel_hint = 0x7f10003a;

  public static final int all_future_add_remind = 0x7f10003b;

  public static final int all_future_agreement_title = 0x7f10003c;

  public static final int all_future_all_area = 0x7f10003d;

  public static final int all_future_all_comments = 0x7f10003e;

  public static final int all_future_all_content = 0x7f10003f;

  public static final int all_future_all_guess = 0x7f100040;

  public static final int all_future_apply_follow = 0x7f100041;

  public static final int all_future_auth_tip = 0x7f100042;

  public static final int all_future_birthday_note = 0x7f100043;

  public static final int all_future_cancel_follow = 0x7f100044;

  public static final int all_future_cancel_remind_title = 0x7f100045;

  public static final int all_future_cancel_series_remind = 0x7f100046;

  public static final int all_future_cancel_this_only = 0x7f100047;

  public static final int all_future_channel_custom_str = 0x7f100048;

  public static final int all_future_channel_custom_str1 = 0x7f100049;

  public static final int all_future_check_comment_comment_count = 0x7f10004a;

  public static final int all_future_circle_could_you_guess_it = 0x7f10004b;

  public static final int all_future_circle_share_summary = 0x7f10004c;

  public static final int all_future_city_search = 0x7f10004d;

  public static final int all_future_coins = 0x7f10004e;

  public static final int all_future_comment_activity = 0x7f10004f;

  public static final int all_future_comment_comment_count = 0x7f100050;

  public static final int all_future_comment_comment_count1 = 0x7f100051;

  public static final int all_future_comment_detail = 0x7f100052;

  public static final int all_future_comment_expert = 0x7f100053;

  public static final int all_future_comment_guess = 0x7f100054;

  public static final int all_future_comment_hint = 0x7f100055;

  public static final int all_future_comment_social = 0x7f100056;

  /**
   * Despite the word max in its name, the value is a resource id, 0x7f100057 = 2131755095, not a
   * limit. Used directly as a number it would give a bound above two billion, so it has to go
   * through a string lookup first.
   */
  public static final int all_future_count_max = 0x7f100057;

  public static final int all_future_create_remind = 0x7f100058;

  public static final int all_future_current_reward_pool_coins = 0x7f100059;

  public static final int all_future_data_preparing = 0x7f10005a;

  public static final int all_future_day_ago = 0x7f10005b;

  public static final int all_future_delete_confirm = 0x7f10005c;

  public static final int all_future_delete_with_reply_confirm = 0x7f10005d;

  public static final int all_future_ellipsis = 0x7f10005e;

  public static final int all_future_exit_current_account = 0x7f10005f;

  public static final int all_future_fans_count = 0x7f100060;

  public static final int all_future_favor_comment = 0x7f100061;

  public static final int all_future_favor_guess = 0x7f100062;

  public static final int all_future_favor_post = 0x7f100063;

  public static final int all_future_favor_title_comment = 0x7f100064;

  public static final int all_future_favor_title_social = 0x7f100065;

  public static final int all_future_favor_total = 0x7f100066;

  public static final int all_future_follow_success = 0x7f100067;

  public static final int all_future_follows_count = 0x7f100068;

  public static final int all_future_full_text = 0x7f100069;

  public static final int all_future_future_time_forbidden = 0x7f10006a;

  public static final int all_future_gain_coins = 0x7f10006b;

  public static final int all_future_get_verification_code = 0x7f10006c;

  public static final int all_future_go_take = 0x7f10006d;

  public static final int all_future_gold = 0x7f10006e;

  public static final int all_future_gold_reward = 0x7f10006f;

  public static final int all_future_gold_sign_in = 0x7f100070;

  public static final int all_future_got_it_when_available = 0x7f100071;

  public static final int all_future_guess_balance = 0x7f100072;

  public static final int all_future_guess_bet = 0x7f100073;

  /**
   * The prefix rule puts all_future_guess_bet_success (0x74) directly after all_future_guess_bet
   * (0x73) and directly ahead of all_future_guess_bet_success_tips (0x75).
   */
  public static final int all_future_guess_bet_success = 0x7f100074;

  public static final int all_future_guess_bet_success_tips = 0x7f100075;

  public static final int all_future_guess_invalid = 0x7f100076;

  public static final int all_future_guess_joined = 0x7f100077;

  public static final int all_future_guess_lost = 0x7f100078;

  public static final int all_future_guess_my_choice = 0x7f100079;

  public static final int all_future_guess_no_enough_coins = 0x7f10007a;

  public static final int all_future_guess_predicate_gain = 0x7f10007b;

  public static final int all_future_guess_record = 0x7f10007c;

  public static final int all_future_guess_time_over = 0x7f10007d;

  public static final int all_future_guess_time_to_over = 0x7f10007e;

  public static final int all_future_guess_win = 0x7f10007f;

  public static final int all_future_have_sign_in = 0x7f100080;

  public static final int all_future_hint_address = 0x7f100081;

  public static final int all_future_hot_comments = 0x7f100082;

  public static final int all_future_hot_content = 0x7f100083;

  public static final int all_future_input_remind_birthday_time = 0x7f100084;

  public static final int all_future_input_remind_content = 0x7f100085;

  public static final int all_future_input_remind_memorial = 0x7f100086;

  public static final int all_future_input_remind_memorial_time = 0x7f100087;

  public static final int all_future_input_remind_name = 0x7f100088;

  public static final int all_future_input_remind_time = 0x7f100089;

  public static final int all_future_legal_agreement = 0x7f10008a;

  public static final int all_future_like_activity = 0x7f10008b;

  public static final int all_future_like_expert = 0x7f10008c;

  public static final int all_future_like_guess = 0x7f10008d;

  public static final int all_future_like_social = 0x7f10008e;

  public static final int all_future_login_or_register = 0x7f10008f;

  public static final int all_future_look_comment = 0x7f100090;

  public static final int all_future_look_more_options = 0x7f100091;

  public static final int all_future_map = 0x7f100092;

  public static final int all_future_map_mode = 0x7f100093;

  /**
   * all_future_mine_fans (0x94) and all_future_mine_fans_no_data (0x95) come before
   * all_future_mine_follow (0x96): "fans" and "follow" part at their second letter, and 'a' is
   * below 'o'.
   */
  public static final int all_future_mine_fans = 0x7f100094;

  public static final int all_future_mine_fans_no_data = 0x7f100095;

  public static final int all_future_mine_follow = 0x7f100096;

  public static final int all_future_no_available_remind_time = 0x7f100097;

  public static final int all_future_no_data_in_current_filter = 0x7f100098;

  public static final int all_future_no_data_please_narrow = 0x7f100099;

  public static final int all_future_no_edit_remind = 0x7f10009a;

  public static final int all_future_no_follow_data_mine = 0x7f10009b;

  public static final int all_future_no_follow_data_other = 0x7f10009c;

  public static final int all_future_no_predict_in_current_filter = 0x7f10009d;

  public static final int all_future_no_remind = 0x7f10009e;

  public static final int all_future_not_agree_statement_tip = 0x7f10009f;

  public static final int all_future_notice = 0x7f1000a0;

  public static final int all_future_notice_cancel = 0x7f1000a1;

  public static final int all_future_notice_change_time = 0x7f1000a2;

  public static final int all_future_notice_comment_post = 0x7f1000a3;

  public static final int all_future_notice_load = 0x7f1000a4;

  public static final int all_future_notice_notice_item_status = 0x7f1000a5;

  public static final int all_future_notice_old_time = 0x7f1000a6;

  public static final int all_future_notice_reply_comment = 0x7f1000a7;

  /**
   * The digit in each notice_type_ name is not part of its value: type_3, type_4 and type_5 hold
   * 0x7f1000a8, 0x7f1000a9 and 0x7f1000aa. Any mapping from a type number to one of these fields
   * has to be written out case by case.
   */
  public static final int all_future_notice_type_3 = 0x7f1000a8;

  public static final int all_future_notice_type_4 = 0x7f1000a9;

  public static final int all_future_notice_type_5 = 0x7f1000aa;

  public static final int all_future_online = 0x7f1000ab;

  public static final int all_future_online_show = 0x7f1000ac;

  public static final int all_future_other_auth = 0x7f1000ad;

  public static final int all_future_others_fans = 0x7f1000ae;

  public static final int all_future_others_fans_no_data = 0x7f1000af;

  public static final int all_future_others_follow = 0x7f1000b0;

  public static final int all_future_past_time_forbidden = 0x7f1000b1;

  public static final int all_future_phone_number_style_error = 0x7f1000b2;

  public static final int all_future_post_article = 0x7f1000b3;

  public static final int all_future_post_comment = 0x7f1000b4;

  public static final int all_future_predicate_future = 0x7f1000b5;

  public static final int all_future_prediction_guess = 0x7f1000b6;

  /**
   * all_future_price (0xb7), all_future_price1 (0xb8) and all_future_price_free (0xb9) follow
   * character-code order. The end of the name comes first, then '1' (0x31), then '_' (0x5F).
   */
  public static final int all_future_price = 0x7f1000b7;

  public static final int all_future_price1 = 0x7f1000b8;

  public static final int all_future_price_free = 0x7f1000b9;

  public static final int all_future_publish_activity = 0x7f1000ba;

  public static final int all_future_publish_social = 0x7f1000bb;

  public static final int all_future_pull_up_to_see_more = 0x7f1000bc;

  public static final int all_future_remind_added = 0x7f1000bd;

  public static final int all_future_remind_alerted = 0x7f1000be;

  public static final int all_future_remind_birthday_error = 0x7f1000bf;

  public static final int all_future_remind_current_only = 0x7f1000c0;

  public static final int all_future_remind_later = 0x7f1000c1;

  public static final int all_future_remind_memorial = 0x7f1000c2;

  public static final int all_future_remind_overdue = 0x7f1000c3;

  public static final int all_future_remind_overdue1 = 0x7f1000c4;

  public static final int all_future_remind_overdue_no_edit = 0x7f1000c5;

  public static final int all_future_remind_series_title = 0x7f1000c6;

  public static final int all_future_remind_time_error = 0x7f1000c7;

  public static final int all_future_reminds = 0x7f1000c8;

  public static final int all_future_resend_verification_code_count_down = 0x7f1000c9;

  public static final int all_future_role_desc = 0x7f1000ca;

  public static final int all_future_search_in_current_area = 0x7f1000cb;

  public static final int all_future_second_ago = 0x7f1000cc;

  public static final int all_future_select_channel = 0x7f1000cd;

  public static final int all_future_send_failed = 0x7f1000ce;

  public static final int all_future_send_verification_again = 0x7f1000cf;

  public static final int all_future_set_remind_time = 0x7f1000d0;

  public static final int all_future_set_remind_time_mul = 0x7f1000d1;

  /**
   * all_future_sign_in (0xd2) takes the lowest id of its group as the shared prefix.
   * all_future_sign_in_reward (0xd3) follows, then its continue, first and tomorrow variants at
   * 0xd4 to 0xd6 in letter order.
   */
  public static final int all_future_sign_in = 0x7f1000d2;

  public static final int all_future_sign_in_reward = 0x7f1000d3;

  public static final int all_future_sign_in_reward_continue = 0x7f1000d4;

  public static final int all_future_sign_in_reward_first = 0x7f1000d5;

  public static final int all_future_sign_in_reward_tomorrow = 0x7f1000d6;

  public static final int all_future_statement = 0x7f1000d7;

  public static final int all_future_sub_comment_images_count = 0x7f1000d8;

  public static final int all_future_sub_comment_video = 0x7f1000d9;

  public static final int all_future_summary = 0x7f1000da;

  public static final int all_future_tiding = 0x7f1000db;

  public static final int all_future_tiding_behavior = 0x7f1000dc;

  public static final int all_future_time_asc = 0x7f1000dd;

  public static final int all_future_time_des = 0x7f1000de;

  public static final int all_future_to_be_revealed = 0x7f1000df;

  public static final int all_future_to_betting = 0x7f1000e0;

  public static final int all_future_unfollow_confirm = 0x7f1000e1;

  public static final int all_future_unfollow_success = 0x7f1000e2;

  public static final int all_future_unkown_price = 0x7f1000e3;

  public static final int all_future_username_toast = 0x7f1000e4;

  public static final int all_future_version_name = 0x7f1000e5;

  public static final int all_future_vote_finish_and_to_be_revealed = 0x7f1000e6;

  /**
   * all_future_welcome_auth closes the all_future_ run at 0xe7 = 231. The allfuture_ names,
   * without the underscore, follow from 0xe8, because '_' (0x5F) sorts below 'f' (0x66).
   */
  public static final int all_future_welcome_auth = 0x7f1000e7;

  public static final int allfuture_activity = 0x7f1000e8;

  public static final int allfuture_add_remind_success = 0x7f1000e9;

  public static final int allfuture_circle = 0x7f1000ea;

  public static final int allfuture_match_activity = 0x7f1000eb;

  public static final int already_follow = 0x7f1000ec;

  /**
   * app_name is 0x7f1000ed, or 2131755245 in decimal. Its debug, preview, test and test17 variants
   * are separate constants at 0xee to 0xf1, and choosing among them is left to the caller.
   */
  public static final int app_name = 0x7f1000ed;

  public static final int app_name_debug = 0x7f1000ee;

  public static final int app_name_preview = 0x7f1000ef;

  public static final int app_name_test = 0x7f1000f0;

  public static final int app_name_test17 = 0x7f1000f1;

  public static final int appbar_scrolling_view_behavior = 0x7f1000f2;

  public static final int attention_tips = 0x7f1000f3;

  public static final int audit_reject = 0x7f1000f4;

  public static final int audit_waiting = 0x7f1000f5;

  /**
   * Capital F and capital S sort before the underscore. So authFail (0xf6), authFailByWay (0xf7)
   * and authSuccess (0xf8) all come before auth_nation_code (0xf9).
   */
  public static final int authFail = 0x7f1000f6;

  public static final int authFailByWay = 0x7f1000f7;

  public static final int authSuccess = 0x7f1000f8;

  public static final int auth_nation_code = 0x7f1000f9;

  public static final int back_to_back = 0x7f1000fa;

  public static final int beijing_time = 0x7f1000fb;

  public static final int bindFail = 0x7f1000fc;

  public static final int bindSuccess = 0x7f1000fd;

  public static final int birth_date = 0x7f1000fe;

  public static final int board_list = 0x7f1000ff;

  /**
   * bottom_sheet_behavior, 0x7f100100, is index 256, the first index that needs two bytes. The
   * 0x10 byte above it stays fixed: the count would carry into it only past 0xffff, far beyond the
   * 0x3e9 reached here.
   */
  public static final int bottom_sheet_behavior = 0x7f100100;

  public static final int broadcaster_label = 0x7f100101;

  public static final int browse = 0x7f100102;

  public static final int browseImage_HDState = 0x7f100103;

  /**
   * In the brvah_ group, "brvah_load_" sorts before "brvah_loadi". So load_complete, load_end and
   * load_failed take 0x104 to 0x106, and brvah_loading comes last at 0x107.
   */
  public static final int brvah_load_complete = 0x7f100104;

  public static final int brvah_load_end = 0x7f100105;

  public static final int brvah_load_failed = 0x7f100106;

  public static final int brvah_loading = 0x7f100107;

  public static final int calendar_month = 0x7f100108;

  public static final int calendar_scheme_holiday = 0x7f100109;

  public static final int calendar_scheme_work = 0x7f10010a;

  public static final int camera = 0x7f10010b;

  /**
   * canNotConnectNetwork (0x10c) and can_not_edit_system_event (0x10d) both come before cancel
   * (0x10e). Capital N is below the underscore, and the underscore is below 'c'.
   */
  public static final int canNotConnectNetwork = 0x7f10010c;

  public static final int can_not_edit_system_event = 0x7f10010d;

  /**
   * cancel and cancel1 are distinct ids, 0x10e = 270 and 0x10f = 271. A check against one never
   * matches the other.
   */
  public static final int cancel = 0x7f10010e;

  public static final int cancel1 = 0x7f10010f;

  /**
   * Renaming this field, or any other here, changes the identifier that referring source has to
   * use. Bytecode already compiled against it keeps the inlined value 0x7f100110 and does not
   * notice the rename.
   */
  public static final int cannotRecieveVerificationCode = 0x7f100110;

  public static final int cannotRecieveVerificationCodeWithQuestion = 0x7f100111;

  public static final int card_sub_time_format1 = 0x7f100112;

  public static final int catalog = 0x7f100113;

  public static final int categories = 0x7f100114;

  public static final int category = 0x7f100115;

  public static final int change_nickname_avatar_desc = 0x7f100116;

  public static final int change_nickname_avatar_title = 0x7f100117;

  public static final int change_profile_photo = 0x7f100118;

  public static final int channel_add = 0x7f100119;

  public static final int channel_added = 0x7f10011a;

  public static final int channel_option_click_to_category = 0x7f10011b;

  public static final int channel_option_complete = 0x7f10011c;

  public static final int channel_option_drag_and_sort = 0x7f10011d;

  public static final int channel_option_edit = 0x7f10011e;

  public static final int channel_option_mine = 0x7f10011f;

  public static final int channel_option_other = 0x7f100120;

  public static final int channel_tag_too_many = 0x7f100121;

  /**
   * The three character_counter_ names run from 0x122 to 0x124. "content_description" sorts before
   * "overflowed", and "overflowed" before "pattern", letter by letter.
   */
  public static final int character_counter_content_description = 0x7f100122;

  public static final int character_counter_overflowed_content_description = 0x7f100123;

  public static final int character_counter_pattern = 0x7f100124;

  public static final int check_all_collapsed = 0x7f100125;

  public static final int check_description = 0x7f100126;

  public static final int check_my_activities = 0x7f100127;

  public static final int check_recently = 0x7f100128;

  public static final int child_boy = 0x7f100129;

  public static final int child_girl = 0x7f10012a;

  public static final int child_setting = 0x7f10012b;

  public static final int chinese_lunar_calendar = 0x7f10012c;

  public static final int chip_text = 0x7f10012d;

  public static final int choose = 0x7f10012e;

  public static final int chooseFromAlbum = 0x7f10012f;

  public static final int choose_from_gallery = 0x7f100130;

  public static final int choose_from_photo_album = 0x7f100131;

  public static final int circle_posting = 0x7f100132;

  public static final int class_schedule = 0x7f100133;

  public static final int clear_text_end_icon_content_description = 0x7f100134;

  public static final int collpase_card_title = 0x7f100135;

  public static final int comment = 0x7f100136;

  public static final int commentFail = 0x7f100137;

  public static final int comment_default_hint = 0x7f100138;

  public static final int comment_default_hint1 = 0x7f100139;

  public static final int comment_deleted = 0x7f10013a;

  public static final int comment_str = 0x7f10013b;

  public static final int comment_success = 0x7f10013c;

  public static final int commit = 0x7f10013d;

  public static final int community = 0x7f10013e;

  public static final int community_header_max = 0x7f10013f;

  public static final int complete = 0x7f100140;

  public static final int complete_child_information = 0x7f100141;

  public static final int concert = 0x7f100142;

  public static final int concert_title = 0x7f100143;

  public static final int concrete_date = 0x7f100144;

  /**
   * confirm is 0x145 = 325 and confirm_clear_image is 0x146. Since the ids only rise through the
   * listing, no two fields here share a value, however alike their names are.
   */
  public static final int confirm = 0x7f100145;

  public static final int confirm_clear_image = 0x7f100146;

  public static final int confirm_exit_rich_edit = 0x7f100147;

  public static final int confirm_select_remind_time = 0x7f100148;

  public static final int contact_way = 0x7f100149;

  public static final int contact_way_tip = 0x7f10014a;

  public static final int content_illegal = 0x7f10014b;

  public static final int copy = 0x7f10014c;

  public static final int copySuccess = 0x7f10014d;

  public static final int create = 0x7f10014e;

  public static final int create_date = 0x7f10014f;

  public static final int create_post = 0x7f100150;

  public static final int crop_erro = 0x7f100151;

  public static final int ct_account_auth_custom_privacy_text = 0x7f100152;

  public static final int ct_account_auth_privacy_text = 0x7f100153;

  public static final int ct_account_brand_text = 0x7f100154;

  public static final int cucc_app_name = 0x7f100155;

  public static final int cucc_hint_txt = 0x7f100156;

  public static final int cucc_loading = 0x7f100157;

  public static final int cucc_oauth_login = 0x7f100158;

  public static final int cucc_oauth_title = 0x7f100159;

  public static final int cucc_other_login = 0x7f10015a;

  public static final int cucc_service_and_privacy = 0x7f10015b;

  public static final int cucc_service_and_privacy_ctc = 0x7f10015c;

  public static final int cucc_service_name = 0x7f10015d;

  public static final int cucc_service_name_ctc = 0x7f10015e;

  public static final int current_location = 0x7f10015f;

  public static final int cv_app_name = 0x7f100160;

  /**
   * Only the id of each date format lives here. The pattern behind date_format_full,
   * date_format_short and date_format_short_short (0x161 to 0x163) comes from Resources at run
   * time, so it can vary with locale without any change to this class.
   */
  public static final int date_format_full = 0x7f100161;

  public static final int date_format_short = 0x7f100162;

  public static final int date_format_short_short = 0x7f100163;

  public static final int day = 0x7f100164;

  public static final int delete = 0x7f100165;

  public static final int deleted_failure = 0x7f100166;

  public static final int deleted_success = 0x7f100167;

  public static final int detailInfo = 0x7f100168;

  public static final int distance = 0x7f100169;

  public static final int downloadFail = 0x7f10016a;

  public static final int draft_alert = 0x7f10016b;

  public static final int edit = 0x7f10016c;

  public static final int edit_performace_detail = 0x7f10016d;

  public static final int edit_programme_list = 0x7f10016e;

  public static final int edit_ugc_detail = 0x7f10016f;

  public static final int enter_star_channel = 0x7f100170;

  public static final int error_endtime = 0x7f100171;

  public static final int error_icon_content_description = 0x7f100172;

  public static final int error_no_address = 0x7f100173;

  public static final int error_no_channels = 0x7f100174;

  public static final int error_no_circles = 0x7f100175;

  public static final int error_no_endtime = 0x7f100176;

  public static final int error_no_post = 0x7f100177;

  public static final int error_no_price = 0x7f100178;

  public static final int error_no_starttime = 0x7f100179;

  public static final int error_no_title = 0x7f10017a;

  public static final int exit = 0x7f10017b;

  public static final int exitFromUpload = 0x7f10017c;

  public static final int expend = 0x7f10017d;

  public static final int exposed_dropdown_menu_content_description = 0x7f10017e;

  public static final int fab_transformation_scrim_behavior = 0x7f10017f;

  public static final int fab_transformation_sheet_behavior = 0x7f100180;

  public static final int favor = 0x7f100181;

  public static final int favorite_empty_tip = 0x7f100182;

  public static final int follow = 0x7f100183;

  public static final int fragmentation_stack_help = 0x7f100184;

  public static final int fragmentation_stack_view = 0x7f100185;

  /**
   * fri (0x186) is a prefix of friday1 and friday2, so it sorts first. The same three-field
   * pattern repeats for mon, sat, sun, thu, tue and wed, each with its own consecutive ids.
   */
  public static final int fri = 0x7f100186;

  public static final int friday1 = 0x7f100187;

  public static final int friday2 = 0x7f100188;

  public static final int from_system_calendar = 0x7f100189;

  public static final int future_game = 0x7f10018a;

  public static final int future_game_hint = 0x7f10018b;

  public static final int future_game_hot = 0x7f10018c;

  public static final int future_game_loading_finish = 0x7f10018d;

  public static final int future_no_more_data = 0x7f10018e;

  public static final int future_slogan = 0x7f10018f;

  public static final int future_username = 0x7f100190;

  public static final int game_allMedia = 0x7f100191;

  public static final int game_comment_hint = 0x7f100192;

  public static final int game_describe = 0x7f100193;

  public static final int game_desire = 0x7f100194;

  public static final int game_developer = 0x7f100195;

  public static final int game_error_refresh = 0x7f100196;

  public static final int game_internal_test_function_developing = 0x7f100197;

  public static final int game_month_day_format = 0x7f100198;

  public static final int game_no_content = 0x7f100199;

  public static final int game_not_publish = 0x7f10019a;

  public static final int game_official_web_site = 0x7f10019b;

  public static final int game_participate_in = 0x7f10019c;

  public static final int game_platform_name = 0x7f10019d;

  public static final int game_price = 0x7f10019e;

  public static final int game_price_free = 0x7f10019f;

  public static final int game_publish_area = 0x7f1001a0;

  public static final int game_publish_time = 0x7f1001a1;

  public static final int game_publisher = 0x7f1001a2;

  public static final int game_unkown_price = 0x7f1001a3;

  public static final int game_user_vote = 0x7f1001a4;

  public static final int game_was_finish = 0x7f1001a5;

  public static final int game_was_published = 0x7f1001a6;

  public static final int game_year_month_day_format = 0x7f1001a7;

  public static final int go_look = 0x7f1001a8;

  public static final int go_on_edit = 0x7f1001a9;

  public static final int go_to_setting = 0x7f1001aa;

  public static final int got_it = 0x7f1001ab;

  public static final int gregorian_calendar = 0x7f1001ac;

  public static final int guess_title = 0x7f1001ad;

  public static final int has_published = 0x7f1001ae;

  public static final int haveDone = 0x7f1001af;

  public static final int have_interest = 0x7f1001b0;

  public static final int have_to_check = 0x7f1001b1;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1001b2;

  public static final int history_look_back = 0x7f1001b3;

  public static final int hk_mc_tw = 0x7f1001b4;

  /**
   * The hms_ run opens at 0x1b5 = 437 and ends at hms_update_title, 0x1cc = 460, spanning 24 ids.
   */
  public static final int hms_abort = 0x7f1001b5;

  public static final int hms_abort_message = 0x7f1001b6;

  public static final int hms_bindfaildlg_message = 0x7f1001b7;

  public static final int hms_bindfaildlg_title = 0x7f1001b8;

  public static final int hms_cancel = 0x7f1001b9;

  public static final int hms_check_failure = 0x7f1001ba;

  public static final int hms_check_no_update = 0x7f1001bb;

  public static final int hms_checking = 0x7f1001bc;

  public static final int hms_confirm = 0x7f1001bd;

  public static final int hms_download_failure = 0x7f1001be;

  public static final int hms_download_no_space = 0x7f1001bf;

  public static final int hms_download_retry = 0x7f1001c0;

  public static final int hms_downloading = 0x7f1001c1;

  public static final int hms_downloading_loading = 0x7f1001c2;

  public static final int hms_downloading_new = 0x7f1001c3;

  public static final int hms_gamebox_name = 0x7f1001c4;

  public static final int hms_install = 0x7f1001c5;

  public static final int hms_install_message = 0x7f1001c6;

  public static final int hms_push_channel = 0x7f1001c7;

  public static final int hms_retry = 0x7f1001c8;

  public static final int hms_update = 0x7f1001c9;

  public static final int hms_update_message = 0x7f1001ca;

  public static final int hms_update_message_new = 0x7f1001cb;

  public static final int hms_update_title = 0x7f1001cc;

  public static final int home_calendar = 0x7f1001cd;

  public static final int home_current_location = 0x7f1001ce;

  public static final int home_location_unenabled_desc = 0x7f1001cf;

  public static final int home_refresh_done = 0x7f1001d0;

  public static final int home_refresh_loading = 0x7f1001d1;

  public static final int home_search_hint = 0x7f1001d2;

  public static final int home_search_history = 0x7f1001d3;

  public static final int homepage = 0x7f1001d4;

  public static final int hot_city = 0x7f1001d5;

  public static final int hot_country = 0x7f1001d6;

  public static final int hot_tag = 0x7f1001d7;

  /**
   * hour_min (0x1d8) sorts before hoursAgo (0x1d9): after "hour", the underscore (0x5F) is below
   * 's' (0x73).
   */
  public static final int hour_min = 0x7f1001d8;

  public static final int hoursAgo = 0x7f1001d9;

  public static final int icon_content_description = 0x7f1001da;

  public static final int ijkplayer_dummy = 0x7f1001db;

  public static final int image = 0x7f1001dc;

  public static final int image_and_video = 0x7f1001dd;

  public static final int image_video = 0x7f1001de;

  public static final int importance_select = 0x7f1001df;

  public static final int in_developing = 0x7f1001e0;

  public static final int index = 0x7f1001e1;

  public static final int index_comment_load_end = 0x7f1001e2;

  public static final int infoDesc = 0x7f1001e3;

  public static final int inputVerificationCode = 0x7f1001e4;

  public static final int input_new_nickname = 0x7f1001e5;

  public static final int input_panel_take = 0x7f1001e6;

  public static final int interested_tags = 0x7f1001e7;

  public static final int internet_error_please_click_to_refresh = 0x7f1001e8;

  public static final int is_coming = 0x7f1001e9;

  public static final int item_view_role_description = 0x7f1001ea;

  public static final int joined_artist = 0x7f1001eb;

  public static final int jump = 0x7f1001ec;

  public static final int jump_count = 0x7f1001ed;

  public static final int justNow = 0x7f1001ee;

  public static final int just_data = 0x7f1001ef;

  public static final int just_setting = 0x7f1001f0;

  public static final int like_str = 0x7f1001f1;

  public static final int link_other_concert = 0x7f1001f2;

  public static final int link_to_activity = 0x7f1001f3;

  public static final int link_to_watch = 0x7f1001f4;

  /**
   * loadMore_ (0x1f5 to 0x1f9) and loadPre_ (0x1fa, 0x1fb) sit ahead of loading_ (from 0x1fc),
   * because M (0x4D) and P (0x50) are both below i (0x69).
   */
  public static final int loadMore_failed = 0x7f1001f5;

  public static final int loadMore_loading = 0x7f1001f6;

  public static final int loadMore_noMore = 0x7f1001f7;

  public static final int loadMore_pullUp_continueRead = 0x7f1001f8;

  public static final int loadMore_release_continueRead = 0x7f1001f9;

  public static final int loadPre_pullDown = 0x7f1001fa;

  public static final int loadPre_release = 0x7f1001fb;

  public static final int loading_failed = 0x7f1001fc;

  public static final int loading_finish = 0x7f1001fd;

  public static final int loading_more = 0x7f1001fe;

  public static final int locale_or_history = 0x7f1001ff;

  /**
   * location holds 0x7f100200, index 512. Together with bottom_sheet_behavior at 0x100 and
   * search_post at 0x300, it gives fixed points for converting an id to its place among the sorted
   * names.
   */
  public static final int location = 0x7f100200;

  public static final int location_open_desc = 0x7f100201;

  public static final int location_service_unavailable = 0x7f100202;

  public static final int location_unavailable = 0x7f100203;

  public static final int location_unenabled = 0x7f100204;

  public static final int location_unenabled_title = 0x7f100205;

  public static final int login_tele_second = 0x7f100206;

  public static final int logoutFail = 0x7f100207;

  public static final int logoutSuccess = 0x7f100208;

  public static final int mainland = 0x7f100209;

  /**
   * The mapbox_ run covers 23 ids, from 0x20a = 522 through mapbox_telemetrySettings at 0x220 =
   * 544. Inside it, camelCase names sort by the first differing letter, so
   * attributionErrorNoBrowser comes before attributionTelemetryMessage (E before T).
   */
  public static final int mapbox_attributionErrorNoBrowser = 0x7f10020a;

  public static final int mapbox_attributionTelemetryMessage = 0x7f10020b;

  public static final int mapbox_attributionTelemetryNegative = 0x7f10020c;

  public static final int mapbox_attributionTelemetryNeutral = 0x7f10020d;

  public static final int mapbox_attributionTelemetryPositive = 0x7f10020e;

  public static final int mapbox_attributionTelemetryTitle = 0x7f10020f;

  public static final int mapbox_attributionsDialogTitle = 0x7f100210;

  public static final int mapbox_attributionsIconContentDescription = 0x7f100211;

  public static final int mapbox_compassContentDescription = 0x7f100212;

  public static final int mapbox_mapActionDescription = 0x7f100213;

  public static final int mapbox_myLocationViewContentDescription = 0x7f100214;

  public static final int mapbox_offline_error_region_definition_invalid = 0x7f100215;

  public static final int mapbox_style_dark = 0x7f100216;

  public static final int mapbox_style_light = 0x7f100217;

  public static final int mapbox_style_mapbox_streets = 0x7f100218;

  public static final int mapbox_style_outdoors = 0x7f100219;

  public static final int mapbox_style_satellite = 0x7f10021a;

  public static final int mapbox_style_satellite_streets = 0x7f10021b;

  public static final int mapbox_style_traffic_day = 0x7f10021c;

  public static final int mapbox_style_traffic_night = 0x7f10021d;

  public static final int mapbox_telemetryImproveMap = 0x7f10021e;

  public static final int mapbox_telemetryLink = 0x7f10021f;

  public static final int mapbox_telemetrySettings = 0x7f100220;

  /**
   * material_slider_range_end (0x221) comes before material_slider_range_start (0x222) only
   * because 'e' sorts before 's'.
   */
  public static final int material_slider_range_end = 0x7f100221;

  public static final int material_slider_range_start = 0x7f100222;

  public static final int media_list_type_count = 0x7f100223;

  public static final int mine = 0x7f100224;

  public static final int minutesAgo = 0x7f100225;

  public static final int mon = 0x7f100226;

  public static final int monday1 = 0x7f100227;

  public static final int monday2 = 0x7f100228;

  public static final int month = 0x7f100229;

  public static final int month_day_format = 0x7f10022a;

  public static final int month_day_hms_format = 0x7f10022b;

  public static final int month_format1 = 0x7f10022c;

  public static final int month_format2 = 0x7f10022d;

  public static final int month_month_format = 0x7f10022e;

  public static final int more = 0x7f10022f;

  public static final int more_circle = 0x7f100230;

  public static final int more_future = 0x7f100231;

  /**
   * The mtrl_ run spans 35 ids, from 0x232 = 562 to 0x254 = 596, and ends with
   * mtrl_picker_toggle_to_year_selection. mutual_follow follows at 0x255, since "mu" sorts after
   * "mt".
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f100232;

  public static final int mtrl_chip_close_icon_content_description = 0x7f100233;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f100234;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f100235;

  /**
   * a11y_next_month (0x236) and a11y_prev_month (0x237) are ordered by letters alone, n before p.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f100236;

  public static final int mtrl_picker_a11y_prev_month = 0x7f100237;

  public static final int mtrl_picker_announce_current_selection = 0x7f100238;

  public static final int mtrl_picker_cancel = 0x7f100239;

  public static final int mtrl_picker_confirm = 0x7f10023a;

  public static final int mtrl_picker_date_header_selected = 0x7f10023b;

  public static final int mtrl_picker_date_header_title = 0x7f10023c;

  public static final int mtrl_picker_date_header_unselected = 0x7f10023d;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f10023e;

  public static final int mtrl_picker_invalid_format = 0x7f10023f;

  public static final int mtrl_picker_invalid_format_example = 0x7f100240;

  public static final int mtrl_picker_invalid_format_use = 0x7f100241;

  public static final int mtrl_picker_invalid_range = 0x7f100242;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f100243;

  public static final int mtrl_picker_out_of_range = 0x7f100244;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f100245;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f100246;

  public static final int mtrl_picker_range_header_selected = 0x7f100247;

  public static final int mtrl_picker_range_header_title = 0x7f100248;

  public static final int mtrl_picker_range_header_unselected = 0x7f100249;

  public static final int mtrl_picker_save = 0x7f10024a;

  public static final int mtrl_picker_text_input_date_hint = 0x7f10024b;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f10024c;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f10024d;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f10024e;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f10024f;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f100250;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100251;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f100252;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100253;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f100254;

  public static final int mutual_follow = 0x7f100255;

  public static final int n_hours_later = 0x7f100256;

  public static final int n_minutes_later = 0x7f100257;

  public static final int nationCode_chooseCode = 0x7f100258;

  public static final int need_login = 0x7f100259;

  public static final int need_select_channel = 0x7f10025a;

  public static final int neighborhood_location_unenabled_desc = 0x7f10025b;

  public static final int networkError = 0x7f10025c;

  public static final int new_days = 0x7f10025d;

  public static final int next_step = 0x7f10025e;

  /**
   * no is 0x25f = 607 and yes is 0x3e8 = 1000. The gap between them comes from the sort alone, so
   * comparing or subtracting ids says nothing about the strings they stand for.
   */
  public static final int no = 0x7f10025f;

  /**
   * Capital C puts noContent (0x260) before no_data_1 (0x261). The digits 1 to 3 then give
   * no_data_1 to no_data_3 the consecutive values 0x261 to 0x263.
   */
  public static final int noContent = 0x7f100260;

  public static final int no_data_1 = 0x7f100261;

  public static final int no_data_2 = 0x7f100262;

  public static final int no_data_3 = 0x7f100263;

  public static final int no_data_filter = 0x7f100264;

  public static final int no_data_history = 0x7f100265;

  public static final int no_festival_today = 0x7f100266;

  public static final int no_focus_data = 0x7f100267;

  public static final int no_focus_tip = 0x7f100268;

  public static final int no_future_data = 0x7f100269;

  public static final int no_game_data = 0x7f10026a;

  public static final int no_hot_festival_today = 0x7f10026b;

  public static final int no_interest = 0x7f10026c;

  public static final int no_know_item_text = 0x7f10026d;

  public static final int no_locale_data = 0x7f10026e;

  public static final int no_more_history = 0x7f10026f;

  public static final int no_remind_alert = 0x7f100270;

  public static final int no_search_result = 0x7f100271;

  public static final int none = 0x7f100272;

  public static final int notInstall = 0x7f100273;

  public static final int notSupportEmoji = 0x7f100274;

  public static final int not_pass = 0x7f100275;

  public static final int not_setted = 0x7f100276;

  public static final int notice_activity_pass = 0x7f100277;

  public static final int notice_activity_reject = 0x7f100278;

  public static final int notice_comment_deleted = 0x7f100279;

  public static final int notice_comment_result = 0x7f10027a;

  public static final int notice_guess_result_1 = 0x7f10027b;

  public static final int notice_guess_result_2 = 0x7f10027c;

  public static final int notice_guess_result_3 = 0x7f10027d;

  public static final int notice_image = 0x7f10027e;

  public static final int notice_image_number = 0x7f10027f;

  public static final int notice_my_comment = 0x7f100280;

  public static final int notice_social_result = 0x7f100281;

  public static final int notice_video = 0x7f100282;

  public static final int old_days = 0x7f100283;

  public static final int only_image = 0x7f100284;

  public static final int only_video = 0x7f100285;

  public static final int oom_image_text = 0x7f100286;

  public static final int open_year_round = 0x7f100287;

  public static final int optional = 0x7f100288;

  public static final int out_land = 0x7f100289;

  public static final int overdue = 0x7f10028a;

  public static final int pack = 0x7f10028b;

  public static final int painter_birth_death = 0x7f10028c;

  public static final int painter_unKnownBirthAndDeathTime = 0x7f10028d;

  public static final int painter_unKnownTime = 0x7f10028e;

  public static final int painting_filter = 0x7f10028f;

  public static final int password_toggle_content_description = 0x7f100290;

  public static final int path_password_eye = 0x7f100291;

  public static final int path_password_eye_mask_strike_through = 0x7f100292;

  public static final int path_password_eye_mask_visible = 0x7f100293;

  public static final int path_password_strike_through = 0x7f100294;

  public static final int percent = 0x7f100295;

  public static final int performance_staff = 0x7f100296;

  public static final int permission_content_avatar = 0x7f100297;

  public static final int permission_content_cover_album = 0x7f100298;

  public static final int permission_content_cover_camera = 0x7f100299;

  public static final int permission_content_posting_album = 0x7f10029a;

  public static final int permission_content_posting_camera = 0x7f10029b;

  public static final int permission_content_posting_video = 0x7f10029c;

  public static final int permission_content_upload = 0x7f10029d;

  public static final int permission_title = 0x7f10029e;

  public static final int phase_string = 0x7f10029f;

  public static final int phoneNumber = 0x7f1002a0;

  public static final int photo_description = 0x7f1002a1;

  public static final int picker_image_album_empty = 0x7f1002a2;

  public static final int picker_image_album_loading = 0x7f1002a3;

  public static final int picker_image_all = 0x7f1002a4;

  public static final int picker_image_error = 0x7f1002a5;

  public static final int picker_image_exceed_max_image_select = 0x7f1002a6;

  public static final int picker_image_folder = 0x7f1002a7;

  public static final int picker_image_folder_info = 0x7f1002a8;

  public static final int picker_image_preview = 0x7f1002a9;

  public static final int picker_image_preview_original = 0x7f1002aa;

  public static final int picker_image_preview_original_select = 0x7f1002ab;

  public static final int picker_image_send_sum = 0x7f1002ac;

  public static final int picker_video_album_empty = 0x7f1002ad;

  public static final int picker_video_error = 0x7f1002ae;

  public static final int picker_video_upload_big_err = 0x7f1002af;

  public static final int picker_video_upload_ing = 0x7f1002b0;

  public static final int pictureTooLarge = 0x7f1002b1;

  public static final int plan = 0x7f1002b2;

  public static final int plan_interest_title = 0x7f1002b3;

  public static final int plan_kids_title = 0x7f1002b4;

  public static final int plan_place_title = 0x7f1002b5;

  public static final int plan_time_title = 0x7f1002b6;

  public static final int plan_tips = 0x7f1002b7;

  public static final int plan_tips_not_parent = 0x7f1002b8;

  public static final int plan_tips_parent = 0x7f1002b9;

  public static final int plan_tips_weekend = 0x7f1002ba;

  public static final int play_list = 0x7f1002bb;

  public static final int pleaseInputPhoneNum = 0x7f1002bc;

  public static final int pleaseInputRightPhoneNum = 0x7f1002bd;

  public static final int poll = 0x7f1002be;

  public static final int popupwindow_dialog_cancel = 0x7f1002bf;

  public static final int popupwindow_dialog_confirm = 0x7f1002c0;

  public static final int post_activity_failure = 0x7f1002c1;

  public static final int post_comment = 0x7f1002c2;

  public static final int post_edit_cache = 0x7f1002c3;

  public static final int post_edit_tips_partition_text = 0x7f1002c4;

  public static final int post_edit_tips_text = 0x7f1002c5;

  public static final int post_give_up = 0x7f1002c6;

  public static final int posting_content_failed = 0x7f1002c7;

  public static final int posting_content_ing = 0x7f1002c8;

  public static final int posting_content_succeeded = 0x7f1002c9;

  public static final int posting_content_text = 0x7f1002ca;

  public static final int posting_release_name = 0x7f1002cb;

  public static final int posting_title_text = 0x7f1002cc;

  public static final int preview = 0x7f1002cd;

  public static final int price = 0x7f1002ce;

  public static final int price_from = 0x7f1002cf;

  public static final int progress_img_percent = 0x7f1002d0;

  public static final int protocol_text_1 = 0x7f1002d1;

  public static final int protocol_text_2 = 0x7f1002d2;

  public static final int qq = 0x7f1002d3;

  public static final int qqZone = 0x7f1002d4;

  public static final int quit_app_confirm = 0x7f1002d5;

  public static final int rank_no = 0x7f1002d6;

  /**
   * reLoad (0x2d7), re_locate (0x2d8) and recent_show_count (0x2d9) show all three bands of the
   * order in one place: capital L, then the underscore, then lowercase c.
   */
  public static final int reLoad = 0x7f1002d7;

  public static final int re_locate = 0x7f1002d8;

  public static final int recent_show_count = 0x7f1002d9;

  public static final int recommend = 0x7f1002da;

  /**
   * In the refreshHeader_ group, normal (0x2db) comes first. refreshDone (0x2dc) then sorts before
   * refreshing (0x2dd) and release (0x2de), since capital D is below any lowercase letter.
   */
  public static final int refreshHeader_normal = 0x7f1002db;

  public static final int refreshHeader_refreshDone = 0x7f1002dc;

  public static final int refreshHeader_refreshing = 0x7f1002dd;

  public static final int refreshHeader_release = 0x7f1002de;

  public static final int region_label = 0x7f1002df;

  public static final int reject = 0x7f1002e0;

  public static final int reject_and_quit = 0x7f1002e1;

  public static final int remind = 0x7f1002e2;

  public static final int remind1 = 0x7f1002e3;

  public static final int rename_error_toLongOrToShort = 0x7f1002e4;

  public static final int rename_error_userNameInvalid = 0x7f1002e5;

  public static final int rename_tip = 0x7f1002e6;

  public static final int report_report = 0x7f1002e7;

  public static final int report_report_reason = 0x7f1002e8;

  public static final int res_not_found = 0x7f1002e9;

  public static final int reset = 0x7f1002ea;

  public static final int sale_link = 0x7f1002eb;

  public static final int sale_platform = 0x7f1002ec;

  public static final int sat = 0x7f1002ed;

  public static final int saturday1 = 0x7f1002ee;

  public static final int saturday2 = 0x7f1002ef;

  public static final int save = 0x7f1002f0;

  public static final int save_draft = 0x7f1002f1;

  public static final int save_image = 0x7f1002f2;

  public static final int save_image_to_album = 0x7f1002f3;

  public static final int save_post = 0x7f1002f4;

  public static final int save_post_failure = 0x7f1002f5;

  public static final int save_post_success = 0x7f1002f6;

  public static final int save_success = 0x7f1002f7;

  public static final int sdcard_not_enough_error = 0x7f1002f8;

  public static final int sdcard_not_enough_head_error = 0x7f1002f9;

  public static final int search_country_hint = 0x7f1002fa;

  public static final int search_empty_format = 0x7f1002fb;

  public static final int search_hint_concert = 0x7f1002fc;

  public static final int search_hint_variety = 0x7f1002fd;

  public static final int search_input_keyword = 0x7f1002fe;

  public static final int search_menu_title = 0x7f1002ff;

  /**
   * search_post holds 0x7f100300, index 768, another round hex value to check conversions against.
   */
  public static final int search_post = 0x7f100300;

  public static final int searchimage_failed = 0x7f100301;

  public static final int see_in_other_place = 0x7f100302;

  public static final int select_channel_tags = 0x7f100303;

  public static final int sendAgain = 0x7f100304;

  public static final int sendVerification = 0x7f100305;

  public static final int server_error = 0x7f100306;

  public static final int server_maintenance = 0x7f100307;

  public static final int set_head_image = 0x7f100308;

  public static final int share = 0x7f100309;

  public static final int shareCancle = 0x7f10030a;

  public static final int shareFail = 0x7f10030b;

  public static final int shareSuccess = 0x7f10030c;

  public static final int share_link = 0x7f10030d;

  public static final int share_post = 0x7f10030e;

  public static final int share_qq = 0x7f10030f;

  public static final int share_wechat = 0x7f100310;

  /**
   * share_wechat (0x310) is a prefix of share_wechat_circle (0x311), so the shorter name takes the
   * lower id.
   */
  public static final int share_wechat_circle = 0x7f100311;

  public static final int share_weibo = 0x7f100312;

  public static final int shielded_text = 0x7f100313;

  public static final int sinaWeibo = 0x7f100314;

  /**
   * The srl_ run goes from 0x315 = 789 to srl_header_update at 0x325 = 805, 17 ids. Every
   * srl_footer_ name comes before every srl_header_ name, because 'f' sorts before 'h'.
   */
  public static final int srl_component_falsify = 0x7f100315;

  public static final int srl_content_empty = 0x7f100316;

  public static final int srl_footer_failed = 0x7f100317;

  public static final int srl_footer_finish = 0x7f100318;

  public static final int srl_footer_loading = 0x7f100319;

  public static final int srl_footer_nothing = 0x7f10031a;

  public static final int srl_footer_pulling = 0x7f10031b;

  public static final int srl_footer_refreshing = 0x7f10031c;

  public static final int srl_footer_release = 0x7f10031d;

  public static final int srl_header_failed = 0x7f10031e;

  public static final int srl_header_finish = 0x7f10031f;

  public static final int srl_header_loading = 0x7f100320;

  public static final int srl_header_pulling = 0x7f100321;

  public static final int srl_header_refreshing = 0x7f100322;

  public static final int srl_header_release = 0x7f100323;

  public static final int srl_header_secondary = 0x7f100324;

  public static final int srl_header_update = 0x7f100325;

  public static final int start_future = 0x7f100326;

  public static final int status_bar_notification_info_overflow = 0x7f100327;

  public static final int suggestion = 0x7f100328;

  public static final int summary = 0x7f100329;

  public static final int sun = 0x7f10032a;

  public static final int sunday1 = 0x7f10032b;

  public static final int sunday2 = 0x7f10032c;

  public static final int system_calendar = 0x7f10032d;

  public static final int takePic = 0x7f10032e;

  public static final int target_age = 0x7f10032f;

  public static final int target_class = 0x7f100330;

  public static final int team_player = 0x7f100331;

  public static final int test_dialog_title = 0x7f100332;

  public static final int text_dalog_desc = 0x7f100333;

  public static final int theDayBeforeYesterday = 0x7f100334;

  public static final int thu = 0x7f100335;

  public static final int thursday1 = 0x7f100336;

  public static final int thursday2 = 0x7f100337;

  public static final int time = 0x7f100338;

  public static final int timeLine = 0x7f100339;

  public static final int time_format_minute = 0x7f10033a;

  public static final int time_format_minute1 = 0x7f10033b;

  public static final int time_label = 0x7f10033c;

  public static final int time_range = 0x7f10033d;

  public static final int time_to_determine = 0x7f10033e;

  public static final int tip = 0x7f10033f;

  public static final int to_open = 0x7f100340;

  public static final int today = 0x7f100341;

  public static final int tomorrow = 0x7f100342;

  public static final int top100_slash = 0x7f100343;

  public static final int tue = 0x7f100344;

  public static final int tuesday1 = 0x7f100345;

  public static final int tuesday2 = 0x7f100346;

  /**
   * uesrinfo_no_data and uesrinfo_please_select sort by their letters as written. That lands them
   * at 0x347 and 0x348, well apart from the userinfo_ fields at 0x3bf onward, and a search for one
   * spelling will not find the other.
   */
  public static final int uesrinfo_no_data = 0x7f100347;

  public static final int uesrinfo_please_select = 0x7f100348;

  public static final int ugc_quit_confirm = 0x7f100349;

  /**
   * umcsdk_account_login opens the umcsdk_ run at 0x34a = 842. The run closes with
   * umcsdk_version_name at 0x378 = 888.
   */
  public static final int umcsdk_account_login = 0x7f10034a;

  public static final int umcsdk_account_name = 0x7f10034b;

  public static final int umcsdk_auto_login = 0x7f10034c;

  public static final int umcsdk_auto_login_ing = 0x7f10034d;

  public static final int umcsdk_capability = 0x7f10034e;

  /**
   * umcsdk_capaids_text holds 0x34f = 847. From _year up to this field, each id's low bits equal
   * its zero-based place in the listing.
   */
  public static final int umcsdk_capaids_text = 0x7f10034f;

  /**
   * The step here is two, from 0x34f to 0x351, so an id cannot be found by adding one to the
   * previous field's id. From this field on, the low bits are one more than the zero-based place
   * in the listing, for example 849 at place 848.
   */
  public static final int umcsdk_cmcc_wap = 0x7f100351;

  public static final int umcsdk_cmcc_wifi = 0x7f100352;

  public static final int umcsdk_get = 0x7f100353;

  public static final int umcsdk_get_sms_code = 0x7f100354;

  public static final int umcsdk_getphonenumber_timeout = 0x7f100355;

  public static final int umcsdk_getsmscode_failure = 0x7f100356;

  public static final int umcsdk_hint_passwd = 0x7f100357;

  public static final int umcsdk_hint_username = 0x7f100358;

  public static final int umcsdk_local_mobile = 0x7f100359;

  public static final int umcsdk_login = 0x7f10035a;

  public static final int umcsdk_login_account_info_expire = 0x7f10035b;

  public static final int umcsdk_login_failure = 0x7f10035c;

  public static final int umcsdk_login_ing = 0x7f10035d;

  public static final int umcsdk_login_limit = 0x7f10035e;

  public static final int umcsdk_login_other_number = 0x7f10035f;

  public static final int umcsdk_login_owner_number = 0x7f100360;

  public static final int umcsdk_login_success = 0x7f100361;

  public static final int umcsdk_network_error = 0x7f100362;

  public static final int umcsdk_oauth_version_name = 0x7f100363;

  public static final int umcsdk_openapi_error = 0x7f100364;

  public static final int umcsdk_other_wap = 0x7f100365;

  public static final int umcsdk_other_wifi = 0x7f100366;

  public static final int umcsdk_permission = 0x7f100367;

  public static final int umcsdk_permission_no = 0x7f100368;

  public static final int umcsdk_permission_ok = 0x7f100369;

  public static final int umcsdk_permission_tips = 0x7f10036a;

  public static final int umcsdk_phonenumber_failure = 0x7f10036b;

  public static final int umcsdk_pref_about = 0x7f10036c;

  public static final int umcsdk_pref_item1 = 0x7f10036d;

  public static final int umcsdk_pref_item2 = 0x7f10036e;

  public static final int umcsdk_pref_value1 = 0x7f10036f;

  public static final int umcsdk_pref_value2 = 0x7f100370;

  public static final int umcsdk_sms_login = 0x7f100371;

  public static final int umcsdk_smscode_error = 0x7f100372;

  public static final int umcsdk_smscode_wait_time = 0x7f100373;

  public static final int umcsdk_smslogin_failure = 0x7f100374;

  public static final int umcsdk_sure = 0x7f100375;

  public static final int umcsdk_switch_account = 0x7f100376;

  public static final int umcsdk_verify_identity = 0x7f100377;

  public static final int umcsdk_version_name = 0x7f100378;

  public static final int unbindFail = 0x7f100379;

  public static final int unbindOrNot = 0x7f10037a;

  public static final int unbindSuccess = 0x7f10037b;

  public static final int update_at = 0x7f10037c;

  public static final int update_now = 0x7f10037d;

  public static final int upload = 0x7f10037e;

  public static final int uploadFail = 0x7f10037f;

  /**
   * Capital A sorts first, so upload_AD (0x380 = 896) comes before upload_accuracy (0x381).
   * Likewise upload_time_AD (0x395) and upload_time_ad (0x396) are two different constants whose
   * names differ only in case, which Java treats as distinct.
   */
  public static final int upload_AD = 0x7f100380;

  public static final int upload_accuracy = 0x7f100381;

  public static final int upload_accuracy_oftime = 0x7f100382;

  public static final int upload_add_title = 0x7f100383;

  public static final int upload_author = 0x7f100384;

  public static final int upload_creater = 0x7f100385;

  public static final int upload_edit_complete = 0x7f100386;

  public static final int upload_edit_create_location = 0x7f100387;

  public static final int upload_edit_main_adddesc = 0x7f100388;

  public static final int upload_edit_main_addtag = 0x7f100389;

  public static final int upload_edit_main_addtitle = 0x7f10038a;

  public static final int upload_edit_main_picture_edit = 0x7f10038b;

  public static final int upload_edit_main_upload = 0x7f10038c;

  public static final int upload_edit_main_upload_again = 0x7f10038d;

  public static final int upload_edit_place = 0x7f10038e;

  public static final int upload_failed = 0x7f10038f;

  public static final int upload_finish = 0x7f100390;

  public static final int upload_picture_20 = 0x7f100391;

  public static final int upload_picture_addtitle_notNull = 0x7f100392;

  public static final int upload_picture_edit_info = 0x7f100393;

  public static final int upload_tag_neo_confucianism = 0x7f100394;

  public static final int upload_time_AD = 0x7f100395;

  public static final int upload_time_ad = 0x7f100396;

  public static final int upload_time_by = 0x7f100397;

  public static final int upload_time_description = 0x7f100398;

  public static final int upload_time_from = 0x7f100399;

  public static final int upload_time_period = 0x7f10039a;

  public static final int upload_time_point = 0x7f10039b;

  public static final int upload_time_yyyy_mm_dd = 0x7f10039c;

  /**
   * upload_timeof_create (0x39d) sorts after upload_time_yyyy_mm_dd (0x39c), because after
   * "upload_time" the underscore (0x5F) is below 'o' (0x6F).
   */
  public static final int upload_timeof_create = 0x7f10039d;

  public static final int upload_timeyyyy_mm_dd = 0x7f10039e;

  public static final int upload_window_clicktoview = 0x7f10039f;

  public static final int upload_window_upload_complete = 0x7f1003a0;

  public static final int upload_yyyy_mm_dd = 0x7f1003a1;

  /**
   * The upsdk_ run spans 23 ids, from 0x3a2 = 930 to upsdk_updating at 0x3b8 = 952.
   */
  public static final int upsdk_app_dl_installing = 0x7f1003a2;

  public static final int upsdk_app_download_info_new = 0x7f1003a3;

  public static final int upsdk_app_size = 0x7f1003a4;

  public static final int upsdk_app_version = 0x7f1003a5;

  public static final int upsdk_cancel = 0x7f1003a6;

  public static final int upsdk_checking_update_prompt = 0x7f1003a7;

  public static final int upsdk_choice_update = 0x7f1003a8;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f1003a9;

  public static final int upsdk_detail = 0x7f1003aa;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f1003ab;

  public static final int upsdk_install = 0x7f1003ac;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f1003ad;

  public static final int upsdk_ota_app_name = 0x7f1003ae;

  public static final int upsdk_ota_cancel = 0x7f1003af;

  public static final int upsdk_ota_force_cancel_new = 0x7f1003b0;

  public static final int upsdk_ota_notify_updatebtn = 0x7f1003b1;

  public static final int upsdk_ota_title = 0x7f1003b2;

  public static final int upsdk_storage_utils = 0x7f1003b3;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f1003b4;

  public static final int upsdk_third_app_dl_install_failed = 0x7f1003b5;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f1003b6;

  public static final int upsdk_update_check_no_new_version = 0x7f1003b7;

  public static final int upsdk_updating = 0x7f1003b8;

  /**
   * The underscore in user_ sorts below the 'i' in userinfo_. So user_center_edit_info through
   * user_protocol (0x3b9 to 0x3be) come before userinfo_birthday at 0x3bf.
   */
  public static final int user_center_edit_info = 0x7f1003b9;

  public static final int user_center_signatrue_text_sum = 0x7f1003ba;

  public static final int user_cookie_policy = 0x7f1003bb;

  public static final int user_modifyFailed = 0x7f1003bc;

  public static final int user_private_policy = 0x7f1003bd;

  public static final int user_protocol = 0x7f1003be;

  public static final int userinfo_birthday = 0x7f1003bf;

  public static final int userinfo_figure = 0x7f1003c0;

  public static final int userinfo_gender = 0x7f1003c1;

  public static final int userinfo_male = 0x7f1003c2;

  public static final int userinfo_man = 0x7f1003c3;

  public static final int userinfo_signatrue_hint = 0x7f1003c4;

  public static final int userinfo_signature = 0x7f1003c5;

  public static final int userinfo_username = 0x7f1003c6;

  public static final int variety_show = 0x7f1003c7;

  public static final int variety_show_info = 0x7f1003c8;

  public static final int verificationCodeHasSend = 0x7f1003c9;

  public static final int video = 0x7f1003ca;

  public static final int videoError = 0x7f1003cb;

  public static final int video_description = 0x7f1003cc;

  public static final int view_more = 0x7f1003cd;

  public static final int waiting = 0x7f1003ce;

  /**
   * The wanmei_ names (0x3cf to 0x3d1) come before wantEdit (0x3d2): the names part at the fourth
   * letter, m before t.
   */
  public static final int wanmei_account_create = 0x7f1003cf;

  public static final int wanmei_account_merge = 0x7f1003d0;

  public static final int wanmei_login_license = 0x7f1003d1;

  public static final int wantEdit = 0x7f1003d2;

  public static final int watch_hint = 0x7f1003d3;

  public static final int watch_me = 0x7f1003d4;

  public static final int watch_url = 0x7f1003d5;

  public static final int wechat = 0x7f1003d6;

  public static final int wed = 0x7f1003d7;

  public static final int wednesday1 = 0x7f1003d8;

  public static final int wednesday2 = 0x7f1003d9;

  public static final int well_no = 0x7f1003da;

  public static final int whole_country = 0x7f1003db;

  public static final int whole_scene = 0x7f1003dc;

  public static final int wx_mini_program = 0x7f1003dd;

  /**
   * year, at 0x3de = 990, starts the last group of format names, and each year_month_ variant has
   * its own id. A digit suffix sorts right after the bare name, as in year_month_day_format
   * (0x3e0) before year_month_day_format1 (0x3e1).
   */
  public static final int year = 0x7f1003de;

  public static final int year_format = 0x7f1003df;

  public static final int year_month_day_format = 0x7f1003e0;

  public static final int year_month_day_format1 = 0x7f1003e1;

  public static final int year_month_day_format2 = 0x7f1003e2;

  public static final int year_month_day_hms_format = 0x7f1003e3;

  public static final int year_month_format = 0x7f1003e4;

  public static final int year_month_format1 = 0x7f1003e5;

  public static final int year_month_format2 = 0x7f1003e6;

  public static final int year_month_month_format = 0x7f1003e7;

  /**
   * yes holds 0x3e8 = 1000, which is 2131756008 in decimal.
   */
  public static final int yes = 0x7f1003e8;

  /**
   * yesterday is the highest id here, 0x7f1003e9 = 2131756009, which leaves 15727638 below
   * Integer.MAX_VALUE. The top byte 0x7f keeps every value positive, so signed int comparison
   * orders these ids the same way as their hex digits.
   */
  public static final int yesterday = 0x7f1003e9;
}
