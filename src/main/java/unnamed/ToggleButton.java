/*
 * Flips the scene's panel state on each click. setPanelVisible then shows or hides the three
 * buttons tied to it, including this toggle's own target.
 */
package unnamed;

final class ToggleButton extends TouchButton
{
    private CharSceneInit owner;

    ToggleButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, ButtonTexture buttontexture)
    {
        // The button is always placed at (341, 16), whatever the float arguments are.
        super(basescene, 341F, 16F, buttontexture);
        owner = charsceneinit;
    }

    @Override
    public final void onClick()
    {
        owner.scene.playSound("SeClick");
        boolean flag = !owner.scene.panelVisible;
        owner.scene.setPanelVisible(flag);
    }
}
