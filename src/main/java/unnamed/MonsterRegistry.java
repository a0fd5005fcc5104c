package unnamed;

import java.util.ArrayList;

/**
 * Created on first getInstance call. Entries are kept in add order, duplicates included, and
 * getMonster indexes by that order.
 */
public class MonsterRegistry {
	static MonsterRegistry instance;
	
	/**
	 * The live list, filled by ItemXmlParser; getMonster(i) reads it.
	 */
	public ArrayList <MonsterData> monsters = new ArrayList <MonsterData>();
	
	private MonsterRegistry () {}
	
	public static MonsterRegistry getInstance () {
		if (instance == null) {
			instance = new MonsterRegistry();
		}
		return instance;
	}
	
	public MonsterData getMonster (int index) {
		return monsters.get(index);
	}
	
}
