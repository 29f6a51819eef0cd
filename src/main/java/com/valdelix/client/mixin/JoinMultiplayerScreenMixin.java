/*
 * Redirects three vanilla multiplayer-screen steps to QuickSwitchServerScreen only when the
 * instance is that subclass: joining, refreshing the list and updating the join button. For any
 * other instance each hook does nothing and vanilla behaviour runs.
 */
package com.valdelix.client.mixin;

import com.valdelix.client.QuickSwitchServerScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedServerEntry;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JoinMultiplayerScreen.class)
abstract class JoinMultiplayerScreenMixin {
    @Shadow private Button selectButton;
    @Shadow protected ServerSelectionList serverSelectionList;

    @Inject(method = "join(Lnet/minecraft/client/multiplayer/ServerData;)V", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$saveThenJoin(ServerData server, CallbackInfo ci) {
        // The cast to Object lets the instanceof check compile inside the mixin, and cancelling at
        // HEAD skips vanilla join so the subclass saves before connecting.
        if ((Object) this instanceof QuickSwitchServerScreen screen) {
            ci.cancel();
            screen.quickSwitch$saveAndConnect(server);
        }
    }

    @Inject(method = "refreshServerList", at = @At("HEAD"), cancellable = true)
    private void quickSwitch$keepCustomScreen(CallbackInfo ci) {
        // Cancelling skips vanilla's refresh entirely and lets the subclass rebuild its own list.
        if ((Object) this instanceof QuickSwitchServerScreen screen) {
            ci.cancel();
            screen.quickSwitch$refresh();
        }
    }

    @Inject(method = "onSelectedChange", at = @At("TAIL"))
    private void quickSwitch$enableSuggestedJoin(CallbackInfo ci) {
        if ((Object) this instanceof QuickSwitchServerScreen
                && serverSelectionList.getSelected() instanceof QuickSwitchSuggestedServerEntry) {
            // Runs at TAIL so it overrides whatever state vanilla just set, letting a selected
            // suggestion be joined with the button.
            selectButton.active = true;
        }
    }
}
