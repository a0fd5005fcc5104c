/*
 * Runs the swap when a weapon is equipped: the old slot icon is parked off-screen and hidden, a
 * new icon is made for the incoming weapon, the character equips it, and then the weapon stat,
 * durability colors and weapon list are rebuilt.
 */
package unnamed;

final class WeaponSlotUpdater implements Runnable {

    EnhanceScene owner;

    private final Equipment item;
    private final Equipment secondItem;

    WeaponSlotUpdater(EnhanceScene owner, Equipment item, Equipment secondItem) {
        this.owner = owner;
        this.item = item;
        this.secondItem = secondItem;
    }

    @Override
    public final void run() {
        if (owner.weaponSlotButton != null) {
            // Parked far off-screen as well as hidden so the replaced icon takes no touches.
            owner.weaponSlotButton.setPosition(-10000, -10000);
            owner.weaponSlotButton.setVisible(false);
            owner.weaponSlotButton.isAnimating();
            owner.weaponSlotButton.reset();
        }
        if (item != null) {
            owner.weaponSlotButton = new WeaponSlotButton(this,
            		owner, 500, 70,
                    owner.getTexture(item.code));
            owner.sceneEntities
                    .attachChild(owner.weaponSlotButton);
        }

        // item is equipped and removed from the bag by its full code. secondItem, the weapon it
        // replaces, goes back into the bag.
        owner.character.equipWeapon(item);
        owner.bag.removeWeapon(item.getFullCode());
        if (secondItem != null) {
            owner.bag.addItem(secondItem);
        }
        owner.refreshWeaponStat();
        owner.updateDurabilityColors();
        // Rebuilt after the bag changes so the list reflects the removed weapon and the returned
        // one.
        owner.slotOneItems = owner.bag.getWeapons(true);

        owner.refreshItemList();

    }
}
