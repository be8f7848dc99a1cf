/*
 * Plays short UI sounds through one SoundPool shared by the app. The constructor reads the
 * sound_effects preference (on by default) once and loads the clips only when it is on. Playback
 * checks the same stored flag, so a later change to the preference has no effect on an existing
 * instance. getInstance reuses its first instance.
 */
package app.ads2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.veltario.idioms.R;

public final class SoundPlayer {
    public static SoundPlayer instance;
    public final SoundPool soundPool;
    public final boolean soundEnabled;
    
    /**
     * Each id stays zero when sounds are off, and any id not yet assigned when loading throws also
     * stays zero.
     */
    public int tapSoundId;
    public int swipeSoundId;
    public int successSoundId;
    public int rateSoundId;
    public int errorSoundId;
    public int dismissSoundId;
    public int openSoundId;
    
    public SoundPlayer(Context context) {
        soundEnabled = AccountStore.getInstance(context).preferences.getBoolean("sound_effects", true);
        
        AudioAttributes attrs = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();
        
        soundPool = new SoundPool.Builder()
            .setMaxStreams(6)
            .setAudioAttributes(attrs)
            .build();
        
        if (soundEnabled) {
            try {
                tapSoundId = soundPool.load(context, R.raw.sound_tap, 1);
                swipeSoundId = soundPool.load(context, R.raw.sound_swipe, 1);
                successSoundId = soundPool.load(context, R.raw.sound_success, 1);
                rateSoundId = soundPool.load(context, R.raw.sound_rate_explosion, 1);
                errorSoundId = soundPool.load(context, R.raw.sound_error, 1);
                // The dismiss id loads the same raw clip as the rate id, but as a separate pool
                // entry.
                dismissSoundId = soundPool.load(context, R.raw.sound_rate_explosion, 1);
                openSoundId = soundPool.load(context, R.raw.sound_rate_opendialog, 1);
            } catch (Exception e) {
            }
        }
    }
    
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            // Storing the application context keeps the static instance from holding on to an
            // Activity.
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }
    
    
    public final void playSound(int soundId) {
        if (soundEnabled && soundPool != null) {
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
    
    public final void playDefaultSound() {
        playSound(openSoundId);
    }

    /**
     * The no-argument playSound and playDefaultSound both play the open-dialog clip.
     */
    public final void playSound() {
        playDefaultSound();
    }

    public final void playRateSound() {
        playSound(rateSoundId);
    }
    
}
