/*
 * Builds the list of camera view quirks that apply. Each of the two quirks is added only when
 * quirkConfig.hasQuirk accepts its class together with the value of its static check method.
 */
package uz.myid.android.sdk;

import androidx.camera.view.internal.compat.quirk.SurfaceViewNotCroppedByParentQuirk;
import androidx.camera.view.internal.compat.quirk.SurfaceViewStretchedQuirk;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraQuirkFactory {
   public static List createQuirks(QuirkConfig quirkConfig) {
      // The list is returned empty when hasQuirk rejects both quirks.
      List quirks = new ArrayList<>();
      if (quirkConfig.hasQuirk(SurfaceViewStretchedQuirk.class, SurfaceViewStretchedQuirk.i())) {
         quirks.add(new SurfaceViewStretchedQuirk());
      }

      if (quirkConfig.hasQuirk(SurfaceViewNotCroppedByParentQuirk.class, SurfaceViewNotCroppedByParentQuirk.f())) {
         quirks.add(new SurfaceViewNotCroppedByParentQuirk());
      }

      return quirks;
   }
}
