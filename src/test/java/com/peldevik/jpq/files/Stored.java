/*
 * Sets up saved beats and recordings the way the screens read them, and acts on list rows and
 * dialogs as a user would. Entries go into SharedPreferences as Gson JSON of a RecordFileModel
 * under a key. Recordings also get an empty file under the app's external record directory,
 * registered with the shadow media player. reset must run before each test; players then collects
 * every MediaPlayer built, in creation order, and assertPlays and lastPlayer read it from the end.
 * The row helpers idle the main looper around view access so that queued adapter and click work
 * has run.
 */
package com.peldevik.jpq.files;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldevik.jpq.Defaults;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.model.RecordFileModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Saved beats and recordings as the app stores them, and the row actions a user takes on them. */
final class Stored {
    /**
     * The storage and microphone permissions the screens ask for; reset grants them all and a test
     * can deny them to reach the request path.
     */
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /** Every MediaPlayer the app builds, in order. */
    static final List<android.media.MediaPlayer> players = new ArrayList<>();

    static void reset() throws Exception {
        Defaults.restore();
        // players is static, so it is cleared here or it would still hold players from an earlier
        // test.
        players.clear();
        // The create listener adds each MediaPlayer as the app builds it, which is how tests find
        // the newest player.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        // Granted up front so icon clicks open screens directly; the permission test denies them
        // again.
        shadowOf(app()).grantPermissions(PERMS);
        // FileProvider keeps each authority's root (a past test's directory) in a static cache.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static RecycMyFileBean beat(String name, String beats, int bpm, Integer... accents) {
        // beats fills the first count and the second is fixed at "4". Accents are copied into an
        // ArrayList, not kept as the fixed-size Arrays.asList view.
        return new RecycMyFileBean(false, name, beats, "4", bpm, new ArrayList<>(Arrays.asList(accents)));
    }

    /** A recording: its entry, and an .m4a file under the record directory that the player knows. */
    static RecycMyFileBean recording(String name) throws Exception {
        // mkdirs comes first because createNewFile cannot make the record directory if it is
        // missing; the file is left empty.
        File f = file(name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        known(name);
        // Every recording entry is stored as 4/4 at 100 bpm, through the constructor that takes no
        // accent list.
        return new RecycMyFileBean(false, name, "4", "4", 100);
    }

    /** Lets the player open the recording file of that name. */
    static void known(String name) {
        // Registers a 1000 ms duration with no preparation delay for that path. Each path the
        // player must open needs this, so a renamed file needs it again.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(name).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The newest player is playing the recording f, looped. */
    static void assertPlays(File f) {
        android.media.MediaPlayer mp = players.get(players.size() - 1);
        // The data source is compared in the shadow's own form, built from the same absolute path.
        org.junit.Assert.assertEquals(DataSource.toDataSource(f.getAbsolutePath()), shadowOf(mp).getDataSource());
        org.junit.Assert.assertTrue(shadowOf(mp).isReallyPlaying() && mp.isLooping());
    }

    static ShadowMediaPlayer.State lastPlayer() {
        return shadowOf(players.get(players.size() - 1)).getState();
    }


    static File file(String name) {
        // Recordings live as <name>.m4a in the app's external files directory "record", where the
        // share URI's record path and the recorder's output also point.
        return new File(app().getExternalFilesDir("record"), name + ".m4a");
    }

    static void store(String key, RecycMyFileBean... beans) {
        RecordFileModel model = new RecordFileModel();
        model.setmData(new ArrayList<>(Arrays.asList(beans)));
        // Overwrites whatever the key held, so a test starts with exactly the given entries in the
        // given order.
        SharedPreferencesUtil.setParam(key, new Gson().toJson(model));
    }

    /** Names stored under key, in stored order. */
    static List<String> names(String key) {
        List<String> names = new ArrayList<>();
        for (RecycMyFileBean b : new Gson().fromJson((String) SharedPreferencesUtil.getParam(key, ""), RecordFileModel.class).getmData()) {
            names.add(b.getName());
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        // Idling first lets pending adapter work bind the rows. The holder lookup yields null for
        // a row not laid out, so the position must be on screen.
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        // Idled after the click so whatever the click posted, such as a list refresh, has run
        // before the test looks again.
        ShadowLooper.idleMainLooper();
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static boolean playing(RecyclerView list, int position) {
        // A row counts as playing while its play icon is selected.
        return row(list, position).findViewById(R.id.iv_play_style).isSelected();
    }

    /** Types name into the open rename dialog and confirms. */
    static void rename(String name) {
        // The rename dialog is taken as the latest dialog shown, so a row's rename must have been
        // tapped just before.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_name)).setText(name);
        d.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }


    static boolean emptyShown(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // The empty state is a list holding a single child whose first child is a TextView with
        // the empty-list label.
        return list.getChildCount() == 1 && "暂无文件".equals(((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** Taps icon while the permissions are missing and hands the system's answer back to main. */
    static void askAndAnswer(Activity main, int icon, int code, int answer) {
        // The click must start the permission request intent. Taking it here means the following
        // next(main) sees what the answer opens.
        main.findViewById(icon).performClick();
        Intent ask = next(main);
        org.junit.Assert.assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        // Only the low 16 bits are compared, since a request routed through the support library
        // can carry a fragment index in the upper bits.
        org.junit.Assert.assertEquals(code, req.requestCode & 0xffff);
        // The same answer is given for all three requested permissions, in the extras the system's
        // permission screen returns.
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer, answer, answer});
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    static Intent next(Activity a) {
        // Each call takes one intent off the activity's started queue, so repeated calls walk
        // forward through what was started.
        return shadowOf(a).getNextStartedActivity();
    }

    private Stored() {
    }
}
