package unnamed;

/**
 * A character of the party as the battle, the save file and the equipment see it: its body and
 * facing, its stats and gear, its actions and its state flags. BattleUnit is the one kind.
 */
interface PartyMember {
	Sprite getMagicWaveSprite();
	boolean isFacingRight();
	void resetForTurn();
	void resetState();
	String getStatus();
	void setStatus(String status);
	boolean isCharging();
	String getEquipmentKey();
	String getName();
	void setName(String name);
	int getJob();
	void setJob(int job);
	int getCharType();
	int getLevel();
	void setLevel(int level);
	int getExp();
	void setExp(int exp);
	int getExpToNext();
	float getExpRatio();
	int getCurrentHp();
	int getMaxHp();
	int getAttack();
	int getWeaponAttack();
	int getDefense();
	void recalcStats();
	Equipment getWeapon();
	ArmorBagItem getArmor();
	void equipWeapon(Equipment weapon);
	void equipArmor(ArmorBagItem armor);
	void clearEffects();
	Sprite getBody();
	Sprite getAttackSprite();
	void saveState(SaveFile saveFile);
	void attackNear();
	void attackFar();
	void stepRight();
	void stepLeft();
	void endAttack(boolean ended);
	void setInactive(boolean inactive);
	void setDefending(boolean defending);
	boolean isRetreating();
	boolean isDead();
	void stopAllActions();
}
