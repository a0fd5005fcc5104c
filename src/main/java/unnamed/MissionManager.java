package unnamed;

import java.util.ArrayList;

/**
 * Created on first getInstance call. Missions are indexed in add order, and an out-of-range index
 * throws.
 */
public class MissionManager {
	static MissionManager instance;

	/**
	 * The live list, filled by ItemXmlParser, so caller changes alter the manager's contents.
	 */
	public ArrayList <Mission> missions = new ArrayList <Mission>();
	
	private MissionManager() {
		
	}
	
	public static MissionManager getInstance() {
		if (instance == null) {
			instance = new MissionManager();
		}
		return instance;
	}
}
