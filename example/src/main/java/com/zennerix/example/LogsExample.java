/*
 * Runs as a command-line Spring Boot client that drives the logs service through the Feign client
 * LogsService, with no web server of its own. It calls test and adds two logs to the ADSMANAGER
 * collection. It then searches that collection with the logInfo filter "ad 7" and exports the same
 * search, printing every result to standard output.
 */
package com.zennerix.example;

import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.log.facade.dao.Page;
import com.zennerix.log.facade.dto.CollectionName;
import com.zennerix.log.facade.dto.LogModelDto;
import com.zennerix.log.facade.service.LogsService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Calls logs-web on localhost:8080 through LogsService.
 */
@SpringBootApplication
@EnableFeignClients(clients = LogsService.class)
public class LogsExample implements CommandLineRunner {

    @Autowired
    private LogsService logsService;

    public static void main(String[] args) {
        // NONE keeps this process from opening a server. The listOfServers value is a default
        // property, so a system property of the same name overrides it, as the test relies on.
        new SpringApplicationBuilder(LogsExample.class).web(WebApplicationType.NONE)
                .properties("logs-web.ribbon.listOfServers=localhost:8080").run(args);
    }

    @Override
    public void run(String... args) {
        logsService.test();
        for (String info : new String[] {"created ad 7", "paused ad 7"}) {
            LogModel log = new LogModel();
            log.setCollectionName(CollectionName.ADSMANAGER);
            log.setDateTime(new Date());
            log.setLogInfo(info);
            // Prints the payload of each add reply; the test expects true for both adds.
            System.out.println("add " + logsService.add(log).getData());
        }
        LogModelDto dto = new LogModelDto();
        dto.setCollectionName(CollectionName.ADSMANAGER);
        dto.setLogInfo("ad 7");
        // pageNum counts from 1, so this asks for the first ten matches.
        dto.setPageNum(1);
        dto.setPageSize(10);
        Page<LogModel> page = logsService.find(dto);
        System.out.println("find: page " + page.getPageNum() + ", " + page.getTotal() + " matches");
        page.getList().forEach(log -> System.out.println(" " + log.getDateTime() + " " + log.getLogInfo()));
        System.out.println("export:");
        // Export takes the same filters but, as the controller test shows, returns every match
        // whatever the pageSize.
        logsService.exportLogs(dto).forEach(log -> System.out.println(" " + log.getDateTime() + " " + log.getLogInfo()));
    }
}
