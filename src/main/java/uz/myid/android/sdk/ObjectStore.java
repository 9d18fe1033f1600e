/*
 * Contract for an index-addressed container with typed lookup, removal and clearing.
 */
package uz.myid.android.sdk;

public interface ObjectStore {

  void put(Object t);

  void removeAt(int startIndex);

  void clear();

  Object getAs(int index, Class requiredType);

  Object peekAs(int index, Class requiredType);
}
