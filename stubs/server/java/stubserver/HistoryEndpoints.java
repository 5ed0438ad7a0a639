package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Reprint, bet history and void history over the orders the bet endpoint stored: searchV2,
 * receipt, lastTicketV2, searchBySmsV2 and voidHistoryV2.
 *
 * Every search names the member (pid: the agent's own userId or a sub member's code), the
 * currency (crc, empty for all) and a date: dd, a draw date, or bd, a bet date (yyyy-MM-dd).
 * Orders live as long as the server, so each was bet today; its draw days are those of its "#n"
 * rows, or today's when it has none. Orders are listed oldest first.
 */
public final class HistoryEndpoints {

    private final Endpoints endpoints;
    private final StubState state;

    HistoryEndpoints(Endpoints endpoints, StubState state) {
        this.endpoints = endpoints;
        this.state = state;
    }

    void register(Map<String, Endpoints.Handler> handlers) {
        handlers.put("searchV2", this::searchV2);
        handlers.put("receipt", this::receipt);
        handlers.put("lastTicketV2", r -> history(r, o -> r.get("pn").isEmpty()
                || r.get("pn").equals(String.valueOf(o.pageNo))));
        handlers.put("searchBySmsV2", r -> history(r, o -> o.smsSent.contains(r.get("sms").trim())
                || o.smsSent.contains(r.get("sms").trim() + " (server)")));
        handlers.put("voidHistoryV2", r -> history(r, o -> o.voided));
    }

    /**
     * searchV2 (pn: page number, or no: ticket number, i.e. the start of an order id). By page:
     * "1;page@@page..." with each page "orderId|receipt|orderEntry|status|currency|summary",
     * status "1" when voided, else "0" (ReprintActivity reads them into PageHistory, whose fields
     * id, drawDate, betDate, status, amount are handed on as those values). By ticket number:
     * "1;;orderId*summary@@...". A page the agent's orders fill, none of them for this member,
     * currency and date -> "1;;": an empty page list (the app drops the empty last field).
     */
    private String searchV2(FormRequest request) {
        String pn = request.get("pn").trim();
        String no = request.get("no").trim();
        if (pn.isEmpty() == no.isEmpty()) {
            return Reply.fail("Enter a page number or a ticket number");
        }
        List<Order> found = new ArrayList<>();
        String error = find(request, o -> pn.isEmpty() ? o.id.startsWith(no)
                : pn.equals(String.valueOf(o.pageNo)), found);
        if ("No record found".equals(error) && pageHeld(request, pn)) {
            return "1;;";
        }
        if (error != null) {
            return Reply.fail(error);
        }
        List<String> entries = new ArrayList<>();
        for (Order o : found) {
            String summary = "Page " + o.pageNo + " Order " + o.id + " " + o.currency
                    + (o.voided ? " VOID" : "");
            entries.add(pn.isEmpty() ? o.id + "*" + summary
                    : String.join("|", o.id, o.receipt(), entry(o), status(o), o.currency, summary));
        }
        return pn.isEmpty() ? Reply.ok("", Reply.join("@@", entries)) : Reply.ok(Reply.join("@@", entries));
    }

    /** Whether any of the session agent's orders is on page pn. */
    private boolean pageHeld(FormRequest request, String pn) {
        String login = endpoints.sessionAgent(request).login;
        synchronized (state) {
            for (Order o : state.orders()) {
                if (o.agentLogin.equals(login) && pn.equals(String.valueOf(o.pageNo))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** receipt (pid, orderId) -> "1;orderId;receipt;orderEntry;orderStatus;currency". */
    private String receipt(FormRequest request) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return Endpoints.notLoggedIn();
        }
        synchronized (state) {
            Order o = state.order(request.get("orderId"));
            if (o == null || !o.agentLogin.equals(agent.login) || !o.memberCode.equals(request.get("pid"))) {
                return Reply.fail("Order not found: " + request.get("orderId").replace(';', ','));
            }
            return Reply.ok(o.id, o.receipt(), entry(o), status(o), o.currency);
        }
    }

    /**
     * The paged searches (idx: server page from 1, of historyPageSize records) ->
     * "1;pageSize;total;item@@item..." with each item "orderId|memberCode|currency|voided 1/0|
     * barcode|orderEntry|receipt" as BetListParser reads them; an empty page -> "0;No record found".
     */
    private String history(FormRequest request, Predicate<Order> match) {
        List<Order> found = new ArrayList<>();
        String error = find(request, match, found);
        int size = state.historyPageSize();
        int from;
        try {
            from = (Integer.parseInt(request.get("idx")) - 1) * size;
        } catch (NumberFormatException e) {
            return Reply.fail("Invalid page index");
        }
        if (error != null || from < 0 || from >= found.size()) {
            return Reply.fail(error != null ? error : "No record found");
        }
        List<String> items = new ArrayList<>();
        for (Order o : found.subList(from, Math.min(from + size, found.size()))) {
            items.add(String.join("|", o.id, o.memberCode, o.currency, o.voided ? "1" : "0",
                    o.id, entry(o), o.receipt()));
        }
        return Reply.ok(size, found.size(), Reply.join("@@", items));
    }

    /**
     * Fills found with the agent's orders for the request's member, currency and date that match;
     * returns an error message instead when the request cannot be served.
     */
    private String find(FormRequest request, Predicate<Order> match, List<Order> found) {
        Seed.Agent agent = endpoints.sessionAgent(request);
        if (agent == null) {
            return "Session expired, please log in again";
        }
        String pid = request.get("pid");
        boolean known = pid.equals(agent.userId);
        for (Seed.SubMember m : agent.subMembers) {
            known |= m.code.equals(pid);
        }
        if (!known) {
            return "Unknown member: " + pid.replace(';', ',');
        }
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        LocalDate date;
        try {
            date = LocalDate.parse(request.get("dd").isEmpty() ? request.get("bd") : request.get("dd"));
        } catch (DateTimeParseException e) {
            return "Invalid date";
        }
        synchronized (state) {
            for (Order o : state.orders()) {
                if (o.agentLogin.equals(agent.login) && o.memberCode.equals(pid)
                        && (request.get("crc").isEmpty() || request.get("crc").equals(o.currency))
                        && (request.get("dd").isEmpty() ? date.equals(today)
                                : drawDays(o, today).contains(date.getDayOfMonth()))
                        && match.test(o)) {
                    found.add(o);
                }
            }
        }
        return found.isEmpty() ? "No record found" : null;
    }

    /** The days of month of the order's "#n" draw rows, or today's when it has none. */
    private static List<Integer> drawDays(Order o, LocalDate today) {
        List<Integer> days = new ArrayList<>();
        for (String draw : o.draws) {
            if (draw.matches("#\\d+")) {
                days.add(Integer.parseInt(draw.substring(1)));
            }
        }
        if (days.isEmpty()) {
            days.add(today.getDayOfMonth());
        }
        return days;
    }

    /** The rows as the bet screens take them back on rebuy, one a line. */
    private static String entry(Order o) {
        return String.join("\n", o.rows);
    }

    private static String status(Order o) {
        return o.voided ? "1" : "0";
    }
}
