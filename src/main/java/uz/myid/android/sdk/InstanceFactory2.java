package uz.myid.android.sdk;

/**
 * A single-method factory that builds one object from one argument.
 */
public interface InstanceFactory2 {

   /**
    * Creates an instance from the given argument.
    *
    * @param param The argument the instance is created from.
    * @return The created instance.
    */
   Object newInstance( Object param);
}
