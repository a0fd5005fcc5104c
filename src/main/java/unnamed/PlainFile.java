package unnamed;

/**
 * A save file that stays unencrypted.
 */
public final class PlainFile extends SaveFile {
	public PlainFile(String name) {
		super(name);
	}
}
