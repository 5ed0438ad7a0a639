package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * An order placed through the bet endpoint: who placed it and for whom, the rows it was sent, one
 * receipt line per bet, and what was voided or sent by SMS since.
 */
public final class Order {

    /** One bet of the order, e.g. "1234=B1 S2" from the row "1234#1#2". */
    public static final class Line {
        public final String text;
        public boolean voided;

        Line(String text) {
            this.text = text;
        }
    }

    public final String id;
    /** Login of the agent who placed it. */
    public final String agentLogin;
    /** The member it is for: a sub member's code, or the agent's own userId. */
    public final String memberCode;
    public final String currency;
    public final int pageNo;
    /** The day it was placed, which is also the day of its draws. */
    public final LocalDate date = LocalDate.now(ZoneId.systemDefault());
    /** The content rows as sent (blank rows dropped). */
    public final List<String> rows;
    /** The draw rows among them, e.g. "#7" and "+". */
    public final List<String> draws;
    public final List<Line> lines = new ArrayList<>();
    public boolean voided;
    /** Each SMS send recorded by the sms endpoint: the phone number, with " (server)" when ss=Y. */
    public final List<String> smsSent = new ArrayList<>();

    Order(String id, String agentLogin, String memberCode, String currency, int pageNo,
            List<String> rows, List<String> draws) {
        this.id = id;
        this.agentLogin = agentLogin;
        this.memberCode = memberCode;
        this.currency = currency;
        this.pageNo = pageNo;
        this.rows = List.copyOf(rows);
        this.draws = List.copyOf(draws);
    }

    /**
     * The receipt as the app reads it (model/ReceiptDocument): lines joined by "\n", the draw line
     * in {@code <w>..</w>} (orange), voided lines in {@code <r>..</r>} (red), and each bet that can
     * still be voided followed by "^0" and its number (1-based), which the app sends back as vrp.
     */
    public String receipt() {
        List<String> out = new ArrayList<>();
        if (voided) {
            out.add("<r>*** VOID ***</r>");
        }
        out.add("<w>" + currency + " " + String.join(" ", draws) + "</w>");
        out.add("Order " + id + " Page " + pageNo);
        out.add("Member " + memberCode);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            out.add(voided || line.voided ? "<r>" + line.text + "</r>" : line.text + "^0" + (i + 1));
        }
        return String.join("\n", out);
    }
}
