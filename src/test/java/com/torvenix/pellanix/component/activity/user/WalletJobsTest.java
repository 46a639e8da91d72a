/*
 * Drives the side-menu wallet screens in Robolectric for a logged-in user, against a StandInServer
 * started before each test. It covers the coin balance with its records and bills, the
 * card-and-coupon pack, the VIP page and the recharge order flow. Each screen a tap opens is taken
 * from the shared ScreenStack with next and later popped with close, so the closes must match the
 * order in which screens were opened. sideMenu and recharge set up the common starting screens,
 * and pay types an amount and submits it. The recharge-switch test changes server state and
 * switches it back in a finally block.
 */
package com.torvenix.pellanix.component.activity.user;

import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.awaitText;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.settle;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import com.apks.btgame.ScreenStack;
import com.apks.btgame.Screens;
import com.torvenix.pellanix.component.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The wallet, the cards and coupons and the VIP page, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Each test gets its own ScreenStack, because JUnit builds a new instance for every test
     * method; sideMenu, recharge and the test bodies all open and close screens through it.
     */
    private final ScreenStack screens = new ScreenStack();
    private StandInServer server;
    /**
     * Set by sideMenu. aRechargeOrderOpensItsCashierPageAndStaysUnpaid reads it after closing
     * screens, because recharge returns only the recharge screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A new server per test, started before each one.
        server = StandInServer.start();
    }

    /** The main screen with the side menu open, once user 9001 has logged in from it. */
    private MainActivity sideMenu() throws Exception {
        // Logs in as xinghe_9001 and keeps the resulting main screen in the field as well as
        // returning it.
        main = Screens.loggedIn(screens, "xinghe_9001", "Xh900101");
        // Waits until the side menu shows both 35.50 and 3, so the user's data has loaded before
        // any entry is tapped.
        awaitShown(view(main, "side_menu_layout"), asList("35.50", "3"), "35.50", "3");
        return main;
    }

    @Test
    public void theCoinBalanceItsRecordsAndTheBillsShowFromTheSideMenu() throws Exception {
        MainActivity main = sideMenu();
        tap(view(main, "bm_app_bmcrad"));
        BmAppMybmbActivity coins = screens.next(BmAppMybmbActivity.class);
        awaitText(coins, "35.50");
        assertTrue(view(coins, "mybmbpay").isShown());

        // The action bar's right title leads from the coin screen to its income and expense
        // records.
        tap(coins.actionBar.getRightTitle());
        RevenueExpenditureActivity flows = screens.next(RevenueExpenditureActivity.class);
        awaitShown(flows, asList("星际远征-钻石礼包", "-64.50", "充值游戏币", "+100.00"), "星际远征-钻石礼包", "-64.50", "充值游戏币", "+100.00");
        tap(inRow(flows, "充值游戏币", null));
        BmBeanDetailsActivity flow = screens.next(BmBeanDetailsActivity.class);
        assertEquals(asList("入账游戏币", "+100.00", "充值", "2026-01-10 09:30:00", "BMF20260110001"),
                shown(flow, "入账游戏币", "+100.00", "充值", "2026-01-10 09:30:00", "BMF20260110001"));

        // Three closes pop the record detail, the records list and the coin screen, in that order,
        // which leaves the main screen for the bills entry.
        screens.close();
        screens.close();
        screens.close();
        tap(view(main, "my_pay_record"));
        MyBillActivity bills = screens.next(MyBillActivity.class);
        awaitShown(bills, asList("星际远征-钻石礼包", "-80.00", "星际远征-月卡", "-30.00"), "星际远征-钻石礼包", "-80.00", "星际远征-月卡", "-30.00");
        tap(inRow(bills, "星际远征-钻石礼包", null));
        BillDetailsActivity bill = screens.next(BillDetailsActivity.class);
        assertEquals(asList("订单编号：BMO20260118002", "订单金额：80.00", "游戏币：", "-64.50", "代金券：", "-15.50"),
                shown(bill, "订单编号：BMO20260118002", "订单金额：80.00", "游戏币：", "-64.50", "代金券：", "-15.50"));
    }

    @Test
    public void theCardsAndCouponsListByStateWithTheirDetails() throws Exception {
        MainActivity main = sideMenu();
        tap(view(main, "bm_app_card"));
        CouponPackageActivity pack = screens.next(CouponPackageActivity.class);
        // usable: a card and two vouchers; used up: a card and a voucher; expired: a voucher
        awaitShown(pack, asList("¥70.00", "满100减20代金券", "5元无门槛代金券", "¥0.00", "满50减15.5代金券", "国庆10元代金券"),
                "¥70.00", "满100减20代金券", "5元无门槛代金券", "¥0.00", "满50减15.5代金券", "国庆10元代金券");

        // The row holding ¥70.00 is the usable card, so tapping it opens that card's detail.
        tap(inRow(pack, "¥70.00", null));
        BmbeanCardDetailsActivity card = screens.next(BmbeanCardDetailsActivity.class);
        awaitShown(card, asList("¥100.00", "¥70.00", "VIP2及以上返利5%", "2025-12-01 10:00:00"),
                "¥100.00", "¥70.00", "2025-12-01 10:00:00", "VIP2及以上返利5%");
        tap(card.actionBar.getRightTitle());
        UseRecordsActivity records = screens.next(UseRecordsActivity.class);
        awaitShown(records, asList("星际远征-月卡", "-30.00"), "星际远征-月卡", "-30.00");
        // Pops the use records and then the card detail, returning to the pack for its all-cards
        // entry.
        screens.close();
        screens.close();

        tap(view(pack, "linear_bmcard"));
        AllBmBeanCardActivity cards = screens.next(AllBmBeanCardActivity.class);
        // ¥50.00 is passed as a text to look for, but the expected list leaves it out.
        awaitShown(cards, asList("¥100.00", "¥70.00"), "¥100.00", "¥70.00", "¥50.00");
        // Closes the all-cards list before the pack's coupon entry is tapped.
        screens.close();
        tap(view(pack, "linear_bmcoupon"));
        AllCashcouponActivity coupons = screens.next(AllCashcouponActivity.class);
        // 满50减15.5代金券, the used-up voucher in the pack, is looked for but left out of the expected
        // list.
        awaitShown(coupons, asList("满100减20代金券", "5元无门槛代金券"), "满100减20代金券", "5元无门槛代金券", "满50减15.5代金券");
        tap(inRow(coupons, "5元无门槛代金券", null));
        VoucherDetailsActivity voucher = screens.next(VoucherDetailsActivity.class);
        awaitShown(voucher, asList("5元无门槛代金券", "¥5.00", "2026/01/15-2026/03/15", "签到奖励"),
                "5元无门槛代金券", "¥5.00", "2026/01/15-2026/03/15", "签到奖励");
    }

    @Test
    public void theVipPageShowsTheLevelAndThePrivileges() throws Exception {
        MainActivity main = sideMenu();
        tap(view(main, "bm_app_home_vip"));
        VipPrivilegeActivity vip = screens.next(VipPrivilegeActivity.class);
        // The expected order puts VIP2 before 35.50, which differs from the order of the texts
        // looked for.
        awaitShown(vip, asList("VIP2", "35.50", "300.00", "身份展示", "游戏币卡", "生日礼包"),
                "35.50", "VIP2", "300.00", "身份展示", "游戏币卡", "生日礼包");
    }

    @Test
    public void aUserWithoutVipSeesTheFirstThreeLevelsAhead() throws Exception {
        // Opens the VIP page straight from the main screen for a different user, without waiting
        // on the side menu as sideMenu does.
        MainActivity main = Screens.loggedIn(screens, "xiaoxi_8101", "Xx810101");
        tap(view(main, "bm_app_home_vip"));
        VipPrivilegeActivity vip = screens.next(VipPrivilegeActivity.class);
        awaitShown(vip, asList("500", "10", "100"), "10", "100", "500");
    }

    /** BmRechargeActivity, from the side menu's recharge entry. */
    private BmRechargeActivity recharge() throws Exception {
        MainActivity main = sideMenu();
        tap(view(main, "bm_app_pay"));
        // Settles before screens.next so the work posted by the tap has run.
        settle();
        return screens.next(BmRechargeActivity.class);
    }

    /** The amount typed in and the pay button tapped. */
    private static void pay(BmRechargeActivity recharge, String amount) {
        ((EditText) view(recharge, "bm_app_input")).setText(amount);
        // pay replaces the text field's contents each time, so one recharge screen can be tried
        // with several amounts.
        tap(view(recharge, "pay_pay"));
        settle();
    }

    @Test
    public void aRechargeOrderOpensItsCashierPageAndStaysUnpaid() throws Exception {
        BmRechargeActivity recharge = recharge();
        pay(recharge, "100");
        WebActivity cashier = screens.next(WebActivity.class);
        String page = shadowOf((WebView) view(cashier, "bm_web_main_webView")).getLastLoadedUrl();
        // Checks only the prefix: the cashflow base URL, taurus/cashier/ and an order number
        // starting BMR9001-. Whatever follows the dash is left unchecked.
        assertTrue(page, page.startsWith(System.getProperty("bamen.cashflow.url") + "taurus/cashier/BMR9001-"));

        // The cashier reports nothing paid: back from it, the order counts as not paid and the balance stays.
        cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the back key, the cashier's result goes back to the recharge screen, which reports
        // a cancelled payment by toast.
        screens.returnResult();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        screens.close();
        // Uses the main field that sideMenu set. The balance is still the 35.50 seen at login.
        awaitShown(view(main, "side_menu_layout"), asList("35.50"), "35.50");
    }

    @Test
    public void anAmountOutside10To10000IsRefused() throws Exception {
        BmRechargeActivity recharge = recharge();
        // 9.99 lies just below 10 and 10000.01 just above 10000. Both get the same refusal toast.
        pay(recharge, "9.99");
        assertEquals("请输入10~10000以内的金额", ShadowToast.getTextOfLatestToast());
        pay(recharge, "10000.01");
        assertEquals("请输入10~10000以内的金额", ShadowToast.getTextOfLatestToast());
        // No activity was started by either attempt.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void withTheRechargeSwitchOffNoOrderIsPlaced() throws Exception {
        BmRechargeActivity recharge = recharge();
        // The switch is turned off after the recharge screen opens, so only placing the order is
        // affected.
        server.cashFlow.rechargeSwitch("0");
        try {
            pay(recharge, "100");
            assertEquals("抱歉，充值暂未开放，如有问题，请联系客服", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(recharge).getNextStartedActivity());
        } finally {
            // Switched back on whatever the outcome of the assertions.
            server.cashFlow.rechargeSwitch("1");
        }
    }
}
