/*
 * Unequips the character's weapon by passing null, then refreshes the weapon stats and the item
 * list, in that order.
 */
package unnamed;

final class ClearSelectionTask implements Runnable {

    private EnhanceScene owner;

    ClearSelectionTask(EnhanceScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.character.equipWeapon((Equipment)null);
        this.owner.refreshWeaponStat();
        this.owner.refreshItemList();
    }
}
