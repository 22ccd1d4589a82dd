/*
 * Drives MainActivity's settings tab into MyFileActivity's saved-beats and saved-recordings lists
 * and checks what each row action does to the stored entries, the recording files and the player.
 * Each test first seeds SharedPreferences through Stored.store. It then opens a screen by clicking
 * the tab's icon and building MyFileActivity from the very intent MainActivity started. Finally it
 * taps row views and reads back the stored names and files. Stored.reset runs before every test so
 * that defaults, the player list, permissions and the file-provider cache start fresh.
 */
package com.peldevik.jpq.files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.MyFileActivity;
import com.peldevik.jpq.view.MetronomeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.peldevik.jpq.files.Stored.*;
import static com.peldevik.jpq.Seen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-beats (J19) and my-recordings (J20) screens, opened from the settings tab (J2: 3000, 4000). */
@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {
    /**
     * Every controller built by settingsTab or open, so tearDown can take each one through pause,
     * stop and destroy after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The MainActivity from the latest settingsTab call; open and the permission test read the
     * intents it started from here.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    private MainActivity settingsTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        main = c.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 of the pager is the settings tab whose icons the tests click; idling runs the
        // work the page change posted before the icons are looked up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the settings tab's icon and starts the screen it asks for. */
    private MyFileActivity open(int icon) {
        settingsTab().findViewById(icon).performClick();
        // Clicking only records the intent MainActivity started. The screen is then built from
        // that same intent, so its extras reach MyFileActivity as they would on a device.
        Intent intent = next(main);
        assertEquals(MyFileActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyFileActivity> c = Robolectric.buildActivity(MyFileActivity.class, intent).setup();
        controllers.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static RecyclerView list(MyFileActivity a) {
        return a.findViewById(R.id.recyc_my_file);
    }

    private static String title(MyFileActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void j19_myBeatsAreNumberedPlayOnTheScreensMetronomeAndRenameOrDelete() throws Exception {
        // Two saved beats: "a" has 3 beats at 90 bpm with accents 3, 0, 2, and "b" has 2 beats at
        // 60 bpm with accents 2, 3. The rows follow this stored order.
        store(GlobalConfig.JIEPAI_FILE, beat("a", "3", 90, 3, 0, 2), beat("b", "2", 60, 2, 3));
        MyFileActivity a = open(R.id.iv_my_jp);
        RecyclerView list = list(a);
        assertEquals("我的节拍", title(a));
        // Row numbers are positions counted from 1, so the second row shows "2" beside the name
        // "b".
        assertEquals(Arrays.asList("1", "2", "b"), Arrays.asList(text(list, 0, R.id.tv_num), text(list, 1, R.id.tv_num), text(list, 1, R.id.tv_name)));

        // Playing row 1 loads beat b onto the screen's own metronome, so its accents 2, 3 appear
        // there and its play icon turns selected.
        tap(list, 1, R.id.iv_play_style);
        MetronomeView metronome = a.findViewById(R.id.metronome_view);
        assertEquals(Arrays.asList(2, 3), metronome.getMetronomeIntensity());
        assertTrue(playing(list, 1));
        // The first beat, accent 2, is heard as a_e2 at once. At 60 bpm the next beat, accent 3,
        // is due 60000 / 60 = 1000 ms later, so after a second a_e3 has been heard too.
        assertTrue(plays(R.raw.a_e2) > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(plays(R.raw.a_e3) > 0);
        tap(list, 1, R.id.iv_play_style);
        assertFalse(playing(list, 1));

        // Renaming row 1 changes the stored name in place, keeping its position after "a".
        tap(list, 1, R.id.tv_rename);
        rename("march");
        assertEquals(Arrays.asList("a", "march"), names(GlobalConfig.JIEPAI_FILE));
        // Deleting row 0 removes "a" from storage and renumbers the remaining row, so "march" now
        // shows number 1.
        tap(list, 0, R.id.tv_delete);
        assertEquals(Arrays.asList("march"), names(GlobalConfig.JIEPAI_FILE));
        assertEquals(Arrays.asList("1", "march"), Arrays.asList(text(list, 0, R.id.tv_num), text(list, 0, R.id.tv_name)));
    }

    @Test
    public void j20_myRecordingsPlayStopShareRenameAndDeleteWithTheirFiles() throws Exception {
        // Three recordings, each with an empty .m4a file the shadow player can open.
        store(GlobalConfig.RECORD_FILE, recording("r1"), recording("r2"), recording("r3"));
        MyFileActivity a = open(R.id.iv_my_ly);
        RecyclerView list = list(a);
        assertEquals("我的录音", title(a));
        // Playing row 2 starts a new player on r3's file, looped. A second tap ends that player
        // (State.END) and clears the row's selected state.
        tap(list, 2, R.id.iv_play_style);
        assertPlays(file("r3"));
        assertTrue(playing(list, 2));
        tap(list, 2, R.id.iv_play_style);
        assertEquals(State.END, lastPlayer());
        assertFalse(playing(list, 2));

        // Share goes through a chooser. The wrapped intent's stream is a FileProvider content URI
        // under the record path, built from the row's name r2.
        tap(list, 1, R.id.tv_share);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("content://com.peldevik.jpq.fileprovider/record/r2.m4a",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A rename changes both the stored name and the file on disk: r2.m4a becomes solo.m4a.
        tap(list, 1, R.id.tv_rename);
        rename("solo");
        assertEquals(Arrays.asList("r1", "solo", "r3"), names(GlobalConfig.RECORD_FILE));
        assertTrue(file("solo").exists() && !file("r2").exists());
        // Renaming r3 to the name row 1 already holds leaves storage and r3.m4a as they were.
        tap(list, 2, R.id.tv_rename);
        rename("solo"); // taken: nothing is renamed
        assertEquals(Arrays.asList("r1", "solo", "r3"), names(GlobalConfig.RECORD_FILE));
        assertTrue(file("r3").exists());
        // Only the first names were registered with the shadow player, so the renamed file's path
        // is registered here before row 1 plays again.
        known("solo");
        tap(list, 1, R.id.iv_play_style);
        assertPlays(file("solo"));
        tap(list, 1, R.id.iv_play_style);

        // Deleting row 0 removes r1 and its file while r3.m4a stays.
        tap(list, 0, R.id.tv_delete);
        assertEquals(Arrays.asList("solo", "r3"), names(GlobalConfig.RECORD_FILE));
        assertFalse(file("r1").exists());
        assertTrue(file("r3").exists());
    }

    @Test
    public void bothScreensShowTheEmptyViewWithNothingStoredOrAfterTheLastDelete() throws Exception {
        // With nothing stored the beats list shows only its empty view. For recordings, deleting
        // the sole entry brings the empty view back and removes its file.
        assertTrue(emptyShown(list(open(R.id.iv_my_jp))));
        store(GlobalConfig.RECORD_FILE, recording("only"));
        RecyclerView list = list(open(R.id.iv_my_ly));
        tap(list, 0, R.id.tv_delete);
        assertTrue(emptyShown(list));
        assertFalse(file("only").exists());
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Down time and event time are the same instant, so each event of a gesture is stamped
        // with the uptime at the moment it is sent.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aSwipedRowShowsItsButtonsAndATapOnOneReachesTheScreen() throws Exception {
        store(GlobalConfig.RECORD_FILE, recording("r1"), recording("r2"));
        RecyclerView list = list(open(R.id.iv_my_ly));
        // The touches are sent to the list itself, at row 1's vertical middle in list coordinates.
        View row = row(list, 1);
        float y = row.getTop() + row.getHeight() / 2f;
        // The expected open width is three buttons, each as wide as the share button.
        int menu = 3 * row.findViewById(R.id.tv_share).getWidth();
        // A leftward drag from x 250 to 60, 190 px over two moves; once lifted, the row must be
        // scrolled open by exactly the menu width.
        touch(list, MotionEvent.ACTION_DOWN, 250, y);
        touch(list, MotionEvent.ACTION_MOVE, 150, y);
        touch(list, MotionEvent.ACTION_MOVE, 60, y);
        touch(list, MotionEvent.ACTION_UP, 60, y);
        assertEquals(menu, row.getScrollX());
        View delete = row.findViewById(R.id.tv_delete);
        // While the row is scrolled, the delete button's on-screen x is its layout left minus the
        // row's scroll plus half its width, so the tap lands on its centre.
        float x = delete.getLeft() - row.getScrollX() + delete.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("r1"), names(GlobalConfig.RECORD_FILE));
        assertFalse(file("r2").exists());
    }

    @Test
    public void j2_withoutPermissionTheScreensOpenOnceTheGrantComesBackAndADenialOpensSettings() {
        // Denying PERMS makes each icon click ask for them instead of opening a screen.
        shadowOf(app()).denyPermissions(PERMS);
        settingsTab();
        // Beats ask with code 3000 and recordings with 4000. A grant opens MyFileActivity with
        // isJp true for beats and false for recordings, and a denial on the recordings icon opens
        // the app's system settings page instead.
        askAndAnswer(main, R.id.iv_my_jp, 3000, PackageManager.PERMISSION_GRANTED);
        Intent intent = next(main);
        assertEquals(MyFileActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isJp", false));
        askAndAnswer(main, R.id.iv_my_ly, 4000, PackageManager.PERMISSION_GRANTED);
        assertFalse(next(main).getBooleanExtra("isJp", true));
        askAndAnswer(main, R.id.iv_my_ly, 4000, PackageManager.PERMISSION_DENIED);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(main).getAction());
    }
}
