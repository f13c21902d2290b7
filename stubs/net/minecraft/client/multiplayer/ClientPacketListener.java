// Stand-in for the connection to the game's server, which is not rebuilt: it keeps and prints what is sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    public final List<Object> sent = new ArrayList<>();

    public void sendCommand(String command) {
        // Recorded with a slash, never sent.
        record("/" + command);
    }

    public void send(Packet packet) {
        record(packet);
    }

    private void record(Object message) {
        sent.add(message);
        System.out.println("-> " + message);
    }
}
