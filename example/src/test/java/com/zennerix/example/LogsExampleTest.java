/*
 * Runs LogsExample end to end against a live logs-web on a random port, backed by an in-memory
 * MongoDB, and checks what it prints. The MongoDB URI is registered before the context starts. The
 * example's target server is then set to that port through a system property before main runs.
 */
package com.zennerix.example;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.log.LogsWebApplication;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(classes = LogsWebApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class LogsExampleTest {

    /**
     * Bound when the class loads, on a free port, so the URI below can name it; it stays up for
     * the life of the JVM.
     */
    private static final InetSocketAddress MONGO = new MongoServer(new MemoryBackend()).bind();

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        registry.add("spring.data.mongodb.uri", () -> "mongodb://localhost:" + MONGO.getPort() + "/logs");
    }

    @LocalServerPort
    private int port;

    @Test
    void addsThenFindsThroughLogsService(CapturedOutput output) {
        // Archaius, which Ribbon reads, keeps the first context's settings
        System.setProperty("logs-web.ribbon.listOfServers", "localhost:" + port);
        LogsExample.main(new String[0]);
        // Both adds print true, both logs match "ad 7" so the first page counts 2, and each info
        // appears in the printed lines.
        assertThat(output).contains("add true\nadd true\nfind: page 1, 2 matches", " created ad 7\n", " paused ad 7\n");
    }
}
