package unnamed;

final class MenuToggleListener implements ToggleListener {
    MenuToggleListener(GameScene gameScene) {
    }

    @Override
    public final void onDeselected(ToggleView view, Object data) {
        ((Drawable) data).setVisible(false);
    }

    @Override
    public final void onSelected(ToggleView view, Object data) {
        ((Drawable) data).setVisible(true);
    }
}
