/*
 * Runnable posted by ListTabButton3 that calls refreshItemList on its owner's scene.
 */
package unnamed;

final class ListTabRefresh3 implements Runnable {

	private ListTabButton3 tab;

	ListTabRefresh3(final ListTabButton3 tab1) {
		this.tab = tab1;
	}

	@Override
	public final void run() {
		this.tab.owner.scene.refreshItemList();
	}

}
