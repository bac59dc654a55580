/*
 * Pairs a snapshot's metadata with its content bytes. Both start null and are set and read through
 * plain accessors with no checks.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

public class SnapshotEntity {

    private SnapshotDataEntity snapshotData;
    private SnapshotContentEntity snapshotContent;

    public SnapshotDataEntity getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(SnapshotDataEntity snapshotData) {
        this.snapshotData = snapshotData;
    }

    public SnapshotContentEntity getSnapshotContent() {
        return snapshotContent;
    }

    public void setSnapshotContent(SnapshotContentEntity snapshotContent) {
        this.snapshotContent = snapshotContent;
    }

}
