/*
 * Maps a recommendations DTO to its UI model. The title is copied, and each item becomes a
 * ButtonItem whose type is parsed from its string, with the icon, texts and deeplink copied
 * unchanged. Items keep their order, and the result is wrapped as an immutable list view. invoke
 * lets the mapper be passed around as a Function1.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class SectionMapper implements Function1 {
   public final ButtonItem toItem(RecommendationItemDto item) {
      return new ButtonItem(
         ButtonType2.Companion.fromString(item.getType()),
         item.getIconUrl(),
         item.getTitle(),
         item.getSubtitle(),
         item.getButtonLabel(),
         item.getDeeplink()
      );
   }

   public SmpRecommendationsUi mapSection(RecommendationsDto recommendations) {
      String title = recommendations.getTitle();
      Iterable<RecommendationItemDto> items = (Iterable) recommendations.getItems();
      // Presizes the list to the iterable's size when it is a collection, and to 10 otherwise. For
      // example, a list of 3 items gives capacity 3.
      Collection collection = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(items, 10));

      for (RecommendationItemDto item : items) {
         collection.add(this.toItem(item));
      }

      return new SmpRecommendationsUi(title, PersistentCollections.toImmutableListView(collection));
   }

   @Override
   public Object invoke(Object recommendations) {
      return mapSection((RecommendationsDto) recommendations);
   }
}
