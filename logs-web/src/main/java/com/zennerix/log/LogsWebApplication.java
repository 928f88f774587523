/*
 * Boots the logs-web application; component scanning starts from this package, covering everything
 * under com.zennerix.log.
 */
package com.zennerix.log;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class LogsWebApplication {

    public static void main(String[] args) {
        SpringApplication.run(LogsWebApplication.class, args);
    }
}
