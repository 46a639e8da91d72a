package com.torvenix.pellanix.api;

/**
 * App-wide keys, page addresses and flags.
 */
public class AppConstants {

    // ---------- Bundle / Intent keys ----------

    /**
     * The app-list keys travel in the same bundle from the home page through
     * CommonAppListContainerActivity to CommonIndicatorFragment.
     */
    public static final String APPLIST_TITLE_KEY = "appListTitle";
    public static final String APPLIST_UIID_KEY = "appListUiId";
    public static final String APPLIST_CATEGORY_ID_KEY = "appListCategoryId";
    /**
     * CommonIndicatorFragment reads this flag under IS_EXT_ADV_KEY, whichever of the two names
     * put it, so both names hold the same key.
     */
    public static final String IS_EXT_ADV_KEY = "isExtAdv";
    public static final String APPLIST_IS_EXT_ADV_KEY = IS_EXT_ADV_KEY;
    public static final String JUMP_TEMP_TYPE_KEY = "jumpTempType";
    public static final String APPLIST_JUMP_TEMP_TYPE_KEY = JUMP_TEMP_TYPE_KEY;

    public static final String SEARCH_VALUE_KEY = "searchValue";
    public static final String SEARCH_PARAMS_KEY = "searchParams";
    public static final String SEARCH_DATA_SOURCE_ID_KEY = "searchDataSourceId";

    // ---------- Server addresses ----------

    /**
     * 论坛接口的 base URL（Retrofit 要求以 '/' 结尾）
     */
    public static final String BBS_API_BASE_URL = System.getProperty("bamen.bbs.url", "https://bbs.service.example/");

    /**
     * H5 页面服务器，下面的网页地址都在它之下
     */
    private static final String H5_BASE_URL = System.getProperty("bamen.h5.url", "https://h5.service.example/");

    /**
     * 八门豆商城
     */
    public static final String DOU_PAGE_URL = H5_BASE_URL + "bamendou/mall";
    /**
     * 游戏币商城
     */
    public static final String H5_BAMEN_DSC_URL = H5_BASE_URL + "bamenbi/mall";
    /**
     * 联系我们
     */
    public static final String LIANXI_URL = H5_BASE_URL + "about/contact";
    /**
     * 八门豆说明（侧边栏、八门豆页面直接加载）
     */
    public static final String BAMENDOU_API_URL = H5_BASE_URL + "bamendou/explain";
    /**
     * 八门豆介绍（我的资产）
     */
    public static final String BAMENDOU_URL = H5_BASE_URL + "bamendou/intro";
    /**
     * 八门币卡、代金券说明
     */
    public static final String CARD_INTRO_URL = H5_BASE_URL + "card/intro";
    /**
     * VIP特权说明
     */
    public static final String VIP_INTRO_URL = H5_BASE_URL + "vip/intro";
    /**
     * 邀请好友规则
     */
    public static final String INVITE_RULE_URL = H5_BASE_URL + "invite/rule";
    /**
     * 用户协议
     */
    public static final String PROTOCOL_URL = H5_BASE_URL + "about/protocol";
    /**
     * 免责声明（关于我们）
     */
    public static final String MIANZE_URL = H5_BASE_URL + "about/disclaimer";
    /**
     * 免责声明（免责声明页面直接加载）
     */
    public static final String MIANZE_API_URL = H5_BASE_URL + "app/disclaimer";
    /**
     * 论坛网页登录，POST 账号信息
     */
    public static final String BBS_LOGIN_URL = H5_BASE_URL + "bbs/login";

    /**
     * Appended to time and user name before hashing the forum login sign.
     */
    public static final String BBS_TAG = "bamenbbs";

    /**
     * 充值下单时的应用ID
     */
    public static final String CHANNEL_ID = "10001";

    // ---------- Values compared with server fields ----------

    /**
     * Value of a privilege's functionFlag / permissionMark that means "on".
     */
    public static final int flagOne = 1;
    /**
     * Card use-record transType whose sign depends on the trade name.
     */
    public static final int flagZeroAlt = 0;
    /**
     * Trade name of a card use record that adds to the card (shown with "+").
     */
    public static final String PRIMARY_LABEL = "退款";
    /**
     * Trade name of a card use record that takes from the card (shown with "-").
     */
    public static final String SECONDARY_LABEL = "消费";
    /**
     * Sign state: not signed today.
     */
    public static final int stateZero = 0;
    /**
     * Sign state: signed today.
     */
    public static final int stateOne = 1;

    // ---------- Runtime state ----------

    /**
     * Access token of the current login, "" after logout.
     */
    public static String emptyString = "";
    /**
     * Expiry of the current access token, as the auth server sent it; the token refresh is timed
     * from it.
     */
    public static String currentState;

    /**
     * Set once the user has opened the bean mall, coin mall or invitation page, so that their
     * red dots stay hidden for the rest of the run.
     */
    public static boolean sBamenMallOpened = false;
    public static boolean sCoinMallOpened = false;
    public static boolean sInvitationOpened = false;
}
