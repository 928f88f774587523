package com.zennerix.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: an in-memory mongo-java-server on localhost:27017, where
 * logs-web looks by default. Its data is gone when it stops.
 */
public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        new MongoServer(new MemoryBackend()).bind("localhost", 27017);
        System.out.println("MongoDB stand-in listening on localhost:27017");
        Thread.currentThread().join();
    }
}
