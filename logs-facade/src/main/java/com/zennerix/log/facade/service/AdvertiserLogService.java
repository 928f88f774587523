/*
 * Feign client with the same shape as the ad-manager one, but its calls go to the /advertiser
 * paths of the "logs-web" service, and both add and find send their argument as a JSON request
 * body.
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
@RequestMapping("/advertiser")
public interface AdvertiserLogService {
	
	 @RequestMapping("/test")
     void test();
		 
	 @RequestMapping(value = "/add", method = RequestMethod.POST)
	 ResultModel<Boolean> add(@RequestBody LogModel logModel);
	 
	 /**
	  * Returns one page of log entries for the posted DTO, wrapped in a ResultModel.
	  */
	 @RequestMapping(value = "/findBykeyworkds", method = RequestMethod.POST)
    ResultModel<Page<List<LogModel>>> find(@RequestBody LogModelDto logModelDto);

}
