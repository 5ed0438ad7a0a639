package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The shape of seed.json, filled in by Gson. Field names are the JSON keys. */
public final class Seed {

    public List<Agent> agents = new ArrayList<>();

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
