/*
 * Task that reports one transferred chunk to a remote asset module service over the owner client's
 * connection. The constructor stores the chunk index, session id, file name and chunk count.
 * execute packs these into the call's argument bundle, adds the client's package name and options,
 * and attaches a ChunkTransferCallback bound to completionSource3, which receives the service's
 * reply.
 */
package uz.myid.android.sdk;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkTransferNotifier extends TaskRunnable2 {
   public final int chunkIndex;
   public final String sessionId;
   public final String fileName;
   public final int chunkCount;
   public final TaskCompletionSource completionSource3;
   public final AssetPackServiceClient owner;

   public ChunkTransferNotifier(AssetPackServiceClient owner, TaskCompletionSource source, int chunkIndex, String sessionId, String fileName, int chunkCount, TaskCompletionSource completionSource) {
      // The first source goes to the TaskRunnable2 base. completionSource3 is the one given to the
      // callback and failed on error.
      super(source);
      this.chunkIndex = chunkIndex;
      this.sessionId = sessionId;
      this.fileName = fileName;
      this.chunkCount = chunkCount;
      this.completionSource3 = completionSource;
      this.owner = owner;
   }

   @Override
   public final void execute() {
      // A RemoteException is logged and then fails
      // completionSource3.
      try {
         ((AssetModuleService)AssetPackServiceClient.getConnection(owner).getService()).notifyChunkTransferred(AssetPackServiceClient.getPackageName(owner), AssetPackServiceClient.buildChunkArgs(chunkIndex, sessionId, fileName, chunkCount), AssetPackServiceClient.buildOptions(), new ChunkTransferCallback(owner, completionSource3));
      } catch (RemoteException e) {
         AssetPackServiceClient.getLogger().logError(e, "notifyChunkTransferred");
         completionSource3.trySetException(new RuntimeException(e));
      }
   }
}
