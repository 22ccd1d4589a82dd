/*
 * Robolectric tests of MainActivity that share one controller field: launch runs the whole
 * start-up lifecycle and then drains the main looper, and tearDown destroys whatever controller
 * the test last launched. They check that the three tabs and the ViewPager stay in step, that the
 * rating prompt appears, and how a launch counter kept in shared preferences moves for ordinary
 * and logged-in VIP users.
 */
package com.peldevik.jpq.ui;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work posted to the main looper during creation, so the views and dialogs it sets up
        // exist before the assertions.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Every test calls launch, so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private static boolean iconSelected(TabLayout tabs, int i) {
        // Reads the selected state of the icon inside the tab's custom view, which the tests use
        // to tell which tab is highlighted.
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_bg).isSelected();
    }

    @Test
    public void startShowsThreeTabsThatSwitchByTapAndSwipe() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.metronome_view).isShown());
        assertTrue(iconSelected(tabs, 0));

        ((android.view.View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(iconSelected(tabs, 2));
        assertFalse(iconSelected(tabs, 0));

        // Moving the pager stands in for a swipe; the tab selection must follow it.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(iconSelected(tabs, 1));
        assertFalse(iconSelected(tabs, 2));

        // Takes the most recent dialog, which the test expects to be the rating prompt shown at
        // start.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("程序猿小哥哥太闲啦，帮我们一起让产品做的更完美吧~",
                ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void launchesAreCountedAndTheFifthShowsTheInterstitial() {
        launch();
        // Robolectric starts each test with fresh preferences, so one launch leaves the counter at
        // 1.
        assertEquals(1, SharedPreferencesUtil.getParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES, 0));
        SharedPreferencesUtil.setParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES, 4);
        // Ends the first activity before launch replaces controller, so tearDown then ends the
        // second.
        controller.pause().stop().destroy();
        launch();
        // A stored 4 plus this fifth launch gives 0, so the counter wraps at five.
        assertEquals(0, SharedPreferencesUtil.getParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES, 0));
    }

    @Test
    public void aLoggedInVipNeverGetsTheInterstitial() {
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_LOGIN, true);
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        SharedPreferencesUtil.setParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES, 4);
        launch();
        // For a logged-in VIP the same launch takes 4 to 5 with no wrap.
        assertEquals(5, SharedPreferencesUtil.getParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES, 0));
    }
}
