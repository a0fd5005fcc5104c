/*
 * A unit of work for ActionLoadTask. execute calls the scene's onReady, and complete allows the
 * scene to switch.
 */
package unnamed;

public class SceneAction {
	public final LogoScene scene;
	
	public SceneAction(LogoScene pScenes) {
		this.scene = pScenes;
	}
	
    public void execute() {
    	this.scene.onReady();
	}
    
    public void complete() {
    	this.scene.canSwitch = true; 
    }
 }
