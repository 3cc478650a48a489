// Stand-in for the shrunk token (sign-in) SDK, which can't be had: makes one random token per appID.
package c1;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private static final Map<String, c_2> instances = new ConcurrentHashMap<>();
    private final String token;

    private c_2(String appID) {
        token = appID + "-" + UUID.randomUUID();
    }

    public static c_2 a(String appID) {
        return instances.computeIfAbsent(appID, c_2::new);
    }

    public String d() {
        return token;
    }
}
