/*
 * Rebuilds the item list when run, reaching the scene through the previous-page button's owner.
 */
package unnamed;

final class PrevPageRefreshTask implements Runnable
{
    private PrevPageButton owner;

    PrevPageRefreshTask(PrevPageButton prevpagebutton)
    {
        owner = prevpagebutton;
    }

    @Override
    public final void run()
    {
        owner.owner.scene.refreshItemList();
    }
}
