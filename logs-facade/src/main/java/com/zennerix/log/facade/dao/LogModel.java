package com.zennerix.log.facade.dao;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One operation log, stored in the collection that collectionName names.
 */
@Getter
@Setter
public class LogModel {

    private String collectionName;

    private String operationType;

    private Date dateTime;

    private String adticketId;

    private String userAccount;

    private String logInfo;

    private String content;

    private String parentAccount;
}
