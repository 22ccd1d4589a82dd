/*
 * Keeps one shared instance that loads a set of four sounds into a SoundPool, plays them by key,
 * lights the camera flash as a torch and runs the vibrator. The sound set is picked at
 * construction from whichever GlobalConfig flag is set, so a flag changed later takes effect only
 * after recyc clears the instance and getInstance builds a new one. openLightShow and
 * closeLightShow must be paired because the camera stays open between them. recyc turns the light
 * off, drops the shared instance and releases the pool.
 */
package com.peldevik.jpq.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.global.GlobalConfig;

import java.io.IOException;
import java.util.HashMap;

public class SoundUtils {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object, not one still being constructed.
     */
    private static volatile SoundUtils instance;

    private SoundPool mSoundPool;
    /**
     * Maps keys 1 to 4 to the sound IDs returned by SoundPool.load; in every set key 1 holds the
     * nosound resource and keys 2 to 4 the three samples of that set.
     */
    private HashMap<Integer,Integer> soundDefault = new HashMap<>();

    /**
     * Fetched on the first shake call and reused after that.
     */
    private Vibrator vibrator;

    public SoundUtils() {
        initSoundPool();
    }


    public static SoundUtils  getInstance(){
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if(instance==null){
            synchronized (SoundUtils.class){
                if(instance==null){
                    instance = new SoundUtils ();
                }
            }
        }
        return instance;
    }


    private void initSoundPool() {
        // On API 21 and later the builder is used, with the legacy music stream type so playback
        // follows the media volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0 SoundPool 新特性
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(4);//设置允许同时播放的流的最大值
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            // Pre-Lollipop constructor taking the same four-stream limit and music stream.
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 5);
        }
        // The flags are tested in this order and each match clears the map before loading, so if
        // several are true the last one tested decides the keys, and if none is true the map stays
        // empty.
        if (GlobalConfig.isDefault) {
            soundDefault.clear();
            // load returns an ID at once but decodes in the background, so playing that ID before
            // loading finishes plays nothing.
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
        }

        if (GlobalConfig.isDIANBAOYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao3, 1));
        }

        if (GlobalConfig.isQINGKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban3, 1));
        }

        if (GlobalConfig.isZHONGQINYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin3, 1));
        }

        if (GlobalConfig.isMEDIUMKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.claves1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.claves2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.claves3, 1));
        }

        if (GlobalConfig.isZHONGKUAIBAN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban3, 1));
        }


        if (GlobalConfig.isQINQINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));
        }

        if (GlobalConfig.isDIDI) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.didi1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.didi2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.didi3, 1));
        }

        if (GlobalConfig.isJIAZIGU) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu3, 1));
        }

        if (GlobalConfig.isNIULINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell3, 1));
        }

        if (GlobalConfig.isQINGUYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.drum1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.drum2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.drum3, 1));
        }

        if (GlobalConfig.isQINQINGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));
        }

        if (GlobalConfig.isSHENCHENYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin3, 1));
        }

        if (GlobalConfig.isSHIZHONGYIN) {
            soundDefault.clear();
            soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.nosound, 1));
            soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin1, 1));
            soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin2, 1));
            soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin3, 1));
        }

    }




    /**
     * position must be a key present in soundDefault; an absent key gives null, and unboxing it
     * for play throws NullPointerException. After recyc the pool is null and the call does
     * nothing.
     */
    public void playMusicForID(int position) {

        if (mSoundPool != null) {
            // Full volume on both channels, priority 0, no looping, normal playback rate.
            mSoundPool.play(soundDefault.get(position), 1, 1, 0, 0, 1);
        }
    }


    /**
     * 闪动灯光
     */
    private Camera m_Camera;
    private SurfaceTexture m_Texture;
    /**
     * The flash is driven through the camera: torch mode is set, then a preview is started on an
     * offscreen texture, and the light stays on until closeLightShow. The camera object is kept
     * across calls so a second call reuses it.
     */
    public void openLightShow(Context context) {
        if (m_Camera == null) {
            m_Camera = Camera.open();
        }
        Camera.Parameters cameraParameters = m_Camera.getParameters();
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        m_Camera.setParameters(cameraParameters);
        try {
            // SurfaceTexture(0) gives the preview a target that is not attached to any view, so
            // startPreview can run without showing a picture.
            m_Camera.setPreviewTexture(m_Texture = new SurfaceTexture(0));//加上此行,将不显示预览界面
        } catch (IOException e) {
        }
        m_Camera.startPreview();
    }


    /**
     * Releasing frees the camera for other apps, and the preview texture with it. The field is
     * cleared so the next openLightShow opens it again.
     */
    public void closeLightShow() {
        if (m_Camera != null) {
            Camera.Parameters cameraParameters = m_Camera.getParameters();
            // The flash is switched off through the parameters before stopPreview and release;
            // after release the camera can no longer be configured.
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            m_Camera.setParameters(cameraParameters);
            m_Camera.stopPreview();
            m_Camera.release();
            m_Camera = null;
            // The texture is released only after the camera that drew into it has been released.
            m_Texture.release();
        }
    }


    /**
     * 震动
     *
     * @param context
     * @param time
     */
    public void shake(Context context,long time) {

        if (vibrator==null){
            // The vibrator comes from the context given on the first call; contexts passed later
            // are ignored.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // time is the vibration length in milliseconds.
        vibrator.vibrate(time);
    }

    /**
     * Clears the singleton so getInstance creates a new one, after putting out the light and
     * releasing the camera this instance holds. Once the pool is released, playMusicForID on this
     * object does nothing.
     */
    public void recyc() {
        // Runs first because it needs the camera this instance still holds.
        closeLightShow();
        if (instance!=null){
            instance=null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }


}
