// Stand-in of the app's backend for tests and the start: customers, reminders, policies and team codes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.arg;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * CST-02, CST-03, BILL-01, BILL-03, TM-01, TM-02. Tables: customers, policies, users (team =
 * users whose inviter is the user), shops (registerurl), companies (tag colours).
 * <p>
 * Dates relative to the run: a customer's "birthdays": n puts the birthday n days from today in
 * "birthyear"; a policy's "enddays": n ends it n days from today after a one-year term (its
 * billdate then stays "" in the table, so it earns no income in any month the "me" codes count).
 * A policy with a start date and no end date runs one year. Id-card numbers are built from
 * "idarea", the birthday and "idseq" with their check digit.
 */
public final class CustomerCodes {

    /** Reminders look this many days ahead. */
    static final int WINDOW = 30;
    /** Rows per BILL-01 page; the screens only ever ask for page 0. */
    static final int BILL_PAGE = 20;
    static final String[] STATUS = {"未支付", "处理中", "已承保", "已拒保", "已退保"};
    static final String[] STATUS_COLOR = {"#ff6634", "#333333", "#3cb371", "#333333", "#333333"};

    private final Data data;

    private CustomerCodes(Data data) {
        this.data = data;
    }

    public static void register(StubServer s) {
        CustomerCodes c = new CustomerCodes(s.data);
        s.on("CST-02", c::customers);
        s.on("CST-03", c::customer);
        s.on("BILL-01", c::bills);
        s.on("BILL-03", c::detail);
        s.on("TM-01", c::team);
        s.on("TM-02", c::member);
    }

    /** The user's customers A-Z by the app, renewals and birthdays of the next WINDOW days. */
    private JSONObject customers(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        LocalDate today = LocalDate.now();
        JSONArray custlist = new JSONArray();
        List<JSONObject> reminds = new ArrayList<>();
        List<JSONObject> birthdays = new ArrayList<>();
        for (JSONObject c : data.where("customers", "userid", userid)) {
            String birthday = birthday(c);
            long birthnum = ChronoUnit.DAYS.between(today, nextBirthday(birthday, today));
            JSONObject nearest = null;
            for (JSONObject p : data.where("policies", "custid", c.getString("custid"))) {
                long left = daysLeft(p, today);
                if (userid.equals(p.getString("userid")) && left >= 0 && left <= WINDOW) {
                    JSONObject r = new JSONObject();
                    r.put("policyid", p.getString("policyid"));
                    r.put("custid", c.getString("custid"));
                    r.put("custname", c.getString("custname"));
                    r.put("mobile", c.getString("mobile"));
                    r.put("remindday", date(p, "enddate"));
                    r.put("remindnum", String.valueOf(left));
                    r.put("color", c.getString("color"));
                    r.put("billtype", p.getString("billtype"));
                    r.put("isshowpay", p.getString("isshowpay"));
                    reminds.add(r);
                    if (nearest == null || left < nearest.getIntValue("remindnum")) {
                        nearest = r;
                    }
                }
            }
            JSONObject row = new JSONObject();
            row.put("custid", c.getString("custid"));
            row.put("custname", c.getString("custname"));
            row.put("mobile", c.getString("mobile"));
            row.put("birthday", birthday);
            row.put("birthnum", birthnum <= WINDOW ? String.valueOf(birthnum) : "-1");
            row.put("renewnum", nearest == null ? "-1" : nearest.getString("remindnum"));
            row.put("remindday", nearest == null ? "" : nearest.getString("remindday"));
            custlist.add(row);
            if (birthnum <= WINDOW) {
                JSONObject b = new JSONObject();
                b.put("custid", c.getString("custid"));
                b.put("custname", c.getString("custname"));
                b.put("mobile", c.getString("mobile"));
                b.put("birthday", birthday);
                b.put("birdaynum", String.valueOf(birthnum));
                b.put("color", c.getString("color"));
                birthdays.add(b);
            }
        }
        reminds.sort(Comparator.comparingInt(r -> r.getIntValue("remindnum")));
        birthdays.sort(Comparator.comparingInt(b -> b.getIntValue("birdaynum")));
        JSONObject a = ok();
        a.put("custnum", String.valueOf(custlist.size()));
        a.put("remindnum", String.valueOf(reminds.size()));
        a.put("birnum", String.valueOf(birthdays.size()));
        a.put("custlist", custlist);
        a.put("remindlist", reminds);
        a.put("birthdaylist", birthdays);
        return a;
    }

    /** The app sends the customer's id under "userid". */
    private JSONObject customer(JSONObject req) {
        JSONObject c = data.find("customers", "custid", arg(req, "userid"));
        if (c == null) {
            return fail("客户不存在");
        }
        JSONObject a = ok();
        for (String k : new String[]{"custid", "custname", "mobile", "email", "city", "address"}) {
            a.put(k, c.getString(k));
        }
        a.put("birthday", birthday(c));
        a.put("idcard", idcard(c));
        return a;
    }

    /**
     * Policies of userid, newest first, filtered by custid, billtype, paytype (billstatus code),
     * holdername and prodname (contained), revmonth and the billdate range startdate..enddate.
     * No match: an empty policylist.
     */
    private JSONObject bills(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        String custid = arg(req, "custid");
        String billtype = arg(req, "billtype");
        String paytype = arg(req, "paytype");
        String holder = arg(req, "holdername");
        String prodname = arg(req, "prodname");
        String revmonth = arg(req, "revmonth");
        String from = arg(req, "startdate");
        String to = arg(req, "enddate");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : data.where("policies", "userid", userid)) {
            String billdate = date(p, "billdate");
            if ((custid.isEmpty() || custid.equals(p.getString("custid")))
                    && (billtype.isEmpty() || billtype.equals(p.getString("billtype")))
                    && (paytype.isEmpty() || paytype.equals(p.getString("billstatus")))
                    && p.getString("holder").contains(holder)
                    && p.getString("prodname").contains(prodname)
                    && billdate.startsWith(revmonth)
                    && (from.isEmpty() || billdate.compareTo(from) >= 0)
                    && (to.isEmpty() || billdate.compareTo(to) <= 0)) {
                rows.add(p);
            }
        }
        rows.sort((x, y) -> date(y, "billdate").compareTo(date(x, "billdate")));
        String page = arg(req, "page");
        int p = page.isEmpty() ? 0 : Integer.parseInt(page);
        JSONArray list = new JSONArray();
        for (JSONObject row : rows.subList(Math.min(p * BILL_PAGE, rows.size()),
                Math.min((p + 1) * BILL_PAGE, rows.size()))) {
            list.add(bill(row));
        }
        JSONObject a = ok();
        a.put("policylist", list);
        a.put("pagecount", (rows.size() + BILL_PAGE - 1) / BILL_PAGE);
        a.put("count", rows.size());
        return a;
    }

    private JSONObject detail(JSONObject req) {
        JSONObject p = data.find("policies", "policyid", arg(req, "policyid"));
        if (p == null || arg(req, "policyid").isEmpty() || !arg(req, "userid").equals(p.getString("userid"))) {
            return fail("保单不存在");
        }
        JSONObject a = ok();
        a.putAll(bill(p));
        return a;
    }

    /** Members the user invited, with their join date and last issued policy date. */
    private JSONObject team(JSONObject req) {
        String userid = arg(req, "userid");
        if (data.user(userid) == null) {
            return fail("用户不存在");
        }
        JSONArray members = new JSONArray();
        for (JSONObject u : data.where("users", "inviter", userid)) {
            String last = "";
            for (JSONObject p : data.where("policies", "userid", u.getString("userid"))) {
                String d = date(p, "billdate");
                if (CoreCodes.ISSUED.equals(p.getString("billstatus")) && d.compareTo(last) > 0) {
                    last = d;
                }
            }
            JSONObject m = new JSONObject();
            m.put("userid", u.getString("userid"));
            m.put("name", u.getString("name"));
            m.put("regdate", u.getString("regdate"));
            m.put("lastbilldate", last);
            members.add(m);
        }
        JSONObject shop = data.find("shops", "userid", userid);
        JSONObject a = ok();
        a.put("userlist", members);
        a.put("registerurl", shop != null ? shop.getString("registerurl") : "register/" + userid + ".html");
        return a;
    }

    private JSONObject member(JSONObject req) {
        JSONObject u = data.user(arg(req, "userid"));
        if (u == null) {
            return fail("成员不存在");
        }
        JSONObject a = ok();
        a.put("name", u.getString("name"));
        a.put("mobile", u.getString("mobile"));
        a.put("email", u.getString("mail"));
        return a;
    }

    /** A policies row as the app's Bill: status as text, color as "#hex" of that status. */
    JSONObject bill(JSONObject p) {
        JSONObject b = new JSONObject();
        for (String k : new String[]{"billid", "policyid", "billtype", "takeurl", "prodname", "compkey", "compic",
                "compname", "holder", "insurant", "fee", "num", "isshowpay", "salechannel", "isouttime"}) {
            b.put(k, p.getString(k) == null ? "" : p.getString(k));
        }
        int status = Integer.parseInt(p.getString("billstatus"));
        b.put("billstatus", STATUS[status]);
        b.put("color", STATUS_COLOR[status]);
        b.put("billdate", date(p, "billdate"));
        b.put("startdate", date(p, "startdate"));
        b.put("enddate", date(p, "enddate"));
        b.put("insuredlist", p.getJSONArray("insuredlist") == null ? new JSONArray() : p.getJSONArray("insuredlist"));
        return b;
    }

    /** A policy's billdate, startdate or enddate ("yyyy-MM-dd"), from the row or its enddays. */
    static String date(JSONObject p, String field) {
        String v = p.getString(field);
        if (v != null && !v.isEmpty()) {
            return v;
        }
        LocalDate end;
        if (p.containsKey("enddays")) {
            end = LocalDate.now().plusDays(p.getIntValue("enddays"));
        } else if (p.getString("startdate") != null && !p.getString("startdate").isEmpty()) {
            end = LocalDate.parse(p.getString("startdate")).plusYears(1).minusDays(1);
        } else {
            return "";
        }
        LocalDate start = end.minusYears(1).plusDays(1);
        switch (field) {
            case "enddate":
                return end.toString();
            case "startdate":
                return start.toString();
            case "billdate":
                return p.containsKey("enddays") ? start.minusDays(1).toString() : "";
            default:
                return "";
        }
    }

    /** Days from today to the end of an issued policy; -1 for others or without an end. */
    static long daysLeft(JSONObject p, LocalDate today) {
        String end = date(p, "enddate");
        if (!CoreCodes.ISSUED.equals(p.getString("billstatus")) || end.isEmpty()) {
            return -1;
        }
        return ChronoUnit.DAYS.between(today, LocalDate.parse(end));
    }

    static String birthday(JSONObject c) {
        if (c.containsKey("birthdays")) {
            return LocalDate.now().plusDays(c.getIntValue("birthdays")).withYear(c.getIntValue("birthyear")).toString();
        }
        return c.getString("birthday");
    }

    static LocalDate nextBirthday(String birthday, LocalDate today) {
        LocalDate born = LocalDate.parse(birthday);
        LocalDate next = born.withYear(today.getYear());
        return next.isBefore(today) ? born.withYear(today.getYear() + 1) : next;
    }

    /** GB 11643 number: area, birth date, sequence and the ISO 7064 MOD 11-2 check digit. */
    static String idcard(JSONObject c) {
        String body = c.getString("idarea") + birthday(c).replace("-", "") + c.getString("idseq");
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }
}
