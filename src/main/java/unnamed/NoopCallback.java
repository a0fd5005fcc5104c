package unnamed;

/**
 * Modifier listener whose callbacks do nothing. The MenuLayer argument is not kept.
 */
final class NoopCallback
    implements Easing {
	
	NoopCallback(MenuLayer menuLayer) {		
	}
	
    @Override
    public final void onModifierStarted(ModifierBase pScene, Object pData) {
    }

    @Override
    public final void onModifierFinished(ModifierBase pScene, Object pData) {
    }
}
