/*
 * Holds one string constant naming a log collection.
 */
package com.zennerix.log.facade.dto;

public class CollectionName {

    public static final String ADSMANAGER = "logs_adsmanager";


}
