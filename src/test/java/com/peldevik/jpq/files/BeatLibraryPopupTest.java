/*
 * Drives MainActivity under Robolectric. Each test starts from reset(), stores any entries it
 * needs, launches the activity, opens the beat library popup from iv_music and passes row
 * positions and view ids to tap(). Results come from what the screen and sound pool show: the
 * tv_bpm text, the metronome's intensity list, the play button's selected state, the plays() count
 * per raw sound, and the stored names and files. tearDown destroys the activity each test built.
 */
package com.peldevik.jpq.files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.view.MetronomeView;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.peldevik.jpq.files.Stored.*;
import static com.peldevik.jpq.Seen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beat library popup of the metronome tab (J9) and the permission request before it (J2, 2000). */
@RunWith(RobolectricTestRunner.class)
public class BeatLibraryPopupTest {
    /**
     * Every test must assign this, either through launch() or directly as j2 does, or tearDown
     * fails on null.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the metronome's startup settings
        activity = controller.get();
    }

    private View openLibrary() {
        launch();
        activity.findViewById(R.id.iv_music).performClick();
        // Running the work posted by the click lets the popup be showing before it is looked up.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private String bpm() {
        return ((TextView) activity.findViewById(R.id.tv_bpm)).getText().toString();
    }

    private MetronomeView metronome() {
        return activity.findViewById(R.id.metronome_view);
    }

    @Test
    public void j9_tabsSwitchAFreeBeatPlaysItsAccentsAndAVipBeatAsksForVip() throws Exception {
        View pop = openLibrary();
        View free = pop.findViewById(R.id.ll_default_jp), mine = pop.findViewById(R.id.ll_my_jp), rec = pop.findViewById(R.id.ll_my_record);
        assertTrue(pop.findViewById(R.id.tv_default_jp).isSelected());
        pop.findViewById(R.id.tv_my_record).performClick();
        // The tabs switch containers between VISIBLE and INVISIBLE, never GONE.
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), Arrays.asList(free.getVisibility(), mine.getVisibility(), rec.getVisibility()));
        pop.findViewById(R.id.tv_my_jp).performClick();
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), Arrays.asList(free.getVisibility(), mine.getVisibility(), rec.getVisibility()));
        assertTrue(pop.findViewById(R.id.tv_my_jp).isSelected());
        pop.findViewById(R.id.tv_default_jp).performClick();
        assertEquals(View.VISIBLE, free.getVisibility());

        RecyclerView list = pop.findViewById(R.id.recyc_free_jp);
        tap(list, 0, R.id.iv_play_style); // 两只老虎, 4/4 at 80, accent on one
        assertEquals("80", bpm());
        assertEquals(Arrays.asList(3, 1, 1, 1), metronome().getMetronomeIntensity());
        assertTrue(playing(list, 0));
        assertTrue(activity.findViewById(R.id.iv_play).isSelected());
        // At the start only the accented first beat, intensity 3, has sounded, as a_e3, and a_e1
        // has not played yet.
        assertTrue(plays(R.raw.a_e3) > 0);
        assertEquals(0, plays(R.raw.a_e1));
        // 750 ms is one beat at 80 per minute (60000 / 80), long enough for the second beat,
        // intensity 1, to play a_e1.
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
        assertTrue(plays(R.raw.a_e1) > 0);

        tap(list, 0, R.id.iv_play_style);
        assertFalse(playing(list, 0));
        assertFalse(activity.findViewById(R.id.iv_play).isSelected());

        // Without VIP, the first VIP row leaves the metronome unchanged, starts nothing and shows
        // a dialog instead.
        tap(pop.findViewById(R.id.recyc_vip_jp), 0, R.id.iv_play_style);
        assertEquals(Arrays.asList(3, 1, 1, 1), metronome().getMetronomeIntensity());
        assertFalse(activity.findViewById(R.id.iv_play).isSelected());
        // Tapping that dialog's iv_vip_bg starts VipActivity and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_vip_bg).performClick();
        assertEquals(VipActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoppedBeatPlaysAgainWithItsAccents() throws Exception {
        RecyclerView free = openLibrary().findViewById(R.id.recyc_free_jp);
        tap(free, 1, R.id.iv_play_style); // 樱花草, 83, accent on four
        // The three taps play, stop, then play the row again.
        tap(free, 1, R.id.iv_play_style);
        tap(free, 1, R.id.iv_play_style);
        // At 83 per minute the accented fourth beat comes near 3 * 60000 / 83 ≈ 2169 ms, which
        // falls inside the 3 seconds idled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(1, 1, 1, 3), metronome().getMetronomeIntensity());
        assertTrue(plays(R.raw.a_e3) > 0);

        // stopped with the play button, the library's next tap plays at once
        activity.findViewById(R.id.iv_play).performClick();
        activity.findViewById(R.id.iv_music).performClick();
        // Fetches the popup that the second iv_music click opened.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc_free_jp), 0, R.id.iv_play_style);
        assertTrue(activity.findViewById(R.id.iv_play).isSelected());
        assertEquals("80", bpm());
    }

    @Test
    public void aPlayedBeatKeepsItsTempoWhenTheBeatsPerBarChange() throws Exception {
        RecyclerView free = openLibrary().findViewById(R.id.recyc_free_jp);
        tap(free, 0, R.id.iv_play_style); // 两只老虎 at 80
        tap(free, 0, R.id.iv_play_style);
        // Opens the beats-per-bar popup and confirms it. mBpm is private, so it is read by
        // reflection.
        activity.findViewById(R.id.rll_jiepai).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        java.lang.reflect.Field tempo = MetronomeView.class.getDeclaredField("mBpm");
        tempo.setAccessible(true);
        assertEquals(80, tempo.getInt(metronome()));
    }

    @Test
    public void aVipPlaysFreeAndVipBeats() {
        // The VIP flag is stored before the activity is launched.
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        View pop = openLibrary();
        RecyclerView free = pop.findViewById(R.id.recyc_free_jp);
        tap(free, 1, R.id.iv_play_style);
        assertEquals("83", bpm());
        assertTrue(playing(free, 1));
        tap(free, 1, R.id.iv_play_style);

        RecyclerView vip = pop.findViewById(R.id.recyc_vip_jp);
        tap(vip, 0, R.id.iv_play_style); // Money, 7/4 at 126
        assertEquals("126", bpm());
        // Seven beats, with accents on the first and fourth.
        assertEquals(Arrays.asList(3, 1, 1, 3, 1, 1, 1), metronome().getMetronomeIntensity());
        assertTrue(playing(vip, 0));
    }

    @Test
    public void myBeatsPlayAndRenameOrDeleteTheStoredEntryAtTheirPosition() {
        // The ints after the tempo become the stored intensities, as the row 0 checks show: "a"
        // gives 90 and [3, 0, 2].
        store(GlobalConfig.JIEPAI_FILE, beat("a", "3", 90, 3, 0, 2), beat("b", "2", 60, 2, 1), beat("c", "4", 70, 1, 1, 1, 1));
        View pop = openLibrary();
        pop.findViewById(R.id.tv_my_jp).performClick();
        RecyclerView list = pop.findViewById(R.id.recyc_my_jp);
        tap(list, 0, R.id.iv_play_style);
        assertEquals("90", bpm());
        assertEquals(Arrays.asList(3, 0, 2), metronome().getMetronomeIntensity());
        assertTrue(playing(list, 0));
        tap(list, 0, R.id.iv_play_style);
        assertFalse(activity.findViewById(R.id.iv_play).isSelected());

        tap(list, 1, R.id.tv_rename);
        // An empty name is refused with a toast, and the rename dialog stays open.
        rename("");
        assertEquals("请输入有效名字", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        rename("waltz");
        // The rename changes both the stored entry at row 1 and that row's text.
        assertEquals(Arrays.asList("a", "waltz", "c"), names(GlobalConfig.JIEPAI_FILE));
        assertEquals("waltz", text(list, 1, R.id.tv_name));

        // Deleting row 0 moves "waltz" up to row 0.
        tap(list, 0, R.id.tv_delete);
        assertEquals(Arrays.asList("waltz", "c"), names(GlobalConfig.JIEPAI_FILE));
        assertEquals("waltz", text(list, 0, R.id.tv_name));
        tap(list, 1, R.id.tv_delete);
        // Deleting rows 1 and then 0 empties the stored list and shows the empty view.
        tap(list, 0, R.id.tv_delete);
        assertEquals(Arrays.asList(), names(GlobalConfig.JIEPAI_FILE));
        assertTrue(emptyShown(list));
    }

    @Test
    public void myRecordingsPlayStopRenameShareAndDeleteWithTheirFiles() throws Exception {
        store(GlobalConfig.RECORD_FILE, recording("r1"), recording("r2"));
        View pop = openLibrary();
        pop.findViewById(R.id.tv_my_record).performClick();
        RecyclerView list = pop.findViewById(R.id.recyc_my_record);
        tap(list, 1, R.id.iv_play_style);
        // Row 1 plays r2's file, and the second tap moves the last player to END.
        assertPlays(file("r2"));
        assertTrue(playing(list, 1));
        tap(list, 1, R.id.iv_play_style);
        assertEquals(State.END, lastPlayer());
        assertFalse(playing(list, 1));

        tap(list, 0, R.id.tv_rename);
        // Renaming moves the file as well as the stored name.
        rename("take");
        assertEquals(Arrays.asList("take", "r2"), names(GlobalConfig.RECORD_FILE));
        assertTrue(file("take").exists());
        assertFalse(file("r1").exists());
        tap(list, 1, R.id.tv_rename);
        rename("take"); // taken: nothing is renamed
        assertEquals(Arrays.asList("take", "r2"), names(GlobalConfig.RECORD_FILE));
        assertEquals("该名字已存在", toast());

        // Sharing wraps an ACTION_SEND in a chooser, and its stream is a content URI under the
        // package's fileprovider authority.
        tap(list, 0, R.id.tv_share);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.peldevik.jpq.fileprovider/record/take.m4a"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting row 1 removes only r2's entry and file.
        tap(list, 1, R.id.tv_delete);
        assertEquals(Arrays.asList("take"), names(GlobalConfig.RECORD_FILE));
        assertFalse(file("r2").exists());
        assertTrue(file("take").exists());

        // closing the library stops the recording it plays
        known("take");
        tap(list, 0, R.id.iv_play_style);
        assertPlays(file("take"));
        pop.findViewById(R.id.tv_cancel).performClick();
        assertEquals(State.END, lastPlayer());
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        View pop = openLibrary();
        assertTrue(emptyShown(pop.findViewById(R.id.recyc_my_jp)));
        assertTrue(emptyShown(pop.findViewById(R.id.recyc_my_record)));
    }

    @Test
    public void j2_withoutPermissionTheLibraryOpensOnceTheGrantComesBack() {
        // Builds the activity without idling the looper, then denies PERMS so the library cannot
        // open straight away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(app()).denyPermissions(PERMS);
        // askAndAnswer is given iv_music, 2000 and a grant, and the popup is showing afterwards.
        askAndAnswer(activity, R.id.iv_music, 2000, PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }
}
