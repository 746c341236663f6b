// Stand-in for the holiday service that MainActivity.loadHolidays asks (GET /holiday/get?year=...),
// which can't be reached from here. It computes the requested year's public holidays that fall on a
// fixed solar date. Run: mvn -q compile exec:java -Dexec.mainClass=holiday.HolidayServer -Dexec.args=PORT
package holiday;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HolidayServer implements HttpHandler {
    public static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** month, day and name, in date order */
    public static final Object[][] HOLIDAYS = {{1, 1, "元旦"}, {5, 1, "劳动节"}, {10, 1, "国庆节"}};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HolidayServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("holiday service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        int status = 200;
        String year = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("year=")) {
                year = pair.substring(5);
            }
        }
        if (!"/holiday/get".equals(exchange.getRequestURI().getPath())) {
            status = 404;
            body.put("code", 404);
            body.put("msg", "not found");
        } else if (year == null || !year.matches("\\d{4}")) {
            status = 400;
            body.put("code", 1);
            body.put("msg", "year is required");
        } else {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] holiday : HOLIDAYS) {
                LocalDate date = LocalDate.of(Integer.parseInt(year), (Integer) holiday[0], (Integer) holiday[1]);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("holiday_cn", holiday[2]);
                item.put("date", date.getYear() * 10000 + date.getMonthValue() * 100 + date.getDayOfMonth());
                item.put("date_cn", String.format("%d年%02d月%02d日", date.getYear(), date.getMonthValue(),
                        date.getDayOfMonth()));
                item.put("week_cn", WEEK_NAMES[date.getDayOfWeek().getValue() - 1]);
                item.put("yearday", date.getDayOfYear());
                item.put("year", date.getYear());
                item.put("year_cn", date.getYear() + "年");
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", list.size());
            body.put("code", 0);
            body.put("msg", "成功");
            body.put("data", data);
        }
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
