package com.huawei.hms.jos.games.archive;

/** Stands in for HMS (Huawei Mobile Services) for this project: an archive as the client holds it. */
public class ArchiveImpl implements Archive {
    private final ArchiveSummary summary;
    private final ArchiveDetails details;

    public ArchiveImpl(ArchiveSummary summary, ArchiveDetails details) {
        this.summary = summary;
        this.details = details;
    }

    @Override
    public ArchiveSummary getSummary() {
        return summary;
    }

    @Override
    public ArchiveDetails getDetails() {
        return details;
    }
}
