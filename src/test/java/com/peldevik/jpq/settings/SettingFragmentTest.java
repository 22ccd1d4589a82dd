/*
 * Drives MainActivity under Robolectric to its third pager page, takes the SettingFragment's view
 * as the tab, and works each settings row, checking the intents it starts, the toasts and dialogs
 * it shows, and the shared state it changes in GlobalConfig's static flags, SharedPreferencesUtil
 * and GlobalUserData. Activities are started through controllers kept in a list so tearDown can
 * pause, stop and destroy each one. Each UI action is followed by idling the main looper so posted
 * work runs before the asserts. openSettings must run before the tab helpers (v, text, click, tap,
 * login), because they read tab and main. Results of activities started for a result are handed
 * back by hand with receiveResult.
 */
package com.peldevik.jpq.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldevik.jpq.Defaults;
import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.global.GlobalUserData;
import com.peldevik.jpq.ui.activity.LoginActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.ToneActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.ui.activity.WebViewActivity;
import com.peldevik.jpq.ui.fragment.SettingFragment;
import com.peldevik.jpq.util.SoundUtils;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.ui.activity.FeedBackActivity;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.peldevik.jpq.Seen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab (page 2 of MainActivity) and the screens it opens: tone, volume, switches,
 * links, account, uses and VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * TONES and FLAGS pair by index: receiving tone name i must set the GlobalConfig field named
     * FLAGS[i] and clear every other one, so both arrays need the same length and order for the
     * loop in aVipSelectsAVipToneAndEachNameSetsOnlyItsFlag.
     */
    private static final String[] TONES = {"重音咚", "电报音", "轻快板", "中琴音", "中快板", "轻琴音", "滴滴音",
            "架子鼓", "牛铃音", "轻鼓音", "深沉音", "时钟音", "重快板"};
    private static final String[] FLAGS = {"isDefault", "isDIANBAOYIN", "isQINGKUAIBAN", "isZHONGQINYIN",
            "isMEDIUMKUAIBAN", "isQINQINGYIN", "isDIDI", "isJIAZIGU", "isNIULINGYIN", "isQINGUYIN",
            "isSHENCHENYIN", "isSHIZHONGYIN", "isZHONGKUAIBAN"};

    /**
     * Every activity started through start is recorded here so tearDown can end it; a test that
     * relaunches the app calls tearDown itself and then clears this list, so those controllers are
     * not ended a second time.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;
    private View tab;

    /**
     * Runs before every test because the GlobalConfig flags are static and the preference values
     * outlive a single test, so one test's tone, switches, login or use count could otherwise leak
     * into the next.
     */
    @Before
    public void setUp() throws Exception {
        Defaults.restore();
    }

    @After
    public void tearDown() {
        // Steps each controller back through the lifecycle in the reverse of setup's order.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * setup brings the activity through create, start and resume, and idling afterwards runs
     * anything those callbacks posted. The intent may be null, as openSettings passes.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Starts the app and turns to the settings page. */
    private void openSettings() {
        // Page index 2 is the third pager page. The idle below lets the pager create the
        // fragment's view before the fragments are scanned.
        main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // tab ends as the view of the last SettingFragment found; if none is present it keeps its
        // old value, which is null in a fresh test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                tab = f.getView();
            }
        }
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast; it throws on a
     * null tab, so openSettings must come first.
     */
    private <V extends View> V v(int id) {
        return tab.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the queued intent, so each call sees only what this click
     * started, or null when it started nothing.
     */
    private Intent click(int id) {
        v(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /** A finger tap: the switches toggle on touch only. */
    private void tap(int id) {
        // A down and an up 50 ms apart at point (5, 5) inside the view count as a tap; idling 500
        // ms of looper time lets any delayed work from the touch run.
        View view = v(id);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Scrolling first makes the row's holder bound; without it findViewHolderForAdapterPosition
     * can return null and the click throws.
     */
    private static void clickRow(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Acts on the most recently shown dialog, so the click that opens the dialog must come just
     * before.
     */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the tone picker from the tab; the returned activity was started for a result. */
    private ShadowActivity.IntentForResult openTonePicker() {
        // The row starts ToneActivity for a result; the returned request supplies the intent both
        // for starting the picker and for receiveResult.
        v(R.id.rll_tone).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ToneActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /**
     * Opens LoginActivity from the tab's user name, types the phone and submits; a finishing login
     * activity shows the login was accepted.
     */
    private void login(String phone) {
        v(R.id.tv_user_name).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = start(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_login).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
    }

    // J16
    @Test
    public void tonePickerPreviewsSelectsAndReturnsTheNameToTheTab() throws Exception {
        // Row 1 of the normal list previews the dianbao3 sound and becomes the selection.
        openSettings();
        ShadowActivity.IntentForResult request = openTonePicker();
        ToneActivity tone = start(ToneActivity.class, request.intent);
        SoundPool pool = (SoundPool) field(tone, "mSoundPool");
        clickRow(tone, R.id.recyc_normal, 1);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dianbao3));

        // a VIP tone previews, and a non-VIP gets the VIP prompt, whose image opens VipActivity
        clickRow(tone, R.id.recyc_vip, 1);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.jiazigu3));
        clickInDialog(R.id.iv_vip_bg);
        assertEquals(VipActivity.class.getName(), shadowOf(tone).getNextStartedActivity().getComponent().getClassName());

        tone.findViewById(R.id.iv_confirm).performClick();
        assertTrue(tone.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tone).getResultCode());
        Intent result = shadowOf(tone).getResultIntent();
        assertEquals("电报音", result.getStringExtra("toneName"));
        // Delivering the result to main makes the tab update its label and switch the flags from
        // isDefault to isDIANBAOYIN.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("电报音", text(R.id.tv_tone));
        assertTrue(GlobalConfig.isDIANBAOYIN);
        assertFalse(GlobalConfig.isDefault);

        // closing returns nothing
        ToneActivity again = start(ToneActivity.class, openTonePicker().intent);
        again.findViewById(R.id.iv_guanbi).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent());
    }

    @Test
    public void aVipSelectsAVipToneAndEachNameSetsOnlyItsFlag() throws Exception {
        // The VIP flag is set before launch so the picker lets a VIP row be chosen; VIP row 6
        // gives 重快板, the last entry of TONES.
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        openSettings();
        ShadowActivity.IntentForResult request = openTonePicker();
        ToneActivity tone = start(ToneActivity.class, request.intent);
        clickRow(tone, R.id.recyc_vip, 6);
        tone.findViewById(R.id.iv_confirm).performClick();
        assertEquals("重快板", shadowOf(tone).getResultIntent().getStringExtra("toneName"));

        // Each pass opens a new picker request and feeds it one name. For example, at i = 1 (电报音)
        // only isDIANBAOYIN must read true, and all twelve other flags false.
        for (int i = 0; i < TONES.length; i++) {
            Intent name = new Intent().putExtra("toneName", TONES[i]);
            shadowOf(main).receiveResult(openTonePicker().intent, Activity.RESULT_OK, name);
            assertEquals(TONES[i], text(R.id.tv_tone));
            for (int j = 0; j < FLAGS.length; j++) {
                assertEquals(TONES[i] + " " + FLAGS[j], i == j, GlobalConfig.class.getField(FLAGS[j]).getBoolean(null));
            }
        }
    }

    // J17
    @Test
    public void volumeSeekSetsTheMusicStream() {
        // The seek bar runs 0 to 100 and maps onto the stream's maximum with integer division:
        // with a maximum of 15, progress 60 gives 60 * 15 / 100 = 9.
        openSettings();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ((SeekBar) v(R.id.seek_vioce)).setProgress(60);
        assertEquals(60 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // J18
    @Test
    public void flashAndVibrateSwitchesReachTheMetronomeTicks() throws Exception {
        // The switches toggle on touch, so tap is used here rather than performClick; both flags
        // must be on before play starts.
        openSettings();
        tap(R.id.switch_flash_light);
        tap(R.id.switch_shake);
        assertTrue(GlobalConfig.FLASH_LIGHT);
        assertTrue(GlobalConfig.SHAKE);

        // Starting play makes a tick turn the torch on with a camera preview and vibrate for 100
        // ms; after 100 ms of looper time the tick ends and the camera is released. The second
        // click stops play.
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        Camera camera = (Camera) field(SoundUtils.getInstance(), "m_Camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100L, shadowOf(vibrator).getMilliseconds());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(camera).isReleased());
        main.findViewById(R.id.iv_play).performClick();

        // stopped 20 ms into a tick, the light goes out and the camera is let go
        main.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        camera = (Camera) field(SoundUtils.getInstance(), "m_Camera");
        main.findViewById(R.id.iv_play).performClick();
        assertTrue(shadowOf(camera).isReleased());

        tap(R.id.switch_flash_light);
        assertFalse(GlobalConfig.FLASH_LIGHT);
    }

    // J21
    @Test
    public void contactOpensAQqChat() {
        openSettings();
        // The contact row expects a VIEW intent with the mqqwpa scheme whose uin query parameter
        // equals Contants.QQ.
        Intent intent = click(R.id.rll_contact);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa", intent.getData().getScheme());
        assertEquals(Contants.QQ, intent.getData().getQueryParameter("uin"));
    }

    // J22
    @Test
    public void rateOpensTheAppsMarketPage() {
        openSettings();
        Intent intent = click(R.id.rll_comment);
        // The market URI must name this app's own package id.
        assertEquals("market://details?id=com.peldevik.jpq", intent.getDataString());
    }

    // J23
    @Test
    public void feedbackRefusesAnEmptyTextAndTakesOne() {
        openSettings();
        // An empty submit shows a toast and leaves the screen open; a non-empty one shows a
        // different toast and finishes.
        FeedBackActivity feedback = start(FeedBackActivity.class, click(R.id.rll_feedback));
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("节拍很准");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    // J24, J25
    @Test
    public void privacyAndUserAgreementShowTheirTitleAndPage() {
        openSettings();
        // rows, titles and pages are parallel arrays read with the same index. Only the page name
        // at the end of the URL is checked, not the base it is loaded from.
        int[] rows = {R.id.rll_privacy, R.id.rll_user};
        String[] titles = {"隐私协议", "用户协议"};
        String[] pages = {"privacy.html", "user_agreement.html"};
        for (int i = 0; i < 2; i++) {
            Intent intent = click(rows[i]);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity web = start(WebViewActivity.class, intent);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/" + pages[i]));
        }
    }

    // J26
    @Test
    public void systemRowOpensThisAppsSettingsPage() {
        openSettings();
        // The data URI names this app's package, so the system details screen opens for this app.
        Intent intent = click(R.id.rll_system);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.peldevik.jpq", intent.getDataString());
    }

    // J27
    @Test
    public void loginRefusesAnEmptyPhoneThenShowsTheUserOnTheTab() {
        openSettings();
        // The user icon opens login as well as the name does; submitting with no phone shows a
        // toast and keeps the login screen open.
        assertEquals("注册/登录", text(R.id.tv_user_name));
        v(R.id.iv_usericon).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Once logged in, the tab shows the mobile and the logout button, switches the icon to
        // wode_cov and disables the name and icon so they no longer open login.
        login("13800000000");
        assertEquals("13800000000", GlobalUserData.userData.getMobile());
        assertEquals("13800000000", text(R.id.tv_user_name));
        assertEquals(View.VISIBLE, v(R.id.tv_login_out).getVisibility());
        assertEquals(R.drawable.wode_cov, shadowOf(((android.widget.ImageView) v(R.id.iv_usericon)).getDrawable()).getCreatedFromResId());
        assertFalse(v(R.id.tv_user_name).isEnabled());
        assertFalse(v(R.id.iv_usericon).isEnabled());
    }

    /**
     * The reverse of the logged-in look: prompt text, hidden logout, wode_nor icon, and name and
     * icon enabled again.
     */
    private void assertLoggedOutLook() {
        assertEquals("注册/登录", text(R.id.tv_user_name));
        assertEquals(View.GONE, v(R.id.tv_login_out).getVisibility());
        assertEquals(R.drawable.wode_nor, shadowOf(((android.widget.ImageView) v(R.id.iv_usericon)).getDrawable()).getCreatedFromResId());
        assertTrue(v(R.id.tv_user_name).isEnabled());
        assertTrue(v(R.id.iv_usericon).isEnabled());
    }

    @Test
    public void aStoredLoginShowsOnTheNextLaunchWithTheVipBlockForAVip() {
        // The VIP block stays hidden for a logged-in non-VIP. The app is then torn down and
        // relaunched with the VIP flag set, to show that the login survives a restart and that a
        // VIP sees the block with unlimited uses.
        openSettings();
        login("13800000004");
        assertEquals(View.GONE, v(R.id.ll_vip).getVisibility());
        tearDown();
        controllers.clear();
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        openSettings();
        assertEquals("13800000004", text(R.id.tv_user_name));
        assertEquals(View.VISIBLE, v(R.id.tv_login_out).getVisibility());
        assertFalse(v(R.id.iv_usericon).isEnabled());
        assertEquals(View.VISIBLE, v(R.id.ll_vip).getVisibility());
        assertEquals("无限次数", text(R.id.tv_use_num));
    }

    // J28
    @Test
    public void logoutReturnsTheTabToItsLoggedOutLook() {
        openSettings();
        login("13800000001");
        v(R.id.tv_login_out).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SharedPreferencesUtil.isLogin());
        assertLoggedOutLook();
        assertEquals(LoginActivity.class.getName(), click(R.id.tv_user_name).getComponent().getClassName());
    }

    // J29
    @Test
    public void accountDeletionAsksFirstAndNeedsALogin() {
        // Without a login the deletion row only shows a toast. With one it asks in a dialog:
        // cancel keeps the login, and sure closes the dialog, logs out and restores the logged-out
        // look.
        openSettings();
        v(R.id.zhuxiao_rl).performClick();
        assertEquals("您还未登录,请先登录", ShadowToast.getTextOfLatestToast());

        login("13800000002");
        v(R.id.zhuxiao_rl).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("确定注销吗？", ((TextView) sure.findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_cancel);
        assertTrue(SharedPreferencesUtil.isLogin());

        v(R.id.zhuxiao_rl).performClick();
        clickInDialog(R.id.tv_sure);
        assertFalse(sure.isShowing());
        assertFalse(SharedPreferencesUtil.isLogin());
        assertLoggedOutLook();
    }

    // J30
    @Test
    public void addUsesPlaysTheRewardedAdAfterTheOffer() {
        // The count starts at 3. Cancelling the offer leaves it unchanged, while confirming adds
        // 2, giving 5, which is stored under SHOW_STIMULATE_NUMBER_STRING.
        openSettings();
        assertEquals("3次", text(R.id.tv_use_num));
        v(R.id.rll_add_usenum).performClick();
        clickInDialog(R.id.tv_cancel);
        assertEquals("3次", text(R.id.tv_use_num));
        v(R.id.rll_add_usenum).performClick();
        clickInDialog(R.id.tv_confirm);
        assertEquals("5次", text(R.id.tv_use_num));
        assertEquals(5, SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3));
        assertEquals("恭喜您, 成功增加次数!", toast());
    }

    @Test
    public void usesAreCappedAtTenAndShownAfterSpendingOnTheMetronome() {
        // Starting from 9, one confirm gives 10 rather than 11, and a further confirm stays at 10.
        // Playing then stopping on page 0 spends one use, so the tab shows 9 when turned back to.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 9);
        openSettings();
        assertEquals("9次", text(R.id.tv_use_num));
        v(R.id.rll_add_usenum).performClick();
        clickInDialog(R.id.tv_confirm);
        assertEquals("10次", text(R.id.tv_use_num));
        v(R.id.rll_add_usenum).performClick();
        clickInDialog(R.id.tv_confirm);
        assertEquals(10, SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3));

        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        main.findViewById(R.id.iv_play).performClick();
        main.findViewById(R.id.iv_play).performClick();
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("9次", text(R.id.tv_use_num));
    }

    @Test
    public void aVipHasUnlimitedUsesAndNoAdOffer() {
        // A VIP sees the unlimited label. Tapping the row shows only a toast, which is checked by
        // the latest dialog being the same object before and after the click.
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        openSettings();
        assertEquals("无限次数", text(R.id.tv_use_num));
        Dialog before = ShadowDialog.getLatestDialog();
        v(R.id.rll_add_usenum).performClick();
        assertEquals("您已经是尊贵的会员，可畅玩所有功能", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    // J31
    @Test
    public void vipCardOpensPlansWhosePayNeedsALoginAndStaysUnpaid() {
        // The intent is read from the application's shadow rather than main's. Choosing plan rll_2
        // changes the text colours of that plan and of the first plan.
        openSettings();
        ((View) v(R.id.tv_vip_string).getParent()).performClick(); // rllVip, which has no id
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        VipActivity vip = start(VipActivity.class, intent);
        vip.findViewById(R.id.rll_2).performClick();
        assertEquals(0xFF4D6080, ((TextView) vip.findViewById(R.id.tv_21)).getCurrentTextColor());
        assertEquals(0xFFBABCC2, ((TextView) vip.findViewById(R.id.tv_11)).getCurrentTextColor());

        // Paying while logged out shows a toast and starts LoginActivity from the VIP screen.
        vip.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // After logging in through the tab, the VIP screen shows the mobile once the looper idles.
        // Paying then ends unpaid: a toast, no VIP flag and an unchanged VIP label.
        login("13800000003");
        ShadowLooper.idleMainLooper();
        assertEquals("13800000003", ((TextView) vip.findViewById(R.id.tv_user_name)).getText().toString());
        vip.findViewById(R.id.tv_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.isVip());
        assertEquals("开通会员 畅享更多福利", ((TextView) vip.findViewById(R.id.tv_vip_string)).getText().toString());
    }
}
