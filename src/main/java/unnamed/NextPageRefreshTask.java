/*
 * Rebuilds the item list when run, reaching the scene through the next-page button's owner.
 */
package unnamed;

final class NextPageRefreshTask implements Runnable
{
    private NextPageButton owner;

    NextPageRefreshTask(NextPageButton nextpagebutton)
    {
        owner = nextpagebutton;
    }

    @Override
    public final void run()
    {
        owner.owner.scene.refreshItemList();
    }
}
