// Stand-in for the texture-packer extension's parse error of a texture pack XML.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
