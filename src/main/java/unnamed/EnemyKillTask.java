package unnamed;

final class EnemyKillTask implements Runnable
{
    private EnemyDeathListener listener;

    EnemyKillTask(final EnemyDeathListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final GameScene owner = this.listener.enemy.owner;
        this.listener.enemy.setVisible(false);
        this.listener.enemy.onDeath(true);
        final GameScene owner2 = this.listener.enemy.owner;
        owner2.killCount.add(1);
        owner2.killLabel.setText("Kill:" + owner2.killCount.get().intValue());
        // The check uses ==, so the stage clears on the kill that reaches killGoal exactly.
        if (owner2.killCount.get().intValue() == owner2.killGoal.get().intValue()) {
            owner2.setStageClear(true);
            owner2.stageCleared = true;
        }
        // Score grows by the enemy's sequence value.
        owner.score.add(this.listener.enemy.sequence);
        // A replacement is spawned before this sprite is removed.
        SpawnManager.peekInstance().spawnOne();
        SpawnManager.peekInstance().removeSprite(this.listener.enemy);
        this.listener.enemy.isAnimating();
    }
}
