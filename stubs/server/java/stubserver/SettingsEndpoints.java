package stubserver;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The settings and transfer endpoints: member lists, bet customize, account management, password
 * change and credit transfer. They change the session agent's accounts in the state.
 */
final class SettingsEndpoints {

    private final Endpoints endpoints;
    private final StubState state;

    SettingsEndpoints(Endpoints endpoints, StubState state) {
        this.endpoints = endpoints;
        this.state = state;
    }

    void register(Map<String, Endpoints.Handler> handlers) {
        handlers.put("member", r -> withAgent(r, this::member));
        handlers.put("updateProfile", r -> withAgent(r, this::updateProfile));
        handlers.put("updateMember", r -> withAgent(r, this::updateMember));
        handlers.put("changePassword", r -> withAgent(r, this::changePassword));
        handlers.put("transferMember", r -> withAgent(r, this::transferMember));
        handlers.put("transfer", r -> withAgent(r, this::transfer));
    }

    private interface AgentHandler {
        String handle(FormRequest request, Seed.Agent agent);
    }

    private String withAgent(FormRequest request, AgentHandler handler) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        synchronized (state) {
            return handler.handle(request, agent);
        }
    }

    /**
     * bet=1: "1;" + '@@'-joined "id,name,login,betMethod,betFormat,numOfLine,boxFormat" for the
     * agent and its members. Otherwise "1;" + ','-joined "id-name*status" for its members.
     */
    private String member(FormRequest request, Seed.Agent agent) {
        List<String> records = new ArrayList<>();
        if ("1".equals(request.get("bet"))) {
            records.add(String.join(",", agent.userId, agent.displayName, agent.login,
                    agent.betMethod, agent.betFormat, agent.numOfLine, agent.boxFormat));
            for (Seed.SubMember m : agent.subMembers) {
                records.add(String.join(",", m.code, m.name, m.login, m.betMethod, m.betFormat,
                        m.numOfLine, m.boxFormat));
            }
            return Reply.ok(Reply.join("@@", records));
        }
        for (Seed.SubMember m : agent.subMembers) {
            records.add(m.code + "-" + m.name + "*" + m.status);
        }
        return records.isEmpty() ? "1" : Reply.ok(Reply.join(",", records));
    }

    /** pid (the agent or one of its members), boxFormat, betMethod, betFormat, ln -> "1". */
    private String updateProfile(FormRequest request, Seed.Agent agent) {
        String pid = request.get("pid");
        String box = unescape(request.get("boxFormat"));
        String method = unescape(request.get("betMethod"));
        String format = unescape(request.get("betFormat"));
        String lines = request.get("ln");
        if (box.isEmpty() || method.isEmpty() || format.isEmpty()) {
            return Reply.fail("Box format, bet method and bet format are required");
        }
        if (pid.equals(agent.userId)) {
            agent.boxFormat = box;
            agent.betMethod = method;
            agent.betFormat = format;
            agent.numOfLine = lines.isEmpty() ? agent.numOfLine : lines;
            return "1";
        }
        Seed.SubMember m = subMember(agent, pid);
        if (m == null) {
            return Reply.fail("Unknown member " + pid);
        }
        m.boxFormat = box;
        m.betMethod = method;
        m.betFormat = format;
        m.numOfLine = lines.isEmpty() ? m.numOfLine : lines;
        return "1";
    }

    /** pid (a member), npw (blank keeps the password), ns ("1", "0" or "-1") -> "1". */
    private String updateMember(FormRequest request, Seed.Agent agent) {
        Seed.SubMember m = subMember(agent, request.get("pid"));
        if (m == null) {
            return Reply.fail("Unknown member " + request.get("pid"));
        }
        String password = unescape(request.get("npw"));
        String status = unescape(request.get("ns"));
        if (!List.of("1", "0", "-1").contains(status)) {
            return Reply.fail("Invalid status");
        }
        if (!password.isBlank()) {
            m.password = password;
        }
        m.status = status;
        return "1";
    }

    /** pid (the agent itself), npw -> "1"; the next login needs npw. */
    private String changePassword(FormRequest request, Seed.Agent agent) {
        if (!request.get("pid").equals(agent.userId)) {
            return Reply.fail("Unknown account " + request.get("pid"));
        }
        String password = request.get("npw");
        if (password.isBlank()) {
            return Reply.fail("New password is required");
        }
        agent.password = password;
        return "1";
    }

    /** "1;<member count>;" + '@@'-joined "memberId*username*balance". */
    private String transferMember(FormRequest request, Seed.Agent agent) {
        List<String> records = new ArrayList<>();
        for (Seed.SubMember m : agent.subMembers) {
            records.add(m.code + "*" + m.login + "*" + money(m.balance));
        }
        if (records.isEmpty()) {
            return Reply.fail("No members to transfer to");
        }
        return Reply.ok(records.size(), Reply.join("@@", records));
    }

    /** pid (a member), amt (a positive amount) -> "1", adding amt to the member's balance. */
    private String transfer(FormRequest request, Seed.Agent agent) {
        Seed.SubMember m = subMember(agent, request.get("pid"));
        if (m == null) {
            return Reply.fail("Unknown member " + request.get("pid"));
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("amt").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("Invalid amount");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("Amount must be more than 0");
        }
        m.balance = m.balance.add(amount);
        return "1";
    }

    private static Seed.SubMember subMember(Seed.Agent agent, String code) {
        for (Seed.SubMember m : agent.subMembers) {
            if (m.code.equals(code)) {
                return m;
            }
        }
        return null;
    }

    private static String money(BigDecimal amount) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** Undoes the app's StringUtils.urlEncode, which escapes only these characters. */
    static String unescape(String value) {
        String[][] codes = {{"%28", "("}, {"%29", ")"}, {"%5B", "["}, {"%5D", "]"}, {"%2B", "+"},
                {"%3D", "="}, {"%23", "#"}, {"%0A", "\n"}};
        StringBuilder out = new StringBuilder();
        int i = 0;
        outer:
        while (i < value.length()) {
            char c = value.charAt(i);
            if (c == '+') {
                out.append(' ');
                i++;
                continue;
            }
            for (String[] code : codes) {
                if (value.regionMatches(true, i, code[0], 0, 3)) {
                    out.append(code[1]);
                    i += 3;
                    continue outer;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }
}
