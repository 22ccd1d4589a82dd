/*
 * Checks the metronome tab's tempo controls, beat picker, accent blocks, saving, recording,
 * permission handling, tone switching, use counting and the auto-acceleration screen. Tests click,
 * drag and dial views, then read the shown text, the sound pool's play counts and private fields.
 * setUp pauses the choreographer and builds MainActivity, and idle advances the paused main looper
 * in small steps. Every timed effect therefore happens only inside idle calls, which lets ticks be
 * counted against exact beat intervals. Permission answers, activity results and the auto screen's
 * result are fed back through ShadowActivity by hand, as the system would deliver them.
 */
package com.peldevik.jpq.metronome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldevik.jpq.Defaults;
import com.peldevik.jpq.Seen;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.ui.activity.AutoMaticActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseFragment;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static com.peldevik.jpq.Seen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The metronome tab (jobs J2 codes 1000/2000, J3-J8, J10, J11) used from MainActivity as a user would. The
 * app's private state (tick interval, lit block, accents, dial bars, sound pool, recorder) is read by reflection.
 */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTabTest {
    /**
     * The permissions the recording and library actions ask for; tests grant or deny them
     * together.
     */
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Torn down in tearDown unless a test destroys it itself and sets it to null.
     */
    ActivityController<MainActivity> controller;
    /**
     * Set only by openAuto; otherwise null, which tearDown checks.
     */
    ActivityController<AutoMaticActivity> autoController;
    /**
     * The activity under test; replaced when a test recreates the screen.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Restored before MainActivity is built, so the values the tab reads at creation are the
        // restored ones.
        Defaults.restore();
        // Frames (the pendulum's endless swing) then run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(200); // first frame: the pages and their fragments
        idle(200); // the beat and tempo the metronome tab applies 100 ms later
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (autoController != null) {
            autoController.pause().stop().destroy();
        }
    }

    /** Moves the clock on frame by frame, so each tick's redraw lets the next tick through. */
    static void idle(long ms) {
        // idle(25) runs steps of 10, 10 and 5 ms, and the do-while makes idle(0) still run
        // whatever is due now.
        do {
            ShadowLooper.idleMainLooper(Math.min(ms, 10), TimeUnit.MILLISECONDS);
            ms -= 10;
        } while (ms > 0);
    }

    <T extends View> T v(int id) {
        // Generic so callers get the view type they assign to without a cast.
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    static int uses() {
        // Free uses left; 3 when nothing is stored.
        return (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
    }

    static void touch(View view, long down, int action, float x, float y) {
        // Event time is 30 ms after down, and each event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(down, down + 30, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put on the dial at angle a1 (degrees clockwise from the top), moved to a2 and lifted. */
    static void dial(View view, double a1, double a2) {
        // The finger sits on a circle around the view's centre with a radius of a quarter of its
        // width. Angle 0 is straight up and 90 is to the right, at x = cx + r and y = cy.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = cx / 2;
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, cx + (float) (r * Math.sin(Math.toRadians(a1))), cy - (float) (r * Math.cos(Math.toRadians(a1))));
        float x = cx + (float) (r * Math.sin(Math.toRadians(a2))), y = cy - (float) (r * Math.cos(Math.toRadians(a2)));
        touch(view, t, MotionEvent.ACTION_MOVE, x, y);
        touch(view, t, MotionEvent.ACTION_UP, x, y);
    }

    static void drag(View view, float dy) {
        // A vertical drag of dy from the view's centre; a negative dy moves up.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        touch(view, t, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(view, t, MotionEvent.ACTION_UP, x, y + dy);
    }

    View latestWindow() {
        // The newest view the window manager holds, which is where a popup just shown appears.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        return views.get(views.size() - 1);
    }

    static boolean toasted(String message) {
        // Checks every toast shown so far rather than only the latest.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> message.equals(Seen.text(t)));
    }

    Fragment first() {
        // Fragment 0 is the one whose mMediaRecorder and random fields the tests read.
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    View metronome() {
        return v(R.id.metronome_view);
    }

    float interval() {
        // Milliseconds per beat, which the tests compare with 60000 / bpm.
        return (float) field(metronome(), "mTimeIntervalOfEachBeat");
    }

    /** Ticks heard (sounds played by the current sound pool) within the next ms. */
    static int ticks(int rawId, long ms) {
        // Counts plays before and after idling, so only sounds within that stretch of the clock
        // are included.
        int before = plays(rawId);
        idle(ms);
        return plays(rawId) - before;
    }

    @Test
    public void j3_playTicksAtTheTempoAndSpendsOneFreeUsePerStart() {
        View metronome = metronome();
        v(R.id.iv_play).performClick();
        assertTrue(v(R.id.iv_play).isSelected() && v(R.id.iv_play_jiepai).isSelected());
        // Starting spends one of the 3 default uses.
        assertEquals(2, uses());
        idle(20);
        // 20 ms in, block 0 is pressed and lit. At the default 20 bpm the next tick is 60000 / 20
        // = 3000 ms later, so exactly one falls in the next 3000 ms and moves the press to block
        // 1.
        assertEquals(0, field(metronome, "mCurrentPressedIndex"));
        assertEquals(true, field(metronome, "mIsLight"));
        assertTrue(plays(R.raw.a_e1) > 0);
        assertEquals(1, ticks(R.raw.a_e1, 3000)); // 20 bpm
        assertEquals(1, field(metronome, "mCurrentPressedIndex"));
        // 100 ms after that tick the light is off again.
        idle(100);
        assertEquals(false, field(metronome, "mIsLight"));

        // The second play button stops it too: both buttons lose selection and no ticks follow.
        v(R.id.iv_play_jiepai).performClick();
        assertFalse(v(R.id.iv_play).isSelected() || v(R.id.iv_play_jiepai).isSelected());
        assertEquals(0, ticks(R.raw.a_e1, 6000));

        // Start, stop, start and stop spend the two remaining uses. A fifth click with none left
        // leaves play off and shows the ad offer.
        v(R.id.iv_play).performClick();
        v(R.id.iv_play).performClick();
        v(R.id.iv_play).performClick();
        v(R.id.iv_play).performClick();
        assertEquals(0, uses());
        v(R.id.iv_play).performClick();
        assertFalse(v(R.id.iv_play).isSelected());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Confirming the offer closes it, adds 2 uses and shows the success toast.
        offer.findViewById(R.id.tv_confirm).performClick();
        idle(0);
        assertFalse(offer.isShowing());
        assertEquals(2, uses());
        assertEquals("恭喜您, 成功增加次数!", toast());

        // A VIP starts without spending a use.
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        v(R.id.iv_play).performClick();
        assertTrue(v(R.id.iv_play).isSelected());
        assertEquals(2, uses());
    }

    @Test
    public void j4_dialPendulumStepButtonsAndRandomSetTheTempo() {
        dial(v(R.id.music_progress), 10, 90); // a quarter turn: progress 25
        // The dial's progress maps to bpm at 4 per step, so 25 gives 100 on both labels, with 6
        // dial bars swept.
        assertEquals("100", text(R.id.tv_bpm));
        assertEquals("100", text(R.id.tv_tiaoyin_bmp));
        assertEquals(6, field(v(R.id.circle_seekbar), "sweepCount"));
        // the bars sit on the dial's middle line, so turning them about the centre draws a ring
        assertEquals(v(R.id.circle_seekbar).getHeight() / 2f, ((RectF) field(v(R.id.circle_seekbar), "rectF")).centerY(), 0.01);
        // The pendulum seek bar follows the dial to the same progress.
        assertEquals(25, ((SeekBar) v(R.id.seek_bar_jiepai)).getProgress());
        v(R.id.iv_play).performClick();
        idle(20);
        // At 100 bpm a beat is 600 ms, so 1800 ms holds 3 ticks.
        assertEquals(3, ticks(R.raw.a_e1, 1800));

        ((SeekBar) v(R.id.seek_bar_jiepai)).setProgress(50);
        // Progress 50 gives 200 bpm, a 300 ms beat, so 900 ms again holds 3 ticks.
        assertEquals("200", text(R.id.tv_bpm));
        idle(20);
        assertEquals(3, ticks(R.raw.a_e1, 900));

        // The step buttons move one bpm at a time and keep both labels and the interval in step:
        // 201 bpm is 60000 / 201 ≈ 298.5 ms.
        v(R.id.iv_bpm_add).performClick();
        assertEquals("201", text(R.id.tv_bpm));
        assertEquals("201", text(R.id.tv_tiaoyin_bmp));
        assertEquals(60000f / 201, interval(), 0.01);
        v(R.id.iv_bpm_reduce).performClick();
        v(R.id.iv_bpm_reduce).performClick();
        assertEquals("199", text(R.id.tv_bpm));
        assertEquals(60000f / 199, interval(), 0.01);

        // The tap button picks a tempo within 20 to 400 and applies it to both labels and the
        // interval.
        v(R.id.iv_tap).performClick();
        int bpm = Integer.parseInt(text(R.id.tv_bpm));
        assertTrue(bpm >= 20 && bpm <= 400);
        assertEquals(text(R.id.tv_bpm), text(R.id.tv_tiaoyin_bmp));
        assertEquals(60000f / bpm, interval(), 0.01);

        // stopped, a random tempo (74, off the pendulum's 4-bpm steps) is the one that plays
        v(R.id.iv_play).performClick();
        // Seeding the tab's Random with 1 makes the picked tempo repeatable, so the test can
        // expect 74.
        ReflectionHelpers.setField(first(), "random", new Random(1));
        v(R.id.iv_tap).performClick();
        v(R.id.iv_play).performClick();
        assertEquals("74", text(R.id.tv_bpm));
        assertEquals("74", text(R.id.tv_tiaoyin_bmp));
        assertEquals(60000f / 74, interval(), 0.01);
    }

    @Test
    public void tempoIsMappedFromTheDialAndPendulumAndKeptWithin20To400() {
        View dial = v(R.id.music_progress);
        dial(dial, 90, 3); // progress 1 maps to 4 bpm, raised to 20
        assertEquals("20", text(R.id.tv_bpm));
        // Progress 1 still sweeps one bar, and progress 100 sweeps all 24.
        assertEquals(1, field(v(R.id.circle_seekbar), "sweepCount"));
        dial(dial, 270, 359); // a full turn: progress 100
        assertEquals("400", text(R.id.tv_tiaoyin_bmp));
        assertEquals(24, field(v(R.id.circle_seekbar), "sweepCount"));
        List<Integer> colours = new ArrayList<>();
        // The overridden canvas records the paint colour of each rounded rectangle drawn, in
        // drawing order, so colours can be checked by call position.
        v(R.id.circle_seekbar).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // coloured bars 12 to 23 keep the dial's end colour
        assertEquals(Collections.nCopies(12, 0xFFFC7470), colours.subList(36, 48));
        // 400 bpm is 60000 / 400 = 150 ms a beat, and the add button cannot go past 400.
        assertEquals(150f, interval(), 0.01);
        v(R.id.iv_bpm_add).performClick();
        assertEquals("400", text(R.id.tv_bpm));

        ((SeekBar) v(R.id.seek_bar_jiepai)).setProgress(0);
        // Progress 0 gives the floor of 20 bpm, a 3000 ms beat. Reduce holds at 20 and add gives
        // 21.
        assertEquals("20", text(R.id.tv_bpm));
        assertEquals(3000f, interval(), 0.01);
        v(R.id.iv_bpm_reduce).performClick();
        assertEquals("20", text(R.id.tv_bpm));
        v(R.id.iv_bpm_add).performClick();
        assertEquals("21", text(R.id.tv_bpm));
        assertEquals(60000f / 21, interval(), 0.01);
    }

    @Test
    public void j5_beatPickerConfirmSetsTheBeatsAndCancelKeepsThem() {
        // The beat picker opens as a popup, found as the newest window after a short idle.
        v(R.id.rll_jiepai).performClick();
        idle(20);
        View popup = latestWindow();
        drag(popup.findViewById(R.id.pv_left), -85); // two items up: 3
        drag(popup.findViewById(R.id.pv_right), -45); // one item up: 2
        // Confirm applies both wheels: the tab shows 3 and 2, the metronome keeps one block per
        // beat (3), and the popup is removed.
        popup.findViewById(R.id.tv_confirm).performClick();
        idle(20);
        assertEquals("3", text(R.id.tv_left));
        assertEquals("2", text(R.id.tv_right));
        assertEquals(3, ((List<?>) field(metronome(), "mMetronomeRectFs")).size());
        assertFalse(popup.isAttachedToWindow());

        v(R.id.rll_jiepai).performClick();
        idle(20);
        popup = latestWindow();
        drag(popup.findViewById(R.id.pv_left), -45);
        // Cancel keeps the beats and blocks confirmed before, even though a wheel was moved.
        popup.findViewById(R.id.tv_cancel).performClick();
        idle(20);
        assertEquals("3", text(R.id.tv_left));
        assertEquals(3, ((List<?>) field(metronome(), "mMetronomeRectFs")).size());
    }

    void tapBlock(int index) {
        // Block rectangles are read from the view, so the tap lands on the block's centre whatever
        // size the layout gave it.
        RectF r = ((List<RectF>) field(metronome(), "mMetronomeRectFs")).get(index);
        long t = SystemClock.uptimeMillis();
        touch(metronome(), t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(metronome(), t, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
    }

    @Test
    public void j6_tapOnABlockCyclesItsAccentAndItsSound() {
        // One tap raises block 1's accent from 1 to 2. Block 1 is the second beat, due 3000 ms
        // after the first at 20 bpm, so it is heard once as a_e2 in the next 3000 ms.
        tapBlock(1);
        assertEquals(Arrays.asList(1, 2, 1, 1), field(metronome(), "mMetronomeIntensity"));
        v(R.id.iv_play).performClick();
        idle(20);
        assertEquals(1, ticks(R.raw.a_e2, 3000));
        // Two more taps bring the accent to 0 and a fourth returns it to 1.
        tapBlock(1);
        tapBlock(1);
        assertEquals(Arrays.asList(1, 0, 1, 1), field(metronome(), "mMetronomeIntensity"));
        tapBlock(1);
        assertEquals(Arrays.asList(1, 1, 1, 1), field(metronome(), "mMetronomeIntensity"));
    }

    @Test
    public void j7_saveAppendsTheBeatToMyBeats() {
        // Block 2 is raised to accent 2 and the beat is saved. It is appended after the one entry
        // already stored, as 4/4 at 20 bpm with accents 1, 1, 2, 1.
        tapBlock(2);
        v(R.id.iv_save).performClick();
        v(R.id.iv_save_jiepai).performClick();
        idle(0);
        assertEquals("已成功保存到我的节拍", toast());
        List<RecycMyFileBean> saved = new Gson().fromJson((String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, ""), RecordFileModel.class).getmData();
        assertEquals(2, saved.size());
        RecycMyFileBean b = saved.get(1);
        assertEquals("4/4/20", b.getLeftJP() + "/" + b.getRightJP() + "/" + b.getBmp());
        assertEquals(Arrays.asList(1, 1, 2, 1), b.getNumbers());
    }

    @Test
    public void j8_recordToAnM4aFileAndListIt() {
        // With PERMS granted, the first recording tap starts the recorder straight away.
        shadowOf(activity).grantPermissions(PERMS);
        v(R.id.iv_luyin).performClick();
        assertTrue(v(R.id.iv_luyin).isSelected());
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field(first(), "mMediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The output file is in the external record directory, which exists by the time recording
        // starts.
        File out = new File(recorder.getOutputPath());
        assertEquals(activity.getExternalFilesDir("record"), out.getParentFile());
        assertTrue(out.getParentFile().isDirectory());
        // Stopping stores one entry whose name plus .m4a is the output file's name, together with
        // the tab's 20 bpm.
        v(R.id.iv_luyin).performClick();
        assertFalse(v(R.id.iv_luyin).isSelected());
        List<RecycMyFileBean> list = new Gson().fromJson((String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, ""), RecordFileModel.class).getmData();
        assertEquals(1, list.size());
        assertEquals(list.get(0).getName() + ".m4a", out.getName());
        assertEquals(20, list.get(0).getBmp());
    }

    /** A microphone that another app holds: the recorder fails to start, as it does then. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            throw new RuntimeException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aRecordingThatCannotStartLeavesTheButtonOffAndTheNextTapTriesAgain() {
        shadowOf(activity).grantPermissions(PERMS);
        v(R.id.iv_luyin).performClick();
        // After the failed start the button stays off with an error toast. A second tap fails the
        // same way, and nothing is stored under the record key.
        assertFalse(v(R.id.iv_luyin).isSelected());
        assertEquals("出现未知错误", toast());
        v(R.id.iv_luyin).performClick();
        assertFalse(v(R.id.iv_luyin).isSelected());
        assertEquals("", SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, ""));
    }

    @Test
    public void destroyingTheTabEndsItsRecordingAndItsAccelerationLoop() {
        shadowOf(activity).grantPermissions(PERMS);
        v(R.id.iv_luyin).performClick();
        MediaRecorder recorder = (MediaRecorder) field(first(), "mMediaRecorder");
        v(R.id.iv_sudu).performClick();
        // An auto-acceleration result with 1 s steps of 20 bpm from 20 up to 400, handed straight
        // back to the activity while recording runs.
        Intent run = new Intent().putExtra("time", 1).putExtra("start", 20).putExtra("bmp", 20).putExtra("max", 400);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, run);
        // tv_bpm is kept so it can still be read after the activity is destroyed.
        idle(20);
        TextView bpm = v(R.id.tv_bpm);
        // Destroying releases the recorder and keeps the finished recording as one stored entry.
        // It also stops the loop: 3000 ms later the label still shows 40, one step above the
        // start.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(1, new Gson().fromJson((String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, ""), RecordFileModel.class).getmData().size());
        idle(3000);
        assertEquals("40", bpm.getText().toString());
    }

    @Test
    public void afterTheScreenIsRecreatedAGrantResumesRecordingOnTheShownTab() {
        // Saved state is carried into a new MainActivity. The recording tap on the restored tab
        // asks for permissions, and the grant must still reach that tab and start recording.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
        idle(200);
        v(R.id.iv_luyin).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(v(R.id.iv_luyin).isSelected());
    }

    /** Answers the last permission request as the system would. */
    void answer(int result) {
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        // Granting in the shadow first makes later permission checks pass, as they would after a
        // real grant.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity).grantPermissions(req.requestedPermissions);
        }
        // One result per requested permission, each equal to the given answer.
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, result);
        // The system's path (it also ends the pending request) into MainActivity.onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(20);
    }

    @Test
    public void j2_aGrantResumesRecordOrLibraryAndADenialGivesSettingsOrToast() {
        // Without permissions the music icon asks. A denial with no rationale to show opens the
        // app's detail settings for this package.
        v(R.id.iv_music).performClick();
        answer(PackageManager.PERMISSION_DENIED);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // With a rationale shown for every permission, a denial gives a toast instead of settings,
        // and recording stays off.
        for (String p : PERMS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        v(R.id.iv_luyin).performClick();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("没有权限无法读取手机中的文件", toast());
        assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(v(R.id.iv_luyin).isSelected());

        // After a grant the recording tap resumes and the recorder is recording.
        v(R.id.iv_luyin).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(v(R.id.iv_luyin).isSelected());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) field(first(), "mMediaRecorder")).getState());

        // With permissions denied again, a grant after the music icon opens the popup that holds
        // the free beats list.
        shadowOf(activity).denyPermissions(PERMS);
        v(R.id.iv_music).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        assertNotNull(latestWindow().findViewById(R.id.recyc_free_jp));
    }

    @Test
    public void j11_toneChangeRestartsThePlayingMetronomeWithTheChosenTone() {
        // The tone-change event while stopped leaves the metronome silent.
        EventBus.getDefault().post("changeVioce");
        idle(20);
        assertEquals(0, ticks(R.raw.a_e1, 3000)); // a stopped metronome stays stopped
        v(R.id.iv_play).performClick();
        idle(20);
        assertTrue(plays(R.raw.a_e1) > 0);
        // Switching the tone flags and posting again restarts with the other sound: didi1 is heard
        // at once and every 3000 ms. The current pool has no a_e1 plays.
        GlobalConfig.isDefault = false;
        GlobalConfig.isDIDI = true;
        EventBus.getDefault().post("changeVioce");
        idle(20);
        assertEquals(1, plays(R.raw.didi1));
        assertEquals(1, ticks(R.raw.didi1, 3000));
        assertEquals(0, plays(R.raw.a_e1));
    }

    @Test
    public void useCountingAddsTwoPerWatchedAdUpToTen() {
        // The ad reward adds 2 but caps the count at 10: 9 becomes 10, and 10 stays 10.
        BaseFragment<?, ?> fragment = (BaseFragment<?, ?>) first();
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 9);
        fragment.showStimulateAd();
        assertEquals(10, uses());
        fragment.showStimulateAd();
        assertEquals(10, uses());
    }

    AutoMaticActivity openAuto() {
        v(R.id.iv_sudu).performClick();
        // Peeking leaves the request queued so deliver can take it later.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(AutoMaticActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, then the clock runs 300 ms before the screen is read.
        autoController = Robolectric.buildActivity(AutoMaticActivity.class, intent).setup();
        idle(300);
        return autoController.get();
    }

    static String time(Activity a, int minute, int second) {
        // Joins the minute label and the second label as mm:ss.
        return ((TextView) a.findViewById(minute)).getText() + ":" + ((TextView) a.findViewById(second)).getText();
    }

    /** Hands the auto-acceleration screen's result back to the metronome tab. */
    void deliver(AutoMaticActivity auto) {
        // Consumes the queued start request and returns the auto screen's result code and data to
        // the tab, as the system does when that screen finishes.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(auto).getResultCode(), shadowOf(auto).getResultIntent());
    }

    @Test
    public void j10_autoAccelerationRaisesTheTempoStepByStepUpToTheMaximum() {
        AutoMaticActivity auto = openAuto();
        int[] panels = {R.id.rll_minute_layout, R.id.rll_add_speed_layout, R.id.rll_start_speed_layout, R.id.rll_max_speed_layout};
        int[] tabs = {R.id.ll_fenzhong, R.id.ll_bpm, R.id.ll_start_speed, R.id.ll_max_speed};
        // Each tab shows only its own panel; the tabs are tried from the last back to the first.
        for (int t = 3; t >= 0; t--) {
            auto.findViewById(tabs[t]).performClick();
            for (int p = 0; p < 4; p++) {
                assertEquals(p == t, auto.findViewById(panels[p]).getVisibility() == View.VISIBLE);
            }
        }
        auto.findViewById(R.id.iv_minute_add).performClick(); // 00:03 a step
        auto.findViewById(R.id.iv_bpm_add).performClick(); // 21 bpm a step
        dial(auto.findViewById(R.id.music_progress_start_speed), 90, 180); // start at 210
        auto.findViewById(R.id.iv_max_speed_reduce).performClick(); // up to 399
        assertEquals("03", ((TextView) auto.findViewById(R.id.tv_minute_second)).getText().toString());
        assertEquals("210", ((TextView) auto.findViewById(R.id.tv_start_speed)).getText().toString());
        // The run's length is steps times step time: (399 - 210) / 21 = 9 steps of 3 s, shown as
        // 00:27.
        assertEquals("00:27", time(auto, R.id.tv_minute, R.id.tv_second));
        // Confirm spends one use and finishes the screen.
        auto.findViewById(R.id.iv_confirm).performClick();
        assertTrue(auto.isFinishing());
        assertEquals(2, uses());
        deliver(auto);

        // The run starts playing at once with the first step applied, 210 + 21 = 231, and shows a
        // start toast.
        idle(20);
        assertEquals("231", text(R.id.tv_bpm));
        assertEquals("自动加速模式开始", toast());
        assertTrue(v(R.id.iv_play).isSelected());
        // Each 3000 ms adds 21. One more step gives 252, and seven more give 252 + 7 × 21 = 399,
        // where the run stops with a toast and holds.
        idle(3000);
        assertTrue(plays(R.raw.a_e1) > 0);
        assertEquals("252", text(R.id.tv_tiaoyin_bmp));
        assertEquals(60000f / 252, interval(), 0.01);
        idle(7 * 3000);
        assertEquals("399", text(R.id.tv_bpm));
        assertEquals("已达到最大值,自动加速模式已关闭", toast());
        idle(6000);
        assertEquals("399", text(R.id.tv_bpm));

        // Stopping play ends the run. Moving the pendulum to progress 10 then sets 40 bpm, which
        // stays put and silent.
        v(R.id.iv_play).performClick();
        assertFalse(v(R.id.iv_play).isSelected());
        ((SeekBar) v(R.id.seek_bar_jiepai)).setProgress(10);
        idle(6000);
        assertEquals("40", text(R.id.tv_bpm)); // the loop has stopped raising it
        assertEquals(0, ticks(R.raw.a_e1, 3000));
    }

    @Test
    public void autoAccelerationChecksItsSettingsAndUsesAndHoldsAnOvershootAtTheMaximum() {
        AutoMaticActivity auto = openAuto();
        for (int i = 0; i < 3; i++) {
            auto.findViewById(R.id.iv_minute_add).performClick(); // 00:05 a step
        }
        // With the default settings there are 19 steps of 5 s, 95 s in all, shown as 01:35.
        assertEquals("01:35", time(auto, R.id.tv_minute, R.id.tv_second)); // 19 steps
        dial(auto.findViewById(R.id.music_progress_max_speed), 90, 36); // max 58: one step
        assertEquals("00:05", time(auto, R.id.tv_minute_max, R.id.tv_second_max));
        View minute = auto.findViewById(R.id.music_progress_minute);
        // Touching and moving at the top sets the minute dial to 01:00, and a further pass over
        // the top adds another minute, giving 02:00.
        dial(minute, 353, 353); // a touch at the top, then a move there
        assertEquals("01:00", time(auto, R.id.tv_minute_minute, R.id.tv_minute_second));
        dial(minute, 180, 353); // a second pass over the top
        assertEquals("02:00", time(auto, R.id.tv_minute_minute, R.id.tv_minute_second));

        // With the start speed raised and the maximum back at 20, confirm refuses with a toast,
        // stays open and spends no use.
        auto.findViewById(R.id.iv_start_speed_add).performClick();
        dial(auto.findViewById(R.id.music_progress_max_speed), 90, 0); // max back to 20
        auto.findViewById(R.id.iv_confirm).performClick();
        assertEquals("开始速度应小于最大速度", toast());
        assertFalse(auto.isFinishing());
        assertEquals(3, uses());

        // At zero uses confirm brings up the offer. Accepting it adds 2 uses without closing the
        // screen, and cancelling the latest dialog then leaves the screen finishing.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 0);
        auto.findViewById(R.id.iv_confirm).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, uses());
        assertFalse(auto.isFinishing());
        auto.findViewById(R.id.iv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(auto.isFinishing());

        // An overshooting run: 380 + 30 = 410 is held at the maximum of 400, a 150 ms beat, and
        // the maximum toast follows.
        Intent overshoot = new Intent().putExtra("time", 1).putExtra("start", 380).putExtra("bmp", 30).putExtra("max", 400);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, overshoot);
        idle(20);
        assertEquals("400", text(R.id.tv_bpm));
        assertEquals(150f, interval(), 0.01);
        idle(2000);
        assertEquals("400", text(R.id.tv_tiaoyin_bmp));
        assertTrue(toasted("已达到最大值,自动加速模式已关闭"));

        // a second run started while one goes replaces it: one step a second
        v(R.id.iv_sudu).performClick();
        Intent slow = new Intent().putExtra("time", 1).putExtra("start", 20).putExtra("bmp", 10).putExtra("max", 400);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, slow);
        // 20 ms in, the first step gives 20 + 10 = 30; one second later another step gives 40.
        idle(20);
        idle(1000);
        assertEquals("40", text(R.id.tv_bpm));

        // a second run that reaches its maximum says so again
        v(R.id.iv_play).performClick();
        // Toasts are cleared so the check sees only this run's messages.
        ShadowToast.reset();
        v(R.id.iv_sudu).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, overshoot);
        idle(20);
        assertTrue(toasted("已达到最大值,自动加速模式已关闭"));
    }
}

