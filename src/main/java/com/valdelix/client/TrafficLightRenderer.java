/*
 * Draws a 22-pixel square status lamp for a server, coloured from its ping value, as nested frames
 * around a 12-pixel light with a highlight and a lower shade.
 */
package com.valdelix.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ServerData;

public final class TrafficLightRenderer {
    private TrafficLightRenderer() {
    }

    public static void render(GuiGraphicsExtractor graphics, int x, int y, ServerData server) {
        int lightColor;
        // -2 means a ping still in flight and shows grey; other negatives or values above 200 show
        // red, so 150 is green and 201 is red.
        if (server.ping == -2L) {
            lightColor = 0xFF89929E;
        } else if (server.ping < 0L || server.ping > 200L) {
            lightColor = 0xFFE34949;
        } else {
            lightColor = 0xFF31D66B;
        }

        graphics.fill(x, y, x + 22, y + 22, 0xFF0B0D11);
        graphics.fill(x + 1, y + 1, x + 21, y + 21, 0xFF2A3039);
        graphics.fill(x + 3, y + 3, x + 19, y + 19, 0xFF11151B);
        graphics.fill(x + 5, y + 5, x + 17, y + 17, lightColor);
        graphics.fill(x + 6, y + 6, x + 10, y + 8, 0x66FFFFFF);
        graphics.fill(x + 5, y + 16, x + 17, y + 18, 0x55000000);
    }
}
