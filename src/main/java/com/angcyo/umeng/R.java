package com.angcyo.umeng;

public final class R {
  private R() {}

  public static final class dimen {
    public static int alphabet_size=0x7f070054;
    public static int umeng_socialize_pad_window_height=0x7f0703aa;
    public static int umeng_socialize_pad_window_width=0x7f0703ab;

    private dimen() {}
  }

  public static final class string {
    public static int app_name=0x7f12006d;
    public static int umeng_example_home_btn_plus=0x7f120756;
    public static int umeng_socialize_cancel_btn_str=0x7f120757;
    public static int umeng_socialize_content_hint=0x7f120758;
    public static int umeng_socialize_female=0x7f120759;
    public static int umeng_socialize_mail=0x7f12075a;
    public static int umeng_socialize_male=0x7f12075b;
    public static int umeng_socialize_send_btn_str=0x7f12075c;
    public static int umeng_socialize_share=0x7f12075d;
    public static int umeng_socialize_sina=0x7f12075e;
    public static int umeng_socialize_sms=0x7f12075f;
    public static int umeng_socialize_text_add_custom_platform=0x7f120760;
    public static int umeng_socialize_text_alipay_key=0x7f120761;
    public static int umeng_socialize_text_dingding_key=0x7f120762;
    public static int umeng_socialize_text_douban_key=0x7f120763;
    public static int umeng_socialize_text_dropbox_key=0x7f120764;
    public static int umeng_socialize_text_evernote_key=0x7f120765;
    public static int umeng_socialize_text_facebook_key=0x7f120766;
    public static int umeng_socialize_text_facebookmessager_key=0x7f120767;
    public static int umeng_socialize_text_flickr_key=0x7f120768;
    public static int umeng_socialize_text_foursquare_key=0x7f120769;
    public static int umeng_socialize_text_googleplus_key=0x7f12076a;
    public static int umeng_socialize_text_instagram_key=0x7f12076b;
    public static int umeng_socialize_text_kakao_key=0x7f12076c;
    public static int umeng_socialize_text_laiwangdynamic_key=0x7f12076d;
    public static int umeng_socialize_text_line_key=0x7f12076e;
    public static int umeng_socialize_text_linkedin_key=0x7f12076f;
    public static int umeng_socialize_text_more_key=0x7f120770;
    public static int umeng_socialize_text_pinterest_key=0x7f120771;
    public static int umeng_socialize_text_pocket_key=0x7f120772;
    public static int umeng_socialize_text_qq_key=0x7f120773;
    public static int umeng_socialize_text_qq_zone_key=0x7f120774;
    public static int umeng_socialize_text_renren_key=0x7f120775;
    public static int umeng_socialize_text_sina_key=0x7f120776;
    public static int umeng_socialize_text_tencent_key=0x7f120777;
    public static int umeng_socialize_text_tumblr_key=0x7f120778;
    public static int umeng_socialize_text_twitter_key=0x7f120779;
    public static int umeng_socialize_text_vkontakte_key=0x7f12077a;
    public static int umeng_socialize_text_waitting_share=0x7f12077b;
    public static int umeng_socialize_text_weixin_circle_key=0x7f12077c;
    public static int umeng_socialize_text_weixin_fav_key=0x7f12077d;
    public static int umeng_socialize_text_weixin_key=0x7f12077e;
    public static int umeng_socialize_text_wenxin_fav=0x7f12077f;
    public static int umeng_socialize_text_whatsapp_key=0x7f120780;
    public static int umeng_socialize_text_ydnote_key=0x7f120781;
    public static int umeng_socialize_text_yixin_key=0x7f120782;
    public static int umeng_socialize_text_yixincircle_key=0x7f120783;

    private string() {}
  }

  public static final class style {
    public static int UmengShareFullScreenTheme=0x7f130367;
    public static int UmengShareTheme=0x7f130368;

    private style() {}
  }
}
