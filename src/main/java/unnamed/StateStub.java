package unnamed;

/**
 * Only isEnabled is overridden; everything else comes from WebActivityHelper.
 */
public class StateStub extends WebActivityHelper {
	public StateStub(){
	}

	// Always reports false; the entry read here is never used.
	@Override
	public final boolean isEnabled() {
		if (((StateRegistry) null).current != null) {
			StateEntry entry = ((StateRegistry) null).current;
		}
		return false;
	}
}
