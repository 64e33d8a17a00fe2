/*
 * Watches content changes and recomputes the stream volume as a 0 to 1 ratio; when it differs from
 * the stored ratio, it stores it and pushes it to the broadcaster and every session registered
 * there.
 */
package app.ads3;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collection;

public final class VolumeObserver extends ContentObserver {
    public float volume;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeBroadcaster target;

    public VolumeObserver(Handler handler, Context context, com.google.android.gms.internal.ads.to config, VolumeBroadcaster target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.target = target;
    }

    public final float getVolumeRatio() {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        int currentVolume = this.audioManager.getStreamVolume(3);
        int maxVolume = this.audioManager.getStreamMaxVolume(3);
        // Zero volume or max gives 0 and avoids dividing by zero; 5 of 15 gives 0.333, and
        // anything above 1 is clamped to 1.
        if (maxVolume <= 0 || currentVolume <= 0) {
            return 0.0f;
        }
        float total = ((float) currentVolume) / maxVolume;
        return total > 1.0f ? 1.0f : total;
    }

    public final void notifyVolumeChanged() {
        VolumeBroadcaster target = this.target;
        float f2 = this.volume;
        target.volume = f2;
        // The registry is filled from SessionRegistry.instance on first use.
        if (target.registry == null) {
            target.registry = SessionRegistry.instance;
        }
        for (Session observer : (Collection<Session>) target.registry.getSessions()) {
            observer.publisher.onVolumeChanged(f2);
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newRatio = getVolumeRatio();
        // volume starts at 0, so a first change that stays silent notifies nobody.
        if (newRatio != this.volume) {
            this.volume = newRatio;
            notifyVolumeChanged();
        }
    }
}
