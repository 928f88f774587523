/*
 * Spring Cloud OpenFeign client for the "logs-web" service: Feign builds the implementation at
 * runtime, turning each method into an HTTP call under /adsmanager and decoding the reply into the
 * declared return type.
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
@RequestMapping("/adsmanager")
public interface AdsmanagerLogService {
	
	 @RequestMapping("/test")
     void test();
		 
	 @RequestMapping(value = "/add", method = RequestMethod.POST)
	 ResultModel<Boolean> add(LogModel logModel);
	 
	 /**
	  * Posts the query DTO as a JSON body and gets back one page of log entries, wrapped in a
	  * ResultModel.
	  */
	 @RequestMapping(value = "/findBykeyworkds", method = RequestMethod.POST)
	 ResultModel<Page<List<LogModel>>> find(@RequestBody LogModelDto logModelDto);
}
