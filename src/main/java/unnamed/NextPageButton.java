/*
 * Moves the equipment list one page forward: on click, it ignores input while the list is
 * rebuilding, increments the shared page index and clamps it to the last page of the active tab.
 * It then updates the page buttons and posts a list rebuild to the update thread.
 */
package unnamed;

final class NextPageButton extends TouchButton
{
    CharSceneInit owner;

    NextPageButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture)
    {
        // The button is always placed at (735, 320), whatever the float arguments are.
        super(basescene, 735F, 320F, buttontexture);
        owner = charsceneinit;
    }

    @Override
    public final void onClick()
    {
        if (owner.scene.busy)
            return;
        
        owner.scene.playSound("SeClick");
        
        // The page index is incremented first and clamped afterwards. For example, with 5 items on
        // page 1, the last page index is 1, so the index stays at 1.
        owner.scene.pageIndex++;
        
        int maxPage;
        switch (owner.scene.tabIndex) {
            case 0:
                maxPage = owner.scene.slotOneItems.length / 4;
                if (owner.scene.slotOneItems.length % 4 == 0)
                    maxPage--;
                break;
            case 1:
                maxPage = owner.scene.slotTwoItems.length / 4;
                if (owner.scene.slotTwoItems.length % 4 == 0)
                    maxPage--;
                break;
            case 2:
                maxPage = owner.scene.slotThreeItems.length / 4;
                if (owner.scene.slotThreeItems.length % 4 == 0)
                    maxPage--;
                break;
            case 3:
                maxPage = owner.scene.materialItems.length / 4;
                if (owner.scene.materialItems.length % 4 == 0)
                    maxPage--;
                break;
            default:
                maxPage = 0;
                break;
        }
        
        if (owner.scene.pageIndex > maxPage)
            owner.scene.pageIndex = maxPage;
        
        if (owner.scene.pageIndex < 0)
            owner.scene.pageIndex = 0;
        
        // updatePageButtons clamps again and hides this button once the last page is reached.
        EnhanceScene.updatePageButtons(owner.scene);
        
        // The rebuild runs on the update thread, where refreshItemList sets busy while it works.
        NextPageRefreshTask task = new NextPageRefreshTask(this);
        owner.scene.activity.runOnUpdateThread(task);
    }
}
