/*
 * A SoundChannel backed by a MediaPlayer. stop and release go straight to the player. The player's
 * volume is the channel's left and right levels times the group volume.
 */
package unnamed;

import android.media.MediaPlayer;

public final class MediaSound extends SoundChannel {
	public final MediaPlayer player;
	
	MediaSound(MusicGroup pMusicGroup, MediaPlayer pMediaPlayer) {
		super(pMusicGroup);
		
		this.player = pMediaPlayer;
	}
	
	@Override
	public final void stop() {
		this.player.stop();
	}
	
	@Override
	public final void setVolume(float pLeftVolume, float pRightVolume) {
		super.setVolume(pLeftVolume, pRightVolume);
		
		// For example, left 0.8 with group volume 0.5 gives the player 0.4.
		final float groupVolume = super.getGroup().getVolume();
		this.player.setVolume(pLeftVolume * groupVolume, pRightVolume * groupVolume);
	}
	
	@Override
	public final void applyVolume() {
		// SoundGroup.setVolume calls this, so a group change reaches the player.
		this.setVolume(this.leftVolume, this.rightVolume);
	}
	
	@Override
	public final void release() {
		this.player.release();
	}
}
