// Stand-in for the texture-packer extension's loader: parses a pack XML from the assets
// (<texture file=..> holding <textureregion id x y width height src ../>) into a TexturePack whose
// texture has the size of the pack's image.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.Texture;
import unnamed.TextureOptions;

public class TexturePackLoader {
	public TexturePack loadFromAsset(final Context context, String assetPath) throws TexturePackParseException {
		final String folder = assetPath.contains("/") ? assetPath.substring(0, assetPath.lastIndexOf('/') + 1) : "";
		final HashMap<Integer, TexturePackerTextureRegion> regions = new HashMap<Integer, TexturePackerTextureRegion>();
		final Texture[] texture = new Texture[1];
		try (InputStream in = context.getAssets().open(assetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				private final HashSet<String> sources = new HashSet<String>();

				@Override
				public void startElement(String uri, String localName, String qName, Attributes a) throws SAXException {
					if (qName.equals("texture")) {
						BitmapFactory.Options bounds = new BitmapFactory.Options();
						// Only the image's width and height are read here, and no pixels are
						// decoded, so the texture made below has the image's size but no image,
						// unlike the library's loader, which builds a texture that loads the image
						// file itself.
						bounds.inJustDecodeBounds = true;
						try (InputStream image = context.getAssets().open(folder + a.getValue("file"))) {
							BitmapFactory.decodeStream(image, null, bounds);
						} catch (Exception e) {
							throw new SAXException("No image " + a.getValue("file"), e);
						}
						texture[0] = new Texture(bounds.outWidth, bounds.outHeight, TextureOptions.DEFAULT);
					} else if (qName.equals("textureregion") && texture[0] != null) {
						int id = Integer.parseInt(a.getValue("id"));
						String src = a.getValue("src");
						if (regions.containsKey(id) || !sources.add(src)) {
							throw new SAXException("Region id " + id + " or src " + src + " is given twice");
						}
						regions.put(id, new TexturePackerTextureRegion(texture[0], Integer.parseInt(a.getValue("x")), Integer.parseInt(a.getValue("y")),
								Integer.parseInt(a.getValue("width")), Integer.parseInt(a.getValue("height")), id, src));
					} else {
						throw new SAXException("Unexpected element " + qName);
					}
				}
			});
		} catch (Exception e) {
			throw new TexturePackParseException("Could not parse texture pack " + assetPath, e);
		}
		return new TexturePack(texture[0], regions);
	}
}
