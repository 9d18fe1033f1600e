/*
 * Contracts for a connection that takes text and binary data and passes incoming packets to a
 * listener, for an emitter that sends a packet with a callback, and seven packet type names.
 */
package uz.myid.android.sdk;

public interface SocketIoProtocol {
    public static final String[] packetTypes = {"CONNECT", "DISCONNECT", "EVENT", "ACK", "ERROR", "BINARY_EVENT", "BINARY_ACK"};

    interface SocketConnection {
        void destroy();

        void add(String data);

        void sendBinary(byte[] data);

        void setPacketListener(PacketListener listener);

        interface PacketListener {
            void onPacket(PendingItem packet);
        }
    }

    interface Emitter {
        interface Callback2 {
            void call(Object[] args);
        }

        void emit(PendingItem packet, Callback2 callback);
    }
}
