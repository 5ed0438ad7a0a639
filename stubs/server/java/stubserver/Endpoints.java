package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints: name (the last part of /vboss/mobile/<name>) -> handler. To add one, write a
 * method taking a FormRequest and returning the reply text, and register it in the constructor.
 * Checks that fail answer {@code Reply.fail(message)}, i.e. "0;message".
 */
public final class Endpoints {

    /** One endpoint: form in, reply text out. */
    @FunctionalInterface
    public interface Handler {
        String handle(FormRequest request);
    }

    private final StubState state;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    public Endpoints(StubState state) {
        this.state = state;
        handlers.put("login", this::login);
        new SettingsEndpoints(this, state).register(handlers);
        new BetEndpoints(this, state).register(handlers);
        new HistoryEndpoints(this, state).register(handlers);
        new ReportEndpoints(this, state).register(handlers);
    }

    public String handle(FormRequest request) {
        Handler handler = handlers.get(request.endpoint());
        if (handler == null) {
            return Reply.fail("Unknown endpoint: " + request.endpoint());
        }
        return handler.handle(request);
    }

    // --- session check for endpoints called after login ----------------------------------

    /**
     * The agent this request acts for, or null (answer {@link #notLoggedIn()} then). The app
     * sends u, p and tkn from its session: a known token wins (its agent must match u when u is
     * given), otherwise u and p must match. Closed accounts never pass.
     */
    public Seed.Agent sessionAgent(FormRequest request) {
        String u = request.get("u");
        Seed.Agent agent = state.sessionAgent(request.get("tkn"));
        if (agent != null && !u.isEmpty() && !u.equals(agent.login)) {
            agent = null;
        }
        if (agent == null) {
            agent = state.checkPassword(u, request.get("p"));
        }
        return agent != null && agent.isActive() ? agent : null;
    }

    public static String notLoggedIn() {
        return Reply.fail("Session expired, please log in again");
    }

    // --- endpoints -------------------------------------------------------------------------

    /**
     * login (u, p) -> 21 fields: 1; userId; companyId; token; url; status; subMembers;
     * displayName; userType; smsService; drawDate; buyFormat; currencies; betMethod; betFormat;
     * boxFormat; numOfLine; drawFormat; scrollingMsg; news; allowTransfer. A closed account with
     * the right password still gets "1" with status "-1": the app refuses it itself.
     */
    private String login(FormRequest request) {
        String u = request.get("u").trim();
        String p = request.get("p");
        if (u.isEmpty() || p.isEmpty()) {
            return Reply.fail("Username and password are required");
        }
        Seed.Agent agent = state.checkPassword(u, p);
        if (agent == null) {
            return Reply.fail("Invalid username or password");
        }
        String token = state.newSession(agent);
        return Reply.ok(
                agent.userId,                            // 1
                agent.companyId,                         // 2
                token,                                   // 3
                request.host(),                          // 4  host:port, no scheme
                agent.status,                            // 5
                subMemberList(agent),                    // 6
                agent.displayName,                       // 7
                agent.userType,                          // 8
                agent.smsService,                        // 9
                LocalDate.now(ZoneId.systemDefault()),   // 10 yyyy-MM-dd
                agent.buyFormat,                         // 11
                Reply.join(",", agent.currencies),       // 12
                agent.betMethod,                         // 13
                agent.betFormat,                         // 14
                agent.boxFormat,                         // 15
                agent.numOfLine,                         // 16
                agent.drawFormat,                        // 17
                agent.scrollingMsg,                      // 18
                agent.news,                              // 19
                agent.allowTransfer);                    // 20
    }

    /** "code - name - login - betFormat - remark - boxFormat - cur@@cur - sms", joined by ",". */
    private static String subMemberList(Seed.Agent agent) {
        List<String> entries = new ArrayList<>();
        for (Seed.SubMember m : agent.subMembers) {
            entries.add(String.join(" - ", m.code, m.name, m.login, m.betFormat, m.remark,
                    m.boxFormat, Reply.join("@@", m.currencies), m.smsService));
        }
        return Reply.join(",", entries);
    }
}
