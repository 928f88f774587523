/*
 * Declares an OpenFeign client for the service named logs-web, so callers use these methods
 * instead of building HTTP requests; each method becomes a call to a path under /logs, with its
 * argument sent as the request body and the response decoded into the declared return type.
 */
package com.zennerix.log.facade.service;

import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.log.facade.dao.Page;
import com.zennerix.log.facade.dto.LogModelDto;
import com.zennerix.util.dto.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient("logs-web")
@RequestMapping("/logs")
public interface LogsService {

    /**
     * No HTTP method is given here, so the Spring contract sends this call as GET.
     */
    @RequestMapping("/test")
    void test();

    /**
     * @Title: add
     * @Description: 新建一条日志记录功能
     * @return 返回新增成功与否
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    ResultModel<Boolean> add(@RequestBody LogModel logModel);

    /**
     * @Title: find
     * @Description: 根据关键字查找日志功能
     * @return 返回符合关键字的条目
     */
    @RequestMapping(value = "/findBykeyworkds", method = RequestMethod.POST)
    Page<LogModel> find(@RequestBody LogModelDto dto);

    /**
     * @Title: exportLogs
     * @Description: 导出日志功能
     * @return 返回符合条件的所有日志
     */
    @RequestMapping(value = "/exportLogs", method = RequestMethod.POST)
    List<LogModel> exportLogs(@RequestBody LogModelDto dto);
}
