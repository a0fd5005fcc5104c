/*
 * Turns joystick offsets into player moves, but only when the GameScene is in joystick mode.
 * Movement is reset when the player has no HP or the battle has ended.
 */
package unnamed;

public class DirectionHandler{
	public final GameScene scene;
	
    public DirectionHandler(GameScene scene){
		this.scene = scene;
    }
	
    public void handleDirection(float offsetX, float offsetY){
		if (scene.joystickMode){
		    boolean death = scene.player.getCurrentHp() <= 0;
		    if (death || scene.battleEnded){
	            scene.resetMovement(); // stops movement
		    }
		    else {
		
				// Offsets beyond ±0.5 step sideways and the band between resets movement. Retreat
				// is tested on its own, so it can happen with a step in the same call.
				if (offsetX > 0.5){
					scene.player.stepRight();
				}
				else if (offsetX < -0.5){
					scene.player.stepLeft();
				}
				else {
					scene.resetMovement();
				}
				if (offsetY < -0.5){
					scene.player.retreat();
				}
		    }
		}
    }
}
