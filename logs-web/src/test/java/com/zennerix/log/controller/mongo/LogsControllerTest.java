/*
 * Tests the logs-web HTTP endpoints through TestRestTemplate against an in-memory MongoDB. Before
 * each test the "logs" collection is cleared and seeded with four documents. Requests post maps
 * built by filters, which name the "logs" collection and ask for page 1 of 10 unless a key
 * overrides that. The ids helper reduces each reply to its adticketId values, so assertions
 * compare short lists.
 */
package com.zennerix.log.controller.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zennerix.log.facade.dao.LogModel;
import com.zennerix.util.dto.ResultModel;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bson.Document;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class LogsControllerTest {

    private static final InetSocketAddress MONGO = new MongoServer(new MemoryBackend()).bind();

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        registry.add("spring.data.mongodb.uri", () -> "mongodb://localhost:" + MONGO.getPort() + "/logs");
    }

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private MongoTemplate mongoTemplate;

    @BeforeEach
    void seed() {
        // Clearing first means each test sees only the four seeds below.
        mongoTemplate.remove(new Query(), "logs");
        // Dates are epoch milliseconds 1000 to 4000, so date ranges in that unit pick among them.
        // Only t3 has an operationType, and t3 and t4 share parentAccount p2.
        for (String log : List.of("{adticketId: 't1', dateTime: {$date: 1000}, logInfo: 'created ad'}",
                "{adticketId: 't2', dateTime: {$date: 2000}, userAccount: 'bob', content: 'created ad'}",
                "{adticketId: 't3', dateTime: {$date: 3000}, operationType: 'delete', logInfo: 'a.b', parentAccount: 'p2'}",
                "{adticketId: 't4', dateTime: {$date: 4000}, logInfo: 'axb', parentAccount: 'p2'}")) {
            mongoTemplate.insert(Document.parse(log), "logs");
        }
    }

    @Test
    void test() {
        assertEquals(200, rest.getForEntity("/logs/test", String.class).getStatusCodeValue());
    }

    @Test
    void addStoresInTheNamedCollection() {
        // A mutable copy, because the collectionName key is removed later.
        Map<String, Object> log = new HashMap<>(Map.of("collectionName", "added", "adticketId", "t5"));
        assertEquals(true, rest.postForObject("/logs/add", log, ResultModel.class).getData());
        assertEquals("t5", mongoTemplate.findAll(LogModel.class, "added").get(0).getAdticketId());
        log.remove("collectionName");
        // Without a collectionName the add reports false.
        assertEquals(false, rest.postForObject("/logs/add", log, ResultModel.class).getData());
    }

    @Test
    void findFilters() {
        assertEquals(List.of("t3"), found("operationType", "delete"));
        // 1500 to 3000 takes t2 at 2000 and t3 at 3000, so the end bound is inclusive and t1 at
        // 1000 is left out.
        assertEquals(List.of("t2", "t3"), found("startDateTime", 1500, "endDateTime", 3000));
        assertEquals(List.of("t4"), found("adticketId", "t4"));
        // The comma list selects each named id, here t1 and t4.
        assertEquals(List.of("t1", "t4"), found("adticketIds", "t1,t4"));
        assertEquals(List.of("t2"), found("userAccount", "bob"));
        assertEquals(List.of("t3", "t4"), found("parentAccount", "p2"));
        // logInfo is matched literally, without its {...} parts, in logInfo or content
        assertEquals(List.of("t1", "t2"), found("logInfo", "created ad{id}"));
        // The dot is literal, so "a.b" finds t3 but not t4's "axb".
        assertEquals(List.of("t3"), found("logInfo", "a.b"));
        // "created" finds t1 only, though t2's content also holds "created ad".
        assertEquals(List.of("t1"), found("keywords", "created"));
    }

    @Test
    void findPages() {
        Map<?, ?> page = find("pageNum", 2, "pageSize", 3);
        // Four seeds at three per page leave just t4 on page 2.
        assertEquals(List.of(4, 2, 3, List.of("t4")),
                List.of(page.get("total"), page.get("pageNum"), page.get("pageSize"), ids(page.get("list"))));
        // With pageNum null the reply carries no list.
        assertNull(find("pageNum", null).get("list"));
    }

    @Test
    void exportLogsListsEveryMatch() {
        // Export ignores pageSize 1 and returns all four seeds.
        List<?> list = rest.postForObject("/logs/exportLogs", filters("pageSize", 1), List.class);
        assertEquals(List.of("t1", "t2", "t3", "t4"), ids(list));
        assertEquals(List.of("t3"), ids(rest.postForObject("/logs/exportLogs", filters("logInfo", "a.b"), List.class)));
    }

    private List<?> found(Object... filters) {
        return ids(find(filters).get("list"));
    }

    private Map<?, ?> find(Object... filters) {
        return rest.postForObject("/logs/findBykeyworkds", filters(filters), Map.class);
    }

    private static Map<String, Object> filters(Object... filters) {
        Map<String, Object> dto = new HashMap<>(Map.of("collectionName", "logs", "pageNum", 1, "pageSize", 10));
        // Arguments alternate key and value; a key already set by the defaults is replaced.
        for (int i = 0; i < filters.length; i += 2) {
            dto.put((String) filters[i], filters[i + 1]);
        }
        return dto;
    }

    @SuppressWarnings("unchecked")
    private static List<?> ids(Object logs) {
        // Replies are decoded as plain maps, so each adticketId is read by its key.
        return ((List<Map<?, ?>>) logs).stream().map(log -> log.get("adticketId")).collect(Collectors.toList());
    }
}
