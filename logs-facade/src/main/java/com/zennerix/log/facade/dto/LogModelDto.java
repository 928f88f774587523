package com.zennerix.log.facade.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Search filters for logs: dates in epoch milliseconds, adticketIds as a comma list, pageNum from 1.
 */
@Getter
@Setter
public class LogModelDto {

    private String collectionName;

    private String operationType;

    private Long startDateTime;

    private Long endDateTime;

    private String adticketId;

    private String adticketIds;

    private String keywords;

    private String userAccount;

    private String logInfo;

    private String parentAccount;

    private Integer pageNum;

    private Integer pageSize;
}
