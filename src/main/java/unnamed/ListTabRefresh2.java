/*
 * Runnable posted by ListTabButton2 that calls refreshItemList on its owner's scene.
 */
package unnamed;

final class ListTabRefresh2 implements Runnable {

	private ListTabButton2 tab;

	ListTabRefresh2(final ListTabButton2 tab1) {
		this.tab = tab1;
	}

	@Override
	public final void run() {
		this.tab.owner.scene.refreshItemList();
	}

}
