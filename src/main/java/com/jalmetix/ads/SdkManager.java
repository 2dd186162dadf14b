/*
 * Holds the ad SDK's shared settings in one lazily created object: server base addresses and
 * relative endpoint paths, storage directories, key names, status-code strings, timing values,
 * user-facing text and resource names, plus a few public mutable lists and counters. Every field
 * except the static instance is an instance field with an inline initializer, so all of them take
 * their values when getInstance() first builds the object. The class declares no method that
 * changes a field afterwards. Its public fields are the members other code can reach directly, and
 * because every holder of the instance sees the same object, a list or index one caller assigns is
 * what every other caller then reads.
 */
package com.jalmetix.ads;

import java.io.File;
import java.util.List;

/**
 * Apart from getInstance(), every member is a field whose initializer runs in declaration order
 * when the object is built. backupUrl reads a system property and the two directory paths read
 * File.separator; every other field takes a literal, null, or the result of constant arithmetic.
 */
public final class SdkManager {

	/**
	 * Public, mutable and raw-typed, so any caller can replace the list or add elements of any
	 * type, and since the object is shared through getInstance(), a change made by one caller is
	 * seen by all others. It starts as null, so a reader has to handle null until some code
	 * assigns a list.
	 */
	public List items = null;
	/**
	 * Follows the same rules as items: null until assigned, no element type enforced, and visible
	 * to every holder of the instance.
	 */
	public List subItems = null;
	/**
	 * Starts at 0, and no code in this class ties it to the size of items or subItems; a caller
	 * that uses it together with those lists keeps the two in step itself.
	 */
	public int count = 0;
	/** Push ads of the last push reply (PushManager), looked up by their ad key. */
	public List menuItems = null;
	/** Images and starting index handed to the big-image viewer (JZADPushBigimgActivity). */
	public List imageList = null;
	/**
	 * Starts at 0, which refers to a real entry only once imageList holds at least one element.
	 * Nothing here checks the index against the list size: an index of 2 is valid only while
	 * imageList has three or more entries.
	 */
	public int imageIndex = 0;
	/** adclicktype values: 1 detail page, 2 big image, 3 browser, 5 and 6 subject list. */
	public final String ADCLICKTYPE1 = "1";
	/**
	 * These click-type constants are final but not static, so they can be read only through an
	 * instance, such as the one getInstance() returns. They are Strings, not ints, so matching an
	 * incoming value takes equals(); the int 1 and the String "1" never compare equal.
	 */
	public final String ADCLICKTYPE2 = "2";
	public final String ADCLICKTYPE3 = "3";
	public final String ADCLICKTYPE5 = "5";
	/**
	 * The values jump from 3 to 5, so no constant here names a click type of 4.
	 */
	public final String ADCLICKTYPE6 = "6";

	/**
	 * Of the nine boolean switches from here down, seven (debug, test, log, cache, sandbox,
	 * offline and tracking-off) start false, and adsEnabled and pushEnabled start true. No method
	 * in this class changes any of them.
	 */
	private boolean debugMode = false;
	private boolean testMode = false;
	private boolean logEnabled = false;
	private boolean cacheEnabled = false;
	private boolean sandbox = false;
	private boolean offline = false;
	private boolean trackingDisabled = false;
	private boolean adsEnabled = true;
	private boolean pushEnabled = true;
	/**
	 * Holds the scheme name without "://". The two base addresses below write their scheme out
	 * literally rather than being built from this field.
	 */
	private String protocol = "http";
	// 业务服务地址
	private String serviceUrl = "http://service.adhost.example/";
	private String backupUrl = "http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/";
	// 业务app版本号
	private String appVersionTag = "appshop_V4.1.3R20131025";
	// google 地理编码服务地址
	private String geocodeUrl = "http://maps.google.cn/maps/api/geocode/json";
	/**
	 * From here on, the endpoint paths carry no scheme, no host and no leading slash. They form a
	 * full request address only when joined to a base that ends in '/', as serviceUrl and
	 * backupUrl both do.
	 */
	private String upgradeUrl = "adservice/normal/jzappstore/upgrade/getLastVersion.do";

	/**
	 * The click and show report paths differ only in their last segment, clickRpt.do against
	 * showRpt.do, so a one-word slip here sends one kind of report to the other endpoint.
	 */
	private String clickReportUrl = "adservice/normal/rpt/clickRpt.do";

	private String showReportUrl = "adservice/normal/rpt/showRpt.do";
	// 终端机信息上传
	private String termReportUrl = "adservice/normal/rpt/termoptRpt2.do";
	// 获取条目信息
	private String menuListUrl = "adservice/normal/appstore2/menu/getContainCateNewPicMenuListNew.do";
	// 获取广告列表
	private String adListUrl = "adservice/normal/appstore2/ads/getAdListByMenuNew.do";
	// 获取广告详情
	private String adDetailUrl = "adservice/normal/appstore2/ads/getAdDetail.do";

	private String commentListUrl = "adservice/normal/appstore2/ads/comment/getAdCommentList.do";

	private String addCommentUrl = "adservice/normal/appstore2/ads/comment/addAdComment.do";

	/**
	 * Unlike the other endpoint paths, this one does not start with adservice/, so it resolves to
	 * a different directory under whatever base address it is joined to.
	 */
	private String shareUrl = "share2/addShare.do";
	// 收藏列表
	private String stowListUrl = "adservice/normal/appstore2/ads/getAdStowList.do";
	// 收藏操作
	private String stowOperateUrl = "adservice/normal/appstore2/ads/adStowOperate.do";
	// 意见反馈
	private String feedbackUrl = "adservice/normal/appstore2/feedback/addFeedback.do";
	// 默认关键字
	private String defaultKeysUrl = "adservice/normal/appstore2/adsearchkey/getDefaultKeys.do";
	// 搜索
	private String searchAdsUrl = "adservice/normal/appstore2/ads/searchAds.do";

	private String cateMenusUrl = "adservice/normal/appstore2/menu/getCateMenus.do";

	/**
	 * This path and menuCategoriesAltUrl hold exactly the same text, so a request built from
	 * either field reaches the same endpoint. They are still separate fields, and editing one does
	 * not change the other.
	 */
	private String menuCategoriesUrl = "adservice/normal/appstore2/adcate/getMenuAdCategories.do";

	private String menuCategoriesAltUrl = "adservice/normal/appstore2/adcate/getMenuAdCategories.do";

	private String cateAdListUrl = "adservice/normal/appstore2/ads/getCateAdList.do";

	private String subjectAdListUrl = "adservice/normal/appstore2/ads/getAdListBySubject.do";

	private String interestGroupsUrl = "adservice/normal/appstore2/interestgroup/getInterestGroups.do";

	private String interestCategoriesUrl = "adservice/normal/appstore2/interestgroup/getInterestCategories.do";

	private String interestCategoryAdsUrl = "adservice/normal/appstore2/interestgroup/getInterestCategoryAds.do";
	// 推送规则
	private String pushRuleUrl = "adservice/normal/push/rule/new/getPushRule.do";
	// 推送广告
	private String pushAdsUrl = "adservice/normal/push/ads/new/getPushAds.do";
	// 心跳
	private String heartUrl = "adservice/normal/push/alive/sendHeart.do";
	// banner
	private String bannerAdsUrl = "adservice/normal/appstore2/ads/getAdsForBannerNew.do";

	/**
	 * This is the last of the relative endpoint paths. The downloadsDir and imagesDir fields that
	 * follow are assembled from File.separator; on a system whose separator is '/', they read
	 * "/jz/jzSDK/downloads/" and "/jz/jzSDK/images/". Both start and end with a separator, so a
	 * file name can be appended directly without adding one.
	 */
	private String recommendUrl = "adservice/normal/appstore2/recommended/getRecommendAd.do";

	// 下载路径
	public final String downloadsDir = File.separator + "jz" + File.separator + "jzSDK" + File.separator + "downloads"
			+ File.separator;
	// 下载图片的路径
	public final String imagesDir = File.separator + "jz" + File.separator + "jzSDK" + File.separator + "images"
			+ File.separator;
	// SDK业务日志文件名
	private String logWriteFile = "logwrite.txt";
	// SDK访问日志文件名
	private String logAccessFile = "logaccess.txt";

	// 用户登陆标签
	private String userLoginTag = "jzad_30_userLogin";
	// 用户打开标签
	private String userOpenTag = "jzad_30_userOpen";
	/**
	 * The user tags around here share the jzad_30_ prefix used by the resource names further down.
	 * They are plain String values, so nothing links them to an actual resource or key at compile
	 * time.
	 */
	private String userAppTag = "jzad_30_userAPP";
	// 用户添加评论标签
	private String userCommentTag = "jzad_30_userComment";
	private String logWatchTimeTag = "jzad_30_logWatchTime";
	// 下载Action
	private String downloadAction = "com.jalmetix.jzadSDK.action.DOWNLOAD";
	private int retryLimit = 3;
	private int maxItems = 21;

	// 下载推送广告结束action
	private String downPushEndAction = "com.jalmetix.jzadSDK.action.DOWNPUSHEND";

	/**
	 * The Strings from here through lastTimeKey end in Key and hold short identifiers rather than
	 * data. All of them are distinct, so no two of these fields can name the same entry by
	 * accident.
	 */
	private String shortcutVersionKey = "shortcut_version";
	private String channelIdKey = "channelid";
	private String appIdKey = "appid";
	private String mKey = "m";
	private String usernameKey = "username";
	private String tidKey = "tid";
	private String osSdkKey = "osvsdk";
	private String packageNameKey = "thisAppPackageName";
	private String versionNameKey = "thisAppVersion";
	private String versionCodeKey = "thisAppCode";
	private String userIsSentKey = "USER_ISSEND";
	private String splashTimeKey = "splash_time";
	private String feedbackSuggHintKey = "feedback_sugghint";
	private String feedbackLinkHintKey = "feedback_linkhint";
	private String feedbackRemarkKey = "feedback_remark";
	private String commentButtonTextKey = "comment_button_text";
	private String isGetDfKeysKey = "isGetDFkeys";
	private String isHaveKey = "isHave";
	private String firstViewDataSizeKey = "firstview_datasize";
	private String firstViewPageSizeKey = "firstview_pagesize";
	private String downNumsKey = "spf_downnums";
	private String isAlarmSentKey = "isAlarmSend";
	private String lastProcStartTimeKey = "lastprocstarttime";
	private String splashUrlKey = "splash_url";
	private String splashUrl2Key = "splash_url2";
	private String lastTimeKey = "spf_lastTime";
	/**
	 * Durations are kept in milliseconds as long. The multiplications run in int arithmetic and
	 * are then widened, which is exact here because the largest, 15 * 60 * 1000 on the next field,
	 * comes to 900000, far below the int limit. shortDelayMs itself is 2000.
	 */
	private long shortDelayMs = 2 * 1000;
	// 15分钟
	private long longDelayMs = 15 * 60 * 1000;
	/**
	 * pollIntervalMs, retryDelayMs and connectTimeoutMs are each 10 * 1000 = 10000 ms. They are
	 * separate fields, so changing one leaves the other two at ten seconds.
	 */
	private long pollIntervalMs = 10 * 1000;
	private long retryDelayMs = 10 * 1000;
	private long connectTimeoutMs = 10 * 1000;

	/**
	 * Status codes are kept as Strings, so a comparison with an incoming code needs equals().
	 * code100 is the text "100", not the number 100, so a reply carrying "0100" would not match
	 * it.
	 */
	private String code100 = "100";
	private String code200 = "200";
	private String code300 = "300";
	private String code101001 = "101001";
	private String code101002 = "101002";
	private String code101003 = "101003";
	private String code201001 = "201001";
	private String code0 = "0";
	private String code1 = "1";
	private String code2 = "2";
	/**
	 * Many values in these blocks repeat under other names. "1010" appears as code1010,
	 * code1010Alt and code1010Alt2, and "1212" and "1314" repeat the same way. Java interns equal
	 * string literals, so as initialized, each group of fields refers to one String object, and
	 * its members are interchangeable for both equals() and ==.
	 */
	private String code1010 = "1010";
	private String code1212 = "1212";
	private String code1314 = "1314";

	/**
	 * This block pairs a code with its doubled form: 5 with 55, 6 with 66, 7 with 77 and 8 with
	 * 88, then 10 with 1010 and 13 with 1313. The two codes in a pair are different strings and
	 * never equal each other.
	 */
	private String code5 = "5";
	private String code55 = "55";
	private String code6 = "6";
	private String code66 = "66";
	private String code7 = "7";
	private String code77 = "77";
	private String code8 = "8";
	private String code88 = "88";
	private String code10 = "10";
	private String code1010Alt = "1010";
	private String code13 = "13";
	private String code1313 = "1313";
	private String code1111 = "1111";
	private String code1212Alt = "1212";
	private String code1314Alt = "1314";

	/**
	 * This block largely repeats the previous one under Alt names: code5Alt holds the same "5" as
	 * code5, and code55Alt the same "55" as code55, and so on down to code1010Alt2.
	 */
	private String code15 = "15";
	private String code16 = "16";
	private String code17 = "17";
	private String code18 = "18";
	private String code0Alt = "0";
	private String code1Alt = "1";
	private String code5Alt = "5";
	private String code55Alt = "55";
	private String code6Alt = "6";
	private String code66Alt = "66";
	private String code7Alt = "7";
	private String code77Alt = "77";
	private String code8Alt = "8";
	private String code88Alt = "88";
	private String code10Alt = "10";
	private String code1010Alt2 = "1010";

	private String code11 = "11";
	private String code1111Alt = "1111";
	private String code12 = "12";
	private String code1212Alt2 = "1212";
	private String code13Alt = "13";
	private String code1313Alt = "1313";
	private String code14 = "14";

	/**
	 * code0Alt2, code1Alt2 and code2Alt carry on the duplicated literals, holding "0", "1" and
	 * "2", the same text as code0, code1 and code2.
	 */
	private String code15Alt = "15";
	private String code16Alt = "16";
	private String code0Alt2 = "0";
	private String code111 = "111";
	private String code11Alt = "11";
	private String code1Alt2 = "1";
	private String code2Alt = "2";
	private String code22 = "22";

	private String code3 = "3";
	private String code4 = "4";
	private String code5Alt2 = "5";
	private String code6Alt2 = "6";
	private String code7Alt2 = "7";
	private String code8Alt2 = "8";

	/**
	 * Unlike the String codes above, these result values are ints and compare with ==. resultError
	 * and errorMinus1 both hold -1, so a check against either one matches the same result.
	 */
	private int resultError = -1;
	private int resultOk = 0;
	private int resultOne = 1;
	private int resultTwo = 2;
	private int resultTwentyTwo = 22;
	private int resultThree = 3;
	private int resultFour = 4;

	/**
	 * The five error values step down from -1 to -5, one at a time. Apart from -1, which also
	 * equals resultError, none of them overlaps the result values above.
	 */
	private int errorMinus1 = -1;
	private int errorMinus2 = -2;
	private int errorMinus3 = -3;
	private int errorMinus4 = -4;
	private int errorMinus5 = -5;

	/**
	 * code22Alt repeats the "22" of code22, and code10Alt2 and code11Alt2 repeat "10" and "11".
	 * code00 is the two-character "00", which equals() does not treat as equal to "0".
	 */
	private String code20 = "20";
	private String code21 = "21";
	private String code22Alt = "22";
	private String code23 = "23";
	private String code24 = "24";
	private String code25 = "25";
	private String code26 = "26";
	private String code27 = "27";
	private String code28 = "28";
	private String code29 = "29";
	private String code30 = "30";
	private String code32 = "32";
	private String code00 = "00";
	private String code10Alt2 = "10";
	private String code11Alt2 = "11";

	/**
	 * These tags are plain text. bigImgDetailTag and bigImgDetailClickTag differ only by the Click
	 * suffix, so a startsWith check on "bigimgOFdetail" would match both, while equals() tells
	 * them apart.
	 */
	private String searchDfKeysTag = "searchDFKeys";
	private String sortDfKeysTag = "sortDFKeys";
	private String sortSingleDfKeysTag = "sort_singleDFKeys";
	private String reCommentTag = "reComment";
	private String commentTag = "comment";
	private String bigImgTag = "bigimg";
	private String bigImgDetailTag = "bigimgOFdetail";
	private String bigImgDetailClickTag = "bigimgOFdetailClick";
	private String bigImgRecomClickTag = "bigimgOF_RecomClick";

	// 应用商城名称
	private String appStoreTitle = "示例应用中心";

	private String logoRes = "jzad_30_logo";
	private String fromShortcutKey = "fromShortcut";

	/**
	 * These are button captions for the stages of a download. downloadText here and downloadText2
	 * further down hold the same text, so either one gives the same label.
	 */
	private String downloadText = "下载";
	private String continueText = "继续";
	private String pauseText = "暂停";
	private String installText = "安装";
	private String installingText = "安装中";
	private String openText = "打开";
	private String upgradeText = "升级";
	private String waitingText = "等待中";
	private String downloadingText = "下载中";
	// 图标名称
	private String iconLogo = "Icon_logo";
	/**
	 * The Icon_ strings are names, not image data. Each is distinct, so an equals() lookup by one
	 * of them cannot hit another.
	 */
	private String iconUxBannerLogo = "Icon_uxBannerLogo";
	private String iconBigImg = "Icon_bigImg";
	private String iconBigImgBig = "Icon_bigImgBig";
	private String iconBigImgBigRecom = "Icon_bigImgBig_Recom";
	private String iconTabLogo = "Icon_tabLogo";
	private String iconRecomLogo = "Icon_recomLogo";
	private String yesText = "是";
	private String noText = "否";
	/**
	 * These dialog texts come in statement-and-question pairs, such as cancelDownloadMsg with
	 * cancelDownloadConfirm. Each half is its own field, so editing one leaves its partner
	 * unchanged.
	 */
	private String cancelDownloadMsg = "下载任务将被取消";
	private String cancelDownloadConfirm = "是否取消下载";
	private String downloadIncompleteMsg = "下载任务未完成";
	private String continueDownloadConfirm = "是否需要继续下载";
	private String deleteDownloadedMsg = "已下载将被删除";
	private String deleteConfirm = "是否删除";
	private String deleteFavMsg = "收藏记录将被删除";
	private String deleteFavConfirm = "是否删除收藏";
	private String favAddedMsg = "应用将被收藏";
	private String favConfirm = "是否收藏";
	private String favSuccessMsg = "收藏成功";
	private String favAlreadyMsg = "已经收藏过，无需重复收藏";
	private String chooseShareMsg = "请选择您要分享的方式";
	/**
	 * installErrorMsg, openErrorMsg and uninstallErrorMsg are complete sentences with no
	 * placeholders, so they are shown as they are, with nothing formatted into them.
	 */
	private String installErrorMsg = "安装错误，安装文件不存在或格式错误，请重新下载!";

	private String openErrorMsg = "打开错误，应用未安装或安装错误，请重新安装!";

	private String uninstallErrorMsg = "卸载错误，应用未安装或安装错误!";

	private String fileDownloadedMsg = "文件已经下载";
	private String downloadFailedMsg = "文件下载失败[网络不稳定 或 文件不能下载]";
	private String noSdMsg = "无sd卡或sd剩余空间不足";
	private String downloadCompleteMsg = "文件下载完成";
	private String unstableMsg = "网络不稳定,稍候会继续下载";
	private String downloadFailedText = "下载失败";

	/**
	 * All five network tags start with an underscore and end in _NETWORK, and all are distinct
	 * strings, so each network state maps to its own tag.
	 */
	private String wifiNetworkTag = "_WIFI_NETWORK";
	private String network3gTag = "_3G_NETWORK";
	private String network2gTag = "_2G_NETWORK";
	private String connNetworkTag = "_CONN_NETWORK";
	private String noNetworkTag = "_NO_NETWORK";

	/**
	 * socketTimeoutMs is an int of 5000, while connectTimeoutMs above is a long of 10000, so the
	 * two limits differ in both type and size. Passing the long one to a parameter that takes an
	 * int needs an explicit cast.
	 */
	private int socketTimeoutMs = 5000;
	/**
	 * threadCount starts at 4 and minThreads at 1. Nothing in this class keeps minThreads at or
	 * below threadCount.
	 */
	private int threadCount = 4;
	private int minThreads = 1;

	private String recomAppTag = "recom_app";
	private String recomBannerTag = "recom_banner";
	/**
	 * listTag here and listLayoutTag further down both hold "list", so a value equal to one also
	 * equals the other, and the two cannot be told apart by their text.
	 */
	private String listTag = "list";

	private float cornerRadius = 10.0f;

	/**
	 * zeroCode holds the same "0" as code0 and the other zero-valued code fields above.
	 */
	private String zeroCode = "0";
	private String recomTag = "recom";
	private String concernTag = "concern";

	private String code1Alt3 = "1";
	private String code2Alt2 = "2";

	private String code3Alt = "3";
	private String code4Alt = "4";
	private String code5Alt3 = "5";
	private String code6Alt3 = "6";

	/**
	 * durationMs is 2 * 1000 = 2000, the same length as shortDelayMs but typed int rather than
	 * long.
	 */
	private int durationMs = 2 * 1000;

	/**
	 * Each layout tag has a _single variant: "list" goes with "list_single" and "grid" with
	 * "grid_single".
	 */
	private String listLayoutTag = "list";

	private String listSingleTag = "list_single";

	private String gridTag = "grid";

	private String gridSingleTag = "grid_single";

	/**
	 * From here, the jzad_30_ strings are resource-style names kept as plain text. A misspelled
	 * name still compiles, because nothing here checks the text against a resource.
	 */
	private String defSplashRes = "jzad_30_def_splash";

	private String pageIndicatorRes = "jzad_30_icon_page_indicator";

	private String pageIndicatorFocusedRes = "jzad_30_icon_page_indicator_focused";

	private String iconRes = "jzad_30_icon";

	private String iconBigImgRes = "jzad_30_icon_bigimg";

	private String buttonGrayRes = "jzad_30_button_gray";

	private String tabWidgetBackRes = "jzad_30_tabwiget_back";

	private String manageRes = "jzad_30_manage";

	private String manageDownRes = "jzad_30_manage_down";

	private String bannerActiveRes = "jzad_30_banner_active";

	private String itemHighlightRes = "jzad_30_item_highlight";

	private String manageIconBgRes = "jzad_30_manage_icon_bg";

	private String manageIconBgDownRes = "jzad_30_manage_icon_bg_down";

	private String buttonOrangeRes = "jzad_30_button_orange";

	private String buttonOrangeDownRes = "jzad_30_button_orange_down";

	private String buttonGrayDownRes = "jzad_30_button_gray_down";

	private String buttonDisableRes = "jzad_30_button_disable";

	private String transparentRes = "jzad_30_transparent";

	private String updateRes = "jzad_30_update";

	private String mystoreRes = "jzad_30_mystore";

	private String singleBottomBgRes = "jzad_30_singlebottom_bg";

	private String activityFadeRes = "jzad_30_activity_fade";

	private String activityHoldRes = "jzad_30_activity_hold";

	private String progressBarRes = "jzad_30_progress_bar";

	private String loadFailedText = "加载失败";

	/**
	 * Several messages come in two forms, one with a leading "\n\n" and one without, such as
	 * loadingText1 and loadingText2, or busyText1 and busyText. The prefixed form puts two empty
	 * lines before the same wording.
	 */
	private String loadingText1 = "\n\n正在加载数据. . .";
	private String loadingText2 = "正在加载数据. . .";
	private String latestLoadingText = "最新数据加载中. . .";
	private String clickMoreText = "点击此处查看更多";
	private String waveLoadingText = "一小波数据正在靠近……";
	private String viewMoreCommentsText = "查看更多评论";
	private String lowPowerLoadText1 = "\n\n当前加载不给力,请稍后再试";
	private String lowPowerLoadText = "当前加载不给力,请稍后再试";
	private String busyText1 = "\n\n服务器网络繁忙,请稍后再试";
	private String busyText = "服务器网络繁忙,请稍后再试";
	private String retryTapText = "\n\n点击屏幕尝试重新获取数据";
	private String networkOffText1 = "\n\n网络未连接\n\n点击屏幕尝试设置网络连接";
	private String networkOffText = "网络未连接,点击此处设置网络连接";
	private String searchHintText = "请输入您要查找的内容";
	private String notFoundText = "未找到您要的结果\n请重新输入您要查找的内容";
	private String notFoundSelectText = "未找到您要的结果\n请重新选择";
	private String suggestionLimitText = "[建议内容在不超过200字]";
	private String feedbackPrompt1 = "元芳，你怎么看";
	private String phonePrompt = "您的电话号码，元芳想知道";
	private String leaveMessagePrompt = "既然来了,还是留下点什么吧!";
	private String contactHintText = "请填写联系方式";
	private String suggestionHintText = "请填写建议内容";
	private String noDownloadRecordText = "\n\n暂无下载记录";
	private String downloadLabel = "下载：";
	private String shareLabel = "分享：";
	private String favLabel = "收藏：";
	/**
	 * hasCommentsPrefix and commentsSuffix wrap a count between them: with a count of 12, joined
	 * in order they read "(已有12评论)".
	 */
	private String hasCommentsPrefix = "(已有";
	private String commentsSuffix = "评论)";
	private String downloadText2 = "下载";
	/**
	 * sizeLabel and versionLabel end in a full-width colon, so a value appended right after them
	 * needs no extra separator.
	 */
	private String sizeLabel = "大小：";
	private String versionLabel = "版本：";

	private String interestImageRes = "jzad_30_interest_image";

	private String interestImageViewRes = "jzad_30_interest_imageview";

	private String interestGroupItemRes = "jzad_30_interest_group_item";

	private String interestRes = "jzad_30_interest";

	private String interestListViewRes = "jzad_30_insterest_listview";

	private String interestGroupText = "兴趣组";
	private String categoryText = "分类";
	private String manageText = "管理";
	private String searchText = "搜索";
	private String myFavText = "我的收藏";
	private String updateManageText = "更新管理";
	private String feedbackText = "意见反馈";
	private String downloadManageText = "下载管理";
	private String wifiWarningText = "当前网络下载可能消耗大量流量费用，建议在WiFi/3G模式下下载。";
	private String loadImageText = "需要加载图片，请点击此处";
	private String noNetworkText = "当前手机无网路，请开启网络后下载您喜好的软件。";
	private String setNetworkText = "需要设置网络，请点击此处";
	private String commentTooFrequentText = "您的评论提交太频繁，请稍候再试!";
	private String ratingPromptText = "请给予评分";
	private String reviewPromptText = "请给予评价内容";
	private String noReviewText = "暂无评价";
	private String commentFailText = "评论提交失败，请稍后再试";
	private String noFavText = "\n\n暂无收藏记录";
	private String noUpdateText = "\n\n暂无需要升级应用";
	private String searchAppText = "搜索您要的应用";
	private String twoSentencesText = "我来说两句";
	private String yourViewText = "要有你的看法";
	private String greatText = "太棒了";
	private String hotSearchText = "热门搜索";

	/**
	 * tabhost2MenuRes, tabWidget2MenuRes and viewpage2MenuRes end in 2menu, while tabhost1MenuRes
	 * and tabWidget1MenuRes near the end use 1menu. The one-menu and two-menu names are all
	 * distinct strings.
	 */
	private String tabhost2MenuRes = "jzad_30_tabhost_2menu";

	private String viewpage2MenuRes = "jzad_30_viewpage_2menu";

	private String viewPageRes = "jzad_30_viewpage";

	private String menuTextLayoutRes = "jzad_30_menu_text_layout";

	private String bottomLineRes = "jzad_30_iv_bottom_line";

	private String bottomLineLayoutRes = "jzad_30_bottomline_layout";

	private String tabWidget2MenuRes = "jzad_30_tab_widget_2menu";

	private String tabWidgetImgRes = "jzad_30_tab_widget_img";

	private String tabWidgetTextRes = "jzad_30_tab_widget_text";

	private String tabContentRes = "jzad_30_tab_content";

	private String titleTextRes = "jzad_30_TitleText";

	private String titleSearchButtonLayoutRes = "jzad_30_TitleSearchButtonLayout";

	private String titleSearchButtonRes = "jzad_30_TitleSearchButton";

	private String titleDownButtonLayoutRes = "jzad_30_TitleDownButtonLayout";

	private String titleDownButtonRes = "jzad_30_TitleDownButton";

	private String nodataTextRes = "jzad_30_nodata_text";

	private String noSearchRes = "jzad_30_no_search";

	private String noUpdateRes = "jzad_30_no_update";

	private String noFavRes = "jzad_30_no_fav";

	private String noDownloadImageRes = "jzad_30_no_download_image";

	private String nodataText2Res = "jzad_30_nodata_text_2";

	private String noDataViewRes = "jzad_30_no_data_view";

	private String noDownloadRes = "jzad_30_no_download";

	private String noNetViewRes = "jzad_30_no_net_view";

	private String loadingViewRes = "jzad_30_loading_view";

	private String loadingImgRes = "jzad_30_loading_img";

	private String loadingAnimationRes = "jzad_30_loading_animation";

	private String loadingImageRes = "jzad_30_loading_image";

	private String splashLoadingRes = "jzad_30_splash_loading";

	private String tabTipLayoutRes = "jzad_30_2_TabTipLayout";

	private String splashImageRes = "jzad_30_splash_image";

	private String tabTitleButtonLayoutRes = "jzad_30_tab_content_title_buttonLayout";

	private String tabTitleMoreButtonLayoutRes = "jzad_30_tab_content_title_moreButtonLayout";

	private String tabTitleMoreButtonRes = "jzad_30_tab_content_title_moreButton";

	private String listLayoutRes = "jzad_30_tab_content_list_listview_layout";

	private String listViewRes = "jzad_30_tab_content_list_listview";

	private String recomBannerLayoutRes = "jzad_30_tab_content_recom_banner_layout";

	private String recomBannerItemRes = "jzad_30_tab_content_recom_banner_item";

	private String recomGridV4Res = "jzad_30_tab_content_recom_gird_v4";

	private String recomGridViewRes = "jzad_30_tab_content_recom_girdview";

	private String recomGridItemRes = "jzad_30_tab_content_recom_grid_item";

	private String recomAppLayoutRes = "jzad_30_tab_content_recom_app_layout";

	private String recomAppItemRes = "jzad_30_tab_content_recom_app_item";

	private String recomAllLayoutRes = "jzad_30_tab_content_recom_all_layout";

	private String recomGuidePagesRes = "jzad_30_tab_content_recom_GuidePages";

	private String recomViewGroupRes = "jzad_30_tab_content_recom_ViewGroup";

	private String recomViewPageRes = "jzad_30_tab_content_recom_ViewPage";

	private String loadMoreButtonLayoutRes = "jzad_30_loadmore_button_layout";

	private String loadMoreButtonRes = "jzad_30_loadmore_button";

	private String loadMoreBarRes = "jzad_30_loadmore_button_bar";

	private String detailRes = "jzad_30_detail";

	private String detailBodyRes = "jzad_30_detail_body";

	private String detailNoDataBodyRes = "jzad_30_detail_nodata_body";

	private String scrollBodyRes = "jzad_30_scrollbody";

	private String webBodyRes = "jzad_30_webbody";

	private String webViewRes = "jzad_30_webview";

	private String contentControlRes = "jzad_30_content_control";

	private String contentControlTextRes = "jzad_30_content_control_text";

	private String contentControlImgRes = "jzad_30_content_control_img";

	/**
	 * Each caption sits beside its resource name: expandText next to detailOpenRes, and
	 * collapseText next to detailCloseRes.
	 */
	private String expandText = "展开";
	private String detailOpenRes = "jzad_30_detail_open";
	private String collapseText = "收起";
	private String detailCloseRes = "jzad_30_detail_close";

	private String detailBigImgItemRes = "jzad_30_detail_bigimg_item";

	private String imageUrlsTextRes = "jzad_30_imageUrls_text";

	private String imageUrlsRes = "jzad_30_imageUrls";

	private String imageUrlsTextButtonRes = "jzad_30_imageUrls_text_button";

	private String imageUrlsTextLayoutRes = "jzad_30_imageUrls_text_layout";

	private String imageUrlsLayoutRes = "jzad_30_imageUrlsLayout";

	private String contentTextRes = "jzad_30_contentText";

	private String contentLineRes = "jzad_30_contentLine";

	private String recomLineRes = "jzad_30_RecomLine";

	private String shareButtonLayoutRes = "jzad_30_shareButton_layout";

	private String shareButtonRes = "jzad_30_shareButton";

	private String commentButtonLayoutRes = "jzad_30_commentButton_layout";

	private String commentButtonRes = "jzad_30_commentButton";

	private String cancelButtonLayoutRes = "jzad_30_cancelButton_layout";

	private String cancelButtonRes = "jzad_30_cancelButton";

	private String detailBigImgGridViewRes = "jzad_30_detail_bigimg_gridview";

	private String detailBigImgLargeRes = "jzad_30_detail_bigimg_large";

	private String appViewRes = "jzad_30_appView";

	private String appIconRes = "jzad_30_appicon";

	private String appNameRes = "jzad_30_appname";

	private String updateNumRes = "jzad_30_updateNum";

	private String sloganRes = "jzad_30_slogan";

	private String mBarRes = "jzad_30_mBar";

	private String mBar2Res = "jzad_30_mBar2";

	private String appSizeRes = "jzad_30_appsize";

	private String contentRes = "jzad_30_content";

	private String appDevelopRes = "jzad_30_appdevelop";

	private String appDevelopTextRes = "jzad_30_appdevelopText";

	private String recomTextRes = "jzad_30_recomText";

	private String appStarRes = "jzad_30_appstar";

	private String topImageRes = "jzad_30_topimage";

	private String appDownloadNumRes = "jzad_30_appdownloadnum";

	private String shareNumRes = "jzad_30_sharenum";

	private String favNumRes = "jzad_30_favnum";

	private String comNumTextRes = "jzad_30_2_ComnumText";

	private String appDownloadNumTextRes = "jzad_30_appdownloadnumText";

	private String appVersionRes = "jzad_30_appversion";

	private String appVersionTextRes = "jzad_30_appversionText";

	private String commentTimeRes = "jzad_30_commentTime";

	private String nodataRes = "jzad_30_nodata";

	private String score2Res = "jzad_30_2_Score";

	private String appIcon2Res = "jzad_30_appicon_2";

	private String appName2Res = "jzad_30_appname_2";

	private String slogan2Res = "jzad_30_slogan_2";

	private String mBarTwoRes = "jzad_30_mBar_2";

	private String appSize2Res = "jzad_30_appsize_2";

	private String appStar2Res = "jzad_30_appstar_2";

	private String score2TextRes = "jzad_30_2_Score_2";

	private String comment2Res = "jzad_30_comment2";

	private String commentRes = "jzad_30_comment";

	private String commentBtnRes = "jzad_30_comment_button";

	private String commentAverStarLayoutRes = "jzad_30_comment_averstar_layout";

	private String commentListRes = "jzad_30_comment_list";

	private String commentListItemRes = "jzad_30_comment_list_item";

	private String averageRes = "jzad_30_average";

	private String commentAverStarRes = "jzad_30_comment_averstar";

	private String commentDataSizeRes = "jzad_30_comment_datasize";

	private String commentHeaderRes = "jzad_30_comment_header";

	/**
	 * The star-row names run from five down to one, first as views and then as text views, ten
	 * names in all.
	 */
	private String fiveViewRes = "jzad_30_five_view";

	private String fourViewRes = "jzad_30_four_view";

	private String threeViewRes = "jzad_30_three_view";

	private String twoViewRes = "jzad_30_two_view";

	private String oneViewRes = "jzad_30_one_view";

	private String fiveTextViewRes = "jzad_30_five_textview";

	private String fourTextViewRes = "jzad_30_four_textview";

	private String threeTextViewRes = "jzad_30_three_textview";

	private String twoTextViewRes = "jzad_30_two_textview";

	private String oneTextViewRes = "jzad_30_one_textview";

	private String recommentRes = "jzad_30_recomment";

	private String recommentStarRes = "jzad_30_recomment_star";

	private String recommentContentRes = "jzad_30_recomment_content";

	private String recommentSubmitRes = "jzad_30_recomment_submit";

	private String recommentCancelRes = "jzad_30_recomment_cancel";

	private String recommentFailTextRes = "jzad_30_recomment_fail_text";

	private String recommentTxtCountRes = "jzad_30_recomment_txt_count";

	private String recommentStarTextRes = "jzad_30_recomment_star_text";

	private String concernLineRes = "jzad_30_2_ConcernLine";

	private String concernLayoutRes = "jzad_30_2_ConcernLayout";

	private String concernTextRes = "jzad_30_2_ConcernText";

	private String concernGuidePagesRes = "jzad_30_2_ConcernGuidePages";

	private String concernViewGroupRes = "jzad_30_2_ConcernViewGroup";

	private String commentLineRes = "jzad_30_2_CommentLine";

	private String commentTextRes = "jzad_30_2_CommentText";

	private String commentListViewRes = "jzad_30_2_CommentList";

	private String detailCommentLoadMoreLayoutRes = "jzad_30_detail_comment_loadmore_layout";

	private String storeButtonLayoutRes = "jzad_30_2_StoreButtonLayout";

	private String storeButtonRes = "jzad_30_2_StoreButton";

	private String downRes = "jzad_30_down";

	private String downListRes = "jzad_30_2_DownList";

	private String downTitleRes = "jzad_30_down_title";

	private String downTitleTextRes = "jzad_30_2_DownTitleText";

	private String downTitleIconRes = "jzad_30_2_DownTitleIcon";

	private String listViewItemRes = "jzad_30_listview_item";

	private String listViewItem2Res = "jzad_30_listview_item_2";

	private String listViewSelectorRes = "jzad_30_listview_selector";

	private String buttonSetupRes = "jzad_30_2_ButtonSetup";

	private String buttonDelRes = "jzad_30_2_ButtonDel";

	private String buttonOpenRes = "jzad_30_2_ButtonOpen";

	private String buttonXiezaiRes = "jzad_30_2_ButtonXiezai";

	private String buttonDownRes = "jzad_30_2_ButtonDown";

	private String buttonCancelRes = "jzad_30_2_ButtonCancel";

	private String myStoreListRes = "jzad_30_2_MyStoreList";

	private String myFeedbackRes = "jzad_30_myfeedback";

	private String myFeedback2Res = "jzad_30_myfeedback2";

	private String tabUpdateTipRes = "jzad_30_tab_update_tip";

	private String myFeedbackSuggContentRes = "jzad_30_2_MyFeedbackSuggContent";

	private String myFeedbackLinkContentRes = "jzad_30_2_MyFeedbackLinkContent";

	private String myFeedbackSubmitRes = "jzad_30_2_MyFeedbackSubmit";

	private String myFeedbackFailTextRes = "jzad_30_2_MyFeedbackFailText";

	private String myFeedbackRemarkTextRes = "jzad_30_2_MyFeedbackRemarkText";

	private String shakeXRes = "jzad_30_shake_x";

	private String interestMenuPressRes = "jzad_30_interest_menu_press";

	private String interestMenuNorRes = "jzad_30_interest_menu_nor";

	private String activeDesRes = "jzad_30_active_des";

	private String activeImageRes = "jzad_30_active_image";

	private String activeHeaderRes = "jzad_30_active_header";

	private String sortRes = "jzad_30_sort";

	private String searchRes = "jzad_30_search";

	private String searchRealRes = "jzad_30_search_real";

	private String keyFrameLayoutRes = "jzad_30_key_frameLayout";

	private String titleLayoutRes = "jzad_30_title_layout";

	private String searchKeywordsRes = "jzad_30_2_SearchKeywords";

	private String clearSearchRes = "jzad_30_clear_search";

	private String searchKeyButtonRes = "jzad_30_2_SearchKeyButton";

	private String voiceRes = "jzad_30_voice";

	private String searchListRes = "jzad_30_2_SearchList";

	private String sortListRes = "jzad_30_2_SortList";

	private String searchKeywordsLayoutRes = "jzad_30_2_SearchKeywordsLayout";

	private String searchDfKeysListItemRes = "jzad_30_searchdfkeys_listview_item";

	private String sortDfKeysListItemRes = "jzad_30_sortdfkeys_listview_item";

	private String titleReturnButtonLayoutRes = "jzad_30_TitleReturnButtonLayout";

	private String sortLayoutRes = "jzad_30_2_SortLayout";

	private String sortButtonRes = "jzad_30_2_SortButton";

	private String sortTextRes = "jzad_30_2_SortText";

	private String manageListRes = "jzad_30_2_ManageList";

	private String manageItemRes = "jzad_30_manage_item";

	private String tabhost1MenuRes = "jzad_30_tabhost_1menu";

	private String tabWidget1MenuRes = "jzad_30_tab_widget_1menu";

	private String tabWidget1MenuManageRes = "jzad_30_tab_widget_1menu_manage";

	/**
	 * defaultAppId is kept as a String, so it is compared and passed on as text and is never
	 * parsed as a number here.
	 */
	private String defaultAppId = "23450000";

	/**
	 * code4001 and code4001Alt hold the same "4001", while code40 is a separate two-digit code.
	 */
	private String code40 = "40";

	private String code4000 = "4000";

	private String code4001 = "4001";

	private String code4002 = "4002";

	private String code4001Alt = "4001";

	/**
	 * The push keys from tidPushKey to noDataNumsKey are all distinct. tidPushKey differs from the
	 * earlier tidKey by its _push suffix, so the two name different entries.
	 */
	private String tidPushKey = "tid_push";

	private String isPushKey = "isPush";

	private String gapingKey = "gaping";

	private String gapingHourKey = "gaping_hour";

	private String startTimeKey = "starttime";

	/**
	 * sTimeKey and eTimeKey hold "stime" and "etime", which differ from startTimeKey's "starttime"
	 * and nextTimeKey's "nexttime", so compared by text they are four separate keys.
	 */
	private String nextTimeKey = "nexttime";

	private String sTimeKey = "stime";

	private String eTimeKey = "etime";

	private String actionNameKey = "actionName";

	private String actionTextKey = "actionText";

	private String actionRemarkKey = "actionRemark";

	private String serviceTimeKey = "servicetime";

	private String noDataNumsKey = "nodata_nums";

	private String iconPushLogo = "Icon_pushLogo";

	private String iconPushBigImg = "Icon_pushBigImg";

	private String pushRes = "jzad_30_push";

	private String pushBigImgRes = "jzad_30_push_bigimg";

	private String pushDetailRes = "jzad_30_push_detail";

	/**
	 * Three of the four 2000-series codes are repeated under Alt names; code2001 has no Alt twin.
	 * The 7000 series below follows the same pattern, with code7001 as the only one not repeated.
	 */
	private String code2000 = "2000";

	private String code2001 = "2001";

	private String code2002 = "2002";

	private String code2003 = "2003";

	private String code2000Alt = "2000";

	private String code2002Alt = "2002";

	private String code2003Alt = "2003";

	private String uxBannerItemRes = "jzad_30_uxbanner_item";

	private String gridViewAppIconRes = "jzad_30_gridview_appicon";

	private String gridViewAppNameRes = "jzad_30_2_gridview_appname";

	private String gridViewScoreRes = "jzad_30_2_gridview_score";

	private String code7000 = "7000";

	private String code7001 = "7001";

	private String code7002 = "7002";

	private String code7003 = "7003";

	private String code7000Alt = "7000";

	private String code7002Alt = "7002";

	private String code7003Alt = "7003";

	/**
	 * The eleven uxSecretary names share one prefix and differ only in their last segment, from
	 * the item layout down to the flag.
	 */
	private String uxSecretaryItemRes = "jzad_30_uxsecretary_item";

	private String uxSecretaryImageRes = "jzad_30_uxsecretary_iamge";

	private String uxSecretaryNameRes = "jzad_30_uxsecretary_name";

	private String uxSecretaryTimeRes = "jzad_30_uxsecretary_time";

	private String uxSecretaryDesRes = "jzad_30_uxsecretary_des";

	private String uxSecretaryProgressRes = "jzad_30_uxsecretary_progress";

	private String uxSecretaryScoreRes = "jzad_30_uxsecretary_score";

	private String uxSecretaryAppSizeRes = "jzad_30_uxsecretary_appsize";

	private String uxSecretaryDownloadNumRes = "jzad_30_uxsecretary_downloadnum";

	private String uxSecretaryInfoRes = "jzad_30_uxsecretary_info";

	private String uxSecretaryFlagRes = "jzad_30_uxsecretary_flag";

	private static SdkManager instance;

	/**
	 * Creates the shared object lazily. The first call finds the static field null, builds an
	 * instance (which runs every field initializer, including the system-property read for
	 * backupUrl) and stores it. A later call finds the field set, skips the branch and returns the
	 * stored object, so changes to its public lists and counters reach every caller holding it.
	 */
	public static SdkManager getInstance() {
		if (instance == null)
			instance = new SdkManager();
		return instance;
	}

}
