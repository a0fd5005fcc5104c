/*
 * Holds one armor item given at construction. A click plays the click sound, clears isSlotOne,
 * makes that armor the scene's selectedItem and opens its info through showItemInfo.
 */
package unnamed;

final class SlotTwoItemButton extends TouchButton
{
    private CharSceneInit owner;
    private final ArmorBagItem slotTwoItem;

    SlotTwoItemButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture, ArmorBagItem armorbagitem)
    {
        // The button is always placed at (595, 70), whatever the float arguments are.
        super(basescene, 595F, 70F, buttontexture);
        owner = charsceneinit;
        slotTwoItem = armorbagitem;
    }

    @Override
    public final void onClick()
    {
        owner.scene.playSound("SeClick");
        owner.scene.isSlotOne = false;
        owner.scene.selectedItem = slotTwoItem;
        EnhanceScene.showItemInfo(owner.scene, owner.scene.selectedItem, false);
    }
}
