package com.peldevik.jpq;

import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevik.jpq.util.SoundUtils;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user would see or hear that the tests read: toasts, the metronome's sounds, and private
 * state of the app's views.
 */
public final class Seen {
    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of a toast that carries its own view (utilcode's), else null. */
    public static String text(Toast t) {
        View m = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return m instanceof TextView ? ((TextView) m).getText().toString() : null;
    }

    /** The latest toast's text, from utilcode or a plain one. */
    public static String toast() {
        String s = text(ShadowToast.getLatestToast());
        return s != null ? s : ShadowToast.getTextOfLatestToast();
    }

    /** How often the metronome's sound pool played the raw sound. */
    public static int plays(int rawId) {
        return shadowOf((SoundPool) field(SoundUtils.getInstance(), "mSoundPool")).getResourcePlaybacks(rawId).size();
    }

    private Seen() {
    }
}
