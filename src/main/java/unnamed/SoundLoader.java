/*
 * Loads audio assets, relative to a shared base path, into MediaSound or PoolSound channels and
 * adds each new channel to its group.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public final class SoundLoader {
	private static String basePath = "";

	public static MediaSound loadSound(MusicGroup soundGroup, Context context, String fileName) throws IOException {
		final MediaPlayer player = new MediaPlayer();
		AssetFileDescriptor assetFile = null;
		// If opening, setting the source or preparing fails, the player is released before the
		// exception is rethrown. The descriptor is closed in every case.
		try {
			assetFile = context.getAssets().openFd(SoundLoader.basePath + fileName);

			player.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset(), assetFile.getLength());
			// prepare blocks until the player is ready, so the returned MediaSound can start
			// playing.
			player.prepare();
		} catch (IOException | RuntimeException e) {
			player.release();
			throw e;
		} finally {
			if (assetFile != null) {
				assetFile.close();
			}
		}

		final MediaSound mediaSound = new MediaSound(soundGroup, player);
		soundGroup.addChannel(mediaSound);
		
		return mediaSound;
	}

	/** Loads an asset into the group's SoundPool, as a sound that SoundPool plays. */
	public static PoolSound loadPoolSound(SoundPoolGroup soundGroup, Context context, String fileName) throws IOException {
		// Priority 1. SoundPool.load returns the sample id at once while decoding continues in the
		// background.
		final PoolSound poolSound = new PoolSound(soundGroup, soundGroup.soundPool.load(context.getAssets().openFd(SoundLoader.basePath + fileName), 1));
		soundGroup.addChannel(poolSound);
		return poolSound;
	}

	public static void resetBasePath() {
		SoundLoader.setBasePath("");
	}

	public static void setBasePath(String pBasePath) {
		// Accepts an empty path or one ending in '/', such as "sfx/". A value like "sfx" throws
		// and leaves the old path in place.
		if(!pBasePath.endsWith("/") && pBasePath.length() != 0) {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}else {
			SoundLoader.basePath = pBasePath;
		}
	}
}
