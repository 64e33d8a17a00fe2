/*
 * Tracks the music stream volume as a fraction from 0 to 1 and pushes changes to every view
 * tracked by the target's registry. When the content observer framework calls onChange, it
 * recomputes the fraction and calls applyVolume only if the value differs from the stored one.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import cache.BitmapCache;

import registry.ViewRegistry;
import registry.VolumeDispatcher;

import tracking.TrackedView;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final ProjectHelperActivity target;
    /**
     * Last applied fraction. It starts at 0, so the first change to a non-zero volume is always
     * applied.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context c, BitmapCache bitmapCache, ProjectHelperActivity gdxRef) {
        super(handler);
        context = c;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        target = gdxRef;
    }

    public final float currentVolume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        final float newVolume;
        // Example: level 7 of a maximum of 15 gives about 0.467; a zero level or a non-positive
        // maximum gives 0, and min caps the result at 1.
        if (maxVolume > 0 && volume > 0) {
            newVolume = Math.min(1, (float) volume / (float) maxVolume);
        } else {
            newVolume = 0;
        }
        return  newVolume;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = currentVolume();
        boolean volumeChanged = newVolume != volume;
        if (volumeChanged) {
            volume = newVolume;
            applyVolume();
        }
    }

    public final void applyVolume() {
        ProjectHelperActivity project = target;
        VolumeDispatcher dispatcher = (VolumeDispatcher) project;
        dispatcher.volume = volume;
        // The dispatcher's registry is filled from ViewRegistry.instance the first time it is
        // needed while still null.
        if (dispatcher.registry == null) {
            dispatcher.registry = ViewRegistry.instance;
        }
        // Push the new volume to every tracked view
        for (TrackedView trackedView : dispatcher.registry.trackedViews()) {
            trackedView.publisher.setVolume(volume);
        }
    }
}
