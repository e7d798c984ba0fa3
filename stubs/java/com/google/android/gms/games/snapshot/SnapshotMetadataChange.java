/* Stand-in for a change to a Play Games saved game's metadata (see SnapshotsClient). */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}
