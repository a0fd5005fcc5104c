package unnamed;

final class SelectEquipmentTask implements Runnable {

    EnhanceScene owner;

    private final Equipment previous;
    private final Equipment next;

    SelectEquipmentTask(EnhanceScene owner, Equipment prev, Equipment next) {
        this.owner = owner;
        this.previous = prev;
        this.next = next;
    }

    @Override
    public final void run() {
        // The old slot button is moved off-screen and hidden before a new one replaces it.
        if (owner.weaponDurabilityText != null) {
            owner.weaponDurabilityText.setPosition(-10000, -10000);
            owner.weaponDurabilityText.setVisible(false);
            owner.weaponDurabilityText.isAnimating();
            owner.weaponDurabilityText.reset();
        }
        if (previous != null) {
            owner.weaponDurabilityText = new WeaponSlotButton(this,
            		owner, 500, 70,
                    owner.getTexture(previous.code));
            owner.sceneEntities
                    .attachChild((Entity) owner.weaponDurabilityText);
        }

        // previous is equipped and removed from the bag by its full code. next, the weapon it
        // replaces, goes back into the bag.
        owner.character.equipWeapon(previous);
        owner.bag.removeWeapon(previous.getFullCode());
        if (next != null) {
            owner.bag.addItem(next);
        }
        owner.refreshWeaponStat();
        owner.updateDurabilityColors();
        // The weapon list is rebuilt after the bag changes, then the item list is redrawn from it.
        owner.slotOneItems = owner.bag.getWeapons(true);

        owner.refreshItemList();

    }
}
