package uz.myid.android.sdk;

public abstract class ConfigProvider4 implements Provider3 {


   /**
    * Every call goes to ScopeFactory again; nothing is cached here.
    */
   public static AppScope provideSettings() {
      return (AppScope)Checks3.check(ScopeFactory.INSTANCE.createIoScope());
   }
}
