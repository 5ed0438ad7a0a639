package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's in-memory state: the seeded accounts and the session tokens handed out by login.
 * Safe to use from the server's request threads.
 */
public final class StubState {

    public static final String DEFAULT_SEED = "/stubserver/seed.json";

    private final Map<String, Seed.Agent> agentsByLogin = new LinkedHashMap<>();
    /** token -> agent login */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Seed.Draws draws;
    private final Map<String, String> means;
    private final List<Order> orders = new ArrayList<>();
    /** Orders an agent writes on one page before the next page number starts. */
    private int ordersPerPage = 1;
    /** Records per server page of the history searches (idx). */
    private int historyPageSize = 10;

    public StubState(Seed seed) {
        draws = seed.draws;
        means = Collections.unmodifiableMap(new TreeMap<>(seed.means));
        for (Seed.Agent agent : seed.agents) {
            validate(agent);
            if (agentsByLogin.put(agent.login, agent) != null) {
                throw new IllegalArgumentException("duplicate agent login: " + agent.login);
            }
        }
    }

    /** Loads a seed JSON file from the class path, e.g. {@link #DEFAULT_SEED}. */
    public static StubState fromSeedResource(String resource) throws IOException {
        try (InputStream in = StubState.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("seed not found on the class path: " + resource);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Seed seed = new Gson().fromJson(reader, Seed.class);
                if (seed == null) {
                    throw new IOException("empty seed: " + resource);
                }
                return new StubState(seed);
            } catch (JsonParseException e) {
                throw new IOException("bad seed " + resource + ": " + e.getMessage(), e);
            }
        }
    }

    public synchronized Seed.Agent agent(String login) {
        return agentsByLogin.get(login);
    }

    public synchronized List<Seed.Agent> agents() {
        return List.copyOf(agentsByLogin.values());
    }

    /** The draw types and the rule giving their results. */
    public Seed.Draws draws() {
        return draws;
    }

    /** number -> meaning, by number */
    public Map<String, String> means() {
        return means;
    }

    /** The agent when login and password both match, else null. */
    public synchronized Seed.Agent checkPassword(String login, String password) {
        Seed.Agent agent = agentsByLogin.get(login);
        return agent != null && agent.password.equals(password) ? agent : null;
    }

    /** Creates and stores a new session token for the agent. */
    public String newSession(Seed.Agent agent) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        sessions.put(token, agent.login);
        return token;
    }

    /** The agent holding this token, or null. */
    public Seed.Agent sessionAgent(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String login = sessions.get(token);
        return login == null ? null : agent(login);
    }

    /**
     * Stores a new order with the next order id (from 1001) and the agent's page number (from 1,
     * the next one after ordersPerPage orders). Callers add its lines and flags while holding this
     * state's lock.
     */
    public synchronized Order addOrder(Seed.Agent agent, String memberCode, String currency,
            List<String> rows, List<String> draws) {
        int count = 0;
        for (Order o : orders) {
            count += o.agentLogin.equals(agent.login) ? 1 : 0;
        }
        int pageNo = 1 + count / ordersPerPage;
        Order order = new Order(String.valueOf(1001 + orders.size()), agent.login, memberCode,
                currency, pageNo, rows, draws);
        orders.add(order);
        return order;
    }

    /** The order with this id, or null. */
    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** All orders, oldest first. */
    public synchronized List<Order> orders() {
        return List.copyOf(orders);
    }

    public synchronized void setOrdersPerPage(int ordersPerPage) {
        this.ordersPerPage = ordersPerPage;
    }

    public synchronized int historyPageSize() {
        return historyPageSize;
    }

    public synchronized void setHistoryPageSize(int historyPageSize) {
        this.historyPageSize = historyPageSize;
    }

    // The login reply packs these values into ';', ',' and ' - ' separated lists, and the app's
    // splitter skips empty pieces, so the seed is checked up front.
    private static void validate(Seed.Agent a) {
        String who = "agent " + a.login;
        for (String v : new String[] {a.login, a.password, a.userId, a.companyId, a.status,
                a.displayName, a.userType, a.betFormat, a.boxFormat, a.betMethod, a.buyFormat,
                a.numOfLine, a.drawFormat, a.smsService, a.scrollingMsg, a.news}) {
            requireText(v, who);
        }
        requireCurrencies(a.currencies, who);
        for (Seed.SubMember m : a.subMembers) {
            String sub = who + " / sub member " + m.code;
            for (String v : new String[] {m.code, m.name, m.login, m.password, m.status,
                    m.betFormat, m.boxFormat, m.smsService, m.remark}) {
                requireText(v, sub);
                if (v.contains(",") || v.contains(" - ")) {
                    throw new IllegalArgumentException(sub + ": '" + v + "' contains ',' or ' - '");
                }
            }
            requireCurrencies(m.currencies, sub);
            if (m.balance == null) {
                throw new IllegalArgumentException(sub + ": missing balance");
            }
        }
    }

    private static void requireText(String v, String who) {
        if (v == null || v.isBlank() || v.contains(";")) {
            throw new IllegalArgumentException(who + ": empty value or value with ';' in seed");
        }
    }

    private static void requireCurrencies(List<String> currencies, String who) {
        if (currencies == null || currencies.isEmpty()) {
            throw new IllegalArgumentException(who + ": no currencies");
        }
        for (String c : currencies) {
            requireText(c, who);
            if (c.contains(",") || c.contains("@") || c.contains(" - ")) {
                throw new IllegalArgumentException(who + ": bad currency '" + c + "'");
            }
        }
    }
}
