// Stand-in for the game.
package net.minecraft.world.level.storage;

public class LevelSummary {
    private final String levelId;

    public LevelSummary(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelId() {
        return levelId;
    }
}
