// Stand-in for the 2D engine's bitmap texture loader: puts an asset image on a texture and returns
// its region, sized from the image file.
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class TextureLoader {
	private TextureLoader() {
	}

	public static ButtonTexture load(Texture texture, Context context, String assetPath, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image asset " + assetPath, e);
		}
		return new ButtonTexture(texture, x, y, bounds.outWidth, bounds.outHeight);
	}
}
