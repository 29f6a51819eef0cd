/*
 * Adds suggested-server rows to the multiplayer server list only when that list belongs to a
 * QuickSwitchServerScreen. The injected code runs at the tail of the list's own refreshEntries, so
 * the suggestion rows always follow whatever rows the game has just rebuilt. It appends one header
 * row, then one row for each entry of QuickSwitchSuggestedServerEntry.SUGGESTIONS.
 */
package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchServerScreen;

import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedHeaderEntry;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedServerEntry;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerSelectionList.class)
abstract class ServerSelectionListMixin extends ObjectSelectionList<ServerSelectionList.Entry> {
    /**
     * Shadows the target's own screen field, so the check below sees the screen that owns this
     * list.
     */
    @Shadow @Final private JoinMultiplayerScreen screen;

    /**
     * Exists only so the class compiles against ObjectSelectionList. The null and zero arguments
     * never reach a real list, because a mixin class is not instantiated.
     */
    private ServerSelectionListMixin() {
        super(null, 0, 0, 0, 0);
    }

    /**
     * After the saved servers, the custom screen's list gets the suggested servers under their
     * header; other screens are unchanged.
     */
    @Inject(method = "refreshEntries", at = @At("TAIL"))
    private void quickSwitch$addSuggestedServers(CallbackInfo ci) {
        // The bound quickSwitchScreen is passed to every suggestion row, so a row can act on that
        // screen.
        if (this.screen instanceof QuickSwitchServerScreen quickSwitchScreen) {
            this.addEntry(new QuickSwitchSuggestedHeaderEntry());
            for (QuickSwitchSuggestedServerEntry.Suggestion suggestion : QuickSwitchSuggestedServerEntry.SUGGESTIONS) {
                this.addEntry(new QuickSwitchSuggestedServerEntry(quickSwitchScreen, suggestion));
            }
        }
    }
}
