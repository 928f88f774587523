/*
 * Saves log documents to a MongoDB collection named by each model, and builds filter queries from
 * a search DTO for paged lookup or full export. Both query methods add the same criteria in the
 * same order. Each criterion is added only when its DTO field is filled, and the added criteria
 * must all match.
 */
package com.zennerix.log.service.mongo;

import com.zennerix.log.dal.mongo.LogsDao;
import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.log.facade.dao.Page;
import com.zennerix.log.facade.dto.LogModelDto;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class LogService{

	@Autowired
	private LogsDao logsDao;
	
	/**
	 * Returns true when the DAO's save gives back a non-null model, and false otherwise.
	 */
	public Boolean add(LogModel model){
		LogModel result = logsDao.save(model, model.getCollectionName());
		if(result==null) {
			return false;
		}
		return true;
	}

	/**
	 * Turns each filled DTO field into a criterion, then hands page number, page size and
	 * collection to the DAO's paging method. Blank strings count as absent, so "  " adds no
	 * filter.
	 */
	public Page<LogModel> findBykeyworkds(LogModelDto model) {
		Query query = new Query();
		if (model != null && StringUtils.isNotBlank(model.getOperationType())) {
			query.addCriteria(Criteria.where("operationType").is(model.getOperationType()));
		}
		// The date range is applied only when both bounds are given. The bounds are epoch
		// milliseconds and both are inclusive, so start 0 and end 1000 match dateTime values from
		// 0 through 1000 ms.
		if (model != null && model.getStartDateTime() != null && model.getEndDateTime() != null) {
			query.addCriteria(Criteria.where("dateTime").gte(new Date(model.getStartDateTime())).lte(new Date(model.getEndDateTime())));
		}
		if (model != null && StringUtils.isNotBlank(model.getAdticketId())) {
			query.addCriteria(Criteria.where("adticketId").is(model.getAdticketId()));
		}
		if (model != null && StringUtils.isNotBlank(model.getAdticketIds())) {
			// Splits on commas with no trimming, so "a,b" matches a or b, while "a, b" looks for "
			// b" with its leading space.
			query.addCriteria(Criteria.where("adticketId").in(Arrays.asList(model.getAdticketIds().split(","))));
		}
		if (model != null && StringUtils.isNotBlank(model.getKeywords())) {
			// Pattern.quote makes the keywords match literally as a substring of logInfo, so "a.b"
			// matches only the text "a.b".
			query.addCriteria(Criteria.where("logInfo").regex(Pattern.quote(model.getKeywords())));
		}
		if (model != null && StringUtils.isNotBlank(model.getUserAccount())) {
			query.addCriteria(Criteria.where("userAccount").is(model.getUserAccount()));
		}
		if (model != null && StringUtils.isNotBlank(model.getLogInfo())) {
			// Brace-delimited segments are removed before matching, so "user {id} login" becomes
			// "user  login".
			String param = model.getLogInfo().replaceAll("\\{[^}]*\\}", "");
			// match the search text literally anywhere in logInfo or content
			Pattern pattern = Pattern.compile("^.*" + Pattern.quote(param) + ".*$");
			Criteria criteria=new Criteria();
			// The OR group lets either field match, and the group as a whole must hold together
			// with the other filters.
			criteria.orOperator(Criteria.where("logInfo").regex(pattern),Criteria.where("content").regex(pattern));
			query.addCriteria(criteria);
		}
		if (model != null && StringUtils.isNotBlank(model.getParentAccount())) {
			query.addCriteria(Criteria.where("parentAccount").is(model.getParentAccount()));
		}
		return logsDao.findPage(model.getPageNum(), model.getPageSize(), query, model.getCollectionName());
	}

	/**
	 * Uses the same filters as findBykeyworkds, but the DAO returns every match without paging.
	 * Changes to one filter set should be mirrored in the other.
	 */
	public List<LogModel> exportLogs(LogModelDto model) {
		Query query = new Query();
		if (model != null && StringUtils.isNotBlank(model.getOperationType())) {
			query.addCriteria(Criteria.where("operationType").is(model.getOperationType()));
		}
		if (model != null && model.getStartDateTime() != null && model.getEndDateTime() != null) {
			query.addCriteria(Criteria.where("dateTime").gte(new Date(model.getStartDateTime())).lte(new Date(model.getEndDateTime())));
		}
		if (model != null && StringUtils.isNotBlank(model.getAdticketId())) {
			query.addCriteria(Criteria.where("adticketId").is(model.getAdticketId()));
		}
		if (model != null && StringUtils.isNotBlank(model.getAdticketIds())) {
			query.addCriteria(Criteria.where("adticketId").in(Arrays.asList(model.getAdticketIds().split(","))));
		}
		if (model != null && StringUtils.isNotBlank(model.getKeywords())) {
			query.addCriteria(Criteria.where("logInfo").regex(Pattern.quote(model.getKeywords())));
		}
		if (model != null && StringUtils.isNotBlank(model.getUserAccount())) {
			query.addCriteria(Criteria.where("userAccount").is(model.getUserAccount()));
		}
		if (model != null && StringUtils.isNotBlank(model.getLogInfo())) {
			String param = model.getLogInfo().replaceAll("\\{[^}]*\\}", "");
			// match the search text literally anywhere in logInfo or content
			Pattern pattern = Pattern.compile("^.*" + Pattern.quote(param) + ".*$");
			Criteria criteria=new Criteria();
			criteria.orOperator(Criteria.where("logInfo").regex(pattern),Criteria.where("content").regex(pattern));
			query.addCriteria(criteria);
		}
		if (model != null && StringUtils.isNotBlank(model.getParentAccount())) {
			query.addCriteria(Criteria.where("parentAccount").is(model.getParentAccount()));
		}
		return logsDao.exportLogs(query,model.getCollectionName());
	}
	
}
