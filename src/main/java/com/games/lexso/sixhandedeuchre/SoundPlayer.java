/*
 * Plays the two shuffle sounds through one shared SoundPool. The single instance is created
 * eagerly; initialize must run before play or release, and play takes SHUFFLE or SHUFFLING as an
 * index into the loaded sample ids.
 */
package com.games.lexso.sixhandedeuchre;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {

    public static final int SHUFFLE = 0;
    public static final int SHUFFLING = 1;

    private static int[] mSound;

    public static final int NUM_OF_SND = 2;
    private static SoundPool mSoundPool;

    private static SoundPlayer soundPlayer = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return soundPlayer;
    }

    private SoundPlayer() {

    }

    public void initialize(Context context) {
        mSound = new int[NUM_OF_SND];
        // Allows up to NUM_OF_SND sounds at once on the music stream, with quality 0.
        mSoundPool = new SoundPool(NUM_OF_SND, AudioManager.STREAM_MUSIC, 0);
        mSound[SHUFFLE] = mSoundPool.load(context, R.raw.shuffle, 1);
        mSound[SHUFFLING] = mSoundPool.load(context, R.raw.shuffling, 1);
    }

    public void play(final int soundID) {
        // Plays at 0.9 volume on both channels, with priority 1, no loop and normal rate.
        mSoundPool.play(mSound[soundID], 0.9f, 0.9f, 1, 0, 1.0f);
    }

    public void release() {
        mSoundPool.release();
    }

}
