// Stand-in for the cash-flow API (the app's ICashFlowService, HTTPS): each answer is computed from
// the seed data in data/cashflow.json and the request.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public final class CashFlowBackend implements HttpHandler {
    private final JsonObject seed;

    CashFlowBackend(String files) {
        seed = StandInServer.seed("cashflow.json", JsonObject.class, files);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("auth");
        switch (exchange.getRequestURI().getPath()) {
            case "/taurus/api/channelSwitch/info":
                // The channel's switches, for a signed-in caller only.
                StandInServer.json(exchange, auth == null || auth.isEmpty()
                        ? StandInServer.envelope(0, "请先登录", null)
                        : StandInServer.envelope(1, "成功", seed.get("channelSwitches")));
                break;
            default:
                StandInServer.reply(exchange, 404, "{}");
        }
    }
}
