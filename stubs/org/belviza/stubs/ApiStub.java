/*
 * Stand-in for the lending platform's test API servers, not the platform itself: it lets the
 * samplers run on this machine. It answers InterfaceFunction's form posts on 127.0.0.1:
 *   /auth (authUrl) and /hd (hb_URL), signed and encrypted with InterfaceFunction.KEY;
 *   /api (apiUrl), signed and encrypted with "AES_KEY_16_BYTES";
 *   /xfjr/asset_xd (xdurl) and /xfjr/asset (xjurl), the asset entry forms.
 * Accounts come from stubs/accounts.properties; SMS codes go to mdtx_business.sms_code.
 */
package org.belviza.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.belviza.cases.InterfaceFunction;
import org.belviza.db.CodeTable;
import org.belviza.db.jdbcutil;
import org.belviza.utils.AESUtils;
import org.belviza.utils.RopUtils;

public class ApiStub implements HttpHandler {

    private final Properties users = new Properties();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();

    public ApiStub(String accountsFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(accountsFile), StandardCharsets.UTF_8)) {
            users.load(in);
        }
    }

    //在127.0.0.1的端口上启动
    public static HttpServer start(int port, String accountsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new ApiStub(accountsFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", "18087"));
        start(port, System.getProperty("stub.accounts", "stubs/accounts.properties"));
        System.out.println("API stand-in listening on http://127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            Map<String, String> form = readForm(exchange.getRequestBody());
            if (path.startsWith("/xfjr/")) {
                answer = answer("0", "进件成功");
                answer.put("orderId", form.get("orderId"));
            } else if (path.equals("/api")) {
                answer = api(form, "AES_KEY_16_BYTES");
            } else {
                answer = api(form, InterfaceFunction.KEY);
            }
        } catch (Exception e) {
            answer = answer("9999", "系统异常：" + e);
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    //验签、解密bizContent，再按method作答
    private JSONObject api(Map<String, String> form, String key) throws Exception {
        String sign = form.remove("sign");
        if (!RopUtils.sign(form, key).equals(sign)) {
            return answer("1001", "签名错误");
        }
        if (form.containsKey("sessionId") && !sessions.contains(form.get("sessionId"))) {
            return answer("1002", "会话无效，请重新登录");
        }
        String method = form.get("method");
        JSONObject biz = JSON.parseObject(AESUtils.decrypt(form.get("bizContent"), key));
        if ("user.getSmsCode".equals(method)) {
            String code = String.format("%06d", random.nextInt(1000000));
            try (Connection connection = jdbcutil.getConn("mdtx_business");
                 PreparedStatement pt = connection.prepareStatement("insert into sms_code(phone,code) values(?,?)")) {
                pt.setString(1, biz.getString("phone"));
                pt.setString(2, code);
                pt.execute();
            }
            return answer("0", "短信发送成功");
        }
        if ("user.register".equals(method)) {
            String code = new CodeTable().CheckSelectCodeForMoblePhoneResult(biz.getString("userName"));
            if (code == null || !code.equals(biz.getString("smsCode"))) {
                return answer("1003", "短信验证码错误");
            }
            users.setProperty(biz.getString("userName"), biz.getString("password"));
            return answer("0", "注册成功");
        }
        if ("user.login".equals(method)) {
            if (!biz.getString("password").equals(users.getProperty(biz.getString("userName")))) {
                return answer("1004", "用户名或密码错误");
            }
            String sessionId = UUID.randomUUID().toString();
            sessions.add(sessionId);
            JSONObject answer = answer("0", "登录成功");
            answer.put("data", new JSONObject().fluentPut("sessionId", sessionId));
            return answer;
        }
        if ("user.getDepositorySmsCode".equals(method)) {
            return answer("0", "短信发送成功");
        }
        JSONObject answer = answer("0", "成功");
        answer.put("method", method);
        answer.put("data", biz);
        return answer;
    }

    private static JSONObject answer(String code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new TreeMap<String, String>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
