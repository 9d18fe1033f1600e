/*
 * Wraps the system ClipboardManager behind a lazy lookup: requireClipboardManager fetches the
 * clipboard service from context on first use and caches it in the public clipboardManager field,
 * and every other method goes through it. Clips are read and written as ClipContent wrappers
 * around ClipData. Passing null to setPrimaryClip2 clears the clipboard by a path chosen per API
 * level.
 */
package uz.myid.android.sdk;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClipboardAccessor implements MarkerInterface {
   public final Context context;
   @Nullable
   public ClipboardManager clipboardManager;

   public ClipboardAccessor(@NotNull Context context) {
      this.context = context;
   }

   /**
    * A manager already assigned to the field is used as is; only a null field triggers the service
    * lookup.
    */
   public final ClipboardManager requireClipboardManager() {
      ClipboardManager manager = this.clipboardManager;
      if (manager == null) {
         Object service =  context.getSystemService("clipboard");
         manager = (ClipboardManager)service;
         this.clipboardManager = manager;
      }

      return manager;
   }

   public ClipboardManager getClipboardManager() {
      return this.requireClipboardManager();
   }
   @Nullable
   public ClipContent getPrimaryClip2() {
      ClipData clip = this.requireClipboardManager().getPrimaryClip();
      return clip != null ? new ClipContent(clip) : null;
   }


   public boolean hasTextClip() {
      ClipDescription description = this.requireClipboardManager().getPrimaryClipDescription();
      boolean hasText;
      if (description != null) {
         // The wildcard matches any text type, e.g. text/plain or text/html; a clip described only
         // as image/png gives false.
         hasText = description.hasMimeType("text/*");
      } else {
         hasText = false;

      }

      return hasText;
   }

   public void setPrimaryClip2(@Nullable ClipContent clip) {
      if (clip == null) {
         // API 28 and above hand clearing to ClipboardHelper; older levels overwrite the clip with
         // a plain-text entry whose label and text are both empty.
         if (Build.VERSION.SDK_INT >= 28) {
            ClipboardManager manager = this.requireClipboardManager();
            ClipboardHelper.clearClipboard(manager);
         } else {
            ClipboardManager manager = this.requireClipboardManager();
            ClipData emptyClip = ClipData.newPlainText("", "");
            manager.setPrimaryClip(emptyClip);
         }
      } else {
         ClipboardManager manager = this.requireClipboardManager();
         manager.setPrimaryClip(clip.getClipData());
      }

   }
}
