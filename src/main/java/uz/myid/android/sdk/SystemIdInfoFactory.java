/*
 * Builds a SystemIdInfo from a work id's spec id and generation plus the given system id.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.SystemIdInfo;

import org.jetbrains.annotations.NotNull;

public abstract class SystemIdInfoFactory {
   @NotNull
   public static final SystemIdInfo toSystemIdInfo(@NotNull GenerationalWorkId workSpec, int systemId) {
      return new SystemIdInfo(workSpec.getWorkSpecId(), workSpec.getGeneration(), systemId);
   }
}
