/*
 * Keeps one lazily created shared record of whether an achievement is unlocked and whether a
 * notice is pending. unlock sets both flags, and only the first call changes anything.
 */
package unnamed;

public final class AchievementState
{
    private static AchievementState instance;
    public boolean unlocked;
    public boolean notified;

    private AchievementState() {
        this.unlocked = false;
        this.notified = false;
        new WebClient();
    }

    public static AchievementState getInstance() {
        if (AchievementState.instance == null) {
            AchievementState.instance = new AchievementState();
        }
        return AchievementState.instance;
    }

    public final void unlock() {
        if (!this.unlocked) {
            this.notified = true;
            this.unlocked = true;
        }
    }
}
