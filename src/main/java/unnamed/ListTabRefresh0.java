/*
 * Runnable posted by ListTabButton0 that calls refreshItemList on its owner's scene.
 */
package unnamed;

final class ListTabRefresh0 implements Runnable {

	private ListTabButton0 tab;

	ListTabRefresh0(final ListTabButton0 tab1) {
		this.tab = tab1;
	}

	@Override
	public final void run() {
		this.tab.owner.scene.refreshItemList();
	}

}
