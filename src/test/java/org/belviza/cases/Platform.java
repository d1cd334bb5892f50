package org.belviza.cases;

import java.io.IOException;
import java.sql.Connection;
import java.util.Map;
import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.belviza.db.jdbcutil;
import org.belviza.stubs.ApiStub;

/** Starts the API stand-in once per test JVM, and runs a sampler the way JMeter does. */
final class Platform {
    private static boolean started;

    private Platform() {
    }

    /** The stand-in on the port that the build hands the tests, where InterfaceFunction's settings point. */
    static synchronized void start() throws IOException {
        // Synchronized, so concurrent test classes bind the port once; a second bind on it would
        // fail.
        if (!started) {
            // Integer.getInteger gives null when stub.port is unset, and unboxing that to int
            // throws.
            ApiStub.start(Integer.getInteger("stub.port"), "stubs/accounts.properties");
            started = true;
        }
    }

    /** The sampler's default arguments, with the given name/value pairs in their place. */
    static SampleResult run(AbstractJavaSamplerClient sampler, String... pairs) {
        Map<String, String> defaults = sampler.getDefaultParameters().getArgumentsAsMap();
        Arguments args = new Arguments();
        for (String name : defaults.keySet()) {
            String value = defaults.get(name);
            // The last pair with a matching name wins; a pair whose name the sampler does not
            // declare is ignored without notice.
            for (int i = 0; i < pairs.length; i += 2) {
                value = pairs[i].equals(name) ? pairs[i + 1] : value;
            }
            args.addArgument(name, value);
        }
        JavaSamplerContext context = new JavaSamplerContext(args);
        // setupTest before runTest with one context, in JMeter's order.
        sampler.setupTest(context);
        return sampler.runTest(context);
    }

    static String response(SampleResult result) {
        return result.getResponseDataAsString();
    }

    static Connection db() {
        return jdbcutil.getConn("mdtx_business");
    }

    static String newPhone() {
        // Microseconds mod 10^8, padded to 8 digits after 139: nanoTime 123456789012345 gives
        // 123456789012, remainder 56789012, phone 13956789012; calls in the same microsecond
        // repeat.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }
}
