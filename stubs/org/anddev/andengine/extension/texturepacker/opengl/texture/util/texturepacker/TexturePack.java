// Stand-in for the texture-packer extension's pack: one texture and its regions by id.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import unnamed.Texture;

public class TexturePack {
	private final Texture texture;
	private final HashMap<Integer, TexturePackerTextureRegion> regions;

	public TexturePack(Texture texture, HashMap<Integer, TexturePackerTextureRegion> regions) {
		this.texture = texture;
		this.regions = regions;
	}

	public Texture getTexture() {
		return texture;
	}

	public HashMap<Integer, TexturePackerTextureRegion> getTexturePackTextureRegionLibrary() {
		return regions;
	}
}
