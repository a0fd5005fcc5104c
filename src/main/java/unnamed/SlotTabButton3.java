/*
 * Tab at (686, 43) that, unless owner is busy, highlights itself over tagButtons 0 to 4, sets tab
 * to 3 and page to 0, then calls refreshPaging and selectTab(0).
 */
package unnamed;

final class SlotTabButton3 extends TouchArea {

	private DatabaseScene owner;

	SlotTabButton3(final DatabaseScene parent, final BaseScene scene, float x,
			float y, final SelectTexture texture) {
		super(scene, 686f, 43f, texture);
		this.owner = parent;
	}

	@Override
	public final void onClick() {
		this.setTileIndex(1);
	}

	@Override
	public final void onPress() {
		// ListRefreshTask clears busy once a page is built; a press before then is dropped, sound
		// included.
		if (this.owner.busy)
			return;
		this.owner.playSound("SeClick");
		for (int i = 0; i < 5; i++)
			this.owner.tagButtons[i].setTileIndex(1);
		this.setTileIndex(0);
		this.owner.tab = 3;
		this.owner.page = 0;
		this.owner.refreshPaging();
		this.owner.selectTab(0);
	}

}
