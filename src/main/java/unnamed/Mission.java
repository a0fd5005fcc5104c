package unnamed;

import java.util.ArrayList;

/**
 * Steps are kept in the order ItemXmlParser adds them. getStage(i) throws
 * IndexOutOfBoundsException past the last step.
 */
public class Mission {
	public ArrayList<MissionStep> steps = new ArrayList<MissionStep>();

	public String name;
	public String description;
	/** The mission's id, also the key of its claim count in the mission save. */
	public String key;
	
	public Mission(String name, String desc, String ID) {
		this.name = name;
		this.description = desc;
		this.key = ID;
	}
	
	public MissionStep getStage(int i) {
		return steps.get(i);
	}
	
}
