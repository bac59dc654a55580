package com.huawei.hms.jos.games.archive;

/** Stands in for HMS (Huawei Mobile Services) for this project: an archive, its summary and details. */
public interface Archive {
    ArchiveSummary getSummary();

    ArchiveDetails getDetails();
}
