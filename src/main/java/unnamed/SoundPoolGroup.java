/*
 * A SoundGroup that owns one SoundPool on the music stream, with 5 streams by default. stopAll
 * stops the channels and then releases the pool, after which the pool cannot play.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPoolGroup extends SoundGroup {

    final SoundPool soundPool;

    public SoundPoolGroup() {
        this(5);
    }

    public SoundPoolGroup(int maxStreams) {
        this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public final void stopAll() {
        super.stopAll();

        this.soundPool.release();
    }

}
