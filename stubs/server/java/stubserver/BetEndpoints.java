package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The betting endpoints: bet, void, voidNumber and sms. Orders live in the state (see Order).
 *
 * A bet's content is rows as the keypad writes them (widget/custom/BetEditText): draw rows such as
 * "#7", "+", "D" or "#", and bet rows "[*|**]number#amount#amount...", one "#amount" field per bet
 * type of the member's bet format in order ("B-S-4A-C-A": "1234#1#2" is big 1, small 2; an empty
 * field skips a type). The free-text screen (bs=2) sends the same rows as typed.
 */
public final class BetEndpoints {

    private static final Pattern BET_ROW = Pattern.compile("(\\*{0,2}\\d{3,6})((?:#\\d{0,6})+)");
    private static final Pattern DRAW_ROW = Pattern.compile("[D#+]?\\d{0,2}");

    private final Endpoints endpoints;
    private final StubState state;

    BetEndpoints(Endpoints endpoints, StubState state) {
        this.endpoints = endpoints;
        this.state = state;
    }

    void register(Map<String, Endpoints.Handler> handlers) {
        handlers.put("bet", this::bet);
        handlers.put("void", this::voidOrder);
        handlers.put("voidNumber", this::voidNumber);
        handlers.put("sms", this::sms);
    }

    /**
     * bet (crc, pid: empty = the agent, ct: rows escaped by the app then form-encoded, so decoded
     * twice, rm: SMS number, vr, bs) -> "1;orderId;receipt;smsNo;pageNo".
     */
    private String bet(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        String currency = request.get("crc");
        String pid = request.get("pid");
        String betFormat = agent.betFormat;
        String memberCode = agent.userId;
        if (!agent.currencies.contains(currency)) {
            return Reply.fail("Currency not allowed: " + currency);
        }
        if (!pid.isEmpty() && !pid.equals(agent.userId)) {
            Seed.SubMember member = subMember(agent, pid);
            if (member == null || !member.currencies.contains(currency)) {
                return Reply.fail("Member " + pid + " cannot buy " + currency);
            }
            betFormat = member.betFormat;
            memberCode = member.code;
        }
        String rm = request.get("rm").trim();
        if (!rm.matches("[0-9+ -]*")) {
            return Reply.fail("Invalid SMS number: " + rm.replace(';', ','));
        }
        String content;
        try {
            content = URLDecoder.decode(request.get("ct"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Reply.fail("Bad content");
        }
        List<String> rows = new ArrayList<>();
        List<String> draws = new ArrayList<>();
        List<String> bets = new ArrayList<>();
        String[] types = betFormat.split("-");
        for (String row : content.split("\n")) {
            row = row.trim();
            if (row.isEmpty()) {
                continue;
            }
            rows.add(row);
            Matcher m = BET_ROW.matcher(row);
            if (m.matches()) {
                String[] amounts = m.group(2).substring(1).split("#", -1);
                if (amounts.length > types.length) {
                    return Reply.fail("Too many amounts: " + row);
                }
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < amounts.length; i++) {
                    if (!amounts[i].isEmpty() && Integer.parseInt(amounts[i]) > 0) {
                        text.append(text.length() == 0 ? "=" : " ").append(types[i]).append(amounts[i]);
                    }
                }
                if (text.length() == 0) {
                    return Reply.fail("No amount: " + row);
                }
                bets.add(m.group(1) + text);
            } else if (DRAW_ROW.matcher(row).matches()) {
                draws.add(row);
            } else {
                return Reply.fail("Invalid row: " + row.replace(';', ','));
            }
        }
        if (bets.isEmpty()) {
            return Reply.fail("No bet in the order");
        }
        synchronized (state) {
            Order order = state.addOrder(agent, memberCode, currency, rows, draws);
            for (String bet : bets) {
                order.lines.add(new Order.Line(bet));
            }
            return Reply.ok(order.id, order.receipt(), rm, order.pageNo);
        }
    }

    /** void (pid, oi) -> "1;orderId;receipt" with every bet line in {@code <r>..</r>}. */
    private String voidOrder(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        synchronized (state) {
            Order order = agentOrder(agent, request);
            String refused = unvoidable(order, request);
            if (refused != null) {
                return Reply.fail(refused);
            }
            order.voided = true;
            return Reply.ok(order.id, order.receipt());
        }
    }

    /** voidNumber (pid, oi, vrp: the line's tag "0n", n from 1) -> "1;orderId;receipt". */
    private String voidNumber(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        synchronized (state) {
            Order order = agentOrder(agent, request);
            String refused = unvoidable(order, request);
            if (refused != null) {
                return Reply.fail(refused);
            }
            String vrp = request.get("vrp");
            int n = vrp.matches("0\\d+") ? Integer.parseInt(vrp) : 0;
            if (n < 1 || n > order.lines.size() || order.lines.get(n - 1).voided) {
                return Reply.fail("No number to void: " + vrp.replace(';', ','));
            }
            order.lines.get(n - 1).voided = true;
            return Reply.ok(order.id, order.receipt());
        }
    }

    /** Why the order can't be voided, or null when it can. */
    private static String unvoidable(Order order, FormRequest request) {
        return order == null ? "Order not found: " + request.get("oi")
                : order.voided ? "Order " + order.id + " is already voided" : null;
    }

    /** sms (oi, so, ss=Y when the server is to send it) -> "1;orderId"; records the send. */
    private String sms(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        synchronized (state) {
            Order order = state.order(request.get("oi"));
            String phone = request.get("so").trim();
            if (order == null || !order.agentLogin.equals(agent.login)) {
                return Reply.fail("Order not found: " + request.get("oi"));
            }
            if (phone.isEmpty()) {
                return Reply.fail("No phone number");
            }
            order.smsSent.add("Y".equals(request.get("ss")) ? phone + " (server)" : phone);
            return Reply.ok(order.id);
        }
    }

    /** The agent's order named by oi, for the member pid when pid is given; else null. */
    private Order agentOrder(Seed.Agent agent, FormRequest request) {
        Order order = state.order(request.get("oi"));
        String pid = request.get("pid");
        if (order == null || !order.agentLogin.equals(agent.login)
                || (!pid.isEmpty() && !pid.equals(order.memberCode))) {
            return null;
        }
        return order;
    }

    private static Seed.SubMember subMember(Seed.Agent agent, String code) {
        for (Seed.SubMember m : agent.subMembers) {
            if (m.code.equals(code)) {
                return m;
            }
        }
        return null;
    }
}
