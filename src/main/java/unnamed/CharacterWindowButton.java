/*
 * Handles a fixed button that, when pressed, plays the click sound and shows the layer named
 * "ExCharacterWindow" on the owner's scene.
 */
package unnamed;

final class CharacterWindowButton extends TouchButton
{
    private CharSceneInit owner;

    /**
     * The bounds are fixed at (10, 433) with size 310 by 44, whatever the float arguments are; the
     * scene is reached later through the owner.
     */
    CharacterWindowButton(CharSceneInit charsceneinit, BaseScene basescene, float f, float f1, float f2, float f3, ButtonTexture buttontexture)
    {
        super(basescene, 10F, 433F, 310F, 44F, buttontexture);
        owner = charsceneinit;
    }

    @Override
    public final void onPress()
    {
        owner.scene.playSound("SeClick");
        owner.scene.showLayer("ExCharacterWindow");
    }
}
