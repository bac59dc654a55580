package com.huawei.hms.jos.games.archive;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: the archive in force after a load or
 * update, and the difference when an update came from an older version of it.
 */
public class OperationResult {
    private final Archive archive;
    private final Difference difference;

    public OperationResult(Archive archive, Difference difference) {
        this.archive = archive;
        this.difference = difference;
    }

    public Archive getArchive() {
        return archive;
    }

    public boolean isDifference() {
        return difference != null;
    }

    public Difference getDifference() {
        return difference;
    }

    public static class Difference {
        private final Archive recentArchive;
        private final Archive serverArchive;

        public Difference(Archive recentArchive, Archive serverArchive) {
            this.recentArchive = recentArchive;
            this.serverArchive = serverArchive;
        }

        public Archive getRecentArchive() {
            return recentArchive;
        }

        public Archive getServerArchive() {
            return serverArchive;
        }
    }
}
