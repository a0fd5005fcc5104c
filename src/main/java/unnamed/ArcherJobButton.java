/*
 * Handles the archer choice in the job picker: a click plays the click sound and opens the job
 * window with job 1 selected.
 */
package unnamed;

final class ArcherJobButton extends TouchButton
{
    private CharSceneInit owner;

    /**
     * The button is always placed at (636, 9), whatever position arguments are passed in, and
     * reaches the scene through the CharSceneInit owner.
     */
    ArcherJobButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture)
    {
        super(basescene, 636F, 9F, buttontexture);
        owner = charsceneinit;
    }

    @Override
    public final void onClick()
    {
        owner.scene.playSound("SeClick");
        EnhanceScene.selectJob(owner.scene, 1);
    }
}
