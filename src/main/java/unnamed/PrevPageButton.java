/*
 * Moves the equipment list one page back: it ignores clicks while busy, decrements the page with a
 * floor of 0, updates the page buttons and posts a list rebuild to the update thread.
 */
package unnamed;

final class PrevPageButton extends TouchButton
{
    CharSceneInit owner;

    PrevPageButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture)
    {
        // The button is always placed at (735, 178), whatever the float arguments are.
        super(basescene, 735F, 178F, buttontexture);
        owner = charsceneinit;
    }

    @Override
    public final void onClick()
    {
        if (owner.scene.busy)
            return;
        
        owner.scene.playSound("SeClick");
        owner.scene.pageIndex--;
        
        if (owner.scene.pageIndex < 0)
            owner.scene.pageIndex = 0;
        
        EnhanceScene.updatePageButtons(owner.scene);
        
        PrevPageRefreshTask task = new PrevPageRefreshTask(this);
        owner.scene.activity.runOnUpdateThread(task);
    }
}
