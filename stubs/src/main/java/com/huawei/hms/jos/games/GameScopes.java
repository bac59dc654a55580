package com.huawei.hms.jos.games;

import com.huawei.hms.support.api.entity.auth.Scope;

/** Stands in for HMS (Huawei Mobile Services) for this project: the scope archives need. */
public class GameScopes {
    public static final Scope DRIVE_APP_DATA = new Scope("drive.appdata");
}
