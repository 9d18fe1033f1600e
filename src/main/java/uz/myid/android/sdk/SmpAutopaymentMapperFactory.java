/*
 * Hands out one shared factory, created lazily by the nested holder class, whose get returns a
 * newly built SmpAutopaymentMapper on every call.
 */
package uz.myid.android.sdk;

public final class SmpAutopaymentMapperFactory implements InstanceFactory {

  public static final class SingletonHolder {
    static final SmpAutopaymentMapperFactory INSTANCE = new SmpAutopaymentMapperFactory();

    private SingletonHolder() {
    }
  }

  public static SmpAutopaymentMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SmpAutopaymentMapper newInstance() {
    return new SmpAutopaymentMapper();
  }

  @Override
  public SmpAutopaymentMapper get() {
    return newInstance();
  }
}
