/*
 * Holds one catalog item's text fields, its type, a consumable flag and its price sets as an
 * unparsed string, each with a matching getter and setter and no other logic.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * An item of the app's catalog. priceSets holds the price sets as JSON text.
 */
public class Item extends BaseModel {

    private String slug;
    private String name;
    private String description;
    private String type;
    private boolean consumable;
    /**
     * Kept as raw text with no parsing here, so whoever reads it must decode the JSON itself and
     * handle null when it was never set.
     */
    private String priceSets;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public void setConsumable(boolean consumable) {
        this.consumable = consumable;
    }

    public String getPriceSets() {
        return priceSets;
    }

    public void setPriceSets(String priceSets) {
        this.priceSets = priceSets;
    }
}
