/*
 * Wraps the outcome of a snapshot call, which may hold a snapshot, a conflict, or both. Callers
 * test isConflict to know which part to read.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

public class SnapshotResult {
    private SnapshotEntity snapshot;
    private SnapshotConflict snapshotConflict;

    public SnapshotEntity getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(SnapshotEntity snapshot) {
        this.snapshot = snapshot;
    }

    public SnapshotConflict getSnapshotConflict() {
        return snapshotConflict;
    }

    public void setSnapshotConflict(SnapshotConflict snapshotConflict) {
        this.snapshotConflict = snapshotConflict;
    }

    /**
     * Returns true as soon as a conflict object is set, even if its snapshots are null.
     */
    public boolean isConflict() {
        return this.snapshotConflict != null;
    }
    
    /**
     * Holds the two competing versions; nothing here picks between them.
     */
    public static class SnapshotConflict {
        private SnapshotEntity serverSnapshot;
        private SnapshotEntity conflictSnapshot;

        public SnapshotEntity getServerSnapshot() {
            return serverSnapshot;
        }

        public void setServerSnapshot(SnapshotEntity serverSnapshot) {
            this.serverSnapshot = serverSnapshot;
        }

        public SnapshotEntity getConflictSnapshot() {
            return conflictSnapshot;
        }

        public void setConflictSnapshot(SnapshotEntity conflictSnapshot) {
            this.conflictSnapshot = conflictSnapshot;
        }
    }

}
