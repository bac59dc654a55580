package com.huawei.hms.jos.games.archive;

import android.graphics.Bitmap;

/** Stands in for HMS (Huawei Mobile Services) for this project: what an add or update writes over an archive's summary. */
public class ArchiveSummaryUpdate {
    private final Builder values;

    private ArchiveSummaryUpdate(Builder values) {
        this.values = values;
    }

    public String getDescInfo() {
        return values.descInfo;
    }

    public long getActiveTime() {
        return values.activeTime;
    }

    public long getCurrentProgress() {
        return values.currentProgress;
    }

    public Bitmap getThumbnail() {
        return values.thumbnail;
    }

    public String getThumbnailMimeType() {
        return values.thumbnailMimeType;
    }

    public static class Builder {
        private String descInfo;
        private long activeTime;
        private long currentProgress;
        private Bitmap thumbnail;
        private String thumbnailMimeType;

        public Builder setDescInfo(String descInfo) {
            this.descInfo = descInfo;
            return this;
        }

        public Builder setActiveTime(long activeTime) {
            this.activeTime = activeTime;
            return this;
        }

        public Builder setCurrentProgress(long currentProgress) {
            this.currentProgress = currentProgress;
            return this;
        }

        public Builder setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setThumbnailMimeType(String thumbnailMimeType) {
            this.thumbnailMimeType = thumbnailMimeType;
            return this;
        }

        public ArchiveSummaryUpdate build() {
            Builder copy = new Builder().setDescInfo(descInfo).setActiveTime(activeTime).setCurrentProgress(currentProgress);
            return new ArchiveSummaryUpdate(copy.setThumbnail(thumbnail).setThumbnailMimeType(thumbnailMimeType));
        }
    }
}
