package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The shape of seed.json, filled in by Gson. Field names are the JSON keys. */
public final class Seed {

    public List<Agent> agents = new ArrayList<>();
    public Draws draws = new Draws();
    /** "Means": number -> its meaning. */
    public Map<String, String> means = new LinkedHashMap<>();

    /**
     * The draws and the rule giving their results: prize p (0-based) of the type at position t
     * of {@code types} on a date is (day * dayStep + t * typeStep + p * prizeStep + offset) mod
     * 10000, day = days since 1970-01-01, as four digits. Dates after today have no results.
     */
    public static final class Draws {
        /** Draw type letter -> name. */
        public Map<String, String> types = new LinkedHashMap<>();
        /** Prize names, one winning number each. */
        public List<String> prizes = new ArrayList<>();
        public long dayStep;
        public long typeStep;
        public long prizeStep;
        public long offset;
    }

    /** An agent account: the user who logs in to the app. */
    public static final class Agent {
        public String login;
        public String password;
        /** Member code, sent back as the userId. */
        public String userId;
        public String companyId;
        /** "1" active, "-1" closed. */
        public String status;
        public String displayName;
        public String userType;
        public List<String> currencies = new ArrayList<>();
        public String betFormat;
        public String boxFormat;
        public String betMethod;
        public String buyFormat;
        public String numOfLine;
        public String drawFormat;
        public String smsService;
        public boolean allowTransfer;
        public String scrollingMsg;
        public String news;
        public List<SubMember> subMembers = new ArrayList<>();

        public boolean isActive() {
            return "1".equals(status);
        }
    }

    /** A member under an agent. */
    public static final class SubMember {
        public String code;
        public String name;
        public String login;
        public String password;
        public String status;
        public String betFormat;
        public String boxFormat;
        public String betMethod = "/";
        public String numOfLine = "10";
        public List<String> currencies = new ArrayList<>();
        public String smsService;
        public String remark;
        public BigDecimal balance = BigDecimal.ZERO;
    }
}
