/*
 * Holds one quest entry and writes it to the owner's save data under the key id, as a
 * "!"-separated string.
 */
package unnamed;

final class SaveRecord {
	int id;
	int stage;
	int difficulty;
	int level;

	public SaveRecord(final PtQuestScene owner, final int id, final int stage, final int difficulty,
			final int level, final boolean rabbid) {
		this.id = id;
		this.stage = stage;
		this.difficulty = difficulty;
		this.level = level;

		// For example, id 3, stage 2, difficulty 1, level 5 and rabbid false are stored as
		// "2!1!5!false" under the key "3".
		owner.saveData.putString("" + id, stage + "!" + difficulty + "!" + level + "!" + rabbid);
	}
}
