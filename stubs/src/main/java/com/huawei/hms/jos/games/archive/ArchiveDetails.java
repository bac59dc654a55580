package com.huawei.hms.jos.games.archive;

import java.io.IOException;

/** Stands in for HMS (Huawei Mobile Services) for this project: the bytes of an archive. */
public class ArchiveDetails {
    private byte[] content;

    public static class Builder {
        public ArchiveDetails build() {
            return new ArchiveDetails();
        }
    }

    public void set(byte[] content) {
        this.content = content.clone();
    }

    /** Fails while nothing is set. */
    public byte[] get() throws IOException {
        if (content == null) {
            throw new IOException("no content");
        }
        return content.clone();
    }
}
