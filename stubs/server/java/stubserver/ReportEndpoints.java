package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The report screens' endpoints: report, means, winning, result, hlJackpotWinning, betStatistics
 * and accountStatistics. Texts are built from the request, the orders in the state and the draw
 * results the seed's rule gives, as plain lines, since these screens show the reply as it comes.
 * Replies of report and means are "1;text", the others "1;count;text".
 */
public final class ReportEndpoints {

    private static final Pattern AMOUNT = Pattern.compile("(\\d*[A-Z]+)(\\d+)");

    private final Endpoints endpoints;
    private final StubState state;

    ReportEndpoints(Endpoints endpoints, StubState state) {
        this.endpoints = endpoints;
        this.state = state;
    }

    void register(Map<String, Endpoints.Handler> handlers) {
        handlers.put("report", this::report);
        handlers.put("means", this::means);
        handlers.put("winning", this::winning);
        handlers.put("result", this::result);
        handlers.put("hlJackpotWinning", this::hlJackpotWinning);
        handlers.put("betStatistics", this::betStatistics);
        handlers.put("accountStatistics", this::accountStatistics);
    }

    /** The winning numbers of a draw type on a date, one per prize of the seed, or null. */
    public static List<String> drawNumbers(Seed.Draws draws, LocalDate date, String type) {
        int t = new ArrayList<>(draws.types.keySet()).indexOf(type);
        if (t < 0 || date.isAfter(today())) {
            return null;
        }
        List<String> numbers = new ArrayList<>();
        for (int p = 0; p < draws.prizes.size(); p++) {
            long n = date.toEpochDay() * draws.dayStep + t * draws.typeStep + p * draws.prizeStep
                    + draws.offset;
            numbers.add(String.format("%04d", Math.floorMod(n, 10000L)));
        }
        return numbers;
    }

    public static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    // --- endpoints -------------------------------------------------------------------------

    /** report (sd, ed, crc: "" = all, pid) -> "1;text": the orders in the range, with totals. */
    private String report(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        LocalDate from = date(request.get("sd"));
        LocalDate to = date(request.get("ed"));
        String crc = request.get("crc");
        String check = check(agent, request.get("pid"), crc, from, to);
        if (check != null) {
            return Reply.fail(check);
        }
        StringBuilder sb = new StringBuilder("Report ").append(from).append(" to ").append(to)
                .append(' ').append(crc.isEmpty() ? "All" : crc);
        Map<String, Integer> totals = new TreeMap<>();
        List<Order> orders = orders(agent, request.get("pid"), from, to, crc);
        for (Order o : orders) {
            sb.append("\nOrder ").append(o.id).append(' ').append(o.date).append(' ')
                    .append(o.memberCode).append(' ').append(o.currency);
            for (String line : lines(o)) {
                sb.append('\n').append(line);
                for (int amount : amounts(line).values()) {
                    totals.merge(o.currency, amount, Integer::sum);
                }
            }
        }
        sb.append("\nOrders: ").append(orders.size());
        totals.forEach((c, t) -> sb.append("\nTotal ").append(c).append(' ').append(t));
        return Reply.ok(sb.toString());
    }

    /**
     * means (m: the app's own escaping, then form encoding, so decoded twice) -> "1;text": the
     * numbers whose number or meaning holds the text.
     */
    private String means(FormRequest request) {
        if (endpoints.sessionAgent(request) == null) {
            return Endpoints.notLoggedIn();
        }
        String text = request.get("m").trim();
        try {
            text = URLDecoder.decode(text, StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            // a '%' the app left unescaped: the text as it came
        }
        if (text.isEmpty()) {
            return Reply.fail("Enter a number or a word to search");
        }
        StringBuilder sb = new StringBuilder("Means: ").append(text);
        int found = 0;
        for (Map.Entry<String, String> e : state.means().entrySet()) {
            if (e.getKey().contains(text)
                    || e.getValue().toLowerCase().contains(text.toLowerCase())) {
                sb.append('\n').append(e.getKey()).append("  ").append(e.getValue());
                found++;
            }
        }
        if (found == 0) {
            return Reply.fail("No meaning found for " + text);
        }
        return Reply.ok(sb.toString());
    }

    /**
     * winning (dd, tdd, dt: "" = all, crc, ua, pid) -> "1;wins;text": each bet of the orders in
     * the range that wins a prize in a draw of its day.
     */
    private String winning(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        LocalDate from = date(request.get("dd"));
        LocalDate to = date(request.get("tdd"));
        String dt = request.get("dt");
        String crc = request.get("crc");
        String check = check(agent, request.get("pid"), crc, from, to);
        Seed.Draws draws = state.draws();
        if (check == null && !dt.isEmpty() && !draws.types.containsKey(dt)) {
            check = "Unknown draw type " + dt;
        }
        if (check != null) {
            return Reply.fail(check);
        }
        StringBuilder sb = new StringBuilder("Winning ").append(from).append(" to ").append(to)
                .append(' ').append(dt.isEmpty() ? "All" : draws.types.get(dt)).append(' ')
                .append(crc.isEmpty() ? "All" : crc);
        int wins = 0;
        for (Order o : orders(agent, request.get("pid"), from, to, crc)) {
            for (String line : lines(o)) {
                for (String type : dt.isEmpty() ? draws.types.keySet() : List.of(dt)) {
                    List<String> numbers = drawNumbers(draws, o.date, type);
                    int prize = numbers == null ? -1 : prize(line, numbers);
                    if (prize >= 0) {
                        wins++;
                        sb.append("\nOrder ").append(o.id).append(' ').append(o.memberCode)
                                .append(' ').append(line).append(' ').append(draws.types.get(type))
                                .append(' ').append(draws.prizes.get(prize));
                    }
                }
            }
        }
        sb.append("\nWins: ").append(wins);
        return Reply.ok(wins, sb.toString());
    }

    /** result (dd, dt: draw type letters) -> "1;types;results of each type". */
    private String result(FormRequest request) {
        if (endpoints.sessionAgent(request) == null) {
            return Endpoints.notLoggedIn();
        }
        LocalDate date = date(request.get("dd"));
        String types = request.get("dt");
        if (date == null) {
            return Reply.fail("Invalid draw date");
        }
        if (types.isEmpty()) {
            return Reply.fail("Choose at least one draw type");
        }
        Seed.Draws draws = state.draws();
        StringBuilder sb = new StringBuilder("Results ").append(date);
        for (String type : types.split("")) {
            List<String> numbers = drawNumbers(draws, date, type);
            if (numbers == null) {
                return draws.types.containsKey(type)
                        ? Reply.fail("No results for " + date + " yet")
                        : Reply.fail("Unknown draw type " + type);
            }
            sb.append("\n\n").append(draws.types.get(type));
            for (int p = 0; p < numbers.size(); p++) {
                sb.append('\n').append(draws.prizes.get(p)).append("  ").append(numbers.get(p));
            }
        }
        return Reply.ok(types.length(), sb.toString());
    }

    /**
     * hlJackpotWinning (dd, pid) -> "1;wins;text": the H orders of that user for that draw date
     * whose number is the draw's first prize.
     */
    private String hlJackpotWinning(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        LocalDate date = date(request.get("dd"));
        String pid = request.get("pid");
        if (date == null) {
            return Reply.fail("Invalid draw date");
        }
        if (userName(agent, pid) == null) {
            return Reply.fail("Unknown user " + pid);
        }
        List<String> numbers = drawNumbers(state.draws(), date, "H");
        if (numbers == null) {
            return Reply.fail("No results for " + date + " yet");
        }
        StringBuilder sb = new StringBuilder("HL Jackpot ").append(date)
                .append("\nUser: ").append(pid).append(' ').append(userName(agent, pid))
                .append("\nJackpot: ").append(numbers.get(0));
        int wins = 0;
        for (Order o : orders(agent, pid, date, date, "")) {
            for (String line : lines(o)) {
                if (prize(line, numbers.subList(0, 1)) == 0) {
                    wins++;
                    sb.append("\nOrder ").append(o.id).append(' ').append(o.memberCode)
                            .append(' ').append(line);
                }
            }
        }
        sb.append('\n').append(wins == 0 ? "No jackpot winnings" : "Winnings: " + wins);
        return Reply.ok(wins, sb.toString());
    }

    /**
     * betStatistics (dd, dt: "" = all, crc, ua, pid) -> "1;numbers;text": the amounts bet on each
     * number in the orders of that day.
     */
    private String betStatistics(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        LocalDate date = date(request.get("dd"));
        String dt = request.get("dt");
        String crc = request.get("crc");
        String pid = request.get("pid");
        String check = check(agent, pid, crc, date, date);
        if (check == null && !dt.isEmpty() && !state.draws().types.containsKey(dt)) {
            check = "Unknown draw type " + dt;
        }
        if (check != null) {
            return Reply.fail(check);
        }
        Map<String, Map<String, Integer>> byNumber = new TreeMap<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        List<Order> orders = orders(agent, pid, date, date, crc);
        for (Order o : orders) {
            for (String line : lines(o)) {
                amounts(line).forEach((type, amount) -> {
                    byNumber.computeIfAbsent(line.substring(0, line.indexOf('=')),
                            n -> new LinkedHashMap<>()).merge(type, amount, Integer::sum);
                    totals.merge(type, amount, Integer::sum);
                });
            }
        }
        StringBuilder sb = new StringBuilder("Bet statistics ").append(date).append(' ')
                .append(dt.isEmpty() ? "All" : state.draws().types.get(dt)).append(' ')
                .append(crc.isEmpty() ? "All" : crc)
                .append("\nUser: ").append(pid).append(' ').append(userName(agent, pid));
        byNumber.forEach((n, a) -> sb.append('\n').append(n).append("  ").append(amountText(a)));
        sb.append("\nOrders: ").append(orders.size())
                .append("\nTotal ").append(totals.isEmpty() ? "0" : amountText(totals));
        return Reply.ok(byNumber.size(), sb.toString());
    }

    /** accountStatistics (no own keys) -> "1;members;text" for the logged-in agent. */
    private String accountStatistics(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        StringBuilder sb = new StringBuilder("Account ").append(agent.userId).append(' ')
                .append(agent.displayName)
                .append("\nCurrencies: ").append(String.join(", ", agent.currencies))
                .append("\nMembers: ").append(agent.subMembers.size());
        for (Seed.SubMember m : agent.subMembers) {
            sb.append('\n').append(m.code).append(' ').append(m.name).append("  ")
                    .append(m.balance.toPlainString());
        }
        Map<String, Integer> totals = new TreeMap<>();
        List<Order> orders = orders(agent, agent.userId, today(), today(), "");
        for (Order o : orders) {
            for (String line : lines(o)) {
                for (int amount : amounts(line).values()) {
                    totals.merge(o.currency, amount, Integer::sum);
                }
            }
        }
        sb.append("\nOrders today: ").append(orders.size());
        totals.forEach((c, t) -> sb.append("\nBets today ").append(c).append(' ').append(t));
        return Reply.ok(agent.subMembers.size(), sb.toString());
    }

    // --- helpers ---------------------------------------------------------------------------

    /**
     * The live (not voided) orders the agent placed on the days from..to, in currency crc ("" =
     * all): the agent's pid gives all of them, a member's code those for that member. An order is
     * for every draw type, on the day it was placed.
     */
    private List<Order> orders(Seed.Agent agent, String pid, LocalDate from, LocalDate to,
            String crc) {
        List<Order> found = new ArrayList<>();
        for (Order o : state.orders()) {
            if (o.agentLogin.equals(agent.login) && !o.voided
                    && (pid.equals(agent.userId) || pid.equals(o.memberCode))
                    && !o.date.isBefore(from) && !o.date.isAfter(to)
                    && (crc.isEmpty() || crc.equals(o.currency))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The order's live bets, e.g. "1234=B1 S2" or "*1234=B1" (box). */
    private static List<String> lines(Order order) {
        List<String> lines = new ArrayList<>();
        for (Order.Line line : order.lines) {
            if (!line.voided) {
                lines.add(line.text);
            }
        }
        return lines;
    }

    /** "1234=B1 S2 4A3" -> {B=1, S=2, 4A=3}. */
    private static Map<String, Integer> amounts(String line) {
        Map<String, Integer> amounts = new LinkedHashMap<>();
        Matcher m = AMOUNT.matcher(line.substring(line.indexOf('=') + 1));
        while (m.find()) {
            amounts.merge(m.group(1), Integer.parseInt(m.group(2)), Integer::sum);
        }
        return amounts;
    }

    private static String amountText(Map<String, Integer> amounts) {
        StringBuilder sb = new StringBuilder();
        amounts.forEach((type, amount) -> sb.append(sb.length() == 0 ? "" : " ").append(type).append(amount));
        return sb.toString();
    }

    /**
     * The prize (index into the draw's numbers) the bet wins, or -1. A box bet ("*" or "**"
     * before the number) wins with its digits in any order.
     */
    private static int prize(String line, List<String> numbers) {
        String number = line.substring(0, line.indexOf('='));
        boolean box = number.startsWith("*");
        number = number.replace("*", "");
        for (int p = 0; p < numbers.size(); p++) {
            if (number.equals(numbers.get(p)) || box && sorted(number).equals(sorted(numbers.get(p)))) {
                return p;
            }
        }
        return -1;
    }

    private static String sorted(String digits) {
        char[] c = digits.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** The common checks of user, currency and date range, or null when they pass. */
    private static String check(Seed.Agent agent, String pid, String crc, LocalDate from,
            LocalDate to) {
        if (from == null || to == null) {
            return "Invalid date";
        }
        if (from.isAfter(to)) {
            return "The start date is after the end date";
        }
        if (userName(agent, pid) == null) {
            return "Unknown user " + pid;
        }
        if (!crc.isEmpty() && !agent.currencies.contains(crc)) {
            return "Unknown currency " + crc;
        }
        return null;
    }

    /** yyyy-MM-dd, or null. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The name of the agent or of one of its members by user id, or null for anyone else. */
    private static String userName(Seed.Agent agent, String pid) {
        if (agent.userId.equals(pid)) {
            return agent.displayName;
        }
        for (Seed.SubMember m : agent.subMembers) {
            if (m.code.equals(pid)) {
                return m.name;
            }
        }
        return null;
    }
}
