/*
 * Reads and writes LogModel documents through MongoTemplate, always naming the collection
 * explicitly. findPage fills a Page with the total count and one slice of results; exportLogs
 * returns every match unsliced.
 */
package com.zennerix.log.dal.mongo;

import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.log.facade.dao.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class LogsDao {

    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * Writes into the collection given here, whatever the model's collectionName field holds.
     */
    public LogModel save(LogModel model, String collectionName) {
        return mongoTemplate.save(model, collectionName);
    }

    /**
     * Counts every match, then returns page pageNum (from 1) of pageSize matches.
     */
    public Page<LogModel> findPage(int pageNum, int pageSize, Query query, String collectionName) {
        Page<LogModel> page = new Page<LogModel>();
        page.setPageNum(pageNum);
        page.setPageSize(pageSize);
        page.setTotal(mongoTemplate.count(query, LogModel.class, collectionName));
        // This changes the caller's Query, so the count above runs before skip and limit are set.
        // With pageNum 2 and pageSize 3 it skips 3; the long cast keeps the product from
        // overflowing int.
        query.skip((long) (pageNum - 1) * pageSize).limit(pageSize);
        page.setList(mongoTemplate.find(query, LogModel.class, collectionName));
        return page;
    }

    public List<LogModel> exportLogs(Query query, String collectionName) {
        return mongoTemplate.find(query, LogModel.class, collectionName);
    }
}
