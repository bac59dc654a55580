/*
 * Enum of the product types, whose lowercase constant names are the strings used for item types.
 */
package com.zenbevio.udp.sdk.common;

/**
 * Product types: in-app item or subscription.
 */
public enum ItemType {
    inapp,
    subs;

    /**
     * Returns itemType when it names a type; anything else, null included, is rejected.
     */
    public static String checkArgument(String itemType) throws IllegalArgumentException {
        for (ItemType type : values()) {
            // The match is exact and case-sensitive, so "INAPP" and null both fall through to the
            // exception.
            if (type.name().equals(itemType)) {
                return itemType;
            }
        }
        throw new IllegalArgumentException("Unknown item type: " + itemType);
    }
}
