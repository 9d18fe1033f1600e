/*
 * Converts JSON arrays to and from Java collections by handing each element to an adapter for the
 * element type. The factory handles only unannotated List, Collection or Set types and returns
 * null for anything else, so another factory can be tried. Lists and plain collections are read
 * into an ArrayList, sets into a LinkedHashSet, and each adapter is wrapped with nullSafe().
 * Reading and writing both walk the array once, in order, and pass every element to the shared
 * element adapter.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionJsonAdapter extends JsonAdapter3 {
   public static final JsonAdapter3.Factory FACTORY = new JsonAdapter3.Factory() {
      @Override
      public JsonAdapter3 create(Type type, Set annotations, JsonMapper mapper) {
         Class rawType = TypeUtils.getRawType(type);
         // Any annotation makes this factory decline, even for a List type.
         if (!annotations.isEmpty()) {
            return null;
         } else if (rawType != List.class && rawType != Collection.class) {
            return rawType == Set.class ? CollectionJsonAdapter.newSetAdapter(type, mapper).nullSafe() : null;
         } else {
            return CollectionJsonAdapter.newListAdapter(type, mapper).nullSafe();
         }
      }
   };
   public final JsonAdapter3 elementAdapter;

   public CollectionJsonAdapter(JsonAdapter3 elementAdapter) {
      this.elementAdapter = elementAdapter;
   }

   public static JsonAdapter3 newListAdapter(Type type, JsonMapper mapper) {
      Type elementType = TypeUtils.collectionElementType(type, Collection.class);
      return new CollectionJsonAdapter(mapper.adapter(elementType)) {
         @Override
         public Collection newCollection() {
            return new ArrayList();
         }
      };
   }

   public static JsonAdapter3 newSetAdapter(Type type, JsonMapper mapper) {
      Type elementType = TypeUtils.collectionElementType(type, Collection.class);
      return new CollectionJsonAdapter(mapper.adapter(elementType)) {
         @Override
         public Set newCollection() {
            // A LinkedHashSet keeps insertion order and drops duplicates, so the array [1, 1, 2]
            // reads as the set {1, 2}.
            return new LinkedHashSet();
         }
      };
   }

   @Override
   public Object fromJson(JsonReader3 reader) {
      return this.readCollection(reader);
   }

   @Override
   public void toJson(JsonWriter3 writer, Object value) throws IOException {
      this.writeCollection(writer, (Collection) value);
   }

   /**
    * Subclasses choose the concrete collection, and readCollection calls this once for each array
    * it reads.
    */
   public abstract Collection newCollection();

   public Collection readCollection(JsonReader3 reader) {
      Collection collection = this.newCollection();
      reader.beginArray();

      while(reader.hasNext()) {
         // Elements are added in array order, and each call consumes exactly one element from the
         // reader.
         collection.add(this.elementAdapter.fromJson(reader));
      }

      reader.endArray();
      return collection;
   }

   @Override
   public String toString() {
      return this.elementAdapter + ".collection()";
   }

   public void writeCollection(JsonWriter3 writer, Collection collection) throws IOException {
      writer.beginArray();
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         this.elementAdapter.toJson(writer, iterator.next());
      }

      writer.endArray();
   }
}
