/*
 * Keeps one SoundPool for the app through a lazily created singleton; init loads the three sounds
 * into a new pool, and each play call checks that a pool exists and the sound setting is on before
 * playing.
 */
package com.torveren.likeguess.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.torveren.likeguess.R;

import app.achievement.PreferenceStore;

/**
 * The game's sounds: click, pass and reward. They play only while sound is on.
 */
public class RewardManager {

    /**
     * volatile, so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile RewardManager instance;

    private Context context;
    private SoundPool soundPool;
    private int clickSound;
    private int passSound;
    private int rewardSound;

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the sounds. Until it has run the play methods are silent.
     */
    public synchronized void init(Context context) {
        // The application context is kept rather than the caller's, so an Activity passed in isn't
        // held past its life.
        this.context = context.getApplicationContext();
        SoundPool pool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        clickSound = pool.load(this.context, R.raw.click, 1);
        passSound = pool.load(this.context, R.raw.pass, 1);
        rewardSound = pool.load(this.context, R.raw.reward, 1);
        // The pool is stored last, after all loads are queued; play reads it under the same lock.
        soundPool = pool;
    }

    public void playClick() {
        play(clickSound);
    }

    public void playPass() {
        play(passSound);
    }

    public void playReward() {
        play(rewardSound);
    }

    private synchronized void play(int soundId) {
        if (soundPool != null && PreferenceStore.isSoundOn(context)) {
            // Full volume on both sides, priority 1, no loop, normal rate; loading is
            // asynchronous, so a play right after init may be silent.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
