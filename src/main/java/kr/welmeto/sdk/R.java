package kr.welmeto.sdk;

/**
 * Class to expose resource IDs at compile-time, by name.
 */
public final class R {

  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f060043;
    public static final int brand_color = 0x7f060045;
    public static final int gray = 0x7f0600b3;
    public static final int light_gray = 0x7f0600c6;
    public static final int white = 0x7f0601ab;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background_failure_header_12dp = 0x7f080103;
    public static final int background_oval = 0x7f080104;
    public static final int background_radius_20dp = 0x7f080105;
    public static final int background_white_radius_12_dp = 0x7f080106;
    public static final int background_white_radius_4_dp = 0x7f080107;
    public static final int background_white_stoke_radius_4_dp = 0x7f080108;
    public static final int badge_accumulation = 0x7f080109;
    public static final int badge_participation = 0x7f08010a;
    public static final int baseline_cached_24 = 0x7f08010b;
    public static final int ic_arrow_top = 0x7f080170;
    public static final int ic_close = 0x7f080172;
    public static final int ic_launcher_background = 0x7f080175;
    public static final int ic_launcher_foreground = 0x7f080176;
    public static final int ic_share = 0x7f08017b;
    public static final int ic_support_agent = 0x7f08017c;
    public static final int welmeto_card_default = 0x7f08023f;
    public static final int welmeto_icon_default = 0x7f080240;
  }

  public static final class id {
    private id() {}

    public static final int cb_inquiry_agree = 0x7f0a00d7;
    public static final int cl_base_loading = 0x7f0a00e7;
    public static final int cl_detail_header = 0x7f0a00e8;
    public static final int cl_fab = 0x7f0a00e9;
    public static final int cl_header = 0x7f0a00ea;
    public static final int cl_loading = 0x7f0a00eb;
    public static final int cl_sort = 0x7f0a00ec;
    public static final int cl_top_bar = 0x7f0a00ed;
    public static final int constraintLayout = 0x7f0a0105;
    public static final int constraintLayout2 = 0x7f0a0106;
    public static final int et_inquiry_contents = 0x7f0a0144;
    public static final int et_inquiry_email = 0x7f0a0145;
    public static final int et_inquiry_name = 0x7f0a0146;
    public static final int et_inquiry_phone = 0x7f0a0147;
    public static final int imageView = 0x7f0a019c;
    public static final int iv_campaign_close = 0x7f0a01b5;
    public static final int iv_campaign_detail_icon_thumb = 0x7f0a01b6;
    public static final int iv_campaign_detail_thumb = 0x7f0a01b7;
    public static final int iv_close = 0x7f0a01b8;
    public static final int iv_detail_close = 0x7f0a01b9;
    public static final int iv_icon_thumbnail = 0x7f0a01ba;
    public static final int iv_service = 0x7f0a01bb;
    public static final int iv_service_close = 0x7f0a01bc;
    public static final int iv_simple_detail_close = 0x7f0a01bd;
    public static final int iv_simple_detail_thumbnail = 0x7f0a01be;
    public static final int iv_thumbnail = 0x7f0a01bf;
    public static final int layout_campaign_detail_card = 0x7f0a01c8;
    public static final int layout_campaign_detail_icon = 0x7f0a01c9;
    public static final int layout_offerwall_loading = 0x7f0a01ca;
    public static final int main = 0x7f0a01d6;
    public static final int pg_campaign_loading = 0x7f0a02fa;
    public static final int pg_loading = 0x7f0a02fb;
    public static final int pg_point_receive_state = 0x7f0a02fc;
    public static final int rv_all = 0x7f0a0316;
    public static final int rv_campaign = 0x7f0a0317;
    public static final int rv_service_accumulation = 0x7f0a0318;
    public static final int rv_service_participation = 0x7f0a0319;
    public static final int rv_sub_category = 0x7f0a031a;
    public static final int textView = 0x7f0a037e;
    public static final int textView10 = 0x7f0a037f;
    public static final int textView11 = 0x7f0a0380;
    public static final int textView12 = 0x7f0a0381;
    public static final int textView4 = 0x7f0a0382;
    public static final int textView5 = 0x7f0a0383;
    public static final int textView6 = 0x7f0a0384;
    public static final int textView7 = 0x7f0a0385;
    public static final int textView8 = 0x7f0a0386;
    public static final int tl_service_tab = 0x7f0a0395;
    public static final int tl_tabs = 0x7f0a0396;
    public static final int tv_accumilation_title = 0x7f0a03a5;
    public static final int tv_ad_icon_type = 0x7f0a03a6;
    public static final int tv_ad_type = 0x7f0a03a7;
    public static final int tv_all_state = 0x7f0a03a8;
    public static final int tv_available_point = 0x7f0a03a9;
    public static final int tv_badge = 0x7f0a03aa;
    public static final int tv_campaign_detail_ad_type = 0x7f0a03ab;
    public static final int tv_campaign_detail_des = 0x7f0a03ac;
    public static final int tv_campaign_detail_des_detail = 0x7f0a03ad;
    public static final int tv_campaign_detail_icon_ad_type = 0x7f0a03ae;
    public static final int tv_campaign_detail_icon_point = 0x7f0a03af;
    public static final int tv_campaign_detail_icon_title = 0x7f0a03b0;
    public static final int tv_campaign_detail_point = 0x7f0a03b1;
    public static final int tv_campaign_detail_title = 0x7f0a03b2;
    public static final int tv_campaign_title = 0x7f0a03b3;
    public static final int tv_category_title = 0x7f0a03b4;
    public static final int tv_cta = 0x7f0a03b5;
    public static final int tv_detail_title = 0x7f0a03b6;
    public static final int tv_dialog_reason = 0x7f0a03b7;
    public static final int tv_failure_positive = 0x7f0a03b8;
    public static final int tv_icon_news_point = 0x7f0a03b9;
    public static final int tv_icon_title = 0x7f0a03ba;
    public static final int tv_inquiey_privacy = 0x7f0a03bb;
    public static final int tv_inquiry_campaign = 0x7f0a03bc;
    public static final int tv_inquiry_send = 0x7f0a03bd;
    public static final int tv_negative = 0x7f0a03be;
    public static final int tv_news_point = 0x7f0a03bf;
    public static final int tv_news_title = 0x7f0a03c0;
    public static final int tv_news_writing = 0x7f0a03c1;
    public static final int tv_offerwall_title = 0x7f0a03c2;
    public static final int tv_participation_title = 0x7f0a03c3;
    public static final int tv_positive = 0x7f0a03c4;
    public static final int tv_progress_percent = 0x7f0a03c5;
    public static final int tv_receive_reward_point = 0x7f0a03c6;
    public static final int tv_service_date = 0x7f0a03c7;
    public static final int tv_service_empty_accumulation = 0x7f0a03c8;
    public static final int tv_service_empty_participation = 0x7f0a03c9;
    public static final int tv_service_point = 0x7f0a03ca;
    public static final int tv_service_title = 0x7f0a03cb;
    public static final int tv_simple_detail_description = 0x7f0a03cc;
    public static final int tv_simple_detail_point = 0x7f0a03cd;
    public static final int tv_simple_detail_title = 0x7f0a03ce;
    public static final int tv_simple_participation = 0x7f0a03cf;
    public static final int tv_sort_title = 0x7f0a03d0;
    public static final int tv_total = 0x7f0a03d1;
    public static final int tv_type_message = 0x7f0a03d2;
    public static final int v_spacer = 0x7f0a03da;
    public static final int view = 0x7f0a03e1;
    public static final int view2 = 0x7f0a03e2;
    public static final int view3 = 0x7f0a03e3;
    public static final int view4 = 0x7f0a03e4;
    public static final int vp_news = 0x7f0a03ed;
    public static final int vp_service = 0x7f0a03ee;
    public static final int wv_detail = 0x7f0a0404;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_campaign = 0x7f0d001c;
    public static final int activity_news_detail = 0x7f0d001e;
    public static final int activity_offer_wall = 0x7f0d001f;
    public static final int activity_service = 0x7f0d0020;
    public static final int activity_simple_detail = 0x7f0d0021;
    public static final int campaign_detail_card = 0x7f0d003e;
    public static final int campaign_detail_icon = 0x7f0d003f;
    public static final int failure_alert = 0x7f0d0056;
    public static final int fragment_accumulation = 0x7f0d0057;
    public static final int fragment_campaign = 0x7f0d0058;
    public static final int fragment_inquiry = 0x7f0d0059;
    public static final int fragment_participation = 0x7f0d005a;
    public static final int loading_progress = 0x7f0d0067;
    public static final int privacy_agreement_alert = 0x7f0d00e2;
    public static final int rv_item_etc = 0x7f0d00e3;
    public static final int rv_item_news = 0x7f0d00e4;
    public static final int rv_item_news_header = 0x7f0d00e5;
    public static final int rv_item_news_icon = 0x7f0d00e6;
    public static final int rv_item_service = 0x7f0d00e7;
    public static final int rv_item_simple_detail_description = 0x7f0d00e8;
    public static final int rv_item_simple_detail_image = 0x7f0d00e9;
    public static final int rv_item_simple_detail_participation = 0x7f0d00ea;
    public static final int rv_item_simple_detail_receive = 0x7f0d00eb;
    public static final int rv_item_simple_detail_spacer = 0x7f0d00ec;
    public static final int rv_item_simple_detail_title = 0x7f0d00ed;
    public static final int rv_item_sub_category = 0x7f0d00ee;
  }

  public static final class string {
    private string() {}

    public static final int accumulation_history = 0x7f120021;
    public static final int already_participated = 0x7f120070;
    public static final int already_rewarded = 0x7f120071;
    public static final int app_name = 0x7f120073;
    public static final int available_point = 0x7f120080;
    public static final int available_point_all = 0x7f120081;
    public static final int campaign = 0x7f120084;
    public static final int campaign_hint = 0x7f120088;
    public static final int campaign_list_empty = 0x7f120089;
    public static final int check_internet = 0x7f12008d;
    public static final int check_network_state = 0x7f12008e;
    public static final int customer_support = 0x7f1200bf;
    public static final int default_sort_title = 0x7f1200c2;
    public static final int email = 0x7f1200d6;
    public static final int email_hint = 0x7f1200d7;
    public static final int etc = 0x7f1200d9;
    public static final int inquiry = 0x7f1200f0;
    public static final int inquiry_hint = 0x7f1200f1;
    public static final int inquiry_input_error_campaign = 0x7f1200f2;
    public static final int inquiry_input_error_email = 0x7f1200f3;
    public static final int inquiry_input_error_inquiry = 0x7f1200f4;
    public static final int inquiry_input_error_name = 0x7f1200f5;
    public static final int inquiry_input_error_phone = 0x7f1200f6;
    public static final int inquiry_privacy_not_agree = 0x7f1200f7;
    public static final int invalid_category_code = 0x7f1200f8;
    public static final int invalid_url = 0x7f1200f9;
    public static final int name = 0x7f12014d;
    public static final int name_hint = 0x7f12014e;
    public static final int news_invalid_url = 0x7f120153;
    public static final int news_list_load_error = 0x7f120154;
    public static final int news_reward = 0x7f120155;
    public static final int news_reward_success = 0x7f120156;
    public static final int news_reward_title = 0x7f120157;
    public static final int no_gaid = 0x7f120158;
    public static final int participation_history = 0x7f120166;
    public static final int phone_hint = 0x7f12016c;
    public static final int phone_number = 0x7f12016d;
    public static final int popup_library = 0x7f12016f;
    public static final int popup_media_id = 0x7f120170;
    public static final int popup_meta_activity = 0x7f120171;
    public static final int popup_rooting = 0x7f120172;
    public static final int popup_sdk_init_error = 0x7f120173;
    public static final int popup_virtual_device = 0x7f120174;
    public static final int privacy_agree_title = 0x7f120175;
    public static final int privacy_agreement_1 = 0x7f120176;
    public static final int privacy_agreement_2 = 0x7f120177;
    public static final int privacy_agreement_3 = 0x7f120178;
    public static final int privacy_agreement_4 = 0x7f120179;
    public static final int privacy_agreement_5 = 0x7f12017a;
    public static final int privacy_description = 0x7f12017b;
    public static final int privacy_url = 0x7f12017c;
    public static final int regex_email_error = 0x7f12017e;
    public static final int regex_phone_error = 0x7f12017f;
    public static final int reward_failed = 0x7f120180;
    public static final int reward_high_sort_title = 0x7f120181;
    public static final int reward_low_sort_title = 0x7f120182;
    public static final int reward_time_exceeded = 0x7f120183;
    public static final int select_campaign_to_inquire = 0x7f12018c;
    public static final int sub_category_all = 0x7f120193;
    public static final int success_campaign = 0x7f120194;
    public static final int success_inquiry = 0x7f120195;
    public static final int webview_failure_message = 0x7f120230;
  }

  public static final class style {
    private style() {}

    public static final int CustomTabText = 0x7f13010b;
    public static final int WelmeToAppTheme = 0x7f130129;
    public static final int WelmeToPopupTheme = 0x7f13012a;
  }
}
