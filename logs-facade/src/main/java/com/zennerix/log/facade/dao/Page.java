package com.zennerix.log.facade.dao;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of search results: its items, the total of matches, and the page asked for.
 */
@Getter
@Setter
public class Page<T> {

    private List<T> list;

    private long total;

    private int pageNum;

    private int pageSize;
}
