// Stand-in for the game: times a TCP connect on a background thread; ping is -1 on failure. No favicon.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.server.network.EventLoopGroupHolder;

public class ServerStatusPinger {
    /**
     * onPersistentDataChange and the event loop group go unused; the game sends a real status
     * query.
     */
    public void pingServer(ServerData server, Runnable onPersistentDataChange, Runnable onPingFinished, EventLoopGroupHolder eventLoopGroup)
            throws UnknownHostException {
        ServerAddress address = ServerAddress.parseString(server.ip);
        InetSocketAddress target = new InetSocketAddress(InetAddress.getByName(address.host()), address.port());
        Thread.ofPlatform().daemon().name("Server pinger").start(() -> {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(target, 5000);
                server.ping = (System.nanoTime() - start) / 1_000_000L;
            } catch (IOException e) {
                server.ping = -1L;
            }
            onPingFinished.run();
        });
    }
}
