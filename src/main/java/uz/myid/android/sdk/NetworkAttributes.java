package uz.myid.android.sdk;

/**
 * Attribute keys used to report a single network connection.
 */
public abstract class NetworkAttributes {

  /**
   * The country code associated with the mobile carrier network.
   */
  public static final AttributeKey a = 
      AttributeKey.b("network.carrier.icc");

  /**
   * The mobile carrier country code.
   */
  public static final AttributeKey b = 
      AttributeKey.b("network.carrier.mcc");

  /**
   * The mobile carrier network code.
   */
  public static final AttributeKey c = 
      AttributeKey.b("network.carrier.mnc");

  /**
   * The name of the mobile carrier.
   */
  public static final AttributeKey d = 
      AttributeKey.b("network.carrier.name");

  /**
   * The state of network connection
   */
  public static final AttributeKey e = 
      AttributeKey.b("network.connection.state");

  /**
   * More details about the connection type.
   */
  public static final AttributeKey f = 
      AttributeKey.b("network.connection.subtype");

  /**
   * The internet connection type.
   */
  public static final AttributeKey g = 
      AttributeKey.b("network.connection.type");

  /**
   * The network interface name.
   */
  public static final AttributeKey h = 
      AttributeKey.b("network.interface.name");

  /**
   * The network IO direction.
   */
  public static final AttributeKey i = 
      AttributeKey.b("network.io.direction");

  /**
   * Local address of the network connection - IP address or Unix domain socket name.
   */
  public static final AttributeKey j = 
      AttributeKey.b("network.local.address");

  /**
   * Local port number of the network connection.
   */
  public static final AttributeKey k = 
      AttributeKey.h("network.local.port");

  /**
   * Peer address of the network connection - IP address or Unix domain socket name.
   */
  public static final AttributeKey l = 
      AttributeKey.b("network.peer.address");

  /**
   * Peer port number of the network connection.
   */
  public static final AttributeKey m = 
      AttributeKey.h("network.peer.port");

  /**
   * The application layer protocol name.
   */
  public static final AttributeKey n = 
      AttributeKey.b("network.protocol.name");

  /**
   * Version of the protocol named in network.protocol.name.
   */
  public static final AttributeKey o = 
      AttributeKey.b("network.protocol.version");

  /**
   * The transport layer or inter-process communication method.
   */
  public static final AttributeKey p = 
      AttributeKey.b("network.transport");

  /**
   * The network layer type.
   */
  public static final AttributeKey q = 
      AttributeKey.b("network.type");
}
