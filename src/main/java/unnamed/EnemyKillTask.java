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
        owner2.numSpawned.add(1);
        owner2.killLabel.setText("Kill:" + owner2.numSpawned.get());
        // The battle's experience grows by the enemy's experience, before a win reads it.
        owner.expEarned.add(this.listener.enemy.exp);
        // The check uses ==, so the stage clears on the kill that reaches the queued total exactly.
        if (owner2.numSpawned.get() == owner2.num.get()) {
            owner2.endBattle(true);
            owner2.hardMode = true;
        }
        // A replacement is spawned before this sprite is removed.
        SpawnManager.peekInstance().spawnOne();
        SpawnManager.peekInstance().removeSprite(this.listener.enemy);
        this.listener.enemy.isAnimating();
    }
}
