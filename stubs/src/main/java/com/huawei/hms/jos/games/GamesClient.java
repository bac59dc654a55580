package com.huawei.hms.jos.games;

/** Stands in for HMS (Huawei Mobile Services) for this project: the general games client, of which nothing is called. */
public class GamesClient {
}
