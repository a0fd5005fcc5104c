/*
 * The base for one playable sound in a SoundGroup. It holds its own left and right volume, 1 by
 * default. Subclasses apply these levels multiplied by the group volume. setVolumeScale sets both
 * sides to one value.
 */
package unnamed;

public abstract class SoundChannel {
    protected float leftVolume = 1.000000F;
    protected float rightVolume = 1.000000F;
    final SoundGroup group;

    public SoundChannel(SoundGroup pSoundGroup) {
        this.group = pSoundGroup;
    }

    public abstract void stop();

    public void setVolumeScale(float pVolumeScale) {
        this.setVolume(pVolumeScale, pVolumeScale);
    }

    public void setVolume(float pLeftVolume, float pRightVolume) {
        this.leftVolume = pLeftVolume;
        this.rightVolume = pRightVolume;
    }

    public abstract void applyVolume();

    public abstract void release();

    public SoundGroup getGroup() {
        return this.group;
    }

    protected float getGroupVolume() {
        return group.getVolume();
    }
}
