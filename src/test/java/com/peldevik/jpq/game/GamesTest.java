/*
 * Opens the three rhythm games from MainActivity's games page and plays them through. A game first
 * plays a level's pattern with the pads locked, and watch steps the clock beat by beat, reading
 * which pad is lit. answer then presses pads with chosen gaps between presses, and precision reads
 * the score from the result dialog. Game holds each game's menu image, beat spacing, levels and
 * perfect score, and each level string lists pads as L, C or R. Free uses are read from
 * SharedPreferences by uses, and sounds are counted on the game's own SoundPool field.
 */
package com.peldevik.jpq.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.ui.activity.HardGameActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.MediumGameActivity;
import com.peldevik.jpq.ui.activity.SimpleGameActivity;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12-J15: the games menu and the three rhythm games, driven by touches and the looper's clock.
 * The games time presses with System.currentTimeMillis(); Robolectric points that call at its
 * paused clock only in instrumented classes, hence instrumentedPackages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.peldevik.jpq.ui.activity")
public class GamesTest {
    /**
     * Levels 1 to 3 for the two-pad simple game, one pad letter per beat.
     */
    private static final String[] TWO_PADS = {"LRLRRR", "RLLRRR", "RRRLLR"};
    /**
     * Levels 1 to 3 for medium and hard, which also have a centre pad; each level has 12 beats.
     */
    private static final String[] THREE_PADS = {"LCLRCCLRCCLR", "CLRRLCCLRRLC", "RRLLCCRRLLCC"};
    /**
     * Drawables a lit pad shows; lit() checks each pad background's source resource against this
     * list.
     */
    private static final List<Integer> LIT = Arrays.asList(R.drawable.hong_jiandan_youxi,
            R.drawable.lv_jiandan_youxi, R.drawable.hong_kunnan_youxi, R.drawable.lv_kunnan_youxi,
            R.drawable.lan_kunnan_youxi);

    /** One game: menu image, beat spacing (also the delay to the first beat), levels, perfect score. */
    private static class Game {
        final int menu;
        /**
         * Milliseconds between beats in the playback; the tests also press at this gap for a
         * perfect round.
         */
        final long step;
        final String[] levels;
        final String perfect;

        Game(int menu, long step, String[] levels, String perfect) {
            this.menu = menu;
            this.step = step;
            this.levels = levels;
            this.perfect = perfect;
        }
    }

    // Scored out of the most a round gives. Simple: 6 sides + 5 gaps; medium and hard: 12 + 11.
    private static final Game SIMPLE = new Game(R.id.iv_game_jiandan, 1500, TWO_PADS, "100%");
    /**
     * Medium and hard share the 12-beat levels and differ only in beat spacing, 1000 ms against
     * 500 ms.
     */
    private static final Game MEDIUM = new Game(R.id.iv_game_zhongdeng, 1000, THREE_PADS, "100%");
    private static final Game HARD = new Game(R.id.iv_game_kunnan, 500, THREE_PADS, "100%");

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private Activity game;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private Intent tapMenu(int image) {
        // The MainActivity is built once per test and switched to page 1, the games page, so later
        // taps reuse it.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            controllers.add(main);
            ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(1);
            ShadowLooper.idleMainLooper();
        }
        main.get().findViewById(image).performClick();
        // Only the started intent is returned; open builds the game from it.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Game g) throws Exception {
        Intent intent = tapMenu(g.menu);
        // The game class is read from the intent, so one helper opens any of the three games.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        game = c.get();
        return game;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private View pad(char side) {
        // Any letter other than L or C selects the right pad.
        return game.findViewById(side == 'L' ? R.id.rll_left : side == 'C' ? R.id.rll_center : R.id.rll_right);
    }

    private void press(char side) {
        // Down and up share one timestamp from the paused clock, so only idle between presses
        // makes a gap.
        long t = SystemClock.uptimeMillis();
        pad(side).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad(side).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Presses the sides in order, the gaps between presses taken in turn from gaps. */
    private void answer(String sides, long... gaps) {
        // Gaps are reused in a cycle: answer("LRLRRR", 1000, 2000) waits 1000, 2000, 1000, 2000
        // and 1000 ms before presses 2 to 6.
        for (int i = 0; i < sides.length(); i++) {
            if (i > 0) {
                idle(gaps[(i - 1) % gaps.length]);
            }
            press(sides.charAt(i));
        }
    }

    /** Which pads are lit now, as L / C / R. */
    private String lit() {
        StringBuilder s = new StringBuilder();
        int[] ids = {R.id.iv_left_bg, R.id.iv_center_bg, R.id.iv_right_bg};
        for (int i = 0; i < 3; i++) {
            ImageView v = game.findViewById(ids[i]);
            // A pad whose view is missing, such as the centre pad in the simple game, counts as
            // unlit.
            if (v != null && LIT.contains(shadowOf(v.getDrawable()).getCreatedFromResId())) {
                s.append("LCR".charAt(i));
            }
        }
        return s.toString();
    }

    /** Follows a playback beat by beat (pads locked throughout), then waits for the pads. */
    private String watch(Game g, int beats, long first) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < beats; i++) {
            // The first beat comes after first ms, which is the step when a game opens and 0 after
            // a replay; the rest come one step apart. The pads must stay disabled at every beat.
            idle(i == 0 ? first : g.step);
            assertFalse(pad('L').isEnabled());
            s.append(lit());
        }
        // One step after the last beat the pads unlock and the listen-again image shows.
        idle(g.step);
        assertTrue(pad('L').isEnabled());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_listen_again).getVisibility());
        return s.toString();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null once the latest dialog is dismissed, so tests can check that a dialog went away.
        return d != null && d.isShowing() ? d : null;
    }

    private String precision() {
        return ((TextView) dialog().findViewById(R.id.tv_presicion)).getText().toString();
    }

    private static int uses() {
        // Free uses left, 3 when nothing is stored.
        return (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
    }

    private int plays(int raw) {
        // The game's private SoundPool is read by reflection; its shadow lists each play of a raw
        // resource.
        SoundPool pool = ReflectionHelpers.getField(game, "mSoundPool");
        return shadowOf(pool).getResourcePlaybacks(raw).size();
    }

    @Test
    public void menuImagesOpenTheThreeGames() {
        assertEquals(SimpleGameActivity.class.getName(), tapMenu(R.id.iv_game_jiandan).getComponent().getClassName());
        assertEquals(MediumGameActivity.class.getName(), tapMenu(R.id.iv_game_zhongdeng).getComponent().getClassName());
        assertEquals(HardGameActivity.class.getName(), tapMenu(R.id.iv_game_kunnan).getComponent().getClassName());
    }

    @Test
    public void simpleGamePlaysLevelOneThenScoresAGoodAndABadRepeat() throws Exception {
        open(SIMPLE);
        assertFalse(pad('R').isEnabled());
        // Level 1 of simple is shown one beat at a time, 1500 ms apart.
        assertEquals("LRLRRR", watch(SIMPLE, 6, 1500));
        // L pads sound a_e1 and R pads sound a_e2: LRLRRR has 2 Ls and 4 Rs.
        assertEquals(2, plays(R.raw.a_e1));
        assertEquals(4, plays(R.raw.a_e2));

        // Presses 1500 ms apart, the beat spacing, score all 6 sides and 5 gaps. The finished
        // round spends one use, taking 3 to 2.
        answer("LRLRRR", 1500);
        assertEquals("100%", precision());
        assertEquals(2, uses());

        dialog().findViewById(R.id.tv_play_agin).performClick();
        assertNull(dialog());
        // Play again replays the level straight away, hence a first delay of 0.
        assertEquals("LRLRRR", watch(SIMPLE, 6, 0));
        // 3000 ms gaps fall outside simple's window, so only the 6 sides score: 6 of 11 is about
        // 54.5, shown as 55%.
        answer("LRLRRR", 3000);
        assertEquals("55%", precision());
        assertEquals(1, uses());
    }

    @Test
    public void mediumGamePlaysLevelOneThenScoresAGoodAndABadRepeat() throws Exception {
        open(MEDIUM);
        assertEquals(THREE_PADS[0], watch(MEDIUM, 12, 1000));
        // LCLRCCLRCCLR has 4 Ls, 5 Cs and 3 Rs, heard as a_e1, a_e2 and a_e3.
        assertEquals(4, plays(R.raw.a_e1));
        assertEquals(5, plays(R.raw.a_e2));
        assertEquals(3, plays(R.raw.a_e3));

        answer(THREE_PADS[0], 1000);
        assertEquals("100%", precision());
        dialog().findViewById(R.id.tv_play_agin).performClick();
        assertEquals(THREE_PADS[0], watch(MEDIUM, 12, 0));
        // 1600 ms gaps miss medium's window, leaving the 12 sides of 23: about 52.2, shown as 53%.
        answer(THREE_PADS[0], 1600);
        assertEquals("53%", precision());
        assertEquals(1, uses());
    }

    @Test
    public void hardGameListensAgainScoresAGoodAndABadRepeatAndGoesBack() throws Exception {
        open(HARD);
        assertEquals(THREE_PADS[0], watch(HARD, 12, 500));
        // Listen again during the wait replays the level and hides the back image while it plays.
        // The second playback brings a_e1 to 4 + 4 = 8.
        game.findViewById(R.id.iv_listen_again).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.iv_back).getVisibility());
        assertEquals(THREE_PADS[0], watch(HARD, 12, 0));
        assertEquals(8, plays(R.raw.a_e1));

        answer(THREE_PADS[0], 500);
        assertEquals("100%", precision());
        dialog().findViewById(R.id.tv_play_agin).performClick();
        watch(HARD, 12, 0);
        // 250 ms gaps fall short of hard's window, so again 12 of 23 score.
        answer(THREE_PADS[0], 250);
        assertEquals("53%", precision());
        assertEquals(1, uses());

        dialog().dismiss();
        // With the result dialog dismissed, back finishes the game.
        game.findViewById(R.id.iv_back).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void nextPlaysLevelsOneTwoThreeThenWrapsToOne() throws Exception {
        // Ten uses cover the nine rounds answered across the three games.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 10);
        for (Game g : new Game[]{SIMPLE, MEDIUM, HARD}) {
            open(g);
            int beats = g.levels[0].length();
            assertEquals(g.levels[0], watch(g, beats, g.step));
            for (int level : new int[]{1, 2, 0}) {
                // Each answer is to the level just shown: levels[0] first, then levels[1], then
                // levels[2]. Next then shows levels[level], wrapping from the third level back to
                // the first.
                answer(g.levels[(level + 2) % 3], g.step);
                assertEquals(g.perfect, precision());
                dialog().findViewById(R.id.tv_next).performClick();
                assertEquals(g.levels[level], watch(g, beats, 0));
            }
        }
    }

    @Test
    public void gapsScoreInsideTheWindowEndsIncludedAndOnlyTheRightSideScores() throws Exception {
        // {game, answer to level 1 (last one / two sides wrong), min gap, max gap, score};
        // the gaps run min, max, min - 1, max + 1, min, ...
        Object[][] cases = {{SIMPLE, "LRLRRL", 1000, 2000, "73%"},
                {MEDIUM, "LCLRCCLRCCCL", 500, 1500, "70%"}, {HARD, "LCLRCCLRCCCL", 300, 700, "70%"}};
        for (Object[] c : cases) {
            Game g = (Game) c[0];
            // The ints are widened to long so they can serve as gaps.
            long min = (int) c[2], max = (int) c[3];
            open(g);
            watch(g, g.levels[0].length(), g.step);
            // Simple's gaps are 1000, 2000, 999, 2001 and 1000 ms. Both window ends count and the
            // off-by-one gaps do not, giving 3 gaps plus 5 right sides: 8 of 11, about 72.7.
            // Medium and hard score 10 sides plus 6 of 11 gaps: 16 of 23, about 69.6.
            answer((String) c[1], min, max, min - 1, max + 1);
            assertEquals(c[4], precision());
        }
    }

    @Test
    public void aNonVipWithNoUsesGetsTheAdOfferAndTheAdAddsTwo() throws Exception {
        for (Game g : new Game[]{SIMPLE, MEDIUM, HARD}) {
            // Each game starts with no uses left. The first press after playback brings up the ad
            // offer, and confirming it adds two uses.
            SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 0);
            open(g);
            watch(g, g.levels[0].length(), g.step);
            press(g.levels[0].charAt(0));
            dialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(2, uses());
            assertEquals("恭喜您, 成功增加次数!", ((TextView) ShadowToast.getLatestToast().getView()
                    .findViewById(android.R.id.message)).getText().toString());
            // the refused press was not counted: a full round from here is perfect
            answer(g.levels[0], g.step);
            assertEquals(g.perfect, precision());
            // The perfect round spends one of the two added uses.
            assertEquals(1, uses());
            dialog().dismiss();
        }
        // a VIP plays on with no uses left
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 0);
        // As a VIP the round plays and scores with zero uses.
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, true);
        open(SIMPLE);
        watch(SIMPLE, 6, 1500);
        answer(SIMPLE.levels[0], SIMPLE.step);
        assertEquals("100%", precision());
    }

    @Test
    public void listenAgainInTheMiddleOfARoundStartsTheRoundOver() throws Exception {
        for (Game g : new Game[]{SIMPLE, MEDIUM, HARD}) {
            open(g);
            int beats = g.levels[0].length();
            watch(g, beats, g.step);
            // Two presses into the answer, listen again discards them; a full answer after the
            // replay still scores perfect.
            answer(g.levels[0].substring(0, 2), g.step);
            game.findViewById(R.id.iv_listen_again).performClick();
            watch(g, beats, 0);
            answer(g.levels[0], g.step);
            assertEquals(g.perfect, precision());
            dialog().dismiss();
        }
    }
}
