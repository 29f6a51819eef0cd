/*
 * Changes how a world-list entry starts a world, but only on QuickSwitchWorldScreen. An injection
 * at the head of joinWorld cancels the original method. It then passes the entry's level id, which
 * is its save folder name, to the screen's quickSwitch$leaveServerAndOpenWorld.
 */
package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchWorldScreen;

import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;
import net.minecraft.world.level.storage.LevelSummary;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WorldSelectionList.WorldListEntry.class)
abstract class WorldListEntryMixin {
    @Shadow @Final private SelectWorldScreen screen;
    @Shadow @Final private LevelSummary summary;

    /**
     * On the custom screen the plain play is cancelled so the current server or world is left
     * first; other screens are unchanged.
     */
    @Inject(method = "joinWorld", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$leaveFirst(CallbackInfo ci) {
        if (this.screen instanceof QuickSwitchWorldScreen worldScreen) {
            // Because the cancel happens at HEAD, none of joinWorld's own body runs, so the world
            // is not opened directly from here.
            ci.cancel();
            worldScreen.quickSwitch$leaveServerAndOpenWorld(this.summary.getLevelId());
        }
    }
}
