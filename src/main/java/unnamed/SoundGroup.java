/*
 * A collection of SoundChannels that share one volume factor. Changing the group volume makes
 * every channel reapply its own levels. stopAll stops and then releases each channel, working from
 * the end of the list. Channels stay in the list afterwards.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SoundGroup {
    protected final ArrayList channels = new ArrayList();
    protected float volume = 1.000000F;

    public float getVolume() {
        return this.volume;
    }

    public void setVolume(float pVolume) {
        this.volume = pVolume;

        for (int i = this.channels.size() - 1; i >= 0; --i) {
            ((SoundChannel) this.channels.get(i)).applyVolume();
        }
    }

    public void addChannel(SoundChannel pSoundChannel) {
        this.channels.add(pSoundChannel);
    }

    public void stopAll() {
        for (int i = this.channels.size() - 1; i >= 0; --i) {
            SoundChannel channel = (SoundChannel) this.channels.get(i);
            channel.stop();
            channel.release();
        }
    }
}
