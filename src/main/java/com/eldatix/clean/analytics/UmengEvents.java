/*
 * Holds the event id strings this app reports to the Umeng analytics agent (MobclickAgent), plus
 * static wrappers that forward page timing, custom events and errors to it. Callers pass one of
 * the constants to onEvent, which logs the id through Logger and then sends the trimmed string.
 * The value, not the field name, is what reaches the agent. Page timing works in pairs: onResume
 * starts a named page and resumes the session, and onPause ends that page and pauses the session,
 * so each onResume needs a matching onPause with the same page name. onPageStart and onPageEnd
 * handle only the page half, and the class keeps no state of its own.
 */
package com.eldatix.clean.analytics;

import android.content.Context;

import com.eldatix.clean.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件ID及页面统计
 */
public class UmengEvents {

    //微视频下载对话框提示
    public static final String videoDownloadWarn = "vdio_dlwd";
    /**
     * Each constant here is only a value handed to onEvent. Renaming a field changes nothing that
     * is reported, while editing a string turns it into a new, separate event id.
     */
    public static final String cleanCmClick = "c_cmclean";
    /**
     * These values contain no spaces or surrounding whitespace, so the trim inside onEvent leaves
     * them exactly as written, for example "c_dowclean" stays "c_dowclean".
     */
    public static final String downloadCleanClick = "c_dowclean";

    /**
     * Cancel and confirm of the same prompt are separate ids, so each button must pass its own
     * constant. Sending one id for both would fold the two counts into one.
     */
    public static final String crmaCancel = "crma_cancle";
    public static final String crmaConfirm = "crma_yes";
    //下载事件

    public static final String downloadCancel = "down_cancle";
    /**
     * This is the same cancel/confirm split as the crma pair above, with its own down_ prefix so
     * the two prompts are counted apart.
     */
    public static final String downloadConfirm = "down_yes";
    /**
     * onEvent sends the exact string, so msic_click and msic_all reach the agent as two different
     * ids even though they share a prefix.
     */
    public static final String miscClick = "msic_click";
    //其他（全部点击）

    public static final String miscAll = "msic_all";
    /**
     * The msic_ family has click, all, clean, cancel and yes members. Cancel and yes counts can
     * only be compared if every path through the prompt sends exactly one of them.
     */
    public static final String miscClean = "msic_clean";
    public static final String miscCancel = "msic_cancel";
    public static final String miscConfirm = "msic_yes";


    /**
     * 应用管理点击项
     */
    public static final String appUninstall = "app_uninstall";
    public static final String appApkClick = "app_apkclick";
    public static final String appInstallAll = "app_installall";
    /**
     * app_installall and app_nostallall are distinct values, so the two lists report separately
     * even though the strings differ by only a few letters.
     */
    public static final String appNotInstallAll = "app_nostallall";
    public static final String appClean = "app_clean";


    public static final String okBanner = "c_okbaner";

    public static final String usualDcimClick = "usuall_dicm";

    /**
     * The image ids use two styles: head_dicm and usuall_dicm here, and dic_ for the list actions
     * below. A report filter on dic_ alone would miss these two.
     */
    public static final String headDcim = "head_dicm";
    public static final String dcimList = "dic_list";//图片清理图片项目点击
    public static final String dcimClean = "dic_clean";//图片清理清理按钮点击
    /**
     * dic_yes and dic_no are a yes/no pair next to dic_clean. dic_optimg, dic_delete and the
     * dic_optall id further down are separate members of the same dic_ family.
     */
    public static final String dcimConfirm = "dic_yes";
    public static final String dcimCancel = "dic_no";
    public static final String dcimOptImage = "dic_optimg";
    public static final String dcimDelete = "dic_delete";
    public static final String floatEntry = "c_float";//悬浮窗点击


    /**
     * Many of the longer ids follow a clean_<area>_..._<action> pattern with the action word last
     * (click, show, close_click). The show and click ids of one element therefore differ only in
     * that final segment.
     */
    public static final String cleanTopSearchClick = "clean_cy_top_search_click";


    //卸载残余-首页悬浮窗
    public static final String uninstallDesktopShow = "clean_uninstall_desktop_show";
    /**
     * Click and close-click of the same floating window are both taps but use two ids, so each
     * button must pass its own constant to keep them counted apart.
     */
    public static final String uninstallDesktopClick = "clean_uninstall_desktop_click";
    public static final String uninstallDesktopCloseClick = "clean_uninstall_desktop_close_click";
    //卸载残余-列表右上角showmore图标
    public static final String uninstallDesktopShowMoreClick = "clean_uninstall_desktop_showmore_click";

    //应用快讯-首页悬浮窗
    public static final String ymDesktopShow = "clean_ym_desktop_show";
    /**
     * This is the same show/click/close_click triple as the uninstall window above, under the
     * clean_ym_desktop_ prefix.
     */
    public static final String ymDesktopClick = "clean_ym_desktop_click";
    public static final String ymDesktopCloseClick = "clean_ym_desktop_close_click";


    //清理精灵-jrrd-点击
    public static final String jrrdClick = "CLEAN_JRRD_CLICK";
    //清理精灵-点击市场入口
    public static final String marketClick = "CLEAN_MARKET_CLICK";
    //主页右上角-应用市场入口点击-市场
    public static final String mainTopMarketClick = "clean_main_top_market_click";

    //市场图标点击
    public static final String marketShortcutEntranceClick = "clean_market_shortcutentrance_click";

    //资讯图标点击
    public static final String rdShortcutEntranceClick = "clean_rd_shortcutentrance_click";

    //3个新闻+3个广告
    public static final String finishNewsOneClick = "clean_finish_news_one_click";
    /**
     * There is one id per slot: the first, second and third news item and the first, second and
     * third ad each have their own constant. A tap on the second news item sends
     * clean_finish_news_two_click and nothing else.
     */
    public static final String finishNewsTwoClick = "clean_finish_news_two_click";
    public static final String finishNewsThreeClick = "clean_finish_news_three_click";
    public static final String finishNewsAdOneClick = "clean_finish_news_ad_one_click";
    public static final String finishNewsAdTwoClick = "clean_finish_news_ad_two_click";
    public static final String finishNewsAdThreeClick = "clean_finish_news_ad_three_click";
    //    清理完成页软件库广告点击
    public static final String finishSoftlistAdClick = "clean_finish_softlist_ad_click";
    //百度信息流广告 gdt原生广告
    public static final String finishNewsBdAdsClick = "clean_finish_news_bd_ads_click";
    /**
     * The bd_ads and plain ads click ids are separate strings, so taps from each source are
     * counted under their own id.
     */
    public static final String finishNewsAdsClick = "clean_finish_news_ads_click";

    //推荐提示百度二次展示 点击
    public static final String finishRmtjBdTwoShow = "clean_finish_rmtj_bd_two_show";
    /**
     * The two_ pair covers the second display only. The plain show id is finishRmtjBdShow a few
     * lines down, and its click id finishRmtjBdClick is declared further down among the main-page
     * ad ids.
     */
    public static final String finishRmtjBdTwoClick = "clean_finish_rmtj_bd_two_click";
    public static final String finishPageShow = "clean_finish_page_show";
    public static final String finishRmtjBdShow = "clean_finish_rmtj_bd_show";


    /**
     * This belongs to the dic_ family declared above. Declaration order has no effect; only the
     * string value is reported.
     */
    public static final String dcimOptAll = "dic_optall";

    public static final String openClean = "open_clean";//精灵启动

    public static final String fileReturn = "f_return";

    public static final String rubbishScan = "r_scan";//精灵快速扫描


    public static final String xihaClick = "c_xiha";
    public static final String hotDetail = "hot_detail";

    /**
     * The ads_ ids come in show/click pairs for img, video, music, uninstal, apk and file. News
     * has only a click id and the first page only a show id, so a click-through ratio can be
     * computed only for the paired ones.
     */
    public static final String adsShowImage = "ads_showimg";//图清理广告展示
    public static final String adsClickImage = "ads_clickimg";//图清理广告点击
    public static final String adsShowVideo = "ads_showvideo";
    public static final String adsClickVideo = "ads_clickvideo";
    public static final String adsShowMusic = "ads_showmusic";
    public static final String adsClickMusic = "ads_clickmusic";
    public static final String adsShowUninstall = "ads_showuninstal";
    public static final String adsClickUninstall = "ads_clickuninstal";
    public static final String adsShowApk = "ads_showapk";
    public static final String adsClickApk = "ads_clickapk";
    public static final String adsClickNews = "ads_clicknews";
    public static final String adsShowFile = "ads_showfile";
    public static final String adsClickFile = "ads_clickfile";

    /**
     * ads_showfistpage has no click partner in this class, while the insert and newsreturn ads
     * each have both a show and a click id.
     */
    public static final String adsShowFirstPage = "ads_showfistpage";
    public static final String adsInsertShow = "ads_insertshow";
    public static final String adsInsertClick = "ads_insertclick";
    public static final String adsInfoBannerClick = "ads_info_banner_click";
    public static final String adsNewsReturnShow = "ads_newsreturn_show";
    public static final String adsNewsReturnClick = "ads_newsreturn_click";
    /**
     * newinfo_top_back_click has no ads_ prefix even though it is declared among the ad ids.
     * Grouping in this file has no effect on what is reported.
     */
    public static final String newInfoTopBackClick = "newinfo_top_back_click";

    public static final String pushEntry = "c_push";

    public static final String clickMyself = "click_myself";     //点击本机

    public static final String cleanFinishInformationClick = "cilck_cleanfinishinformation";   //清理完成页资讯列表点击

    public static final String wechatCleanClick = "click_wechatclean";  //点击微信清理入口
    /**
     * Six ids in this block start with click_chat (picture, video, small routine, emoticon, voice,
     * shoot-and-keep picture). click_downloadfile, click_wechatpagecleanbottom and
     * click_cleanfinishrecommendapp do not, so a click_chat filter leaves them out.
     */
    public static final String chatPictureClick = "click_chatpicture";  //点击聊天图片
    public static final String chatVideoClick = "click_chatvideo";  //点击聊天视频
    public static final String chatSmallRoutineClick = "click_chatsmallroutine";  //点击聊天小程序
    public static final String chatEmoticonClick = "click_chatemoticon";  //点击聊天表情
    public static final String chatVoiceClick = "click_chatvoice";    //点击聊天语音
    public static final String chatShootAndKeepPictureClick = "click_chatshootandkeeppicture";   //点击聊天随手拍图片
    public static final String downloadFileClick = "click_downloadfile";     //点击下载文件
    public static final String wechatPageCleanBottomClick = "click_wechatpagecleanbottom";    //点击微信清理底部二级功能
    public static final String cleanFinishRecommendAppClick = "click_cleanfinishrecommendapp"; //点击清理完成页推荐app

    /**
     * These push ids form a receive_/click_ pair, and clicks divided by receives gives the open
     * rate. For example, 40 click_wechatpush over 200 receive_wechatpush is 20 percent.
     */
    public static final String receiveWechatPush = "receive_wechatpush";  //收到微信清理通知
    public static final String clickWechatPush = "click_wechatpush";  //点击微信清理通知
    public static final String wechatDeepScanClick = "click_wechatdeepscan";  //点击微信深度扫描
    /**
     * The floatshow_ ids count displays. The matching taps use floatclick_ ids declared further
     * down with the same suffix, for example floatshow_muchtrash and floatclick_muchtrash.
     */
    public static final String floatShowMemoryAcceleration = "floatshow_memoryacceleration";  //手机内存，一点即加速黄色文字浮框显示
    public static final String floatShowMuchTrash = "floatshow_muchtrash";  //垃圾过多，点击清理按钮红色文字浮框显示
    public static final String floatShowUselessInstallPackage = "floatshow_uselessinstallpackage";  //您的安装包『XX个』已经无用，清理收益红色浮框显示
    /**
     * The receive_noticeboard and click_noticeboard ids share a suffix, so memoryacceleration,
     * trashclean and uselessinstallpackage can each be matched receive-to-click by that suffix.
     */
    public static final String receiveNoticeboardMemoryAcceleration = "receive_noticeboardmemoryacceleration";  //收到手机内存，一直加速通知
    public static final String clickNoticeboardMemoryAcceleration = "click_noticeboardmemoryacceleration";  //点击手机内存，一直加速通知
    public static final String receiveNoticeboardTrashClean = "receive_noticeboardtrashclean";  //收到垃圾过多，点击清理通知
    public static final String clickNoticeboardTrashClean = "click_noticeboardtrashclean";  //点击垃圾过多，点击清理通知
    public static final String receiveNoticeboardUselessInstallPackage = "receive_noticeboarduselessinstallpackage";  //收到安装包已经无用通知
    public static final String clickNoticeboardUselessInstallPackage = "click_noticeboarduselessinstallpackage";  //点击安装包已经无用通知
    /**
     * The ljclean_finish_ ids here parallel the jsclean_finish_ and wxclean_finish_ ids declared
     * later. commendadshow and newsadshow exist for each, differing only in the leading segment.
     */
    public static final String ljcleanFinishCommendAdShow = "ljclean_finish_commendadshow";  //极速清理完成页推荐广告展示
    public static final String ljcleanFinishNewsAdShow = "ljclean_finish_newsadshow";  //极速清理完成页资讯广告展示

    //完成页推荐百度广告点击
    public static final String finishRmtjBdClick = "clean_finish_rmtj_bd_click";
    //主页底部百度通栏点击
    public static final String mainBdAdClick = "clean_main_bd_ad_click";
    //其他页面顶部banner
    public static final String commonBdAdClick = "clean_common_bd_ad_click";
    /**
     * Unlike the bd ad click ids just above, this exit ad click value carries no source segment.
     */
    public static final String exitAdsClick = "clean_exit_ads_click";

    /**********************友盟push统计**********************/
    public static final String umengPushRecive1 = "umeng_push_recive1";//清理接收到创意定制通知
    /**
     * Push 1 has receive and show ids but no id ending in click1 in this class, so taps on it
     * cannot be counted through these constants.
     */
    public static final String umengPushShow1 = "umeng_push_show1";//清理通知栏上展示创意定制通知
    public static final String finishTopMarketClick = "clean_finish_top_market_click"; //扫描完成页面顶部应用市场入口
    public static final String myTopAdsClick = "clean_my_top_ads_click"; //个人中心顶部广告点击
    /**
     * The clean_my_ ids (top ads, game, info, sign, login) share a prefix, so that page can be
     * filtered by it. clean_ym_gdt_click, declared among them, is not part of that set.
     */
    public static final String myGameClick = "clean_my_game_click";//个人中心游戏点击
    public static final String myInfoClick = "clean_my_info_click";//个人中心资讯点击
    public static final String mySignClick = "clean_my_sign_click";//个人中心签到点击
    public static final String ymGdtClick = "clean_ym_gdt_click";//影音顶部广告位置点击
    public static final String myLoginClick = "clean_my_login_click"; //个人中心登录点击
    public static final String wifiAdsShow = "clean_wifi_ads_show";//首页wifi广告显示

    public static final String floatNoNews = "float_nonews";//首页悬浮窗无资讯显示

    //	新闻推送点击
    public static final String newsPushClick = "click_newspush";
    //	新闻推送基础曝光
    public static final String newsPushBaseExposure = "baseexposure_newspush";
    //	推送点击扫描中
    public static final String pushClickScanning = "pushclick_scanning";
    //	推送点击扫描结束
    public static final String pushCleanupExposure = "push_cleanupexposure";
    //	推送点击扫描返回退出
    public static final String pushReturnExitExposure = "pushreturn_exitexposure";
    //    自定义推送点击
    public static final String umengClickNewsPush = "umengclick_newspush";
    //    活跃点击
    public static final String activeExposure = "actice_exposure";
    //    退出点击
    public static final String exposureExit = "exposure_exit";

    /****悬浮窗点击*****/
    //手机内存，一点即加速
    public static final String floatClickMemoryAcceleration = "floatclick_memoryacceleration";
    //垃圾过多，点击清理
    public static final String floatClickMuchTrash = "floatclick_muchtrash";
    //    您的安装包『XX个』已经无用
    public static final String floatClickUselessInstallPackage = "floatclick_uselessinstallpackage";
    //    系统窗口(信息列表)
    public static final String windowInfo = "c_wndowinfm";

    //新版微信清理
    //新版微信清理-清理完成页第一家且屏广告展示,百度
    public static final String newWxFinishFeaturedFirstBaiduAd = "new_wxfinish_featuredfirst_baiduad";
    //新版微信清理-扫描页微信朋友圈缓存点击
    public static final String wxCleanCircleOfFriendsCacheClick = "clean_wxclean_circleoffriends_cache_click";
    //新版微信清理-扫描页微信公众号图片缓存点击
    public static final String wxCleanPublicNumberCacheClick = "clean_wxclean_publicnumber_cache_click";
    //新版微信清理-扫描页微信头像缓存点击
    public static final String wxCleanHeadPortraitCacheClick = "clean_wxclean_headportrait_cache_click";
    //新版微信清理-扫描页清理大师点击
    public static final String wxCleanClearMasterClick = "clean_wxclean_clearmaster_click";
    //新版微信清理-扫描页视频点击
    public static final String wxCleanVideoClick = "clean_wxclean_video_click";
    //新版微信清理-扫描页图片点击
    public static final String wxCleanPictureClick = "clean_wxclean_picture_click";
    //新版微信清理-扫描页表情点击
    public static final String wxCleanExpressionClick = "clean_wxclean_expression_click";
    //新版微信清理-扫描页语音点击
    public static final String wxCleanVoiceClick = "clean_wxclean_voice_click";
    //新版微信清理-扫描页文件点击
    public static final String wxCleanFilesClick = "clean_wxclean_files_click";
    //新版微信清理-扫描页小程序点击
    public static final String wxCleanSmallProgramClick = "clean_wxclean_smallprogram_click";
    //新版微信清理-手机加速点击
    public static final String wxCleanFinishSjAccelerateClick = "clean_wxclean_finish_sjaccelerate_click";
    //新版微信清理-（4个）其余功能入口点击
    public static final String wxCleanFinishSecondFunctionsClick = "clean_wxclean_finish_secondfunctions_click";
    //新版微信清理-视频加密点击
    public static final String wxCleanFinishThirdFunctionsClick = "clean_wxclean_finish_thirdfunctions_click";

    //新版视频清理
    //新版视频清理-自媒体短视频点击
    public static final String videoCleanShortVideoClick = "clean_videoclean_shortvideo_click";
    //新版视频清理-自媒体短视频本周点击
    public static final String shortVideoThisWeekCancelClick = "clean_videoclean_shortvideo_thisweek_cancelclick";
    //新版视频清理-自媒体短视频上周点击
    public static final String shortVideoLastWeekCancelClick = "clean_videoclean_shortvideo_lastweek_cancelclick";
    //新版视频清理-自媒体短视频上周往前点击
    public static final String shortVideoBeforeLastWeekCancelClick = "clean_videoclean_shortvideo_beforelastweek_cancelclick";
    //新版视频清理-自媒体短视频清理大师点击
    public static final String shortVideoClearMasterClick = "clean_videoclean_shortvideo_clearmaster_click";
    //新版视频清理-拍摄视频点击
    public static final String shootVideoClick = "clean_videoclean_shootvideo_click";
    //新版视频清理-下载视频点击
    public static final String downloadVideoClick = "clean_videoclean_downloadvideo_click";
    //    手机桌面图标点击
    public static final String mobileDesktopIconClick = "clean_mobiledesktop_icon_click";
    //    新闻页首页视频清理卡片点击
    public static final String newsHomepageVideoCleanClick = "clean_news_homepage_videoclean_click";
    //    新闻页视频清理一键清理点击
    public static final String newsVideoCleanOneKeyCleaningClick = "clean_news_videoclean_onekeycleaning_click";
    //    微信朋友圈列表删除按钮
    public static final String wxCleanCircleOfFriendsListDelete = "clean_wxclean_circleoffriendslist_delete";
    //    微信公众号图片列表删除按钮
    public static final String wxCleanPublicNumberListDelete = "clean_wxclean_publicnumberlist_delete";
    //    手机加速-清理完成页推荐广告展示
    public static final String jsFinishCommendAdShow = "jsclean_finish_commendadshow";
    //    手机加速-清理完成页资讯广告展示
    public static final String jsFinishNewsAdShow = "jsclean_finish_newsadshow";
    //    微信清理-清理完成页推荐广告展示
    public static final String wxFinishCommendAdShow = "wxclean_finish_commendadshow";
    //    微信清理-清理完成页资讯广告展示
    public static final String wxFinishNewsAdShow = "wxclean_finish_newsadshow";
    //    极速清理-清理完成页看看百度点击
    public static final String ljFinishStrollClick = "ljclean_finish_strollclick";
    //    手机加速-清理完成页看看百度点击
    public static final String jsFinishStrollClick = "jsclean_finish_strollclick";
    //    首页视频清理入口点击
    public static final String homepageVideoCleanClick = "homepage_videoclean_click";
    //    首页下拉点击
    public static final String homepagePullDown = "homepage_pulldown";
    //    极速清理-清理完成页资讯下拉刷新点击
    public static final String ljFinishNewsRefresh = "ljclean_finish_newsrefresh";
    //    手机加速-清理完成页下新闻刷新按钮点击
    public static final String jsFinishNewsRefresh = "jsclean_finish_newsrefresh";
    //    微信清理-清理完成页下新闻刷新按钮点击
    public static final String wxFinishNewsRefresh = "wxclean_finish_newsrefresh";
    //    极速清理-清理完成页资讯点击
    public static final String ljFinishNewsClick = "ljclean_finish_newsclick";
    //    手机加速-清理完成页下新闻点击
    public static final String jsFinishNewsClick = "jsclean_finish_newsclick";
    //    微信清理-清理完成页下新闻点击
    public static final String wxFinishNewsClick = "wxclean_finish_newsclick";
    //    新用户首页-首页垃圾清理入口点击
    public static final String newUserSyLjCleanClick = "newuser_syljclean_click";
    //    新用户首页-首页手机加速入口点击
    public static final String newUserSyJsCleanClick = "newuser_syjsclean_click";
    //    新用户首页-首页微信清理入口点击
    public static final String newUserSyWxCleanClick = "newuser_sywxclean_click";
    //    新用户首页-垃圾清理启动页点击
    public static final String newUserLjCleanClick = "newuser_ljclean_click";
    //    手机加速清理完成页中部GDT广告序列展示
    public static final String jsFinishGdtAdShow = "jsclean_finish_gdtad_show";
    //    手机加速清理完成页中部GDT广告序列点击
    public static final String jsFinishGdtAdClick = "jsclean_finish_gdtad_click";
    //    节能清理-节能清理页连续点击
    public static final String jsContinuousClick = "jsclean_continuous_click";

    //某一个广告位的请求总数
    public static final String baiduAdRequestNumber = "baiduad_request_number";
    //某一个广告位请求成功的数量
    public static final String baiduAdRequestSuccessNumber = "baiduad_requestsuccess_number";
    //某一个广告位请求失败的数量
    public static final String baiduAdRequestFailNumber = "baiduad_requestfail_number";
    //    手机加速-清理完成页第一家且屏广告展示,百度
    public static final String newJsFinishFeaturedFirstBaiduAd = "new_jsfinish_featuredfirst_baiduad";

    /**
     * This is the third featuredfirst_baiduad variant. The wx and js ones sit above, and this one
     * differs only in the ql segment, so each finish page must send its own variant to be counted
     * separately.
     */
    public static final String newQlFinishFeaturedFirstBaiduAd = "new_qlfinish_featuredfirst_baiduad";

    /**
     * c_switchfol keeps the short c_ style of the early ids although it is declared among the long
     * clean_ ids. The style has no effect on how onEvent sends it.
     */
    public static final String switchFolder = "c_switchfol";


    //    极速清理-二级页扫描缓存垃圾点击
    public static final String ljCleanTwoLevelPageScanningCacheGarbageClick = "clean_ljclean_twolevelpagescanning_cachegarbage_click";
    //    微信清理完成页第一家搜狐广告展示
    public static final String wxCleanFinishFeaturedFirstSohuAdShow = "clean_wxclean_finish_featuredfirst_sohuad_show";
    //    微信清理完成页第一家搜狐广告点击
    public static final String wxCleanFinishFeaturedFirstSohuAdClick = "clean_wxclean_finish_featuredfirst_sohuad_click";
    //从PushToPass进来页面返回
    public static final String pushToPassReturnClick = "clean_pushtopass_return_click";
    //手机加速入口曝光
    public static final String wxCleanFinishSjAccelerateShow = "clean_wxclean_finish_sjaccelerate_show";
    //节能清理入口曝光
    public static final String wxCleanFinishJsCleanShow = "clean_wxclean_finish_jsclean_show";
    //(4个）其余功能入口曝光
    public static final String wxCleanFinishSecondFunctionsShow = "clean_wxclean_finish_secondfunctions_show";
    //	视频加密曝光
    public static final String wxCleanFinishThirdFunctionsShow = "clean_wxclean_finish_thirdfunctions_show";
    //	极速清理-通知推送手机内存一键加速已接收点击
    public static final String notificationPushMemoryAccelerationReceivedClick = "clean_notificationpush_memoryacceleration_receivedclick";
    //	新闻页首页头条新闻点击
    public static final String newsHomepageHotNewsClick = "clean_news_homepage_hotnews_click";
    //	微信清理-视频导出点击
    public static final String wxCleanVideoExportClick = "clean_wxclean_videoexport_click";
    //	微信清理-图片导出点击
    public static final String wxCleanPictureExportClick = "clean_wxclean_pictureexport_click";
    //    新闻页首页悬浮窗点击
    public static final String newsHomepageNoticeboardCleanClick = "clean_news_homepage_noticeboardclean_click";
    //   首页悬浮窗点击
    public static final String homepageNoticeboardCleanClick = "clean_homepage_noticeboardclean_click";
    //    首页悬浮窗未开启服务出现后悬浮窗英文提示条曝光
    public static final String noticeboardCleanUnopenedServicePushShow = "clean_noticeboardclean_unopenedservice_push_show";
    //    首页悬浮窗未开启服务出现后悬浮窗英文提示条点击
    public static final String noticeboardCleanUnopenedServicePushClick = "clean_noticeboardclean_unopenedservice_push_click";
    //    首页圆形悬浮窗点击
    public static final String noticeboardCleanPermanentNoticeboardClick = "clean_noticeboardclean_permanentnoticeboard_click";
    //    首页悬浮窗启动页清理点击
    public static final String noticeboardCleanBootPageCleanupClick = "clean_noticeboardclean_bootpage_cleanup_click";
    //    首页悬浮窗新用户启动页清理点击
    public static final String noticeboardCleanBootPageNewUserCleanupClick = "clean_noticeboardclean_bootpage_newuser_cleanup_click";
    //    首页悬浮窗0级总体条(卡通)没拖动确认进入首页曝光
    public static final String noticeboardCleanZeroStripHomepageShow = "clean_noticeboardclean_zerostrip_homepage_show";
    //    首页悬浮窗没有0级总体条进入首页展示
    public static final String noticeboardCleanHomepageShow = "clean_noticeboardclean_homepage_show";
    //    首页悬浮窗清理按钮点击
    public static final String noticeboardCleanHomepageCleanupClick = "clean_noticeboardclean_homepage_cleanup_click";
    //     首页悬浮窗无网络清理点击
    public static final String noticeboardCleanHomepageCleanupNoNetClick = "clean_noticeboardclean_homepage_cleanupnonet_click";
    //     首页悬浮窗-清理完成页中部CP广告序列展示
    public static final String noticeboardCleanFinishCommendAdShow = "clean_noticeboardclean_finish_commendadshow";
    //     首页悬浮窗-清理完成页中部CP广告序列点击
    public static final String noticeboardCleanFinishCommendAdClick = "clean_noticeboardclean_finish_commendadclick";
    //     新用户首页悬浮窗-清理完成页中部CP广告序列展示
    public static final String noticeboardCleanFinishNewUserCommendAdShow = "clean_noticeboardclean_finish_newuser_commendadshow";
    //微信清理-扫描微信头像列表删除点击
    public static final String wxCleanHeadPortraitListDelete = "clean_wxclean_headportraitlist_delete";
    //微信清理-扫描视频列表删除点击
    public static final String wxCleanDepthCleanVideoListDelete = "clean_wxclean_depthclean_videolist_delete";
    //    微信清理-扫描图片列表删除点击
    public static final String wxCleanDepthCleanPictureListDelete = "clean_wxclean_depthclean_picturelist_delete";
    //    微信清理-扫描语音列表删除点击
    public static final String wxCleanDepthCleanVoiceListDelete = "clean_wxclean_depthclean_voicelist_delete";
    //    微信清理-扫描表情列表删除点击
    public static final String wxCleanDepthCleanExpressionListDelete = "clean_wxclean_depthclean_expressionlist_delete";
    //    微信清理-扫描文件列表删除点击
    public static final String wxCleanDepthCleanFilesListDelete = "clean_wxclean_depthclean_fileslist_delete";
    //    微信清理-扫描小程序列表删除点击
    public static final String wxCleanDepthCleanSmallProgramListDelete = "clean_wxclean_depthclean_smallprogramlist_delete";
    //    视频清理-视频列表删除点击
    public static final String videoCleanShortVideoListDelete = "clean_videoclean_shortvideo_list_delete";
    //    视频清理-拍摄视频列表删除点击
    public static final String videoCleanShootVideoListDelete = "clean_videoclean_shootvideo_list_delete";
    //    视频清理-下载视频列表删除点击
    public static final String videoCleanDownloadVideoListDelete = "clean_videoclean_downloadvideo_list_delete";
    //    X号删除弹窗-不在提醒选择选中
    public static final String deleteWindowNoLongerReminding = "clean_deletewindow_nolongerreminding_selected";
    //    首页垃圾清理入口点击
    public static final String homepageLjCleanClick = "clean_homepage_ljclean_click";
    //    极速清理-扫描动画中停止扫描点击
    public static final String ljCleanStopScanningClick = "clean_ljclean_stopscanning_click";
    //    极速清理-清理完成页完成按钮点击
    public static final String ljCleanFinishButtonClick = "clean_ljclean_finishbutton_click";
    //    极速清理-清理按钮点击
    public static final String ljCleanCleaningButtonClick = "clean_ljclean_cleaningbutton_click";
    //    首页应用管理入口点击
    public static final String homepageSoftwareManagementClick = "clean_homepage_softwaremanagement_click";
    //    应用管理已安装包点击
    public static final String softwareManagementInstallationPackageClick = "clean_softwaremanagement_installationpackage_click";
    //   微信清理完成页广告点击X
    public static final String wxCleanFinishAdCloseClick = "clean_wxclean_finish_adclose_click";
    //   设置白名单点击
    public static final String setupWhitelistClick = "clean_setup_whitelist_click";
    //  资讯页设置白名单点击
    public static final String newsSetupWhitelistClick = "clean_news_setup_whitelist_click";
    //   首页顶部广告点击
    public static final String homepageTopAdClick = "clean_homepage_topad_click";
    //   首页顶部广告曝光
    public static final String homepageTopAdShow = "clean_homepage_topad_show";
    //   普通页面顶部应用管理入口点击
    public static final String commonSoftwareManagementClick = "clean_common_softwaremanagement_click";
    //   视频清理短视频大小为0B展示
    public static final String videoCleanShortVideoZeroBShow = "clean_videoclean_shortvideo_zeroB_show";
    //   微信清理首页深度清理卡片点击
    public static final String wxCleanDepthCleanClick = "clean_wxclean_depthclean_click";
    //   极速清理详情页垃圾列表缓存垃圾点击
    public static final String ljCleanDetailsOfGarbageCacheGarbageClick = "clean_ljclean_detailsofgarbage_cachegarbage_click";
    //确认更新弹框
    public static final String okayUpdate = "c_okayupdate";
    //    手机加速前台推送
    public static final String jsCleanInformSend = "clean_jsclean_inform_send";
    //    手机加速前台接收通知
    public static final String jsCleanInformReceive = "clean_jsclean_inform_receive";
    //    通知栏点击
    public static final String jsCleanInformClick = "clean_jsclean_inform_click";
    //    微信清理前台推送
    public static final String wxCleanInformSend = "clean_wxclean_inform_send";
    //    微信清理前台接收通知
    public static final String wxCleanInformReceive = "clean_wxclean_inform_receive";
    //    通知栏点击
    public static final String wxCleanInformClick = "clean_wxclean_inform_click";
    //    极速清理-清理完成页第一家且屏广告请求
    public static final String ljCleanFinishFeaturedFirstBdAdRequest = "clean_ljclean_finish_featuredfirstbdad_request";
    //    极速清理-清理完成页第一屏百度广告回调成功
    public static final String ljCleanFinishFeaturedFirstBdAdCallbackSuccess = "clean_ljclean_finish_featuredfirstbdad_callbacksucces";
    //    极速清理-清理完成页第一屏百度广告回调失败
    public static final String ljCleanFinishFeaturedFirstBdAdCallbackFailure = "clean_ljclean_finish_featuredfirstbdad_callbackfailure";
    //    手机加速-清理完成页第一家且屏广告请求
    public static final String jsCleanFinishFeaturedFirstBdAdRequest = "clean_jsclean_finish_featuredfirstbdad_request";
    //    手机加速-清理完成页第一家且屏百度广告回调成功
    public static final String jsCleanFinishFeaturedFirstBdAdCallbackSuccess = "clean_jsclean_finish_featuredfirstbdad_callbacksucces";
    //    手机加速-清理完成页第一屏百度广告回调失败
    public static final String jsCleanFinishFeaturedFirstBdAdCallbackFailure = "clean_jsclean_finish_featuredfirstbdad_callbackfailure";
    //    悬浮窗节能清理完成页第一家且屏广告展示
    public static final String suspensionWindowJsCleanFinishFirstAdShow = "clean_suspensionwindow_jscleanfinish_firstad_show";
    //    悬浮窗极速清理完成页第一家且屏广告展示
    public static final String suspensionWindowLjCleanFinishFirstAdShow = "clean_suspensionwindow_ljcleanfinish_firstad_show";
    //    通知栏极速清理完成页第一家且屏广告展示
    public static final String informLjCleanFirstAdShow = "clean_inform_ljclean_firstad_show";
    //    通知栏手机加速清理完成页第一家且屏广告展示
    public static final String informJsCleanFirstAdShow = "clean_inform_jsclean_firstad_show";
    //    资讯页极速清理首次清理无网络
    public static final String newsLjCleanFirstCleanNoNet = "clean_news_ljclean_firstclean_nonet";
    //    资讯页手机加速首次清理无网络
    public static final String newsJsCleanFirstCleanNoNet = "clean_news_jsclean_firstclean_nonet";
    //    从微信清理深度清理点击一键清理点击
    public static final String wxCleanDepthReturnOneKeyCleaningClick = "clean_wxclean_depth_return_onekeycleaning_click";
    //    微信清理主界面深度清理之后回退一键清理点击
    public static final String wxCleanDepthDeleteReturnOneKeyCleaningClick = "clean_wxclean_depthdelete_return_onekeycleaning_click";
    //    清理完成页删除后回退一键清理点击
    public static final String wxCleanCleanupDeleteReturnOneKeyCleaningClick = "clean_wxclean_cleanup_delete_return_onekeycleaning_click";
    //    极速清理完成页X点击
    public static final String ljCleanFinishClose = "clean_ljclean_finish_close";
    //    手机加速清理完成页X点击
    public static final String jsCleanFinishClose = "clean_jsclean_finish_close";
    //新用户垃圾清理通知显示出现
    public static final String newUserNoticeCleanShow = "clean_newuser_notice_clean_show";
    //新用户垃圾清理通知显示点击
    public static final String newUserNoticeCleanClick = "clean_newuser_notice_clean_click";
    //微信清理通知显示
    public static final String noticeWxCleanShow = "clean_notice_wxclean_show";
    //    悬浮窗-清理完成页中部CP广告新用户序列点击
    public static final String noticeboardCleanFinishNewUserCommendAdClick = "clean_noticeboardclean_finish_newuser_commendadclick";
    //    悬浮窗-清理完成页中部GDT广告点击
    public static final String noticeboardCleanFinishGdtAdClick = "clean_noticeboardclean_finish_gdtad_click";
    //    悬浮窗-清理完成页中部GDT广告展示
    public static final String noticeboardCleanFinishGdtAdShow = "clean_noticeboardclean_finish_gdtad_show";
    //    悬浮窗-清理完成页资讯刷新点击
    public static final String noticeboardCleanFinishNewsRefresh = "clean_noticeboardclean_finish_newsrefresh";
    //    极速清理首页无网络弹窗出现概率
    public static final String ljCleanNoNetworkShow = "clean_ljclean_nonetwork_show";
    //    极速清理完成页出现概率
    public static final String ljCleanFinishShow = "clean_ljclean_finish_show";
    //    手机加速无网络弹窗出现概率
    public static final String jsCleanNoNetworkShow = "clean_jsclean_nonetwork_show";
    //    手机加速清理完成页出现概率
    public static final String jsCleanFinishShow = "clean_jsclean_finish_show";
    //    微信清理首页无网络弹窗点击
    public static final String wxCleanNoNetworkClick = "clean_wxclean_nonetwork_click";
    //    微信清理完成页出现概率
    public static final String wxCleanFinishShow = "clean_wxclean_finish_show";
    //    悬浮窗清理完成页出现概率
    public static final String noticeboardCleanFinishShow = "clean_noticeboardclean_finish_show";
    //    极速清理完成页第一家且屏广告点击
    public static final String ljCleanFinishFeaturedFirstClick = "clean_ljclean_finish_featuredfirst_click";
    //    手机加速清理完成页第一家且屏广告点击
    public static final String jsCleanFinishFeaturedFirstClick = "clean_jsclean_finish_featuredfirst_click";
    //    微信清理完成页第一家且屏广告点击
    public static final String wxCleanFinishFeaturedFirstClick = "clean_wxclean_finish_featuredfirst_click";
    //    极速清理完成页新用户第一家且屏广告点击
    public static final String ljCleanFinishNewUserFeaturedFirstClick = "clean_ljclean_finish_newuser_featuredfirst_click";
    //    手机加速清理完成页新用户第一家且屏广告点击
    public static final String jsCleanFinishNewUserFeaturedFirstClick = "clean_jsclean_finish_newuser_featuredfirst_click";
    //    微信清理完成页新用户第一家且屏广告点击
    public static final String wxCleanFinishNewUserFeaturedFirstClick = "clean_wxclean_finish_newuser_featuredfirst_click";
    //    资讯页极速清理推送(1小时)
    public static final String newsLjClean1HoursInformSend = "clean_news_ljclean_1hours_inform_send";
    //    资讯页极速清理接收(1小时)
    public static final String newsLjClean1HoursInformReceive = "clean_news_ljclean_1hours_inform_receive";
    //    资讯页极速清理点击(1小时)
    public static final String newsLjClean1HoursInformClick = "clean_news_ljclean_1hours_inform_click";
    //    资讯页极速清理推送(24小时)
    public static final String newsLjClean24HoursInformSend = "clean_news_ljclean_24hours_inform_send";
    //    资讯页极速清理接收(24小时)
    public static final String newsLjClean24HoursInformReceive = "clean_news_ljclean_24hours_inform_receive";
    //    资讯页极速清理点击(24小时)
    public static final String newsLjClean24HoursInformClick = "clean_news_ljclean_24hours_inform_click";
    //    老用户极速清理推送
    public static final String oldUserLjCleanInformSend = "clean_olduser_ljclean_inform_send";
    //    老用户极速清理接收
    public static final String oldUserLjCleanInformReceive = "clean_olduser_ljclean_inform_receive";
    //    老用户极速清理点击
    public static final String oldUserLjCleanInformClick = "clean_olduser_ljclean_inform_click";
    /**
     * None of the methods below reference these constants; each method takes the id or page name
     * from its caller. An id is reported only where some caller passes it to onEvent.
     */
    public static final String outOkay = "c_outoky";
    //    微信清理通知点击
    public static final String noticeWxCleanClick = "clean_notice_wxclean_click";
    //    悬浮窗点击返回首页
    public static final String floatClickReturnHomepage = "clean_floatclick_return_homepage";
    //    通知点击返回首页
    public static final String noticeClickReturnHomepage = "clean_noticeclick_return_homepage";
    //    弹窗微信清理推送
    public static final String popupWxCleanSend = "clean_popup_wxclean_send";
    //    弹窗微信清理显示
    public static final String popupWxCleanShow = "clean_popup_wxclean_show";
    //    规则设置极速清理气泡开关用户操作
    public static final String setupCloseLjBubbleSend = "clean_setup_close_ljbubble_send";
    //    规则设置极速清理气泡开关用户操作
    public static final String setupCloseLjBubbleClick = "clean_setup_close_ljbubble_click";
    //    规则设置手机加速气泡开关用户操作
    public static final String setupCloseJsBubbleSend = "clean_setup_close_jsbubble_send";
    //    规则设置手机加速气泡开关用户操作
    public static final String setupCloseJsBubbleClick = "clean_setup_close_jsbubble_click";
    //    资讯详情页跳转其他链接
    public static final String newsDetailToOtherUrl = "clean_news_detail_to_other_url";
    //    微信清理零级扫描结束页出现概率
    public static final String wxCleanZeroLjFinishShow = "clean_wxclean_zerolj_finish_show";
    //    微信清理无网络页出现概率
    public static final String wxCleanNoNetworkShow = "clean_wxclean_nonetwork_show";
    //    微信清理无网络页深度清理点击
    public static final String wxCleanNoNetworkShowDepthCleanClick = "clean_wxclean_nonetwork_show_depthclean_click";
    //    悬浮窗清理无网络页出现概率
    public static final String noticeboardCleanNoNetworkShow = "clean_noticeboardclean_nonetwork_show";
    //    悬浮窗清理零级扫描结束页出现概率
    public static final String noticeboardCleanZeroLjFinishShow = "clean_noticeboardclean_zerolj_finish_show";
    //    悬浮窗清理无网络页视频清理点击
    public static final String noticeboardCleanNoNetworkShowVideoCleanClick = "clean_noticeboardclean_nonetwork_show_videoclean_click";
    //    微信清理零级扫描卡通页面
    public static final String wxCleanZeroShow = "clean_wxclean_zero_show";
    /**
     * Zero-cartoon click-back ids exist for the wx and noticeboard flows, the same two flows that
     * have zerolj_finish_show ids above.
     */
    public static final String wxCleanZeroCartoonClickBack = "clean_wxclean_zerocartoon_clickback";
    public static final String noticeboardCleanZeroCartoonClickBack = "clean_noticeboardclean_zerocartoon_clickback";
    public static final String firstInstallationNoNetworkShow = "clean_firstinstallation_nonetwork_show";
    public static final String uninstallEnterSystemPage = "clean_uninstall_enterthe_systempage";
    public static final String stopScan = "c_stopscan";//精灵扫描页点击暂停
    public static final String cleanEntry = "c_clean";//精灵清理扫描结束后点击清理
    public static final String completeEntry = "c_complete";//精灵点击完成清理后点击完成
    public static final String garbageEntry = "c_garbage";//精灵点击空悬浮球
    public static final String speedEntry = "c_speed";//精灵点击悬浮窗外圈
    public static final String scrollEntry = "c_scrooll";//精灵点击小红点
    public static final String appPage = "c_apppage";//精灵点击应用管理

    public static final String hotPage = "c_hotpage";//精灵点击探索更多
    public static final String speedButton = "c_speedbutton";//速度先生充电加速（加速完成）
    public static final String speedReturn = "c_speedreturn";//速度先生全部加速（返回）
    public static final String cleanClick = "c_cleanclick";//精灵音频清理组卸载点击

    public static final String searchClear = "s_clear";  //清理精灵搜索清除
    public static final String searchWords01 = "s_words01"; //清理精灵搜索首选
    public static final String searchWords02 = "s_words02"; //清理精灵搜索备选
    /**
     * s_words01 to s_words03 are three distinct values with a two-digit suffix. s_nodataall is
     * separate from s_words03 even though both carry the same note, so they are counted apart.
     */
    public static final String searchWords03 = "s_words03"; //清理精灵搜索组卸载点击
    public static final String searchMore = "s_more"; //清理精灵搜索更多
    public static final String searchNoDataAll = "s_nodataall";//清理精灵搜索组卸载点击

    /**
     * Mixed case is kept as written: onEvent trims but never changes case. Click_Hot0 and the
     * upper-case CLEAN_ ids earlier are sent in exactly that case and are not the same id as a
     * lower-case spelling.
     */
    public static final String clickHot0 = "Click_Hot0";

    /**
     * c_video and vdio_camera use different prefixes. The vdio_ spelling matches videoDownloadWarn
     * at the top, so a vdio_ filter groups those two.
     */
    public static final String videoEntry = "c_video";
    public static final String videoCamera = "vdio_camera";


    /**
     * 页面停留时长统计
     *
     * @param mContext
     * @param pageName
     */
    public static void onResume(Context mContext, String pageName) {
        // The page start goes first, then the session resume, mirroring onPause, which ends the
        // page before pausing. The pageName given here must be passed again to onPause so that the
        // start and end refer to the same page.
        MobclickAgent.onPageStart(pageName); //统计页面
        // The session call takes only the context and no page name. Page tracking and session
        // tracking are separate agent calls that this method simply makes together.
        MobclickAgent.onResume(mContext);
    }

    /**
     * This is the counterpart to onResume: it ends the named page, then pauses the session.
     * Passing a different pageName than the one onResume received would end a page that was never
     * started under that name.
     */
    public static void onPause(Context mContext, String pageName) {
        // The page end is reported before the session pause, which is the reverse of the order in
        // onResume. The page's span therefore closes while the session is still active.
        MobclickAgent.onPageEnd(pageName); //统计页面
        MobclickAgent.onPause(mContext);
    }

    /**
     * Logs the raw id, then sends it trimmed. For example, " c_clean " appears in the log with its
     * spaces but is reported as "c_clean". A null id is logged as the text null, then fails with
     * NullPointerException at trim before anything is sent.
     */
    public static void onEvent(Context context, String id) {
        Logger.i(Logger.TAG, "umeng", "UMengAgent---onEvent --友盟上报-- " + id);
        // trim removes only leading and trailing characters up to and including the space
        // character, such as tabs and newlines. Inner spaces stay, so "a b" is sent as "a b".
        MobclickAgent.onEvent(context, id.trim());
    }

    /**
     * Forwards the message as-is: unlike onEvent it neither logs nor trims, so whitespace in the
     * text reaches the agent unchanged.
     */
    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    /**
     * 错误统计
     *
     * @param context
     * @param throwable
     */
    public static void reportError(Context context, Throwable throwable) {
        // This overload passes the Throwable itself rather than a message string, and like the
        // String version it adds no logging of its own.
        MobclickAgent.reportError(context, throwable);
    }

    /**
     * fragment
     *
     * @param pageName
     */
    public static void onPageStart(String pageName) {
        // Starts only the page span, without the session resume that onResume adds. It suits views
        // whose host already calls onResume and onPause.
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * Must be paired with an earlier onPageStart using the same pageName. Like onPageStart, it
     * leaves session pause to onPause.
     */
    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }


}
