/*
 * Loads the raw resource of every Sound constant into one SoundPool when the shared instance is
 * first built, and plays them later by integer id. getInstance creates that instance lazily, and
 * the map from Sound to SoundPool id filled in the constructor is what playSound reads, so a sound
 * whose load failed is never played.
 */
package com.torrifen.app.flavour_specific;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torrifen.app.R;

import java.util.HashMap;

public class FlavourManager {

    private static FlavourManager instance;
    private HashMap<Sound, Integer> soundIds;
    private SoundPool soundPool;
    private Context context;
    public enum Sound {
        INTRO(R.raw.sound1);

        private int id;

        private int getId() {
            return id;
        }

        Sound(int id) {
            this.id = id;
        }
    }

    private FlavourManager(final Context context) {
        this.context = context;
        // From API 21 the builder sets game usage and caps playback at 6 simultaneous streams;
        // older devices use the legacy constructor with 10 streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(6)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }

        soundIds = new HashMap<>();
        for (Sound sound : Sound.values()) {
            // Each load is guarded on its own, so one failing resource leaves no map entry but
            // does not stop the rest from loading.
            try {
                Integer id = soundPool.load(context, sound.getId(), 1);
                soundIds.put(sound, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static FlavourManager getInstance(Context context) {
        if (instance == null) {
            instance = new FlavourManager(context);
        }
        return instance;
    }

    public DrawerLayout.DrawerListener getDrawerListener(Activity activity) {
        return null;
    }

    public Intent getTrumpetBotActivityIntent(Context context) {
        return null;
    }

    public void playSound(int id) {
        Sound sound = null;
        // Only id 0 maps to a sound, INTRO; any other id leaves sound null and nothing plays.
        switch (id) {
            case 0:
                sound = Sound.INTRO;
                break;
        }
        if (sound != null) {
            Integer soundId = soundIds.get(sound);
            if (soundId != null) {
                // Full volume on both channels, priority 0, loop 0 so it plays once, and normal
                // rate 1.
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }
}
