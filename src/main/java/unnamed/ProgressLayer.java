/*
 * A HUD progress bar. It has a 256-wide, 20-high track rectangle at x = 10 and a fill rectangle of
 * the same size. Four 5-wide lines frame the span 10..266 from y to y + 20. updateProgress sets
 * the fill width to 2.56 times the value, so 0..100 maps to 0..256 and fills the track.
 */
package unnamed;

public final class ProgressLayer extends Hud
{
  private final ColoredLine track;
  private final ColoredLine progress;
  private final LineShape[] borders = new LineShape[4];
  private final float scale;

  public ProgressLayer(Camera lmgr, float x, float y, float w, float h)
  {
    super();
    super.setCamera(lmgr);

    this.track = new ColoredLine(10.0F, y, 256.0F, 20.0F);

    this.borders[0] = new LineShape(10.0F, y, 266.0F, y, 5.0F);
    this.borders[1] = new LineShape(266.0F, y, 266.0F, y + 20.0F, 5.0F);
    this.borders[2] = new LineShape(266.0F, 20.0F + y, 10.0F, 20.0F + y, 5.0F);
    this.borders[3] = new LineShape(10.0F, 20.0F + y, 10.0F, y, 5.0F);

    this.progress = new ColoredLine(10.0F, y, 256.0F, 20.0F);

    super.attachChild(this.track);
    super.attachChild(this.progress);

    for (int i = 0; i < this.borders.length; i++) {
      super.attachChild(this.borders[i]);
    }

    this.scale = 2.56F;
  }
  
  public final void updateProgress(float value)
  {
    // For example, value 50 gives width 128, which is half the track.
    this.progress.setWidth(this.scale * value);
  }

  public final void brightenTrack(float red, float green, float blue, float alpha)
  {
    this.track.setColor(0.89F, 0.89F, 0.89F, 1.000000F);
  }

  public final void dimTrack(float red, float green, float blue, float alpha)
  {
    for (int i = 0; i < this.borders.length; i++)
      this.borders[i].setColor(0.26F, 0.26F, 0.26F, 1.000000F);
  }

  public final void highlightProgress(float red, float green, float blue, float alpha)
  {
    this.progress.setColor(1.000000F, 1.000000F, 0.0F, 1.000000F);
  }
}
