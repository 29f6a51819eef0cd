/*
 * Tests the pause-menu Switch Server and Switch World buttons and the screens they open. These are
 * the quick-switch server list with saved rows and then suggested rows, pings shown as traffic
 * lights, and joins that first leave the current world through a handoff screen. The world list is
 * also checked to leave a server before it opens a save. The tests drive the game through ticks,
 * clicks at fixed points and Escape. They set MC.level and MC.connection directly so the game
 * looks as if it is in a world or on a server. The plain multiplayer and world screens are checked
 * to behave as the game's own.
 */
package com.valdelix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.QuickSwitchSuggestedHeaderEntry;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

import org.junit.jupiter.api.Test;

class SwitchJobsTest extends GameTest {
    private static void saveServerAndOpenWorld() throws IOException {
        // Name and address are separated by a tab; the server list later shows this server as
        // Home.
        Files.writeString(Path.of("servers.txt"), "Home\tlocalhost:25570\n");
        Files.createDirectories(Path.of("saves", "Old"));
        // Opening Old leaves a level loaded, so later joins have a world to leave.
        MC.createWorldOpenFlows().openWorld("Old", null);
    }

    private static List<ServerSelectionList.Entry> rows() {
        // Rows come from the first ServerSelectionList widget; orElseThrow fails the test if the
        // screen has none.
        return MC.screen.widgets.stream().filter(ServerSelectionList.class::isInstance).map(ServerSelectionList.class::cast)
            .findFirst().orElseThrow().children();
    }

    private static ServerData server(Object row) throws ReflectiveOperationException {
        // getDeclaredField looks only at the row's own class, so this works only for rows that
        // declare the server field themselves.
        var field = row.getClass().getDeclaredField("server");
        field.setAccessible(true);
        return (ServerData) field.get(row);
    }

    private static int pixel(int x, int y) {
        // Each call renders a whole frame with the mouse in the corner at 0,0.
        return MC.renderFrame(0, 0).image.getRGB(x, y);
    }

    @Test
    void pauseMenuAloneGetsBothButtons() {
        MC.setScreen(new TitleScreen());
        // The title screen gets neither switch button.
        assertNull(widget("Switch"));
        PauseScreen pause = openPauseMenu();
        // Initialising at 320 by 240 fixes the layout, so the positions checked below are exact.
        pause.init(320, 240);
        assertEquals(2, pause.widgets.stream().filter(widget -> widget.getMessage().getString().startsWith("Switch")).count());
        AbstractWidget server = widget("Switch Server");
        AbstractWidget world = widget("Switch World");
        // Both buttons are 98 by 20 at y 8. Switch World starts at x 214, which is 112 plus 98
        // plus a 4-pixel gap.
        assertEquals(List.of(112, 8, 98, 20, 214, 8, 98, 20), List.of(server.getX(), server.getY(), server.getWidth(), server.getHeight(),
                world.getX(), world.getY(), world.getWidth(), world.getHeight()));
        press("Switch Server");
        assertInstanceOf(QuickSwitchServerScreen.class, MC.screen);
        escape();
        press("Switch World");
        assertInstanceOf(QuickSwitchWorldScreen.class, MC.screen);
        escape();
        // Escape from either switch screen returns to the very pause screen that opened it.
        assertSame(pause, MC.screen);
    }

    @Test
    void serverListShowsSavedThenSuggestedServers() throws IOException {
        saveServerAndOpenWorld();
        PauseScreen pause = openPauseMenu();
        press("Switch Server");
        assertTrue(MC.screen.isPauseScreen());
        List<String> texts = MC.renderFrame(0, 0).texts;
        // Saved Home is drawn before the Suggested Servers header, and the screen title is drawn
        // last.
        assertTrue(texts.indexOf("Home") < texts.indexOf("Suggested Servers"));
        assertEquals("Switch Server", texts.getLast());
        assertEquals(210, widget("Settings").getX());
        press("Settings");
        press("Done");
        assertInstanceOf(QuickSwitchServerScreen.class, MC.screen);
        escape();
        assertSame(pause, MC.screen);
    }

    @Test
    void joinLeavesTheWorldThenConnectsOnceItIsGone() throws IOException {
        saveServerAndOpenWorld();
        openPauseMenu();
        press("Switch Server");
        // Rows are 36 pixels tall starting at y 36, so y 40 is the first row, Home.
        click(100, 40, false);
        press("Join Server");
        Screen handoff = MC.screen;
        assertInstanceOf(QuickSwitchHandoffScreen.class, handoff);
        assertTrue(MC.renderFrame(0, 0).texts.contains("Saving and leaving the world..."));
        assertNull(MC.level);
        // Putting a level back makes the world look open again, so the two ticks must not connect
        // yet.
        MC.level = new ClientLevel("Old");
        MC.tick();
        MC.tick();
        assertSame(handoff, MC.screen);
        MC.level = null;
        // Once the level is gone and two ticks have passed, this tick opens the connect screen to
        // Home's address.
        MC.tick();
        ConnectScreen connect = assertInstanceOf(ConnectScreen.class, MC.screen);
        assertEquals(new ServerAddress("localhost", 25570), connect.address);
        // Another handoff tick after it has acted changes nothing, so it connects only once.
        handoff.tick();
        assertSame(connect, MC.screen);
        escape();
        escape();
        assertInstanceOf(TitleScreen.class, MC.screen);
    }

    @Test
    void refreshKeepsTheSwitchServerScreenAndItsParent() {
        PauseScreen pause = openPauseMenu();
        press("Switch Server");
        Screen first = MC.screen;
        press("Refresh");
        assertInstanceOf(QuickSwitchServerScreen.class, MC.screen);
        // Refresh builds a new QuickSwitchServerScreen, yet Escape still reaches the original
        // pause screen, so the parent is carried over.
        assertNotSame(first, MC.screen);
        escape();
        assertSame(pause, MC.screen);
    }

    @Test
    void plainMultiplayerScreenIsUnchanged() throws IOException {
        saveServerAndOpenWorld();
        MC.setScreen(new JoinMultiplayerScreen(new TitleScreen()));
        press("Refresh");
        assertFalse(MC.screen instanceof QuickSwitchServerScreen);
        // Only the saved Home row appears; the plain screen gets no suggestion rows.
        assertEquals(1, rows().size());
        Screen list = MC.screen;
        // A double-click joins at once with the list as parent, and the Old world is not left
        // first.
        click(100, 40, true);
        assertSame(list, assertInstanceOf(ConnectScreen.class, MC.screen).parent);
        assertEquals(new ClientLevel("Old"), MC.level);
    }

    @Test
    void suggestedServersPingSaveAndJoin() throws Exception {
        try (ServerSocket listener = new ServerSocket(25565, 50, InetAddress.getLoopbackAddress())) {
            openPauseMenu();
            press("Switch Server");
            List<ServerSelectionList.Entry> rows = rows();
            // With no saved servers, the list holds the header and three suggestion rows.
            assertEquals(4, rows.size());
            assertInstanceOf(QuickSwitchSuggestedHeaderEntry.class, rows.getFirst());
            ServerData reachable = server(rows.get(1));
            reachable.setIconBytes(Files.readAllBytes(image("icon.png", 0x0000FF)));
            // Rows are 36 pixels apart from y 36; each light's lamp spans x 293 to 305.
            assertEquals(0xFF0000FF, pixel(10, 80));
            // The second suggestion still shows -1 at this point; after the wait it shows the red
            // light.
            assertEquals(-1L, server(rows.get(2)).ping);
            // Polls at most 500 times, 10 ms apart (about five seconds), until the reachable row's
            // ping is no longer negative.
            for (int wait = 0; reachable.ping < 0 && wait < 500; wait++) {
                Thread.sleep(10);
            }
            // y 87 and y 123 are 36 pixels apart, one in each of the first two suggestion rows. x
            // 299 is the middle of the lamp span from 293 to 305.
            assertEquals(List.of(0xFF31D66B, 0xFFE34949), List.of(pixel(299, 87), pixel(299, 123)));
            // A ping of -2 paints the grey light.
            reachable.ping = -2L;
            assertEquals(0xFF89929E, pixel(299, 87));
            CONFIG.trafficLight = false;
            // With the traffic light switched off, the same pixel no longer shows the grey lamp.
            assertNotEquals(0xFF89929E, pixel(299, 87));

            click(100, 40, false);
            // Selecting the header row leaves Join disabled, because the header is not a server.
            assertFalse(widget("Join Server").active);
            click(100, 80, false);
            assertTrue(widget("Join Server").active);
            // x 270 in the first suggestion row saves that server to servers.txt. The saved copy
            // then becomes the first row, as an OnlineServerEntry.
            click(270, 87, false);
            assertEquals(List.of("Hypixel\tmc.hypixel.net"), Files.readAllLines(Path.of("servers.txt")));
            assertInstanceOf(ServerSelectionList.OnlineServerEntry.class, rows().getFirst());
            // Two ticks are needed because the handoff screen never acts before its second tick.
            click(100, 116, true);
            MC.tick();
            MC.tick();
            assertEquals(new ServerAddress("mc.hypixel.net", 25565), assertInstanceOf(ConnectScreen.class, MC.screen).address);
        }
    }

    @Test
    void switchWorldLeavesTheServerThenOpensTheChosenWorld() throws IOException {
        Files.createDirectories(Path.of("saves", "Alpha"));
        Files.createDirectories(Path.of("saves", "Beta"));
        // A level plus a connection make the game look as if it is joined to a server.
        MC.level = new ClientLevel("server");
        MC.connection = new ClientPacketListener();
        openPauseMenu();
        press("Switch World");
        assertEquals("Switch World", MC.renderFrame(0, 0).texts.getLast());
        // y 76 falls in the second row, which the assert below shows is Beta.
        click(100, 76, false);
        press("Play Selected World");
        Screen handoff = MC.screen;
        assertInstanceOf(QuickSwitchWorldHandoffScreen.class, handoff);
        // The first tick only counts up; nothing opens before tick two.
        MC.tick();
        assertSame(handoff, MC.screen);
        // On tick two the level, the connection and any integrated server are all absent, so Beta
        // opens.
        MC.tick();
        ClientLevel opened = MC.level;
        assertEquals(new ClientLevel("Beta"), opened);
        // A further tick does not open the world again, because worldOpened is already set.
        handoff.tick();
        assertSame(opened, MC.level);

        MC.setScreen(new SelectWorldScreen(new TitleScreen()));
        // On the plain world screen a double-click opens Alpha directly, with no handoff.
        click(100, 40, true);
        assertEquals(new ClientLevel("Alpha"), MC.level);
    }
}
