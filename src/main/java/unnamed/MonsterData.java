package unnamed;

/**
 * One monster of the encyclopedia, read from a Monster element of the item database. name and
 * value (the description) are shown on the card.
 */
public class MonsterData {
	int index;
	public String name;
	public String value;

	public MonsterData(int index, String name, String desc) {
		this.index = index;
		this.name = name;
		this.value = desc;
	}

	/**
	 * The icon name, also the key of the "seen" flag: "m" + index, e.g. index 3 gives "m3".
	 */
	public String getKey() {
		return "m" + index;
	}

}
