/*
 * Holds one weapon item given at construction. A click plays the click sound, marks the selection
 * as coming from slot one, makes that weapon the scene's selectedItem and opens its info through
 * showItemInfo.
 */
package unnamed;

final class SlotOneItemButton extends TouchButton
{
    private CharSceneInit owner;
    private final Equipment slotOneItem;

    SlotOneItemButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture, Equipment weaponbagitem)
    {
        // The button is always placed at (500, 70), whatever the float arguments are.
        super(basescene, 500F, 70F, buttontexture);
        owner = charsceneinit;
        slotOneItem = weaponbagitem;
    }

    @Override
    public final void onClick()
    {
        owner.scene.playSound("SeClick");
        owner.scene.isSlotOne = true;
        owner.scene.selectedItem = slotOneItem;
        EnhanceScene.showItemInfo(owner.scene, owner.scene.selectedItem, false);
    }
}
