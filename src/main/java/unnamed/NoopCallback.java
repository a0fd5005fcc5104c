package unnamed;

/**
 * Animation listener whose callbacks do nothing. The MenuLayer argument is not kept.
 */
final class NoopCallback
    implements AnimationListener {
	
	NoopCallback(MenuLayer menuLayer) {		
	}
	
    @Override
    public final void onAttach(AnimationBase pScene, Object pData) {
    }

    @Override
    public final void onDetach(AnimationBase pScene, Object pData) {
    }
}
