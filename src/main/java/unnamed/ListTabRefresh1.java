/*
 * Runnable posted by ListTabButton1 that calls refreshItemList on its owner's scene.
 */
package unnamed;

final class ListTabRefresh1 implements Runnable {

	private ListTabButton1 tab;

	ListTabRefresh1(final ListTabButton1 tab1) {
		this.tab = tab1;
	}

	@Override
	public final void run() {
		this.tab.owner.scene.refreshItemList();
	}

}
