package com.peldevik.jpq;

import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.global.GlobalUserData;
import com.peldevik.jpq.util.SoundUtils;

import java.lang.reflect.Field;

/**
 * Puts back the process-wide state that tests change and that outlives a test: the tone, flash
 * and vibrate flags, the signed-in user and the metronome's sound pool.
 */
public final class Defaults {
    public static void restore() throws IllegalAccessException {
        for (Field flag : GlobalConfig.class.getFields()) {
            if (flag.getType() == boolean.class) {
                flag.setBoolean(null, flag.getName().equals("isDefault"));
            }
        }
        GlobalUserData.userData = null;
        SoundUtils.getInstance().recyc();
    }
}
