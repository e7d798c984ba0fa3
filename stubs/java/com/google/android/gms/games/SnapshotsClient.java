/* Stand-in for Play Games' saved games (see Games): each snapshot's bytes by name, in memory. */
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    private static final Map<String, byte[]> SAVED = new HashMap<>();

    public static final class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        byte[] saved = SAVED.get(fileName);
        if (saved == null && !createIfNotFound) {
            return Tasks.forException(new IOException("no snapshot named " + fileName));
        }
        SnapshotContents contents = new SnapshotContents(saved == null ? new byte[0] : saved);
        // Never a conflict here; Play Games may return one for the caller to resolve.
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(fileName), contents)));
    }

    /**
     * The metadata change is ignored here.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            SAVED.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
            return Tasks.forResult(snapshot.getMetadata());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
