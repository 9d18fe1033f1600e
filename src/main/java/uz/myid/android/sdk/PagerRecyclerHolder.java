/*
 * Groups a ViewPager2, its page callback object and a RecyclerView so they travel together. isIdle
 * holds no state of its own and returns the callback's g() result.
 */
package uz.myid.android.sdk;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerHolder {
   public final ViewPager2 pager;
   public final androidx.viewpager2.widget.c pageCallback;
   public final RecyclerView recyclerView;

   public PagerRecyclerHolder(ViewPager2 pager, androidx.viewpager2.widget.c pageCallback, RecyclerView recyclerView) {
      this.pager = pager;
      this.pageCallback = pageCallback;
      this.recyclerView = recyclerView;
   }

   public boolean isIdle() {
      return this.pageCallback.g();
   }
}
