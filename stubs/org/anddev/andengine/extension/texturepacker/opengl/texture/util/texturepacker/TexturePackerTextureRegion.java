// Stand-in for the texture-packer extension's region: a texture region with the id and source name
// that the pack XML gives it.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import unnamed.ButtonTexture;
import unnamed.Texture;

public class TexturePackerTextureRegion extends ButtonTexture {
	private final int id;
	private final String source;

	public TexturePackerTextureRegion(Texture texture, int x, int y, int width, int height, int id, String source) {
		super(texture, x, y, width, height);
		this.id = id;
		this.source = source;
	}

	public int getId() {
		return id;
	}

	public String getSource() {
		return source;
	}
}
