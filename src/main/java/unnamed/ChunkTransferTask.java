/*
 * A pending request that sends one chunk's identity (session id, module name, slice id and chunk
 * number) in a Bundle to the pack service held by a PackServiceClient's connection. Mode 0 reports
 * the chunk as transferred, and any other mode asks for the chunk's file descriptor. Each call
 * passes a ChunkCallback holding the client and taskSource, with code 2 for the notification and 1
 * for the descriptor request. execute reads the service from the connection when it runs, not when
 * the task is built.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkTransferTask extends PendingRequest {
    public final int chunkNumber;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final TaskCompletionSource taskSource;
    public final PackServiceClient transfer;
    public final int mode;

    public ChunkTransferTask(PackServiceClient transfer, TaskCompletionSource source, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource taskSource, int mode) {
        // The source handed to the superclass is a separate parameter from taskSource, which is
        // the one the callbacks and the failure path complete.
        super(source);
        this.mode = mode;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.taskSource = taskSource;
        this.transfer = transfer;
    }

    @Override
    public final void execute() {
        PackServiceClient transfer = this.transfer;
        int sessionId = this.sessionId;
        String moduleName = this.moduleName;
        String sliceId = this.sliceId;
        int chunkNumber = this.chunkNumber;
        TaskCompletionSource taskSource = this.taskSource;
        switch (this.mode) {
            case 0: {
                try {
                    IInterface service = transfer.connection.service;
                    String packageName = transfer.packageName;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    // Both branches fill the Bundle with the same four keys; only the remote
                    // method and the callback code differ.
                    bundle.putInt("chunk_number", chunkNumber);
                    (((PackService) service)).notifyChunkTransferred(packageName, bundle, PackServiceClient.createOptions(), new ChunkCallback(transfer, taskSource, 2));
                } catch (RemoteException e) {
                    // A failed notification is only logged together with its exception.
                    PackServiceClient.logger.error(e, "notifyChunkTransferred");
                }
                return;
            }
            default: {
                try {
                    IInterface service = transfer.connection.service;
                    String packageName = transfer.packageName;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    (((PackService) service)).getChunkFileDescriptor(packageName, bundle, PackServiceClient.createOptions(), new ChunkCallback(transfer, taskSource, 1));
                } catch (RemoteException e) {
                    PackServiceClient.logger.warn("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
                    // A failed descriptor request fails taskSource with the RemoteException
                    // wrapped in a RuntimeException, so whoever waits on that task sees the error.
                    taskSource.trySetException(new RuntimeException(e));
                }
            }
        }
    }
}
