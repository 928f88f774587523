/*
 * Exposes HTTP endpoints under /logs that pass request bodies to the injected LogService to store
 * a log record, run a paged keyword search, or export matching records. The handlers differ in
 * failure handling: add and exportLogs log the exception and return a fallback value, while find
 * logs it and lets it propagate.
 */
package com.zennerix.log.controller.mongo;

import com.zennerix.log.dal.utils.ResultModelFactory;
import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.log.facade.dao.Page;
import com.zennerix.log.facade.dto.LogModelDto;
import com.zennerix.log.service.mongo.LogService;
import com.zennerix.util.dto.ResultModel;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/logs")
public class LogsController {

    private static final Logger logger = Logger.getLogger(LogsController.class);

    /**
     * Field-injected by Spring and shared by all three data endpoints.
     */
    @Autowired
    private LogService logService;

    /**
     * No method is set, so this mapping answers any HTTP method; it only writes to standard output
     * and returns an empty body.
     */
    @RequestMapping("/test")
    public void test() {
        System.out.println("---------------");
    }

    @RequestMapping(method = RequestMethod.POST, value = "/add")
    public ResultModel<Boolean> add(@RequestBody LogModel logModel) {
        Boolean result = false;
        try {
            result = logService.add(logModel);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // The success status is returned even when the service throws, so callers see a failure
        // only as a false payload.
        return ResultModelFactory.SUCCESS(result);
    }

    /**
     * The request body is bound from the request into a LogModelDto, and the resulting page is
     * written back as UTF-8 JSON.
     */
    @RequestMapping(method = RequestMethod.POST, produces="application/json;charset=UTF-8", value = "/findBykeyworkds")
    public Page<LogModel> find(@RequestBody LogModelDto model) {
        try {
            return logService.findBykeyworkds(model);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Rethrown after logging, so Spring's error handling, not a fallback value, decides
            // the response.
            throw e;
        }
    }
    
    @RequestMapping(method = RequestMethod.POST, produces="application/json;charset=UTF-8", value = "/exportLogs")
    public List<LogModel> exportLogs(@RequestBody LogModelDto model) {
        // Stays null if the export throws, so the response then carries no list rather than an
        // empty one.
        List<LogModel> list = null;
        try {
            list = logService.exportLogs(model);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return list;
    }
}
