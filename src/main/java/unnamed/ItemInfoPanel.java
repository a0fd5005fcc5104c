/*
 * Card with two black labels at x 70, a name at y 5 in White20 and a description at y 30 in
 * White15; setInfo replaces both texts.
 */
package unnamed;

final class ItemInfoPanel extends CharacterFigure {

	private TextLabel nameLabel;
	private TextLabel descLabel;

	public ItemInfoPanel(final DatabaseScene scene, float x, float y) {
		super(x, y);
		this.nameLabel = new TextLabel(70f, 5f, scene.getFont("White20"),
				"name", 30);
		this.descLabel = new TextLabel(70f, 30f, scene.getFont("White15"),
				"desc", 100);
		this.nameLabel.setColor(0f, 0f, 0f);
		this.descLabel.setColor(0f, 0f, 0f);
		this.attachChild(this.nameLabel);
		this.attachChild(this.descLabel);
	}

	public final void setInfo(final String name, final String desc) {
		this.nameLabel.setText(name);
		this.descLabel.setText(desc);
	}

}
