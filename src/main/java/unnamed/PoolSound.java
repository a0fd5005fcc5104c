/*
 * A SoundChannel for one sound loaded into its SoundPoolGroup's SoundPool. play starts a stream
 * and keeps its id. Pause, resume, stop, loop and volume changes reach that stream only once
 * streamId is nonzero. Loop and volume are also stored so later plays use them. The volume sent to
 * the pool is the channel level times the group volume.
 */
package unnamed;

public final class PoolSound extends SoundChannel
{

  /**
   * The id that SoundPool.load returned for this asset.
   */
  private final int soundId;
  /**
   * Stays 0 until play succeeds. SoundPool.play returns 0 on failure, and stream calls are then
   * skipped.
   */
  private int streamId = 0;
  private int loop = 0;
  private float rate = 1.0f;

  PoolSound(SoundPoolGroup soundPoolGroup, int soundId)
  {
    super(soundPoolGroup);
    this.soundId = soundId;
  }

  public final void play()
  {
    final float groupVolume = this.getGroupVolume();
    final float leftVolume = groupVolume * super.leftVolume;
    final float rightVolume = groupVolume * super.rightVolume;
    // Priority 1. Each call starts a new stream and overwrites the stored id, so only the latest
    // stream can be controlled.
    this.streamId = ((SoundPoolGroup) super.getGroup()).soundPool.play(this.soundId, leftVolume, rightVolume, 1, this.loop, this.rate);
  }

  public final void resume()
  {
    if (this.streamId != 0)
      ((SoundPoolGroup) super.getGroup()).soundPool.resume(this.streamId);
  }

  public final void pause()
  {
    if (this.streamId != 0)
      ((SoundPoolGroup) super.getGroup()).soundPool.pause(this.streamId);
  }

  @Override
  public final void stop()
  {
    if (this.streamId != 0)
      ((SoundPoolGroup) super.getGroup()).soundPool.stop(this.streamId);
  }

  @Override
  public final void setVolume(float pLeftVolume, float pRightVolume)
  {
    super.setVolume(pLeftVolume, pRightVolume);

    if (this.streamId != 0)
    {
      final float groupVolume = this.getGroupVolume();
      final float leftVolume = pLeftVolume * groupVolume;
      final float rightVolume = pRightVolume * groupVolume;
      ((SoundPoolGroup) super.getGroup()).soundPool.setVolume(this.streamId, leftVolume, rightVolume);
    }
  }

  /**
   * For SoundPool, -1 loops forever and 0 plays once.
   */
  public final void setLoop(int loop) {
      this.loop = loop;
      if (this.streamId != 0) {
          ((SoundPoolGroup) super.getGroup()).soundPool.setLoop(this.streamId, loop);
      }
  }
  
  @Override
  public final void applyVolume()
  {
    this.setVolume(this.leftVolume, this.rightVolume);
  }

  /**
   * The SoundPool itself is released by SoundPoolGroup.stopAll.
   */
  @Override
  public final void release() {}

}
