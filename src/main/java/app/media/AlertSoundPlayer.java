package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;

/**
 * The phone's alert sound: "Standard" rings the phone for find-your-phone, "Tone" is the
 * out-of-range alarm. MyApp gives it the context and the player.
 */
public class AlertSoundPlayer {
    /**
     * MyApp must set both before any call, because start, stop and reset use them without a null
     * check.
     */
    public static Context context;
    public static MediaPlayer mediaPlayer;

    public static void start(String ringtone) {
        Uri uri = "Tone".equals(ringtone) ? Settings.System.DEFAULT_NOTIFICATION_URI : Settings.System.DEFAULT_ALARM_ALERT_URI;
        // The player must be emptied first, because setDataSource is accepted only by a player
        // that holds no source yet.
        reset();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.w("AlertSoundPlayer", "cannot play " + ringtone, e);
        }
    }

    public static void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Stops the sound and empties the player, so the next start can set another sound.
     */
    public static void reset() {
        stop();
        mediaPlayer.reset();
    }
}
