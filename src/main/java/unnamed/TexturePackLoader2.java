/*
 * Loads a texture pack once per name, caching it in the activity's texture-pack map, and registers
 * regions of it by name in the activity's texture or tiled-texture maps. The add methods return
 * this, so calls chain, as in loader.addRegion("a", 0).addTiledRegion("b", 1, 2, 2).
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public final class TexturePackLoader2 {

	private YoActivity activity;
	private TexturePack texturePack;
	String name;

	public TexturePackLoader2(YoActivity activity, String name, String path) {
		this.activity = activity;

		try {

			this.name = name;

			// A pack already cached under this name is reused and path is ignored.
			texturePack = (TexturePack) YoActivity.getTexturePacks(activity).get(name);

			if (texturePack == null) {
				texturePack = activity.textureLoader.loadFromAsset(activity, path);

				YoActivity.engine.getTextureManager().loadTexture(texturePack.getTexture());

				YoActivity.getTexturePacks(activity).put(name, texturePack);
			}

		} catch (TexturePackParseException e) {
			Logger.log(e);
			e.printStackTrace();
		}

	}

	public final TexturePackLoader2 addRegion(String name, int id) {
		TexturePackerTextureRegion region = texturePack.getTexturePackTextureRegionLibrary().get(id);

		YoActivity.getTextures(activity).put(name, region);
		return this;
	}

	public final TexturePackLoader2 addTiledRegion(String name, int id, int tileCol, int tileRow) {
		TexturePackerTextureRegion region = texturePack.getTexturePackTextureRegionLibrary().get(id);

		// The tiled texture covers the region's rectangle on the pack texture, split by tileCol
		// and tileRow.
		SelectTexture tile = new SelectTexture(texturePack.getTexture(), region.getTexturePositionX(), region.getTexturePositionY(), region.getWidth(),
				region.getHeight(), tileCol, tileRow);

		YoActivity.getTiledTextures(activity).put(name, tile);
		return this;
	}

	public final TexturePackLoader2 addTexture(String name, int id) {
		return addRegion(name, id);
	}

	public final TexturePackLoader2 addTiledTexture(String name, int id, int tileCol, int tileRow) {
		return addTiledRegion(name, id, tileCol, tileRow);
	}
}
